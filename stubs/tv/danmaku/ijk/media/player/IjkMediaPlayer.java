package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;

/**
 * Stand-in for ijkplayer's IjkMediaPlayer (not served here, and its native library cannot run): it
 * hands playback to an android.media.MediaPlayer, and the native loading and profiling calls the
 * players make are plain no-ops.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    private final MediaPlayer mediaPlayer;

    public IjkMediaPlayer() {
        this(new MediaPlayer());
    }

    /**
     * Wraps a platform player that is already playing, e.g. the one a video view hands on.
     */
    public IjkMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void stop() {
        mediaPlayer.stop();
    }

    @Override
    public void release() {
        mediaPlayer.release();
    }
}
