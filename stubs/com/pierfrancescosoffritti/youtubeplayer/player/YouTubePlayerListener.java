package com.pierfrancescosoffritti.youtubeplayer.player;

/**
 * Stand-in for android-youtube-player 8.x's YouTubePlayerListener (not served on Maven Central):
 * the player callbacks activities/YouTubePlayerActivity handles. States: 0 ended, 1 playing,
 * 2 paused.
 */
public interface YouTubePlayerListener {

    void onReady();

    void onStateChange(int state);

    void onError(int error);
}
