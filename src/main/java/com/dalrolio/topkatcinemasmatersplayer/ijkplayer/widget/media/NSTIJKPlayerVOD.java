/*
 * initPlayer must come first: it wires the prepare, completion and error listeners, the seek bar,
 * and a one-second progress loop. setVideoSource or reopenVideo then opens a stream. Both first
 * clear mediaPlayer, and onPrepared fills it again, so onMeasure, setupTrackSelection and
 * enterBackground only see the player of the stream now open. release stops the progress loop and
 * drops the player. Settings read by the screen are shared through SharedPreferences:
 * "currentSeekTime" and one file per track kind.
 */
package com.dalrolio.topkatcinemasmatersplayer.ijkplayer.widget.media;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.service.PlayerService;
import com.dalrolio.topkatcinemasmatersplayer.utils.FullScreenVideoView;

import java.util.ArrayList;
import java.util.Locale;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The video view of both built-in players (R.id.video_view in nst_vlc_player_vod and
 * nst_vlc_player_series). It is a FullScreenVideoView, so the platform's media player plays the
 * stream. On top of that it keeps the title, the list position, the full-screen and aspect-ratio
 * choices, drives the seek bar and time text it is given, re-opens the stream after a decoder
 * change and fills the track popup with the tracks the media player reports.
 */
public class NSTIJKPlayerVOD extends FullScreenVideoView {
    /** Fit modes toggleAspectRatio cycles through: fill the screen, the video's own shape, 16:9, 4:3. */
    private static final int ASPECT_FILL = 0;
    private static final int ASPECT_FIT = 1;
    private static final int ASPECT_16_9 = 2;
    private static final int ASPECT_4_3 = 3;
    /**
     * Indexed by aspectRatio, so the order must match the constants' values, and its length sets
     * how many modes the toggle cycles through.
     */
    private static final String[] ASPECT_NAMES = {"Fill", "Fit", "16:9", "4:3"};

    /**
     * Incremented by every error and reset only by resetPlayerState, not by opening a new source.
     */
    public int retryCount = 0;
    /**
     * Set by an error; cleared when a stream prepares or on resetPlayerState.
     */
    public boolean hasError = false;
    public boolean autoStart = true;
    public boolean firstPlayback = false;
    /**
     * Set by the completion listener; cleared when a new source opens and on resetPlayerState.
     */
    public boolean completed = false;
    /**
     * reopenVideo clears this after reopening the stream, but not when it returns early for a
     * missing URI.
     */
    public boolean decoderChanged = false;
    /** The title overlay (R.id.player_overlay_info of the player's screen), null before initPlayer. */
    public TextView overlayText;

    private Activity activity;
    private SeekBar seekBar;
    private TextView timeText;
    /**
     * Handler() binds to the looper of the thread building the view, so progressUpdater runs there
     * and may touch the seek bar and text.
     */
    private final Handler progressHandler = new Handler();
    /**
     * Null until onPrepared stores it, and reset whenever a new stream opens or the view is
     * released.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Kept so reopenVideo can open the same stream again; release(true) clears it, which turns
     * reopenVideo into a no-op.
     */
    private Uri videoUri;
    private String title = "";
    private boolean fullScreen = false;
    private int currentWindowIndex = 0;
    private int aspectRatio = ASPECT_FILL;

