package com.pierfrancescosoffritti.youtubeplayer.player;

/**
 * Stand-in for android-youtube-player 8.x's AbstractYouTubePlayerListener (not served on Maven
 * Central): a YouTubePlayerListener whose callbacks do nothing until overridden.
 */
public abstract class AbstractYouTubePlayerListener implements YouTubePlayerListener {

    @Override
    public void onReady() {
    }

    @Override
    public void onStateChange(int state) {
    }

    @Override
    public void onError(int error) {
    }
}
