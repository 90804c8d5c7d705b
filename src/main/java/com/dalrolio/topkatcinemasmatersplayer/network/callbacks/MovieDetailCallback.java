/*
 * Reports a movie detail load either as a list of detail models or as an error string.
 */
package com.dalrolio.topkatcinemasmatersplayer.network.callbacks;

import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieDetialModelClass;

import java.util.ArrayList;

public interface MovieDetailCallback {
    void onMovieDetailLoaded(ArrayList<MovieDetialModelClass> details);

    void onDetailError(String error);
}