    /**
     * Reposts itself every 1000 ms, so it runs until release removes it.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            showProgress();
            progressHandler.postDelayed(this, 1000L);
        }
    };

    /**
     * The two-argument constructor is the one layout inflation calls.
     */
    public NSTIJKPlayerVOD(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Joins the view to its screen: the seek bar follows the position and seeks when dragged, the
     * time text shows "position / duration", and the media player is kept once prepared (for the
     * tracks and the video's shape).
     */
    public void initPlayer(Activity activity, NSTIJKPlayerVOD player, SeekBar seekBar, TextView timeText) {
        this.activity = activity;
        this.seekBar = seekBar;
        this.timeText = timeText;
        // Null if the activity's layout has no view with this id; every later use of overlayText
        // checks for that.
        this.overlayText = activity.findViewById(R.id.player_overlay_info);
        // Listeners go on the player argument but write this view's fields.
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                hasError = false;
                // The video's shape is only known now, so Fit mode needs a new measure pass.
                requestLayout();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                completed = true;
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                hasError = true;
                retryCount++;
                return false;
            }
        });
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    // showProgress calls setProgress every second, which also reaches here with
                    // fromUser false; seeking then would jump the stream to where it already is.
                    if (fromUser) {
                        seekTo(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                }
            });
        }
        // Removing before posting keeps a second initPlayer call from starting a second one-second
        // loop.
        progressHandler.removeCallbacks(progressUpdater);
        progressHandler.post(progressUpdater);
    }

    /**
     * Opens uri from startMs, shows title and takes index as the current position in list. The
     * stream id, type, list and last value are the caller's bookkeeping; the platform player needs
     * only the URI.
     */
    public void setVideoSource(Uri uri, boolean fullScreen, String title, long startMs, int streamId, String streamType,
                               ArrayList<?> list, int index, int extra) {
        this.videoUri = uri;
        this.fullScreen = fullScreen;
        this.currentWindowIndex = index;
        this.completed = false;
        setTitle(title);
        // Dropped before opening, so track and shape queries never reach the previous stream's
        // player before the new one prepares.
        mediaPlayer = null;
        setVideoURI(uri);
        // A start of 0 or less plays from the beginning.
        if (startMs > 0) {
            seekTo((int) startMs);
        }
    }

    /**
     * Opens the current stream again (after the decoder choice changed), from the position the
     * screen stored in "currentSeekTime".
     */
    public void reopenVideo() {
        if (videoUri == null) {
            return;
        }
        SharedPreferences seekTimePrefs = getContext().getSharedPreferences("currentSeekTime", Context.MODE_PRIVATE);
        int position = 0;
        try {
            // The position is stored as a string. For example "90500" seeks to 90500 ms; a missing
            // or unreadable value leaves 0, which starts from the beginning.
            position = Integer.parseInt(seekTimePrefs.getString("currentSeekTime", "0"));
        } catch (NumberFormatException e) {
        }
        mediaPlayer = null;
        setVideoURI(videoUri);
        if (position > 0) {
            seekTo(position);
        }
        decoderChanged = false;
    }

    /** Stops the stream that is playing before another one is chosen. */
    public void resetPlayerState() {
        // Cleared before stopping, so nothing reads the player while it is being stopped.
        mediaPlayer = null;
        stopPlayback();
        completed = false;
        hasError = false;
        retryCount = 0;
    }

    public void setTitle(String title) {
        // Stored even without an overlay, so toggleAspectRatio can restore it later.
        this.title = title;
        if (overlayText != null) {
            overlayText.setText(title);
        }
    }

    public int getCurrentWindowIndex() {
        return currentWindowIndex;
    }

    public void setCurrentWindowIndex(int currentWindowIndex) {
        this.currentWindowIndex = currentWindowIndex;
    }

    public boolean getFullScreenValue() {
        return fullScreen;
    }

    /** Shows the screen without the status bar when fullScreen is set, with it otherwise. */
    public void applyFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        // Without an activity, which initPlayer supplies, only the flag is kept.
        if (activity == null) {
            return;
        }
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Immersive mode: status and navigation bars hidden until swiped in. */
    public void hideSystemUi() {
        // Before initPlayer there is no activity, so the flags go on this view instead.
        View decorView = activity != null ? activity.getWindow().getDecorView() : this;
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** Moves on to the next fit mode and names it in the overlay text for a moment. */
    public void toggleAspectRatio() {
        // Cycles through the modes: from 4:3 (3), (3 + 1) % 4 gives 0, which is Fill.
        aspectRatio = (aspectRatio + 1) % ASPECT_NAMES.length;
        requestLayout();
        if (overlayText != null) {
            overlayText.setText(ASPECT_NAMES[aspectRatio]);
            // Each toggle posts its own restore, so the title returns 2 s after the earliest
            // pending toggle.
            overlayText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    overlayText.setText(title);
                }
            }, 2000L);
        }
    }

    /**
     * FullScreenVideoView fills the space it is given; the other fit modes shrink one side to the
     * chosen shape (the video's own once the player knows it).
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's pass sets the full available size. Fill mode, and Fit mode before the
        // video's size is known, return with that size unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float shape;
        if (aspectRatio == ASPECT_16_9) {
            shape = 16f / 9f;
        } else if (aspectRatio == ASPECT_4_3) {
            shape = 4f / 3f;
        } else if (aspectRatio == ASPECT_FIT && mediaPlayer != null && mediaPlayer.getVideoHeight() > 0) {
            shape = (float) mediaPlayer.getVideoWidth() / mediaPlayer.getVideoHeight();
        } else {
            return;
        }
        // Whichever side is too long for the shape is shortened. For example, 1920 x 1080 in 4:3:
        // 1080 * 1.333 = 1440 < 1920, so the width becomes 1440. For 1920 x 1200 in 16:9: 2133 >
        // 1920, so the height becomes 1920 / 1.778 = 1080.
        if (width > height * shape) {
            width = (int) (height * shape);
        } else {
            height = (int) (width / shape);
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Fills the three groups with the video, audio and subtitle tracks the media player reports,
     * the stored choice checked. A group with no track gives way to its "none" text. Choosing a
     * track selects it, stores its number for the screen and closes the popup.
     */
    public void setupTrackSelection(RadioGroup videoGroup, RadioGroup audioGroup, RadioGroup subtitleGroup, final PopupWindow popup,
                                    TextView noVideoText, TextView noAudioText, TextView noSubtitleText) {
        // Starts empty, so before preparation every group ends up showing its "none" text.
        MediaPlayer.TrackInfo[] tracks = new MediaPlayer.TrackInfo[0];
        if (mediaPlayer != null) {
            try {
                tracks = mediaPlayer.getTrackInfo();
            } catch (RuntimeException e) {
                // The player was released or not ready: it reports no tracks.
            }
        }
        // i is the index into getTrackInfo, which is the index selectTrack expects. Groups are not
        // cleared, so each call appends to the buttons already there.
        for (int i = 0; tracks != null && i < tracks.length; i++) {
            int type = tracks[i].getTrackType();
            if (type == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO) {
                addTrack(videoGroup, tracks[i], i, "currentVideoTrack", popup);
            } else if (type == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                addTrack(audioGroup, tracks[i], i, "currentAudioTrack", popup);
            } else if (type == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT
                    || type == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE) {
                addTrack(subtitleGroup, tracks[i], i, "currentSubtitleTrack", popup);
            }
        }
        // Runs after all tracks are added, since visibility depends on the final child count.
        showNoTrack(videoGroup, noVideoText);
        showNoTrack(audioGroup, noAudioText);
        showNoTrack(subtitleGroup, noSubtitleText);
    }

    private void addTrack(RadioGroup group, MediaPlayer.TrackInfo track, final int trackIndex, final String prefsName,
                          final PopupWindow popup) {
        if (group == null) {
            return;
        }
        // Each track kind has a preferences file whose name equals its key.
        final SharedPreferences prefs = getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        RadioButton button = new RadioButton(getContext());
        String language = track.getLanguage();
        // Numbered by position within the group, not by global index. For example, the second
        // audio track with language "eng" reads "Track 2 (eng)"; "und" or no language adds
        // nothing.
        button.setText("Track " + (group.getChildCount() + 1)
                + (language == null || language.isEmpty() || "und".equals(language) ? "" : " (" + language + ")"));
        button.setTextColor(Color.WHITE);
        // RadioGroup.check works by id, so each button needs a unique one.
        button.setId(View.generateViewId());
        group.addView(button);
        // The default -1 matches no index, so nothing is checked until a choice has been stored.
        if (prefs.getInt(prefsName, -1) == trackIndex) {
            group.check(button.getId());
        }
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before preparation the choice is only stored, not applied.
                if (mediaPlayer != null) {
                    try {
                        mediaPlayer.selectTrack(trackIndex);
                    } catch (RuntimeException e) {
                        // A track the player refuses stays unselected.
                    }
                }
                prefs.edit().putInt(prefsName, trackIndex).apply();
                if (popup != null) {
                    popup.dismiss();
                }
            }
        });
    }

    private static void showNoTrack(RadioGroup group, TextView noTrackText) {
        // A missing group counts as having no tracks, so its "none" text is still shown.
        boolean none = group == null || group.getChildCount() == 0;
        if (group != null) {
            group.setVisibility(none ? View.GONE : View.VISIBLE);
        }
        if (noTrackText != null) {
            noTrackText.setVisibility(none ? View.VISIBLE : View.GONE);
        }
    }

    /** Writes the position into the seek bar and "position / duration" into the time text. */
    private void showProgress() {
        int duration = getDuration();
        int position = getCurrentPosition();
        if (seekBar != null) {
            // The duration can be negative before a stream is ready; clamping keeps the seek bar's
            // max at 0 or more.
            seekBar.setMax(Math.max(duration, 0));
            seekBar.setProgress(position);
        }
        if (timeText != null) {
            timeText.setText(formatTime(position) + " / " + formatTime(duration));
        }
    }

    private static String formatTime(int ms) {
        // A zero or negative time, as before a stream is ready, shows as "00:00".
        if (ms <= 0) {
            return "00:00";
        }
        int seconds = ms / 1000;
        // Hours appear only from one hour on. For example, 3725000 ms is 3725 s, which gives
        // "1:02:05"; 65000 ms gives "01:05". Locale.US keeps the digits ASCII.
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** No setting turns background play on. */
    public boolean isBackgroundPlayEnabled() {
        return false;
    }

    /** Hands the media player to PlayerService, so it can go on after the screen closes. */
    public void enterBackground() {
        // Hands over whatever player onPrepared last stored, which is null if no stream has
        // prepared or a new one has just opened.
        PlayerService.setPlayer(new IjkMediaPlayer(mediaPlayer));
    }

    /** Ends whatever PlayerService holds: setting none releases the old player. */
    public void stopBackgroundPlay() {
        PlayerService.setPlayer(null);
    }

    /** Lets go of the player and stops the seek bar updates; stopPlayback has ended the stream. */
    public void release(boolean clearTargetState) {
        // With clearTargetState false, videoUri stays, so reopenVideo can still open the same
        // stream.
        mediaPlayer = null;
        progressHandler.removeCallbacks(progressUpdater);
        if (clearTargetState) {
            videoUri = null;
        }
    }
}
