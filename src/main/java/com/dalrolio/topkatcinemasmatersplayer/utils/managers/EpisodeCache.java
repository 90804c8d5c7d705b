/*
 * Eagerly built singleton wrapping one episode list reference. Nothing is loaded here: getEpisodes
 * returns whatever setEpisodes last stored, null at first. The list object is shared with the
 * setter's caller rather than copied.
 */
package com.dalrolio.topkatcinemasmatersplayer.utils.managers;

import com.dalrolio.topkatcinemasmatersplayer.modelClass.EpisodeSessonModelClass;

import java.util.ArrayList;

/**
 * Episodes of the series on screen. Process-wide; setEpisodes(null) clears it.
 */
public class EpisodeCache {
    private static final EpisodeCache instance = new EpisodeCache();
    private ArrayList<EpisodeSessonModelClass> data;

    public static EpisodeCache getInstance() {
        return instance;
    }

    public ArrayList<EpisodeSessonModelClass> getEpisodes() {
        return data;
    }

    public void setEpisodes(ArrayList<EpisodeSessonModelClass> data) {
        this.data = data;
    }
}
