/*
 * One eagerly built instance holds an episode list reference. save replaces it, and getEpisodes
 * returns it, null until the first save. The caller's list object itself is kept, so changes made
 * to it afterwards are visible here.
 */
package com.dalrolio.topkatcinemasmatersplayer.utils.managers;

import com.dalrolio.topkatcinemasmatersplayer.modelClass.EpisodeSessonModelClass;

import java.util.ArrayList;

/**
 * Episodes of the season the series player steps through. Process-wide; save(null) clears it.
 */
public class EpisodeCache2 {
    private static final EpisodeCache2 instance = new EpisodeCache2();
    private ArrayList<EpisodeSessonModelClass> data;

    public static EpisodeCache2 getInstance() {
        return instance;
    }

    public ArrayList<EpisodeSessonModelClass> getEpisodes() {
        return data;
    }

    public void save(ArrayList<EpisodeSessonModelClass> data) {
        this.data = data;
    }
}
