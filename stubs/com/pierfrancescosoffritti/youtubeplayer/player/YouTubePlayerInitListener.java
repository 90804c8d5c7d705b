package com.pierfrancescosoffritti.youtubeplayer.player;

/**
 * Stand-in for android-youtube-player 8.x's YouTubePlayerInitListener (not served on Maven
 * Central): told by YouTubePlayerView.initialize when its player exists.
 */
public interface YouTubePlayerInitListener {

    void onInitSuccess(YouTubePlayer youTubePlayer);
}
