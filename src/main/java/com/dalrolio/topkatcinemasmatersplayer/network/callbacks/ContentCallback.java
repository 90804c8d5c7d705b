/*
 * Receives the results of content loads. Five methods deliver movies, series, movie details, movie
 * categories or series categories, and five take an error string. Series lists have no error
 * method of their own; onApiError carries a general message.
 */
package com.dalrolio.topkatcinemasmatersplayer.network.callbacks;

import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieCategriesModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieDetialModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MoviesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesCategoriesModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesDataModelClass;

import java.util.ArrayList;
import java.util.List;

public interface ContentCallback {
    void onMoviesLoaded(ArrayList<MoviesDataModelClass> movies);

    void onSeriesLoaded(ArrayList<SeriesDataModelClass> series);

    void onMovieDetailsLoaded(ArrayList<MovieDetialModelClass> details);

    /**
     * Takes a List where the other success methods take an ArrayList.
     */
    void onMovieCategoriesLoaded(List<MovieCategriesModelClass> categories);

    void onSeriesCategoriesLoaded(ArrayList<SeriesCategoriesModelClass> categories);

    void onSeriesCategoriesError(String error);

    void onMovieCategoriesError(String error);

    void onDetailError(String error);

    void onMoviesError(String error);

    void onApiError(String message);
}
