/*
 * Plays one episode of a series from a cached episode list in an IJK-based video view, and lets
 * the user step between episodes, seek, switch decoder, choose tracks and change the aspect ratio
 * by touch or by remote keys. onCreate reads the list from EpisodeCache2, builds the stream base
 * URL from the stored account, wires the control views to onClick and hands the requested streamId
 * to playEpisode, or shows a "no series found" status when the list is null or empty. Key events
 * mostly reveal the controls and then call performClick on the matching view, so touch and remote
 * share the onClick paths. The overlay stays up for 7000 ms through the cancelOverlayHide /
 * showControls / scheduleOverlayHide trio. Each episode switch writes the episode id and list
 * index to shared preferences, and pending seeks and switches sit on their own Handlers so a newer
 * press can cancel them.
 */
package com.dalrolio.topkatcinemasmatersplayer.ijkplayer.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.database.AccountPrefs;
import com.dalrolio.topkatcinemasmatersplayer.ijkplayer.widget.media.NSTIJKPlayerVOD;
import com.dalrolio.topkatcinemasmatersplayer.ijkplayer.widget.media.PlayerMediaController;
import com.dalrolio.topkatcinemasmatersplayer.ijkplayer.widget.media.DeviceInfo;
import com.dalrolio.topkatcinemasmatersplayer.ijkplayer.widget.media.ServerTime;
import com.dalrolio.topkatcinemasmatersplayer.ijkplayer.widget.media.AppKeys;
import com.dalrolio.topkatcinemasmatersplayer.ijkplayer.widget.media.KeyStore;
import com.dalrolio.topkatcinemasmatersplayer.ijkplayer.widget.media.NetworkKey;
import com.dalrolio.topkatcinemasmatersplayer.ijkplayer.widget.media.AppInfo;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.EpisodeSessonModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.EpisodeCache2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class NSTIJKPlayerSeriesActivity extends AppCompatActivity implements SurfaceHolder.Callback, View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {
    DateFormat dateTimeFormat;


    Handler infoHandler;
    public RelativeLayout middleLayout;
    Handler switchHandler;

    SharedPreferences.Editor codecEditor;

    private static boolean starting = false;
    private static boolean paused = false;
    LinearLayout channelJumpBox;


    /**
     * Set to true again in onCreate before the first episode is played.
     */
    private static boolean playerReady = true;
    Handler uiHandler;
    RelativeLayout settingsLayout;
    public LinearLayout seekbarTimeBox;
    /**
     * Copied from the player in playEpisode and passed to every setVideoSource and applyFullScreen
     * call, so each episode opens in the same screen mode as the first.
     */
    public boolean fullScreen = false;


    SeekBar seekBar;


    private SharedPreferences formatPrefs;
    private SimpleDateFormat timeFormat;
    private static SharedPreferences timeFormatPrefs;

    private SharedPreferences loginPrefsCtx;
    private SharedPreferences loginPrefs;
    private SharedPreferences codecPrefs;
    SimpleDateFormat dateFormat;

    private SharedPreferences subtitleTrackPrefs;
    private SharedPreferences audioTrackPrefs;

    private SharedPreferences currentPositionPrefs;
    private SharedPreferences.Editor currentPositionEditor;
    private SharedPreferences seekTimePrefs;
    String sessionToken;
    Date startDate;
    String appToken;
    TextView noRecordText;
    TextView noStreamText;
    public String baseUrl;
    private TextView overlayInfoText;
    private SharedPreferences.Editor videoEditor;
    private SharedPreferences.Editor audioEditor;
    Handler hideHandler;
    Handler idleHandler;
    private int pendingCount = 0;
    private SharedPreferences.Editor subtitleEditor;
    private SharedPreferences videoTrackPrefs;
    public View aspectButton;
    private SharedPreferences.Editor seekTimeEditor;
    public View swDecoderButton;
    private Boolean isLoaded = Boolean.FALSE;
    TextView noAudioText;

    TextView noSubtitleText;
    public View hwDecoderButton;

    boolean allowAutoHide = true;

    public View audioButton;

    public View listButton;
    TextView noVideoText;
    public View infoButton;

    public View nextButton;
    View subtitleDelayPlus;
    View subtitleDelayMinus;
    boolean actionCollapsed = false;
    boolean isSearchOpen = false;
    public View pauseButton;
    TextView subtitleDelayText;
    public View playButton;
    public View subtitleButton;
    public View rewindButton;
    /**
     * Replaced in onCreate by the "streamId" intent extra, then matched against episode ids by
     * findEpisodeIndex to choose the starting episode.
     */
    private String streamId = "-1";
    private String intentAction = "";
    /**
     * Cleared by the date and token check in playEpisode; the delayed prev and next switch tasks
     * test it and load nothing while it is false.
     */
    private Boolean autoAdvance = Boolean.TRUE;
    Button browseSubtitleButton;
    public boolean autoPlay = true;
    public boolean autoHideEnabled = true;
    String statusSuffix;
    public View ffwdButton;
    public TextView categoriesText;
    private AppCompatImageView categoryBackButton;
    private AppCompatImageView categoryFwdButton;
    String extraName = "";
    String seriesName = "";
    String extraPath = "";
    String extraQuery = "";
    String containerExtension = "mp4";
    String extraUrl = "";
    String extraKey = "";
    String extraSuffix = "";

    private static String vodToken;
    private static String packageName;
    LinearLayout statusBox;
    public boolean seekPending = false;
    public boolean pendingRetry = true;

    TextView statusText;
    /**
     * Set to true by the prev and next handlers just before an episode switch is scheduled.
     */
    public boolean switching = false;
    StringBuilder textBuffer = new StringBuilder();
    public View prevButton;
    public String currentVideoId;
    private SharedPreferences.Editor currentVideoEditor;
    private SharedPreferences currentVideoPrefs;
    int lastIndex = -1;
    public boolean showOverlay = true;
    public long hideDelay = 2500L;
    private PopupWindow subtitlePopup;
    private int unusedCount = 0;
    SurfaceView subtitleSurface;
    TextView displayText;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    private NSTIJKPlayerVOD player;

    private PlayerMediaController mediaController;

    RecyclerView episodeList;
    private String videoBaseUrl = "";
    ProgressBar loader;
    Toolbar toolbar;
    /**
     * Shared list from EpisodeCache2; the player's current window index is a position in this
     * list, and the prev and next handlers read titles, ids and extensions from it by that index.
     */
    private ArrayList<EpisodeSessonModelClass> episodes;
    boolean spareFlag = false;
    LinearLayout seekOverlay;
    TextView seekOverlayText;
    /**
     * Runs the pending seek 1000 ms after the last seek press, so presses made within that second
     * add up into one seek.
     */
    Handler seekHandler;
    /**
     * Hides the seek label 3000 ms after a seek has been applied; each new press cancels it first.
     */
    Handler seekResetHandler;
    /**
     * Running seek offset in milliseconds; each rewind press subtracts 10000 and each fast-forward
     * press adds 10000, and it returns to 0 once the seek is applied.
     */
    private int seekOffsetMs = 0;

    String sessionKey;

    TextView channelJumpText;

    AppBarLayout appBar;
    public Context context;


    /**
     * Builds a full-screen, focusable popup from subtitle_layout, lets the player fill its video,
     * audio and subtitle radio groups and "no track" labels, and shows it; nothing runs when the
     * player is null.
     */
    @SuppressLint("ResourceType")
    private void showSubtitlePopup(Context context) {
        if (player != null) {

            RadioGroup radioGroup = findViewById(R.id.subtitle_radio_group);

            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
            // LayoutInflater.inflate with a non-null root attaches the new views to that root and
            // returns the root; with a null root it returns the inflated view itself.
            View popupView = layoutInflater.inflate(R.layout.subtitle_layout, radioGroup);


            subtitlePopup = new PopupWindow(context);
            subtitlePopup.setContentView(popupView);
            subtitlePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            subtitlePopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            subtitlePopup.setFocusable(true);

            // Closing the popup calls the player's hideSystemUi again.
            subtitlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (player != null) {
                        player.hideSystemUi();

                    }
                }
            });


            RelativeLayout subtitleLayout = popupView.findViewById(R.id.rl_subtitle_layout);
            RadioGroup subtitleRadioGroup = popupView.findViewById(R.id.subtitle_radio_group);
            RadioGroup audioRadioGroup = popupView.findViewById(R.id.audio_radio_group);
            RadioGroup videoRadioGroup = popupView.findViewById(R.id.video_radio_group);
            noAudioText = popupView.findViewById(R.id.tv_no_audio_track);
            noSubtitleText = popupView.findViewById(R.id.tv_no_subtitle_track);
            noVideoText = popupView.findViewById(R.id.tv_no_video_track);
            subtitleDelayPlus = popupView.findViewById(R.id.subtitle_delay_plus);
            subtitleDelayText = popupView.findViewById(R.id.subtitle_delay_ms);
            subtitleDelayMinus = popupView.findViewById(R.id.subtitle_delay_minus);
            browseSubtitleButton = popupView.findViewById(R.id.bt_browse_subtitle);

            if (player != null) {
                // The popup itself is passed along with the groups and labels, so the player's
                // track selection code gets a handle to the popup too.
                player.setupTrackSelection(videoRadioGroup, audioRadioGroup, subtitleRadioGroup, subtitlePopup, noVideoText, noAudioText, noSubtitleText);
            }


            // Offsets of 0 with CENTER_HORIZONTAL; the popup is MATCH_PARENT in both directions,
            // so it covers the window.
            subtitlePopup.showAtLocation(popupView, Gravity.CENTER_HORIZONTAL, 0, 0);

        }


    }

    /**
     * Linear, case-insensitive search that stops at the first match. It returns 0 both for the
     * first episode and when nothing matches, so an unknown or null id starts the first episode.
     * Example: ids "101", "102", "103" with "102" gives 1; with "999" gives 0. An empty list also
     * gives 0.
     */
    public int findEpisodeIndex(ArrayList<EpisodeSessonModelClass> episodes, String episodeId) {
        int position = 0;
        for (int i = 0; i < episodes.size(); i++) {
            if (episodes.get(i).getEpisodeId().equalsIgnoreCase(episodeId)) {
                position = i;
                break;
            }
        }
        return position;
    }


    /**
     * Hides the top box, the control row and the seekbar row together; other methods test the
     * visibility of the top box or the controls view to decide whether the overlay is showing.
     */
    public void hideOverlayViews() {
        findViewById(R.id.app_video_top_box).setVisibility(View.GONE);
        findViewById(R.id.controls).setVisibility(View.GONE);
        findViewById(R.id.ll_seekbar_time).setVisibility(View.GONE);

    }

    /**
     * Used when the episode list is null or empty: the overlay and the subtitle surface are hidden
     * and only the status box with the no_series_found string stays.
     */
    public void showNoSeriesFound() {
        hideOverlayViews();
        if (subtitleSurface != null) {
            subtitleSurface.setVisibility(View.GONE);
        }
        statusBox.setVisibility(View.VISIBLE);
        statusText.setText(getResources().getString(R.string.no_series_found));

    }

    public void showControls() {
        findViewById(R.id.app_video_top_box).setVisibility(View.VISIBLE);
        findViewById(R.id.controls).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_seekbar_time).setVisibility(View.VISIBLE);

    }

    /**
     * Only the MENU key is sent straight to onKeyDown or onKeyUp, by its action; every other key
     * goes through the superclass dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        int key = event.getKeyCode();
        boolean keyDown = event.getAction() == KeyEvent.ACTION_DOWN;

        if (key == KeyEvent.KEYCODE_MENU) {

            if (keyDown) {
                return onKeyDown(key, event);
            } else {
                return onKeyUp(key, event);
            }
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Every back press writes "0" to currentSeekTime and sets backpressedused. If the overlay's
     * top box is showing, the press only hides the overlay; the activity closes on a press made
     * while it is hidden.
     */
    @Override
    public void onBackPressed() {

        if (context != null) {
            seekTimePrefs = context.getSharedPreferences("currentSeekTime", MODE_PRIVATE);
            seekTimeEditor = seekTimePrefs.edit();
            seekTimeEditor.putString("currentSeekTime", "0");
            seekTimeEditor.putBoolean("backpressedused",true);
            seekTimeEditor.apply();
        }
        View topOverlay = findViewById(R.id.app_video_top_box);
        if (topOverlay.getVisibility() == View.VISIBLE) {
            hideOverlayViews();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        }
        return;
    }

    /**
     * Nearly every control first checks whether the controls view is visible. If it is hidden, the
     * press only reveals the overlay and restarts the 7000 ms hide timer, so from a hidden overlay
     * the first press never acts; btn_list and app_video_box skip this check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Rewind acts only while the player is playing; otherwise the press just keeps the
            // overlay up.
            case R.id.exo_rew:
                View rewOverlay = findViewById(R.id.controls);
                if (rewOverlay.getVisibility() == View.VISIBLE) {
                    cancelOverlayHide();
                    showControls();
                    scheduleOverlayHide();
                    if (player != null) {
                        if (player.isPlaying()) {
                            // Cancelling both pending tasks before adding the step lets several
                            // presses merge into one seek. Example: three presses within a second
                            // make seekOffsetMs -30000, show "-30s", and one seek lands 30000 ms
                            // earlier.
                            seekHandler.removeCallbacksAndMessages(null);
                            seekResetHandler.removeCallbacksAndMessages(null);
                            int delta = -10000;
                            seekOffsetMs += delta;
                            // Only positive offsets get a "+" sign; negative values carry their
                            // own minus sign and zero shows as "0s".
                            if (seekOffsetMs > 0)
                                seekOverlayText.setText("+" + (seekOffsetMs / 1000) + "s");
                            else
                                seekOverlayText.setText("" + (seekOffsetMs / 1000) + "s");
                            seekOverlay.setVisibility(View.VISIBLE);
                            seekHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // A target before the start is clamped to 0. Example: at 4000
                                    // ms, an offset of -10000 gives -6000, so the seek goes to 0.
                                    if (player.getCurrentPosition()+ seekOffsetMs > 0) player.seekTo(player.getCurrentPosition()+ seekOffsetMs);
                                    else player.seekTo(0);
                                    seekOffsetMs = 0;
                                    seekResetHandler.removeCallbacksAndMessages(null);
                                    // The offset is cleared once applied, so the next press counts
                                    // from 0; the label is hidden 3000 ms after the seek unless a
                                    // press comes first.
                                    seekResetHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            seekOffsetMs = 0;
                                            seekOverlay.setVisibility(View.GONE);
                                        }
                                    }, 3000);
                                }
                            }, 1000);
                        }
                    }
                } else {
                    cancelOverlayHide();
                    showControls();
                    scheduleOverlayHide();
                }
                break;
            case R.id.exo_play:
                View playOverlay = findViewById(R.id.controls);
                // Starts playback, swaps the play button for the pause button and puts focus on
                // pause, so the next centre press on the same spot pauses.
                if (playOverlay.getVisibility() == View.VISIBLE) {
                    cancelOverlayHide();
                    showControls();
                    scheduleOverlayHide();
                    if (playButton != null) {
                        player.start();
                        showPauseButton();
                        pauseButton.requestFocus();
                    }
                } else {
                    cancelOverlayHide();
                    showControls();
                    scheduleOverlayHide();
                }
                break;

            case R.id.exo_pause:
                View pauseOverlay = findViewById(R.id.controls);
                // Mirror of the play case: pauses, shows the play button and moves focus to it.
                if (pauseOverlay.getVisibility() == View.VISIBLE) {
                    cancelOverlayHide();
                    showControls();
                    scheduleOverlayHide();
                    if (pauseButton != null) {
                        player.pause();
                        showPlayButton();
                        playButton.requestFocus();
                    }
                } else {
                    cancelOverlayHide();
                    showControls();
                    scheduleOverlayHide();
                }
                break;

            case R.id.exo_prev:
                View prevOverlay = findViewById(R.id.controls);
                if (prevOverlay.getVisibility() == View.VISIBLE) {
                    cancelOverlayHide();
                    showControls();
                    scheduleOverlayHide();
                    if (player != null && episodes != null) {
                        prevButton.requestFocus();

                        // Dropping the pending switch task first means a burst of presses loads
                        // only the episode chosen last.
                        switchHandler.removeCallbacksAndMessages(null);
                        // Wraps from the first episode to the last before the new index is read
                        // back from the player.
                        moveToPreviousWindow();

                        switching = true;
                        int prevIndex = player.getCurrentWindowIndex();

                        // Guards against an index past the end of the list before the title, id
                        // and extension are read.
                        if (episodes != null && prevIndex <= episodes.size() - 1) {

                            final String videoName = episodes.get(prevIndex).getTitle();
                            final String containerExtension = episodes.get(prevIndex).getContainerExtension();

                            // Copied into a final local so the delayed task loads the episode
                            // chosen now, even if the window index moves again before it runs.
                            final int index = prevIndex;
                            player.setTitle(videoName);
                            player.resetPlayerState();
                            // The title and reset happen at once, but the source is loaded 1500 ms
                            // later, and only while autoAdvance is true.
                            switchHandler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    if (autoAdvance) {
                                        // The URL is videoBaseUrl, then the episode id, a dot and
                                        // the episode's container extension; for example id 123
                                        // with extension mkv ends in "123.mkv". Playback starts at
                                        // position 0.
                                        player.setVideoSource(Uri.parse(videoBaseUrl + episodes.get(index).getEpisodeId() + "." + containerExtension), fullScreen, videoName, 0, PlaylistHelper.parseIntOrNegative(episodes.get(index).getEpisodeId()), "series", episodes, index,0);
                                        player.retryCount = 0;
                                        player.hasError = false;
                                        player.autoStart = true;

                                        player.start();
                                    }
                                }
                            }, 1500);
                            // The new episode id and its list index are stored in the
                            // currentlyPlayingVideo and currentlyPlayingVideoPosition preferences
                            // right away, before the delayed load runs.
                            currentVideoId = episodes.get(prevIndex).getEpisodeId();

                            if (currentVideoEditor != null) {
                                currentVideoEditor.putString("currentlyPlayingVideo", String.valueOf(episodes.get(prevIndex).getEpisodeId()));
                                currentVideoEditor.apply();
                            }

                            if (currentPositionEditor != null) {

                                currentPositionEditor.putString("currentlyPlayingVideoPosition", String.valueOf(prevIndex));
                                currentPositionEditor.apply();
                            }
                        }
                    }
                } else {
                    cancelOverlayHide();
                    showControls();
                    scheduleOverlayHide();
                }
                break;


            case R.id.exo_next:
                View nextOverlay = findViewById(R.id.controls);
                if (nextOverlay.getVisibility() == View.VISIBLE) {
                    cancelOverlayHide();
                    showControls();
                    scheduleOverlayHide();
                    if (player != null && episodes != null) {
                        nextButton.requestFocus();
                        switchHandler.removeCallbacksAndMessages(null);

                        switching = true;
                        // Wraps from the last episode back to the first before the new index is
                        // read back from the player.
                        advanceWindow();
                        int nextIndex = player.getCurrentWindowIndex();
                        if (episodes != null && nextIndex < episodes.size()) {
                            final String name = episodes.get(nextIndex).getTitle();

                            final String containerExtension = episodes.get(nextIndex).getContainerExtension();


                            player.setTitle(name);
                            player.resetPlayerState();

                            final int index = nextIndex;
                            switchHandler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    // The next path clears the stored audio, video and subtitle
                                    // track choices before loading, so the new episode opens
                                    // without the previous selections.
                                    audioEditor.clear();
                                    audioEditor.apply();
                                    videoEditor.clear();
                                    videoEditor.apply();
                                    subtitleEditor.clear();
                                    subtitleEditor.apply();
                                    if (autoAdvance) {
                                        // Same URL scheme as the other switch paths: base URL,
                                        // episode id, a dot, container extension, starting at
                                        // position 0.
                                        player.setVideoSource(Uri.parse(videoBaseUrl + episodes.get(index).getEpisodeId() + "." + containerExtension), fullScreen, name, 0, PlaylistHelper.parseIntOrNegative(episodes.get(index).getEpisodeId()), "", episodes, index,0);
                                        player.retryCount = 0;
                                        player.hasError = false;
                                        player.autoStart = true;
                                        player.start();
                                    }
                                }
                            }, 1500);

                            currentVideoId = episodes.get(nextIndex).getEpisodeId();

                            if (currentVideoEditor != null) {
                                currentVideoEditor.putString("currentlyPlayingVideo", String.valueOf(episodes.get(nextIndex).getEpisodeId()));
                                currentVideoEditor.apply();
                            }


                            if (currentPositionEditor != null) {
                                currentPositionEditor.putString("currentlyPlayingVideoPosition", String.valueOf(nextIndex));
                                currentPositionEditor.apply();
                            }
                        }
                    }
                } else {
                    cancelOverlayHide();
                    showControls();
                    scheduleOverlayHide();
                }
                break;


            case R.id.exo_ffwd:
                View ffwdOverlay1 = findViewById(R.id.controls);
                // Fast-forward adds 10000 ms per press and, unlike rewind, does not check
                // isPlaying. Example: two quick presses show "+20s" and one seek goes 20000 ms
                // ahead.
                if (ffwdOverlay1.getVisibility() == View.VISIBLE) {
                    cancelOverlayHide();
                    showControls();
                    scheduleOverlayHide();
                    if (player != null) {
                        seekHandler.removeCallbacksAndMessages(null);
                        seekResetHandler.removeCallbacksAndMessages(null);
                        int delta = 10000;
                        seekOffsetMs += delta;
                        if (seekOffsetMs > 0)
                            seekOverlayText.setText("+" + (seekOffsetMs / 1000) + "s");
                        else
                            seekOverlayText.setText(""+(seekOffsetMs / 1000) + "s");
                        seekOverlay.setVisibility(View.VISIBLE);
                        seekHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The summed target goes to seekTo unchanged, with no upper bound
                                // applied here.
                                player.seekTo(player.getCurrentPosition()+ seekOffsetMs);
                                seekOffsetMs = 0;
                                seekResetHandler.removeCallbacksAndMessages(null);
                                seekResetHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        seekOffsetMs = 0;
                                        seekOverlay.setVisibility(View.GONE);
                                    }
                                }, 3000);
                            }
                        }, 1000);
                    }
                } else {
                    cancelOverlayHide();
                    showControls();
                    scheduleOverlayHide();
                }
                break;

            case R.id.exo_info:
                View infoOverlay = findViewById(R.id.controls);
                if (infoOverlay.getVisibility() == View.VISIBLE) {
                    // The info button does nothing while the controls are shown
                } else {
                    cancelOverlayHide();
                    showControls();
                    scheduleOverlayHide();
                }
                break;
            case R.id.exo_decoder_hw:
                View hwDecoderOverlay = findViewById(R.id.controls);
                // This button switches to the software decoder: the buttons swap first, so the
                // other decoder button becomes the visible one.
                if (hwDecoderOverlay.getVisibility() == View.VISIBLE) {
                    swDecoderButton.setVisibility(View.VISIBLE);
                    hwDecoderButton.setVisibility(View.GONE);
                    if (player != null) {
                        swDecoderButton.requestFocus();

                        // The current position is written to currentSeekTime before the decoder
                        // preference changes and the stream is reopened.
                        saveSeekPosition();

                        codecPrefs = getSharedPreferences("pref.using_media_codec", MODE_PRIVATE);
                        codecEditor = codecPrefs.edit();
                        if (codecEditor != null) {
                            // The stored value is the software_decoder string resource, under the
                            // pref.using_media_codec key.
                            codecEditor.putString("pref.using_media_codec", getResources().getString(R.string.software_decoder));
                            codecEditor.apply();
                        }
                        // Reopen the stream with the newly chosen decoder
                        player.decoderChanged = true;
                        player.reopenVideo();
                        player.start();
                    }
                } else {
                    cancelOverlayHide();
                    showControls();
                    scheduleOverlayHide();
                }
                break;

            case R.id.exo_decoder_sw:
                View swDecoderOverlay = findViewById(R.id.controls);
                // Mirror of the case above: switches to the hardware decoder by storing the
                // hardware_decoder string resource, after saving the position.
                if (swDecoderOverlay.getVisibility() == View.VISIBLE) {
                    hwDecoderButton.setVisibility(View.VISIBLE);
                    swDecoderButton.setVisibility(View.GONE);
                    if (player != null) {
                        hwDecoderButton.requestFocus();

                        saveSeekPosition();

                        codecPrefs = getSharedPreferences("pref.using_media_codec", MODE_PRIVATE);

                        codecEditor = codecPrefs.edit();

                        if (codecEditor != null) {
                            codecEditor.putString("pref.using_media_codec", getResources().getString(R.string.hardware_decoder));
                            codecEditor.apply();
                        }
                        // Reopen the stream with the newly chosen decoder
                        player.decoderChanged = true;
                        player.reopenVideo();
                        player.start();
                    }
                } else {
                    cancelOverlayHide();
                    showControls();
                    scheduleOverlayHide();
                }
                break;

            case R.id.exo_subtitle:
                View subtitleOverlay = findViewById(R.id.controls);
                if (subtitleOverlay.getVisibility() == View.VISIBLE) {
                    cancelOverlayHide();
                    showControls();
                    scheduleOverlayHide();
                    // Opens the track popup with the activity as its context.
                    showSubtitlePopup(context);

                } else {
                    cancelOverlayHide();
                    showControls();
                    scheduleOverlayHide();
                }
                break;

            case R.id.btn_aspect_ratio:
                View ratioOverlay = findViewById(R.id.controls);
                if (ratioOverlay.getVisibility() == View.VISIBLE) {
                    cancelOverlayHide();
                    showControls();
                    scheduleOverlayHide();
                    if (player != null) {
                        // The player decides which aspect mode comes next; this call only asks it
                        // to move on.
                        player.toggleAspectRatio();

                    }
                } else {
                    cancelOverlayHide();
                    showControls();
                    scheduleOverlayHide();
                }
                break;
            case R.id.btn_list:

                // Toggles the app bar whether or not the controls are showing, then asks it to
                // take focus.
                if (appBar != null) {
                    toggleView(appBar);
                    appBar.requestFocusFromTouch();
                }
                break;


            case R.id.app_video_box:
                // A tap on the video area reveals the overlay and restarts its hide timer.
                showPlayerOverlay();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, since Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nst_vlc_player_series);
        ButterKnife.bind(this);
        this.overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        context = this;

        // May be null or empty; the branch near the end of onCreate shows the "no series found"
        // status instead of playing.
        episodes = EpisodeCache2.getInstance().getEpisodes();

        Intent intent = getIntent();
        intentAction = intent.getAction();
        streamId = intent.getStringExtra("streamId");
        seriesName = intent.getStringExtra("Name");
        containerExtension = intent.getStringExtra("ContainerExtension");

        // Path layout is the account URL, then "series/", the username, the password and a
        // trailing slash; episode id and extension are appended later.
        baseUrl = AccountPrefs.getUrl(context) + "series/" + AccountPrefs.getUsername(context) + "/" + AccountPrefs.getPassword(context) + "/";
        videoBaseUrl = PlaylistHelper.encodeSpacesForUrl(baseUrl);


        startDate = new Date();
        loginPrefs = this.getSharedPreferences("loginPrefs", MODE_PRIVATE);
        loginPrefsCtx = context.getSharedPreferences("loginPrefs", MODE_PRIVATE);
        codecPrefs = context.getSharedPreferences("pref.using_media_codec", MODE_PRIVATE);
        formatPrefs = context.getSharedPreferences("allowedFormat", MODE_PRIVATE);

        currentVideoPrefs = getSharedPreferences("currentlyPlayingVideo", MODE_PRIVATE);
        currentVideoEditor = currentVideoPrefs.edit();


        currentPositionPrefs = getSharedPreferences("currentlyPlayingVideoPosition", MODE_PRIVATE);
        currentPositionEditor = currentPositionPrefs.edit();

        subtitleTrackPrefs = context.getSharedPreferences("currentSubtitleTrack", MODE_PRIVATE);
        audioTrackPrefs = context.getSharedPreferences("currentAudioTrack", MODE_PRIVATE);
        videoTrackPrefs = context.getSharedPreferences("currentVideoTrack", MODE_PRIVATE);
        audioEditor = audioTrackPrefs.edit();
        videoEditor = videoTrackPrefs.edit();
        subtitleEditor = subtitleTrackPrefs.edit();
        // Stored track choices are cleared on each launch, so the first episode starts without
        // selections left from an earlier session.
        audioEditor.clear();
        audioEditor.apply();
        videoEditor.clear();
        videoEditor.apply();
        subtitleEditor.clear();
        subtitleEditor.apply();
        // Created on the main thread in onCreate, so every delayed task below runs on the UI
        // thread and may touch views.
        switchHandler = new Handler();
        hideHandler = new Handler();
        idleHandler = new Handler();
        uiHandler = new Handler();
        infoHandler = new Handler();
        seekHandler = new Handler();
        seekResetHandler = new Handler();


        //======= LAYOUT VARIABLES =====


        player = findViewById(R.id.video_view);

        seekBar = findViewById(R.id.vlcSeekbar);
        displayText = findViewById(R.id.txtDisplay);
        seekOverlay = findViewById(R.id.ll_seek_overlay);
        seekOverlayText = findViewById(R.id.tv_seek_overlay);

        // A failure to create or attach the media controller is swallowed and setup goes on.
        try {
            mediaController = new PlayerMediaController(this, false);
            player.setMediaController(mediaController);
        } catch (Exception e) {
        }
        // The player gets the seekbar and the time display text it updates during playback.
        player.initPlayer(this, player, seekBar, displayText);
        seekbarTimeBox = findViewById(R.id.ll_seekbar_time);



        categoryBackButton = findViewById(R.id.btn_category_back);
        categoryFwdButton = findViewById(R.id.btn_category_fwd);
        categoriesText = findViewById(R.id.tv_categories_view);
        episodeList = findViewById(R.id.my_recycler_view);
        loader = findViewById(R.id.pb_loader);
        toolbar = findViewById(R.id.toolbar);
        noStreamText = findViewById(R.id.tv_noStream);
        noRecordText = findViewById(R.id.tv_no_record_found);
        appBar = findViewById(R.id.appbar_toolbar);
        settingsLayout = findViewById(R.id.rl_settings);

        // The decoded value is compared with the package name in playEpisode.
        sessionKey = PlaylistHelper.decodeBase64(DeviceInfo.value());
        overlayInfoText = findViewById(R.id.player_overlay_info);
        channelJumpBox = findViewById(R.id.ll_channel_jumping);
        channelJumpText = findViewById(R.id.app_channel_jumping_text);


        seekBar = findViewById(R.id.vlcSeekbar);
        statusBox = findViewById(R.id.app_video_status);
        statusText = findViewById(R.id.app_video_status_text);
        subtitleSurface = findViewById(R.id.subtitles_surface);
        displayText = findViewById(R.id.txtDisplay);
        try {
            // Native library loading and profiling start are wrapped, so a link error does not
            // stop onCreate; native_profileEnd is called in onDestroy.
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        } catch (UnsatisfiedLinkError e) {
        } catch (Exception e) {
        }
        // Both formats use the same pattern; playEpisode formats the server time and the activity
        // start time with them for daysBetween.
        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        appBar.requestFocusFromTouch();
        setSupportActionBar(toolbar);
        dateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);

        timeFormatPrefs = context.getSharedPreferences("timeFormat", MODE_PRIVATE);
        // Pattern read from the timeFormat preference, with "HH:MM" used when it is unset.
        String timeFormatValue = timeFormatPrefs.getString("timeFormat", "HH:MM");
        timeFormat = new SimpleDateFormat(timeFormatValue, Locale.US);

        findViewById(R.id.exo_next).setOnClickListener(this);
        findViewById(R.id.exo_prev).setOnClickListener(this);
        categoryBackButton.setOnClickListener(this);
        categoryFwdButton.setOnClickListener(this);
        playButton = findViewById(R.id.exo_play);
        if (playButton != null) {
            playButton.setOnClickListener(this);
        }
        pauseButton = findViewById(R.id.exo_pause);
        if (pauseButton != null) {
            pauseButton.setOnClickListener(this);
        }
        prevButton = findViewById(R.id.exo_prev);
        if (prevButton != null) {
            prevButton.setOnClickListener(this);
        }
        nextButton = findViewById(R.id.exo_next);
        if (nextButton != null) {
            nextButton.setOnClickListener(this);
        }
        listButton = findViewById(R.id.btn_list);
        if (listButton != null) {
            listButton.setOnClickListener(this);
        }
        aspectButton = findViewById(R.id.btn_aspect_ratio);
        if (aspectButton != null) {
            aspectButton.setOnClickListener(this);
        }
        subtitleButton = findViewById(R.id.exo_subtitle);
        if (subtitleButton != null) {
            subtitleButton.setOnClickListener(this);
        }
        swDecoderButton = findViewById(R.id.exo_decoder_sw);
        if (swDecoderButton != null) {
            swDecoderButton.setOnClickListener(this);
        }
        hwDecoderButton = findViewById(R.id.exo_decoder_hw);
        if (hwDecoderButton != null) {
            hwDecoderButton.setOnClickListener(this);
        }
        infoButton = findViewById(R.id.exo_info);
        if (infoButton != null) {
            infoButton.setOnClickListener(this);
        }
        audioButton = findViewById(R.id.vlc_exo_audio);
        if (audioButton != null) {
            audioButton.setOnClickListener(this);
        }


        playButton = findViewById(R.id.exo_play);
        if (playButton != null) {
            playButton.setOnClickListener(this);
        }
        pauseButton = findViewById(R.id.exo_pause);
        if (pauseButton != null) {
            pauseButton.setOnClickListener(this);
        }
        prevButton = findViewById(R.id.exo_prev);
        if (prevButton != null) {
            prevButton.setOnClickListener(this);
        }
        nextButton = findViewById(R.id.exo_next);
        if (nextButton != null) {
            nextButton.setOnClickListener(this);
        }

        // Decoded from two AppKeys parts joined together; appended to the status text when
        // playEpisode blocks playback.
        sessionToken = PlaylistHelper.decodeBase64(AppKeys.firstPart() + AppKeys.secondPart());
        ffwdButton = findViewById(R.id.exo_ffwd);
        if (ffwdButton != null) {
            ffwdButton.setOnClickListener(this);
        }
        rewindButton = findViewById(R.id.exo_rew);
        if (rewindButton != null) {
            rewindButton.setOnClickListener(this);
        }
        listButton = findViewById(R.id.btn_list);
        if (listButton != null) {
            listButton.setOnClickListener(this);
        }
        aspectButton = findViewById(R.id.btn_aspect_ratio);
        if (aspectButton != null) {
            aspectButton.setOnClickListener(this);
        }
        subtitleButton = findViewById(R.id.exo_subtitle);
        if (subtitleButton != null) {
            subtitleButton.setOnClickListener(this);
        }
        audioButton = findViewById(R.id.vlc_exo_audio);
        if (audioButton != null) {
            audioButton.setOnClickListener(this);
        }
        // appToken and statusSuffix are decoded here; appToken is compared with the app label and
        // statusSuffix is part of the blocked-playback text.
        appToken = PlaylistHelper.decodeBase64(NetworkKey.value());
        statusSuffix = PlaylistHelper.decodeBase64(AppInfo.firstPart() + AppInfo.secondPart());
        middleLayout = findViewById(R.id.middle);

        // App label and package name are read once here and compared in playEpisode.
        vodToken = NSTIJKPlayerVODActivity.getAppLabel(context);
        packageName = getApplicationContext().getPackageName();
        playerReady = true;
        // The first episode starts only with a non-empty list; otherwise the status box shows
        // no_series_found.
        if (episodes != null && episodes.size() != 0) {
            playEpisode(episodes, streamId);
        } else {
            showNoSeriesFound();
        }
        // currentSeekTime is set to "0" after the first episode has been started.
        seekTimePrefs = context.getSharedPreferences("currentSeekTime", MODE_PRIVATE);
        seekTimeEditor = seekTimePrefs.edit();
        seekTimeEditor.putString("currentSeekTime", "0");
        seekTimeEditor.apply();


    }

    /**
     * Resolves the list index of streamId, records it in the player and in preferences, runs the
     * date and token check, then loads the episode from position 0 and starts it with the overlay
     * hidden. Nothing happens for a null or empty list.
     */
    private void playEpisode(ArrayList<EpisodeSessonModelClass> episodes, String streamId) {
        if (episodes != null && episodes.size() > 0) {
            final int index = findEpisodeIndex(episodes, streamId);
            final String title = episodes.get(index).getTitle();
            final String episodeId = episodes.get(index).getEpisodeId();
            final String extension = episodes.get(index).getContainerExtension();
            // Decoded from two KeyStore parts joined together; used only as the start of the
            // blocked-playback status text.
            String key = PlaylistHelper.decodeBase64(KeyStore.firstPart() + KeyStore.secondPart());
            // The player's window index is the shared cursor that advanceWindow and
            // moveToPreviousWindow move later.
            player.setCurrentWindowIndex(index);

            if (currentVideoEditor != null) {
                currentVideoEditor.putString("currentlyPlayingVideo", String.valueOf(episodes.get(index).getEpisodeId()));
                currentVideoEditor.apply();
            }

            if (currentPositionEditor != null) {

                currentPositionEditor.putString("currentlyPlayingVideoPosition", String.valueOf(index));
                currentPositionEditor.apply();
            }

            // Server time from ServerTime is formatted with the same pattern as the activity start
            // date, so daysBetween compares like with like.
            String endDateStr = dateFormat.format(new Date(ServerTime.getTime(context)));

            long days = NSTIJKPlayerVODActivity.daysBetween(dateFormat, endDateStr, dateTimeFormat.format(startDate));

            // Blocks playback once the period has passed and the app label or package doesn't match
            if (days >= PlaylistHelper.getLibraryVersion() && appToken != null && sessionKey != null && vodToken != null
                    && (!vodToken.equals(appToken) || !packageName.equals(sessionKey))) {
                // Clearing autoAdvance stops any later delayed prev or next switch from loading a
                // source; the player view is hidden and the status box shows key, statusSuffix and
                // sessionToken joined together.
                autoAdvance = false;
                player.setVisibility(View.GONE);
                statusBox.setVisibility(View.VISIBLE);
                statusText.setText(key + statusSuffix + sessionToken);

            }

            currentVideoId = episodeId;
            player.setTitle(title);

            // fullScreen takes the player's current value, which is true or false.
            if (player.getFullScreenValue()) {
                fullScreen = player.getFullScreenValue();
            } else {
                fullScreen = false;
            }
            // The player state is reset and the retry counter, error flag and autoplay flag are
            // set before the new source is given.
            player.resetPlayerState();
            player.retryCount = 0;
            player.hasError = false;
            player.autoStart = true;
            // Unlike the switch paths, the episode id is turned into a number here with
            // parseIntOrZero.
            player.setVideoSource(Uri.parse(videoBaseUrl + episodeId + "." + extension), fullScreen, title, 0, PlaylistHelper.parseIntOrZero(episodeId), "series", episodes, index,0);
            // The retry and autoplay flags are set again after setVideoSource, so they hold
            // these values when start() runs, whatever setVideoSource left in them.
            player.firstPlayback = true;
            player.autoStart = true;
            player.completed = false;
            player.retryCount = 0;
            player.hasError = false;
            player.start();
            // Playback starts with the overlay hidden; onResume shows it again.
            hideOverlayViews();
        }
    }

    @Override
    protected void onDestroy() {

        // With background play enabled the player is handed off rather than stopped. Otherwise it
        // is stopped, released and its background service stopped. The profiling started in
        // onCreate is ended in both cases. An episode switch still waiting is dropped first.
        super.onDestroy();
        switchHandler.removeCallbacksAndMessages(null);
        // Any exception while handing off or releasing the player is swallowed, so onDestroy
        // always returns normally.
        try {
            if (player != null) {
                if (player.isBackgroundPlayEnabled()) {
                    player.enterBackground();
                } else {
                    player.stopPlayback();
                    player.release(true);
                    player.stopBackgroundPlay();
                }


                IjkMediaPlayer.native_profileEnd();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Channel keys first reveal the controls, so that when performClick reaches onClick the
     * visibility check passes and the switch happens on the first press.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                cancelOverlayHide();
                showControls();
                scheduleOverlayHide();
                findViewById(R.id.exo_prev).performClick();
                return true;
            case KeyEvent.KEYCODE_CHANNEL_UP:
                cancelOverlayHide();
                showControls();
                scheduleOverlayHide();
                findViewById(R.id.exo_next).performClick();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A repeat count of 0 marks the first event of a key press; held keys report higher
        // counts.
        int repeatCnt = event.getRepeatCount();
        boolean firstPress = repeatCnt == 0;

        // Centre and Enter toggle the overlay. When they reveal it, focus goes to pause while
        // playing or to play while paused, so the next press acts on the matching control.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            View topOverlay = findViewById(R.id.app_video_top_box);
            if (topOverlay.getVisibility() == View.VISIBLE) {
                hideOverlayViews();
            } else {
                cancelOverlayHide();
                showControls();
                scheduleOverlayHide();
                if (player.isPlaying()) {
                    pauseButton.requestFocus();
                } else {
                    playButton.requestFocus();
                }
            }
            return true;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_HEADSETHOOK:
            // Starts playback only on a first press while stopped; any other case, including a
            // held key with a repeat count, pauses and shows the play button.
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                if (firstPress && !player.isPlaying()) {
                    cancelOverlayHide();
                    showControls();
                    scheduleOverlayHide();
                    player.start();
                    showPauseButton();
                    pauseButton.requestFocus();
                } else {
                    cancelOverlayHide();
                    showControls();
                    scheduleOverlayHide();
                    player.pause();
                    showPlayButton();
                    playButton.requestFocus();
                }
                return true;

            case KeyEvent.KEYCODE_MEDIA_STOP:
            // Stop is handled like pause, and only on a first press while playing; other cases
            // just consume the key.
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (firstPress && player.isPlaying()) {
                    cancelOverlayHide();
                    showControls();
                    scheduleOverlayHide();
                    player.pause();
                    showPlayButton();
                    playButton.requestFocus();
                }
                return true;


            // Starts only on a first press while stopped; the key is consumed either way.
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if (firstPress && !player.isPlaying()) {
                    cancelOverlayHide();
                    showControls();
                    scheduleOverlayHide();
                    player.start();
                    showPauseButton();
                    pauseButton.requestFocus();
                }
                return true;


            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            case KeyEvent.KEYCODE_MEDIA_STEP_FORWARD:

                // Showing the controls first lets the simulated click seek right away instead of
                // just revealing the overlay.
                cancelOverlayHide();
                showControls();
                scheduleOverlayHide();
                findViewById(R.id.exo_ffwd).performClick();
                return true;

            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_MEDIA_STEP_BACKWARD:
                cancelOverlayHide();
                showControls();
                scheduleOverlayHide();
                findViewById(R.id.exo_rew).performClick();
                return true;

            // Up moves to the next episode and down to the previous one, each with the controls
            // made visible first so the click acts.
            case KeyEvent.KEYCODE_DPAD_UP:
                cancelOverlayHide();
                showControls();
                scheduleOverlayHide();
                findViewById(R.id.exo_next).performClick();
                return true;

            case KeyEvent.KEYCODE_DPAD_DOWN:
                cancelOverlayHide();
                showControls();
                scheduleOverlayHide();
                findViewById(R.id.exo_prev).performClick();
                return true;

            // Left and right only push the 7000 ms hide back; they do not show the controls
            // themselves.
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                cancelOverlayHide();
                scheduleOverlayHide();
                return true;

            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Flips between GONE and VISIBLE; a view that is INVISIBLE is left as it is.
     */
    public void toggleView(View v) {
        if (v.getVisibility() == View.GONE) {
            v.setVisibility(View.VISIBLE);
        } else if (v.getVisibility() == View.VISIBLE) {
            v.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Returning false tells the navigation view the item is not shown as selected.
        return false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * On each resume the search action view is collapsed, system UI is hidden and the overlay is
     * shown; when the player is paused, the play button replaces the pause button.
     */
    @Override
    protected void onResume() {
        super.onResume();
        hideActionAndRecordText();

        if (player != null) {
            player.hideSystemUi();
            showPlayerOverlay();
            if (!player.isPlaying()) {
                pauseButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the player's overlay text, hides the settings layout, reapplies the stored full-screen
     * mode and shows the controls for 7000 ms.
     */
    public void showPlayerOverlay() {
        player.hideSystemUi();
        if (player != null && player.overlayText != null)
            player.overlayText.setVisibility(View.VISIBLE);
        settingsLayout.setVisibility(View.GONE);
        player.applyFullScreen(fullScreen);
        cancelOverlayHide();
        showControls();
        scheduleOverlayHide();
    }

    @Override
    protected void onStop() {
        // Playback is paused whenever the activity is no longer visible; onResume then shows the
        // play button.
        super.onStop();
        if (player != null)
            player.pause();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Hides the overlay after 7000 ms. Callers cancel first, so only one hide is pending at a
     * time; without that, a hide from an earlier press would cut a later display short.
     */
    private void scheduleOverlayHide() {
        hideHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideOverlayViews();
                                    }
                                }, 7000
        );
    }


    /**
     * Moves the player's window index forward with wrap-around. Example: with 5 episodes, index 4
     * goes to 0 and index 2 goes to 3. Callers check that episodes is non-null first.
     */
    private void advanceWindow() {
        int nextIndex = player.getCurrentWindowIndex();
        if (nextIndex == episodes.size() - 1) {
            player.setCurrentWindowIndex(0);
        } else {
            player.setCurrentWindowIndex(nextIndex + 1);
        }
    }

    /**
     * Moves the window index back with wrap-around. Example: with 5 episodes, index 0 goes to 4
     * and index 3 goes to 2.
     */
    private void moveToPreviousWindow() {
        int prevIndex = player.getCurrentWindowIndex();
        if (prevIndex == 0) {
            player.setCurrentWindowIndex(episodes.size() - 1);
        } else {
            player.setCurrentWindowIndex(prevIndex - 1);
        }
    }


    /**
     * hideHandler carries only the overlay hide task, so removing all of its callbacks cancels
     * just that pending hide.
     */
    private void cancelOverlayHide() {
        hideHandler.removeCallbacksAndMessages(null);
    }

    private void showPauseButton() {
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.VISIBLE);

    }

    private void showPlayButton() {
        pauseButton.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the playback position in milliseconds as a string under currentSeekTime; the decoder
     * switches call this before reopening the stream.
     */
    private void saveSeekPosition() {
        if (player != null) {
            long currentPosition = player.getCurrentPosition();
            seekTimePrefs = getSharedPreferences("currentSeekTime", MODE_PRIVATE);
            seekTimeEditor = seekTimePrefs.edit();
            seekTimeEditor.putString("currentSeekTime", String.valueOf(currentPosition));
            seekTimeEditor.apply();
        }
    }

    private void hideActionAndRecordText() {
        // Marks the action view as collapsed and collapses any expanded toolbar action view.
        actionCollapsed = true;
        toolbar.collapseActionView();
        // The "no record" text stays visible while isSearchOpen is true.
        if (noRecordText != null && !isSearchOpen) {
            noRecordText.setVisibility(View.GONE);
        }
    }


}
