/*
 * Holds one media player for the whole process in a static field and lets callers start the
 * service with startService. onBind returns null, so the service cannot be bound.
 */
package com.dalrolio.topkatcinemasmatersplayer.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlayerService extends Service {
    private static IMediaPlayer player;

    public static IMediaPlayer getPlayer() {
        return player;
    }

    public static void start(Context context) {
        context.startService(createIntent(context));
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, PlayerService.class);
    }

    /**
     * Replacing the player stops it if it is playing and releases it. Passing the same instance
     * again leaves it alone, and passing null releases the current one and leaves none.
     */
    public static void setPlayer(IMediaPlayer newPlayer) {
        if (player != null && player != newPlayer) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
        player = newPlayer;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
