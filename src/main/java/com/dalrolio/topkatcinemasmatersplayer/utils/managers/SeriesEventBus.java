/*
 * Process-wide Observable singleton with one shared instance; post calls setChanged first because
 * Observable otherwise ignores notifyObservers, then hands the event to each registered observer.
 */
package com.dalrolio.topkatcinemasmatersplayer.utils.managers;

import java.util.Observable;

/**
 * Signals that a series favourite was removed in the favourite series grid; post tells the observers.
 */
public class SeriesEventBus extends Observable {
    private static final SeriesEventBus instance = new SeriesEventBus();

    public static SeriesEventBus getInstance() {
        return instance;
    }

    public void post(Object event) {
        setChanged();
        notifyObservers(event);
    }
}
