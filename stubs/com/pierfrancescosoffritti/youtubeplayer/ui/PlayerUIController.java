package com.pierfrancescosoffritti.youtubeplayer.ui;

/**
 * Stand-in for android-youtube-player 8.x's PlayerUIController (not served on Maven Central): the
 * switches for the library's own player controls that activities/YouTubePlayerActivity sets. The
 * stand-in draws none of those controls, so the switches change nothing.
 */
public class PlayerUIController {

    public void showPlayPauseButton(boolean show) {
    }

    public void showFullscreenButton(boolean show) {
    }

    public void showMenuButton(boolean show) {
    }

    public void showBufferingProgress(boolean show) {
    }
}
