/*
 * A static final singleton keeps one movie list reference for the process. getMovieList returns
 * null until saveMovies runs, and afterwards the very list object passed in. Edits made through
 * either side are therefore seen by both.
 */
package com.dalrolio.topkatcinemasmatersplayer.utils.managers;

import com.dalrolio.topkatcinemasmatersplayer.modelClass.MoviesDataModelClass;

import java.util.ArrayList;

/**
 * Movies the movie player steps through. Process-wide; saveMovies(null) clears it.
 */
public class MovieListCache {
    private static final MovieListCache instance = new MovieListCache();
    private ArrayList<MoviesDataModelClass> data;

    public static MovieListCache getInstance() {
        return instance;
    }

    public ArrayList<MoviesDataModelClass> getMovieList() {
        return data;
    }

    public void saveMovies(ArrayList<MoviesDataModelClass> data) {
        this.data = data;
    }
}
