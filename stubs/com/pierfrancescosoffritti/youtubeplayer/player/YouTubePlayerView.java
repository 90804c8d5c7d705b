package com.pierfrancescosoffritti.youtubeplayer.player;

import android.arch.lifecycle.LifecycleObserver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pierfrancescosoffritti.youtubeplayer.ui.PlayerUIController;

import java.util.ArrayList;

/**
 * Stand-in for android-youtube-player 8.x's YouTubePlayerView (not served on Maven Central, and
 * YouTube can't be reached here). initialize hands its listener a player and then reports ready;
 * loadVideo records the video id and reports playing; play and pause report their states. Nothing
 * is fetched or drawn: reportState delivers any other state (0 = ended) to the listeners, as the
 * real player would when the video runs out.
 */
public class YouTubePlayerView extends FrameLayout implements LifecycleObserver {
    public static final int ENDED = 0;
    public static final int PLAYING = 1;
    public static final int PAUSED = 2;

    private final PlayerUIController playerUIController = new PlayerUIController();
    private final ArrayList<YouTubePlayerListener> listeners = new ArrayList<>();
    private String videoId;
    private int state = -1;

    private final YouTubePlayer youTubePlayer = new YouTubePlayer() {
        @Override
        public boolean addListener(YouTubePlayerListener listener) {
            return !listeners.contains(listener) && listeners.add(listener);
        }

        @Override
        public void loadVideo(String id, float startSeconds) {
            videoId = id;
            // Reported at once, on the calling thread; the library's player reports states as the
            // web player sends them, so PLAYING comes only once playback starts.
            reportState(PLAYING);
        }

        @Override
        public void play() {
            reportState(PLAYING);
        }

        @Override
        public void pause() {
            reportState(PAUSED);
        }
    };

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerUIController getPlayerUIController() {
        return playerUIController;
    }

    /**
     * Like the real view, the player is ready only after this call returns: the listener gets the
     * player, then onReady reaches the player's listeners on the main thread.
     */
    public void initialize(final YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        // handleNetworkEvents is ignored in this stub; in the library, true makes the view listen
        // for network changes.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initListener.onInitSuccess(youTubePlayer);
                for (YouTubePlayerListener listener : new ArrayList<>(listeners)) {
                    listener.onReady();
                }
            }
        });
    }

    /** Sends a player state to every listener, e.g. ENDED when the video has run out. */
    public void reportState(int newState) {
        state = newState;
        for (YouTubePlayerListener listener : new ArrayList<>(listeners)) {
            listener.onStateChange(newState);
        }
    }

    /** The id of the last video loaded, or null. */
    public String getVideoId() {
        return videoId;
    }

    /** The last state reported, -1 before any. */
    public int getState() {
        return state;
    }
}
