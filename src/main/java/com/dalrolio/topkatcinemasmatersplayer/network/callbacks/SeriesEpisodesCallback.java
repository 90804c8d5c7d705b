/*
 * Reports an episode load through one of three paths: the episode list, a warning message or an
 * error string.
 */
package com.dalrolio.topkatcinemasmatersplayer.network.callbacks;

import com.dalrolio.topkatcinemasmatersplayer.modelClass.EpisodeSessonModelClass;

import java.util.ArrayList;

public interface SeriesEpisodesCallback {
    void onEpisodesLoaded(ArrayList<EpisodeSessonModelClass> episodes);

    void onWarning(String message);

    void onError(String error);
}
