/*
 * Process-wide Observable singleton that also carries a movie list between screens. setMovies
 * stores the reference as given. getMovies returns null until a list is set and again after any
 * post.
 */
package com.dalrolio.topkatcinemasmatersplayer.utils.managers;

import com.dalrolio.topkatcinemasmatersplayer.modelClass.MoviesDataModelClass;

import java.util.ArrayList;
import java.util.Observable;

/**
 * Holds the favourite movies read for the favourites grid and signals changes to favourites.
 * post drops the held list, so the next load reads the table again, and tells the observers.
 */
public class AppEventBus extends Observable {
    private static final AppEventBus instance = new AppEventBus();
    /**
     * Shared reference, not a copy; null means the next reader must load again.
     */
    private ArrayList<MoviesDataModelClass> movies;

    public static AppEventBus getInstance() {
        return instance;
    }

    public ArrayList<MoviesDataModelClass> getMovies() {
        return movies;
    }

    public void setMovies(ArrayList<MoviesDataModelClass> movies) {
        this.movies = movies;
    }

    public void post(Object event) {
        // Cleared before notifying, so an observer that reloads during notification sees null
        // rather than the outdated list.
        movies = null;
        setChanged();
        notifyObservers(event);
    }
}
