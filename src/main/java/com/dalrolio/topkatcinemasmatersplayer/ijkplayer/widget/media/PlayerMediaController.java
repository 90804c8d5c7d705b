/*
 * Subclasses the platform MediaController without adding behaviour; its only constructor passes
 * the hosting activity and the fast-forward flag straight to the superclass.
 */
package com.dalrolio.topkatcinemasmatersplayer.ijkplayer.widget.media;

import android.app.Activity;
import android.widget.MediaController;

/**
 * The media controller both built-in players give their video view: the platform MediaController,
 * with or without its rewind and fast-forward buttons.
 */
public class PlayerMediaController extends MediaController {

    public PlayerMediaController(Activity activity, boolean useFastForward) {
        super(activity, useFastForward);
    }
}
