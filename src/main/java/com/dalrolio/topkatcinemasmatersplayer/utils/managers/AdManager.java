/*
 * A process-wide Observable singleton; post marks it changed before notifying, because
 * java.util.Observable skips notifyObservers unless setChanged was called first.
 */
package com.dalrolio.topkatcinemasmatersplayer.utils.managers;

import java.util.Observable;

/**
 * Signals that a series favourite was added or removed; post tells the observers.
 */
public class AdManager extends Observable {
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public void post(Object event) {
        setChanged();
        notifyObservers(event);
    }
}
