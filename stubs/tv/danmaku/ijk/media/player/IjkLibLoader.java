package tv.danmaku.ijk.media.player;

/**
 * Stand-in for ijkplayer's IjkLibLoader (not served here): the loader type
 * IjkMediaPlayer.loadLibrariesOnce takes. There is no native library to load.
 */
public interface IjkLibLoader {

    void loadLibrary(String libName);
}
