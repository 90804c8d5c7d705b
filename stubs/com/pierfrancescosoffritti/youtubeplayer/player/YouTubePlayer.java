package com.pierfrancescosoffritti.youtubeplayer.player;

/**
 * Stand-in for android-youtube-player 8.x's YouTubePlayer (not served on Maven Central): the
 * player handed to YouTubePlayerInitListener.onInitSuccess, with the calls
 * activities/YouTubePlayerActivity makes.
 */
public interface YouTubePlayer {

    boolean addListener(YouTubePlayerListener listener);

    void loadVideo(String videoId, float startSeconds);

    void play();

    void pause();
}
