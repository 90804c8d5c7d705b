/*
 * Returns a constant time value from a static method; the context parameter is never read and no
 * state is kept.
 */
package com.dalrolio.topkatcinemasmatersplayer.ijkplayer.widget.media;

import android.content.Context;

/**
 * The reference instant of the check in the built-in players. The code names no source for it and
 * the first commit carries none, so no reference is known: the epoch.
 */
public class ServerTime {

    public static long getTime(Context context) {
        return 0L;
    }
}
