package tv.danmaku.ijk.media.player;

/**
 * Stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk.media:ijkplayer-java, not served here): the
 * player interface with just the calls service/PlayerService makes.
 */
public interface IMediaPlayer {

    boolean isPlaying();

    void stop();

    void release();
}
