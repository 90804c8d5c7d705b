/*
 * Runs full-screen playback of one movie from a cached movie list, and lets the user step through
 * that list with touch or remote-control keys. onCreate reads the stream id and metadata from the
 * launching intent and builds a stream URL base from the stored account. It takes the shared list
 * from MovieListCache and hands the chosen entry to the NSTIJKPlayerVOD view through
 * playMovieList. onClick, onKeyDown and onKeyUp send input to a small set of shared actions:
 * showing controls with a seven-second auto-hide timer, batching 10-second seek steps behind a
 * one-second delay, wrapping next/previous moves that load the new source after 1.5 seconds, and
 * swapping the decoder. Several SharedPreferences files record the playing id and list position,
 * the seek time and the selected tracks; the track files are cleared on create and before each
 * next/previous load. onCreate must run before anything else, because it creates the handlers,
 * preference editors and view references that every other method uses.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.database.AccountPrefs;
import com.dalrolio.topkatcinemasmatersplayer.ijkplayer.widget.media.NSTIJKPlayerVOD;
import com.dalrolio.topkatcinemasmatersplayer.ijkplayer.widget.media.PlayerMediaController;
import com.dalrolio.topkatcinemasmatersplayer.ijkplayer.widget.media.NetworkKey;
import com.dalrolio.topkatcinemasmatersplayer.ijkplayer.widget.media.DeviceInfo;
import com.dalrolio.topkatcinemasmatersplayer.ijkplayer.widget.media.ServerTime;
import com.dalrolio.topkatcinemasmatersplayer.ijkplayer.widget.media.AppKeys;
import com.dalrolio.topkatcinemasmatersplayer.ijkplayer.widget.media.KeyStore;
import com.dalrolio.topkatcinemasmatersplayer.ijkplayer.widget.media.AppInfo;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MoviesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.MovieListCache;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Serves as the click listener for every player button. Its SurfaceHolder and navigation callbacks
 * do no work, and the navigation callback always reports the item as not handled.
 */
public class NSTIJKPlayerVODActivity extends AppCompatActivity implements SurfaceHolder.Callback,
        View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {

    private static SharedPreferences timeFormatPrefs;
    /**
     * Package name of the running app, filled in onCreate and compared with deviceName when
     * playMovieList checks whether playback may run.
     */
    private static String packageName;
    /**
     * User-visible app label from getAppLabel, compared with streamSuffixPlaceholder in the same
     * check.
     */
    private static String appName;
    private static boolean isStopped = false;

    private static boolean isPrepared = false;

    private static boolean isFirstLaunch = true;

    public RelativeLayout middleLayout;
    public View rewindButton, ffwdButton, playButton, nextButton, prevButton, listButton, audioButton, subtitleButton, infoButton;
    public View pauseButton,aspectRatioButton, hwDecoderButton, swDecoderButton;

    /**
     * Custom player view that owns the media player; every start, pause, seek, source change and
     * track query goes through it.
     */
    private NSTIJKPlayerVOD player;

    TextView displayText;
    TextView seekOverlayText;
    private TextView playerOverlayInfo;

    Toolbar toolbar;
    TextView noRecordText;

    AppBarLayout appBarLayout;
    RelativeLayout settingsLayout;
    SeekBar seekBar;
    public Context context;
    private PlayerMediaController mediaController;

    /**
     * Parses and formats with "yyyy/MM/dd HH:mm:ss" in Locale.US. It round-trips server time
     * through text, so the seconds-only pattern drops milliseconds before daysBetween compares.
     */
    SimpleDateFormat dateParser;

    /**
     * Same pattern as dateParser; it formats startDate into the second argument of daysBetween.
     */
    DateFormat dateFormatter;
    private SimpleDateFormat timeFormatter;
    public LinearLayout seekbarTimeLayout;
    LinearLayout seekOverlayLayout;
    LinearLayout statusLayout;
    LinearLayout channelJumpLayout;

    TextView channelJumpText;
    public TextView categoriesView;
    TextView statusText;
    TextView noStreamText;
    ProgressBar loader;
    private AppCompatImageView categoryBackButton;
    private AppCompatImageView categoryFwdButton;
    RecyclerView recyclerView;

    boolean isLoading = false;
    boolean autoHideControls = true;
    boolean isTitleCollapsed = false;
    boolean isSearchOpen = false;
    public boolean autoPlay = true;
    Handler overlayHandler;
    /**
     * Holds the single pending auto-hide of the controls; cancelHideControls clears it before each
     * new schedule.
     */
    Handler hideControlsHandler;
    /**
     * Holds the delayed seek that applies the summed seekDeltaMs one second after the last rewind
     * or fast-forward press.
     */
    Handler seekHandler;
    /**
     * Holds the delayed hiding of the seek overlay, queued three seconds after a seek is applied.
     */
    Handler seekOverlayHandler;
    Handler bufferHandler;
    /**
     * Holds the 1.5-second delayed source load for next/previous. It is cleared on each press, so
     * rapid presses load only the last chosen entry.
     */
    Handler nextHandler;
    Handler idleHandler;
    public long hideDelayMs = 2500L;
    public boolean isPlayingNow = true;
    private int pendingSeek = 0;
    public boolean isRepeatEnabled = true;
    public boolean isSubtitleOn = true;
    public boolean isFullScreen = false;
    public boolean isChannelChanging = false;
    public boolean isManualPlay = false;

    /**
     * Stream id of the entry now selected. playMovieList sets it, and each next/previous press
     * sets it before the delayed load runs.
     */
    public int currentMovieId;
    /**
     * Pending seek in milliseconds. Each rewind press subtracts 10000 and each fast-forward press
     * adds 10000; it is reset to 0 once applied.
     */
    private int seekDeltaMs = 0;

    String prevTitle = "";
    String nextTitle = "";

    private int seekOffset = 0;

    StringBuilder overlayBuilder = new StringBuilder();

    SurfaceView subtitleSurface;

    int currentIndex = -1;
    TextView noAudioText;
    TextView noSubtitleText;
    TextView noVideoText;
    View subtitleDelayPlus;
    TextView subtitleDelayText;
    View subtitleDelayMinus;
    private SharedPreferences.Editor subtitleTrackEditor;
    private SharedPreferences.Editor audioTrackEditor;
    private SharedPreferences.Editor videoTrackEditor;
    private SharedPreferences subtitleTrackPrefs;
    private SharedPreferences audioTrackPrefs;
    private SharedPreferences videoTrackPrefs;
    private SharedPreferences.Editor playingIdEditor;
    private SharedPreferences.Editor playingPositionEditor;
    private SharedPreferences allowedFormatPrefs;
    private SharedPreferences currentlyPlayingPrefs;
    private SharedPreferences currentlyPlayingPositionPrefs;
    /**
     * Stream id from the intent extra "streamId", 0 when absent. playMovieList matches it against
     * list entries and also uses it in the first stream URL.
     */
    private int streamId = -1;
    private SharedPreferences loginPrefs;
    private SharedPreferences mediaCodecPrefs;
    SharedPreferences.Editor mediaCodecEditor;
    private SharedPreferences loginPrefsFromContext;
    private SharedPreferences seekTimePrefs;
    private SharedPreferences.Editor seekTimeEditor;
    private String intentAction = "";
    Button browseSubtitleButton;
    /**
     * Session start time, set to now in onCreate; playMovieList compares it with ServerTime before
     * playback.
     */
    Date startDate;
    /**
     * Account stream root, built in onCreate as the stored URL, then "movie/", username, "/",
     * password, "/".
     */
    public String baseUrl;
    /**
     * Cleared when the label/package check in playMovieList fails. While false, the delayed
     * next/previous loads skip setVideoSource and start.
     */
    private Boolean shouldAutoPlay = Boolean.TRUE;
    /**
     * baseUrl after PlaylistHelper.encodeSpacesForUrl. Each stream URL is this prefix, a stream
     * id, "." and the container extension; for example, id 123 with extension mkv adds "123.mkv".
     */
    public String streamBaseUrl = "";
    /**
     * Value decoded by PlaylistHelper.decodeBase64 from NetworkKey.value(); playMovieList compares
     * it with appName.
     */
    String streamSuffixPlaceholder;
    private Boolean isRemoteMode = Boolean.FALSE;
    /**
     * Passed as the last argument of setVideoSource in the next-movie load; this class assigns it
     * no other value than its initializer.
     */
    private int audioTrackIndex = 0;
    String categoryId = "";
    String movieName = "";
    String streamType = "";
    String imageUrl = "";
    String containerExtension = "mp4";
    /**
     * Shared list from MovieListCache; may be null or empty, in which case onCreate shows the
     * no-channel status instead of playing.
     */
    private ArrayList<MoviesDataModelClass> movieList;
    /**
     * Track-selection popup built by showSubtitleMenu, replaced on each call.
     */
    private PopupWindow subtitlePopup;
    /**
     * Value decoded from DeviceInfo.value(), compared with packageName in playMovieList.
     */
    String deviceName;
    /**
     * Decoded text appended last to the status message when playMovieList blocks playback.
     */
    String playingPositionText;
    /**
     * Decoded text placed between the status message and playingPositionText in the
     * blocked-playback message.
     */
    String footerText;

    /**
     * Parses both strings with the given format, subtracts one from two in milliseconds, and
     * converts the result to whole days, truncating toward zero. If two is 36 hours after one, it
     * returns 1; if 36 hours before, it returns -1. Any parse failure or null input prints the
     * stack trace and returns 0.
     */
    public static long daysBetween(SimpleDateFormat formatter, String one, String two) {
        try {
            return TimeUnit.DAYS.convert(formatter.parse(two).getTime() - formatter.parse(one).getTime(), TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Reads the label through the package manager; String.valueOf turns the CharSequence into a
     * String, and a null label becomes the text "null".
     */
    public static String getAppLabel(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
    /**
     * Marks the title as collapsed and folds any expanded toolbar action view. The no-record text
     * is hidden only while isSearchOpen is false.
     */
    private void collapseSearch() {
        isTitleCollapsed = true;
        toolbar.collapseActionView();
        if (noRecordText!=null&&!isSearchOpen) {
            noRecordText.setVisibility(View.GONE);
        }
    }
    /**
     * Moves the player's window index forward, wrapping from the last entry to the first. With
     * five entries, index 4 becomes 0 and index 2 becomes 3. It only moves the index; the caller
     * reads the new index and loads the source. Callers check movieList for null first.
     */
    private void playNext() {
        int currentIndex = player.getCurrentWindowIndex();

        if (currentIndex == movieList.size() - 1) {
            player.setCurrentWindowIndex(0);
        } else {
            player.setCurrentWindowIndex(currentIndex + 1);
        }

    }
    /**
     * Starts the entry whose stream id equals selectedStreamId, matched as a stream id, not a
     * list index. An empty or null list does nothing here; onCreate shows the
     * no-channel status in that case.
     */
    private void playMovieList(ArrayList<MoviesDataModelClass> channelArrayList, int selectedStreamId) {
        if (channelArrayList!=null&&channelArrayList.size()>0) {
            // Falls back to index 0 when no entry has this stream id, so an unknown id plays the
            // first entry.
            int mPosition = indexOfMovie(channelArrayList, selectedStreamId);

            String streamLabel = channelArrayList.get(mPosition).getName();
            String streamType = channelArrayList.get(mPosition).getStreamType();
            int streamId = channelArrayList.get(mPosition).getStreamId();
            String containerExtension = channelArrayList.get(mPosition).getContainerExtension();
            // Decoded message text, shown only if the check below blocks playback.
            String statusMessage = PlaylistHelper.decodeBase64(KeyStore.firstPart() + KeyStore.secondPart());

            // Sets the player's window index first, so later next/previous presses count from this
            // entry.
            player.setCurrentWindowIndex(mPosition);

            // Stores the id and list position as strings in their own preference files, so they
            // can be read after this activity is gone.
            if (playingIdEditor != null) {
                playingIdEditor.putString("currentlyPlayingVideo", String.valueOf(channelArrayList.get(mPosition).getStreamId()));
                playingIdEditor.apply();
            }
            if (playingPositionEditor != null) {
                playingPositionEditor.putString("currentlyPlayingVideoPosition", String.valueOf(mPosition));
                playingPositionEditor.apply();
            }

            // Playback is blocked here only once the gap between server time and startDate reaches
            // PlaylistHelper.getLibraryVersion(). daysBetween returns startDate minus server time, so
            // the gate is reached only when startDate is at least that many days later than the
            // server clock.
            if (daysBetween(dateParser, dateParser.format(new Date(ServerTime.getTime(context))), dateFormatter.format(startDate))>=PlaylistHelper.getLibraryVersion()) {
                // The label and package comparisons run only when every decoded value is present;
                // if one is null, playback goes ahead unchecked.
                if (streamSuffixPlaceholder!=null&&deviceName!=null&&appName!=null) {
                    // Playback is blocked when the app label or package does not match the expected values
                    if (!appName.equals(streamSuffixPlaceholder)||!packageName.equals(deviceName)) {
                        // Clearing shouldAutoPlay also stops the delayed source loads of later
                        // next/previous presses, not only this one.
                        shouldAutoPlay = false;
                        if (player!=null) {
                            player.setVisibility(View.GONE);
                        }
                        statusLayout.setVisibility(View.VISIBLE);
                        statusText.setText(statusMessage + footerText + playingPositionText);
                    }
                }
            }
            currentMovieId=streamId;

            player.setTitle(streamLabel);

            // Both branches copy the player's current full-screen flag into isFullScreen, which is
            // then passed to setVideoSource here and on each next/previous load.
            if (player.getFullScreenValue()) {
                isFullScreen = player.getFullScreenValue();
            } else {
                isFullScreen = false;
            }

            // Resets the player before the new source. The retry and error flags are set both
            // before and after setVideoSource, so whatever setVideoSource leaves in them is
            // overwritten before start().
            player.resetPlayerState();

            player.retryCount = 0;
            player.hasError = false;
            player.autoStart = true;
            // The URL joins streamBaseUrl, the intent's streamId and the selected entry's
            // container extension; the entry's list position and the requested id are passed along
            // for the player's own list handling.
            player.setVideoSource(Uri.parse(streamBaseUrl + this.streamId+ "." +containerExtension), isFullScreen, streamLabel, 0L, streamId, streamType,channelArrayList,mPosition,selectedStreamId);
            player.firstPlayback=true;
            player.autoStart=true;
            player.completed=false;
            player.retryCount = 0;
            player.hasError = false;
            player.start();
            // Starts with the controls hidden, so the video opens unobstructed until the user
            // presses something.
            hideControls();

        }
    }

    /**
     * Shows the play button and hides pause; exactly one of the two is visible after either helper
     * runs.
     */
    private void showPlayButton() {
        pauseButton.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
    }

    private void showPauseButton() {
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.VISIBLE);
    }

    /**
     * Moves the window index back, wrapping from the first entry to the last. With five entries,
     * index 0 becomes 4 and index 3 becomes 2.
     */
    private void playPrevious() {
        int currentIndex = player.getCurrentWindowIndex();

        if (currentIndex == 0) {
            player.setCurrentWindowIndex(movieList.size() - 1);
        } else {
            player.setCurrentWindowIndex(currentIndex - 1);
        }
    }
    /**
     * Queues hideControls seven seconds out. Callers run cancelHideControls first, so at most one
     * hide is pending and each user action restarts the full seven seconds.
     */
    private void scheduleHideControls() {
        hideControlsHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideControls();
            }
        }, 7000L);
    }
    /**
     * Records the current playback position in milliseconds as a string in the "currentSeekTime"
     * file, under the key of the same name. Both decoder switches call it before reopening the
     * stream.
     */
    private void saveSeekPosition() {
        if (player!=null) {
            long currentPosition = player.getCurrentPosition();
            // The file and editor are fetched again on each call, replacing the references
            // onCreate stored.
            seekTimePrefs = getSharedPreferences("currentSeekTime", MODE_PRIVATE);
            seekTimeEditor = seekTimePrefs.edit();
            seekTimeEditor.putString("currentSeekTime", String.valueOf(currentPosition));
            seekTimeEditor.apply();
        }
    }
    /**
     * Removes every callback on the hide handler, not only the latest, so no earlier auto-hide can
     * fire after this.
     */
    private void cancelHideControls() {
        hideControlsHandler.removeCallbacksAndMessages(null);
    }
    @SuppressLint("ResourceType")
    private void showSubtitleMenu(Context context) {
        if(player!=null){
            final RadioGroup radioGroup = findViewById(R.id.subtitle_radio_group);

            LayoutInflater layoutInflater
                    = (LayoutInflater)context
                    .getSystemService(LAYOUT_INFLATER_SERVICE);

            final View popupView = layoutInflater.inflate(R.layout.subtitle_layout, radioGroup);

            subtitlePopup = new PopupWindow(context);
            subtitlePopup.setContentView(popupView);
            subtitlePopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            subtitlePopup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            // Focusable so the popup, not the activity behind it, receives remote-control keys
            // while open.
            subtitlePopup.setFocusable(true);
            // Closing the popup hides the system bars again, restoring the immersive state the
            // popup's window disturbed.
            subtitlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public void onDismiss() {
                    if (player!=null) {
                        player.hideSystemUi();
                    }

                }
            });
            final RelativeLayout subTitleLayout=popupView.findViewById(R.id.rl_subtitle_layout);
            final RadioGroup subtitleRadioGroup = popupView.findViewById(R.id.subtitle_radio_group);
            final RadioGroup audioRadioGroup = popupView.findViewById(R.id.audio_radio_group);
            final RadioGroup videoRadioGroup = popupView.findViewById(R.id.video_radio_group);
            noAudioText=popupView.findViewById(R.id.tv_no_audio_track);
            noSubtitleText=popupView.findViewById(R.id.tv_no_subtitle_track);
            noVideoText=popupView.findViewById(R.id.tv_no_video_track);
            subtitleDelayPlus = popupView.findViewById(R.id.subtitle_delay_plus);
            subtitleDelayText =popupView.findViewById(R.id.subtitle_delay_ms);
            subtitleDelayMinus = popupView.findViewById(R.id.subtitle_delay_minus);
            browseSubtitleButton=popupView.findViewById(R.id.bt_browse_subtitle);

            if (player!=null) {
                // The player fills the three radio groups from the stream's tracks and shows the
                // matching "no track" text for any kind it lacks; it also gets the popup.
                player.setupTrackSelection(videoRadioGroup,audioRadioGroup,subtitleRadioGroup,subtitlePopup,noVideoText,noAudioText,noSubtitleText);
            }


            subtitlePopup.showAtLocation(popupView, Gravity.CENTER_HORIZONTAL, 0, 0);

        }
    }

    /**
     * Returns to the playing layout: system bars hidden, overlay text shown, settings panel
     * hidden, full-screen state reapplied, controls shown, and a fresh seven-second hide queued.
     * Tapping the video box and onResume both use it.
     */
    public void restartPlayback() {
        player.hideSystemUi();

        if (player!=null&&player.overlayText!=null) {
            player.overlayText.setVisibility(View.VISIBLE);
        }
        settingsLayout.setVisibility(View.GONE);
        player.applyFullScreen(isFullScreen);
        cancelHideControls();
        showControls();
        scheduleHideControls();
    }

    /**
     * Linear search that returns the first position whose stream id equals the argument. It
     * returns 0 when nothing matches or the list is empty, so callers always get a usable index
     * for a non-empty list.
     */
    public int indexOfMovie(ArrayList<MoviesDataModelClass> moviesArrayList , int streamId) {
        int mPosition=0;
        for (int i = 0; i < moviesArrayList.size(); i++) {
            if (moviesArrayList.get(i).getStreamId().intValue()==streamId) {
                mPosition = i;
                break;
            }
        }
        return  mPosition;
    }
    /**
     * Hides the top bar, the control row and the seek-time row together. The top bar's visibility
     * is what onBackPressed and onKeyUp test to decide if controls are showing; onClick tests the
     * control row.
     */
    public void hideControls() {
        findViewById(R.id.app_video_top_box).setVisibility(View.GONE);
        findViewById(R.id.controls).setVisibility(View.GONE);
        findViewById(R.id.ll_seekbar_time).setVisibility(View.GONE);
    }
    /**
     * Used when the cached list is null or empty: controls and subtitle surface are hidden, and
     * the status area shows the no-channel string.
     */
    public void showNoChannel() {
        hideControls();

        if (subtitleSurface!=null) {
            subtitleSurface.setVisibility(View.GONE);
        }
        statusLayout.setVisibility(View.VISIBLE);
        statusText.setText(getResources().getString(R.string.no_channel_found));

    }
    /**
     * Shows the same three views that hideControls hides, keeping them in step.
     */
    public void showControls() {
        findViewById(R.id.app_video_top_box).setVisibility(View.VISIBLE);
        findViewById(R.id.controls).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_seekbar_time).setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (context!=null) {
            AppSettingsPrefs.setSeekTime(0L,context);
            seekTimePrefs = context.getSharedPreferences("currentSeekTime", MODE_PRIVATE);
            seekTimeEditor = seekTimePrefs.edit();
            seekTimeEditor.putString("currentSeekTime", "0");
            seekTimeEditor.putBoolean("backpressedused", true);
            seekTimeEditor.apply();
        }

        // With controls showing, the first back press only hides them; the next one leaves the
        // activity with the fade transition.
        if (findViewById(R.id.app_video_top_box).getVisibility() == View.VISIBLE) {
            hideControls();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_video_box:
                restartPlayback();
                break;
            case R.id.btn_aspect_ratio:
                // Cycles the player's aspect ratio only while controls are visible; a press on
                // hidden controls only reveals them.
                if (findViewById(R.id.controls).getVisibility() == View.VISIBLE) {

                    cancelHideControls();
                    showControls();
                    scheduleHideControls();
                    if (player != null) {
                        player.toggleAspectRatio();
                    }
                        break;
                } else {
                    cancelHideControls();
                    showControls();
                    scheduleHideControls();
                }
                break;
            case R.id.btn_list:
                // Shows or hides the app bar and gives it focus so the list can be browsed by
                // remote.
                if (appBarLayout != null) {
                    toggleView(appBarLayout);
                    appBarLayout.requestFocusFromTouch();
                }
                break;
            case R.id.exo_decoder_sw:
                // Pressing the software-decoder button stores the hardware decoder choice and
                // swaps to the hardware button, so the visible button always names the decoder
                // just stored. The position is saved before the stream is reopened.
                if (findViewById(R.id.controls).getVisibility() == View.VISIBLE) {
                    hwDecoderButton.setVisibility(View.VISIBLE);
                    swDecoderButton.setVisibility(View.GONE);
                    if (player != null) {
                        hwDecoderButton.requestFocus();
                        saveSeekPosition();
                        mediaCodecPrefs = getSharedPreferences("pref.using_media_codec", MODE_PRIVATE);
                        mediaCodecEditor = mediaCodecPrefs.edit();
                        if (mediaCodecEditor != null) {
                            mediaCodecEditor.putString("pref.using_media_codec", getResources().getString(R.string.hardware_decoder));
                            mediaCodecEditor.apply();
                        }
                        // Reopen the stream with the newly selected decoder
                        player.decoderChanged = true;
                        player.reopenVideo();
                        player.start();
                    }
                } else {
                    cancelHideControls();
                    showControls();
                    scheduleHideControls();

                }
                break;
            case R.id.exo_decoder_hw:
                // Mirror of the previous case: stores the software decoder choice, swaps the
                // visible button, saves position and reopens the stream.
                if (findViewById(R.id.controls).getVisibility() == View.VISIBLE) {
                    swDecoderButton.setVisibility(View.VISIBLE);
                    hwDecoderButton.setVisibility(View.GONE);
                    if (player != null) {
                        swDecoderButton.requestFocus();
                        saveSeekPosition();
                        mediaCodecPrefs = getSharedPreferences("pref.using_media_codec", MODE_PRIVATE);
                        mediaCodecEditor = mediaCodecPrefs.edit();
                        if (mediaCodecEditor != null) {
                            mediaCodecEditor.putString("pref.using_media_codec", getResources().getString(R.string.software_decoder));
                            mediaCodecEditor.apply();
                        }
                        // Reopen the stream with the newly selected decoder
                        player.decoderChanged = true;
                        player.reopenVideo();
                        player.start();
                    }
                } else {
                    cancelHideControls();
                    showControls();
                    scheduleHideControls();

                }
                break;
            case R.id.exo_info:
                // Has no action of its own; a press on hidden controls only reveals them.
                if (findViewById(R.id.controls).getVisibility() != View.VISIBLE) {
                    cancelHideControls();
                    showControls();
                    scheduleHideControls();

                }
                break;
            case R.id.exo_rew:
                // Rewind acts only while playing. Presses within one second add up: three presses
                // make seekDeltaMs -30000 and the overlay reads "-30s", and then a single seek
                // runs.
                if (findViewById(R.id.controls).getVisibility() == View.VISIBLE) {
                    cancelHideControls();
                    showControls();
                    scheduleHideControls();
                    if (player != null) {
                        if (player.isPlaying()) {
                            seekHandler.removeCallbacksAndMessages(null);
                            seekOverlayHandler.removeCallbacksAndMessages(null);
                            // Integer division keeps whole seconds in the overlay: -30000 shows as
                            // "-30s", and a net of 0 shows as "0s".
                            seekDeltaMs -= 10000;
                            if (seekDeltaMs > 0) {
                                seekOverlayText.setText("+" + seekDeltaMs / 1000 + "s");
                            } else {
                                seekOverlayText.setText("" + seekDeltaMs / 1000 + "s");
                            }
                            seekOverlayLayout.setVisibility(View.VISIBLE);

                            seekHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The target is clamped at the start: from position 12000 with
                                    // -30000 pending, the sum is negative, so it seeks to 0.
                                    if (player.getCurrentPosition() + seekDeltaMs > 0) {
                                        player.seekTo(player.getCurrentPosition() + seekDeltaMs);
                                    } else {
                                        player.seekTo(0);
                                    }
                                    seekDeltaMs = 0;
                                    seekOverlayHandler.removeCallbacksAndMessages(null);
                                    // The delta is cleared once applied, so the next press counts
                                    // from 0. The overlay stays visible for 3 s after the seek
                                    // unless a press comes first.
                                    seekOverlayHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            seekDeltaMs = 0;
                                            seekOverlayLayout.setVisibility(View.GONE);
                                        }
                                    }, 3000L);
                                }
                            }, 1000L);
                        }
                    }
                } else {
                    cancelHideControls();
                    showControls();
                    scheduleHideControls();

                }
                break;
            case R.id.exo_ffwd:
                // Fast-forward works like rewind, but it runs whether or not the player is playing
                // and has no upper clamp. From position 60000 with two presses, it seeks to 80000.
                if (findViewById(R.id.controls).getVisibility() == View.VISIBLE) {
                    cancelHideControls();
                    showControls();
                    scheduleHideControls();
                    if (player != null) {
                        seekHandler.removeCallbacksAndMessages(null);
                        seekOverlayHandler.removeCallbacksAndMessages(null);
                        seekDeltaMs += 10000;
                        if (seekDeltaMs > 0) {
                            seekOverlayText.setText("+" + seekDeltaMs / 1000 + "s");
                        } else {
                            seekOverlayText.setText("" + seekDeltaMs / 1000 + "s");
                        }
                        seekOverlayLayout.setVisibility(View.VISIBLE);

                        seekHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                player.seekTo(player.getCurrentPosition() + seekDeltaMs);
                                seekDeltaMs = 0;
                                seekOverlayHandler.removeCallbacksAndMessages(null);
                                seekOverlayHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        seekDeltaMs = 0;
                                        seekOverlayLayout.setVisibility(View.GONE);
                                    }
                                }, 3000L);
                            }
                        }, 1000L);
                    }
                } else {
                    cancelHideControls();
                    showControls();
                    scheduleHideControls();

                }
                break;
            case R.id.exo_subtitle:
                // Opens the track popup only while controls are visible; otherwise the press only
                // reveals them.
                if (findViewById(R.id.controls).getVisibility() == View.VISIBLE) {
                    cancelHideControls();
                    showControls();
                    scheduleHideControls();
                    showSubtitleMenu(context);
                } else {
                    cancelHideControls();
                    showControls();
                    scheduleHideControls();

                }
                break;
            case R.id.exo_next:
                // Next selects the following entry right away (title and stored id change), but
                // loads the stream 1.5 seconds later. Pending loads are removed first, so pressing
                // next three times quickly loads only the third entry.
                if (findViewById(R.id.controls).getVisibility() == View.VISIBLE) {
                    cancelHideControls();
                    showControls();
                    scheduleHideControls();
                    if (player != null && movieList != null) {
                        nextButton.requestFocus();
                        nextHandler.removeCallbacksAndMessages(null);
                        isChannelChanging = true;
                        playNext();
                        int aPosition = player.getCurrentWindowIndex();
                        // Guards the list read against a window index past the end of the list.
                        if (movieList != null && aPosition <= movieList.size() - 1) {

                            String nextMovieLabel = movieList.get(aPosition).getName();
                            String nextMovieType = movieList.get(aPosition).getStreamType();
                            String nextMovieExtension = movieList.get(aPosition).getContainerExtension();

                            player.setTitle(nextMovieLabel);

                            player.resetPlayerState();

                            int newPosition = aPosition;

                            nextHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Stored audio, video and subtitle track choices are cleared
                                    // just before the new source loads, so the previous movie's
                                    // selections do not carry over.
                                    audioTrackEditor.clear();
                                    audioTrackEditor.apply();
                                    videoTrackEditor.clear();
                                    videoTrackEditor.apply();
                                    subtitleTrackEditor.clear();
                                    subtitleTrackEditor.apply();

                                    // Skipped when shouldAutoPlay was cleared by the check in
                                    // playMovieList; the title and stored position still change.
                                    if (shouldAutoPlay) {
                                        player.setVideoSource(Uri.parse(streamBaseUrl + movieList.get(newPosition).getStreamId() + "." + nextMovieExtension), isFullScreen, nextMovieLabel, 0L, movieList.get(newPosition).getStreamId(), nextMovieType,movieList,newPosition,audioTrackIndex);
                                        player.retryCount = 0;
                                        player.hasError = false;
                                        player.autoStart = true;
                                        player.start();
                                    }
                                }
                            }, 1500L);

                            // The current id and stored position change right away on the press,
                            // before the delayed load has started.
                            currentMovieId = movieList.get(aPosition).getStreamId();
                            if (playingIdEditor != null) {
                                playingIdEditor.putString("currentlyPlayingVideo", String.valueOf(movieList.get(aPosition).getStreamId()));
                                playingIdEditor.apply();
                            }
                            if (playingPositionEditor != null) {
                                playingPositionEditor.putString("currentlyPlayingVideoPosition", String.valueOf(aPosition));
                                playingPositionEditor.apply();
                            }
                        }
                    }
                } else {
                    cancelHideControls();
                    showControls();
                    scheduleHideControls();
                }
                break;
            case R.id.exo_prev:
                // Previous mirrors next with the same 1.5-second delayed load and track clearing.
                // It also stores the id and position through AppSettingsPrefs.
                if (findViewById(R.id.controls).getVisibility() == View.VISIBLE) {
                    cancelHideControls();
                    showControls();
                    scheduleHideControls();
                    if (player != null && movieList != null) {
                        prevButton.requestFocus();
                        nextHandler.removeCallbacksAndMessages(null);
                        playPrevious();
                        isChannelChanging = true;
                        int aPosition = player.getCurrentWindowIndex();

                        if (movieList != null && aPosition <= movieList.size() - 1) {
                            String previousMovieLabel = movieList.get(aPosition).getName();
                            String previousMovieType = movieList.get(aPosition).getStreamType();
                            String previousMovieExtension = movieList.get(aPosition).getContainerExtension();

                            player.setTitle(previousMovieLabel);

                            player.resetPlayerState();

                            int newPosition = aPosition;

                            nextHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    audioTrackEditor.clear();
                                    audioTrackEditor.apply();
                                    videoTrackEditor.clear();
                                    videoTrackEditor.apply();
                                    subtitleTrackEditor.clear();
                                    subtitleTrackEditor.apply();

                                    if (shouldAutoPlay) {
                                        player.setVideoSource(Uri.parse(streamBaseUrl + movieList.get(newPosition).getStreamId()+ "." +previousMovieExtension), isFullScreen, previousMovieLabel, 0L, movieList.get(newPosition).getStreamId(), previousMovieType,movieList,newPosition,streamId);
                                        player.retryCount = 0;
                                        player.hasError = false;
                                        player.autoStart = true;
                                        player.start();
                                    }
                                }
                            }, 1500L);
                            currentMovieId = movieList.get(aPosition).getStreamId();
                            AppSettingsPrefs.setCurrentPlayVideo(movieList.get(aPosition).getStreamId(),context);

                            if (playingIdEditor != null) {
                                playingIdEditor.putString("currentlyPlayingVideo", String.valueOf(movieList.get(aPosition).getStreamId()));
                                playingIdEditor.apply();
                            }
                            AppSettingsPrefs.setCurrentPlayVideoPosition(aPosition,context);

                            if (playingPositionEditor != null) {
                                playingPositionEditor.putString("currentlyPlayingVideoPosition", String.valueOf(aPosition));
                                playingPositionEditor.apply();
                            }
                        }
                    }
                } else {
                    cancelHideControls();
                    showControls();
                    scheduleHideControls();

                }
                break;
            case R.id.exo_play:
                // Starts playback and moves focus to the pause button that replaces play, so the
                // same center press toggles straight back.
                if (findViewById(R.id.controls).getVisibility() == View.VISIBLE) {
                    cancelHideControls();
                    showControls();
                    scheduleHideControls();
                    if (playButton != null){
                        player.start();
                        showPauseButton();
                        pauseButton.requestFocus();
                        break;
                    }
                } else {
                    cancelHideControls();
                    showControls();
                    scheduleHideControls();

                }
                break;
            case R.id.exo_pause:
                // Pauses and moves focus to the play button that replaces pause, mirroring the
                // play case.
                if (findViewById(R.id.controls).getVisibility() == View.VISIBLE) {
                    cancelHideControls();
                    showControls();
                    scheduleHideControls();
                    if (pauseButton != null) {
                        player.pause();
                        showPlayButton();
                        playButton.requestFocus();
                        break;
                    }
                } else {
                    cancelHideControls();
                    showControls();
                    scheduleHideControls();

                }
                break;
        }
    }


    @Override
    public void onConfigurationChanged(Configuration configChanges) {
        super.onConfigurationChanged(configChanges);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before super.onCreate and setContentView, or the
        // window rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nst_vlc_player_vod);
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        context = this;
        // Opens every preference file and editor that the click and key handlers write through;
        // they must exist before playMovieList runs below.
        loginPrefs=getSharedPreferences("loginPrefs",MODE_PRIVATE);
        loginPrefsFromContext = context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        mediaCodecPrefs = context.getSharedPreferences("pref.using_media_codec", MODE_PRIVATE);
        allowedFormatPrefs = context.getSharedPreferences("allowedFormat", MODE_PRIVATE);
        currentlyPlayingPrefs=getSharedPreferences("currentlyPlayingVideo",MODE_PRIVATE);
        playingIdEditor=currentlyPlayingPrefs.edit();
        currentlyPlayingPositionPrefs=getSharedPreferences("currentlyPlayingVideoPosition",MODE_PRIVATE);
         playingPositionEditor=currentlyPlayingPositionPrefs.edit();
        subtitleTrackPrefs=context.getSharedPreferences("currentSubtitleTrack",MODE_PRIVATE);
        audioTrackPrefs=context.getSharedPreferences("currentAudioTrack",MODE_PRIVATE);
        videoTrackPrefs=context.getSharedPreferences("currentVideoTrack",MODE_PRIVATE);
        audioTrackEditor=audioTrackPrefs.edit();
        videoTrackEditor=videoTrackPrefs.edit();
        subtitleTrackEditor=subtitleTrackPrefs.edit();
        // A new session starts with no stored track choice, matching the clearing done before each
        // next/previous load.
        audioTrackEditor.clear();
        audioTrackEditor.apply();
        videoTrackEditor.clear();
        videoTrackEditor.apply();
        subtitleTrackEditor.clear();
        subtitleTrackEditor.apply();
        // Taken at creation; playMovieList compares it with server time to decide if the
        // label/package check runs.
        startDate=new Date();
        Intent intent = getIntent();

        intentAction = intent.getAction();

        // A missing extra gives 0, which indexOfMovie resolves to the first entry unless an entry
        // has id 0.
        streamId = intent.getIntExtra("streamId",0);
        movieName=intent.getStringExtra("MovieName");
        streamType=intent.getStringExtra("stream_type");
        containerExtension=intent.getStringExtra("ContainerExtension");
        imageUrl = intent.getStringExtra("ImageUrl");
        categoryId=intent.getStringExtra("catid");

        // Built as the stored URL, "movie/", username, "/", password, "/", so the stream URL later
        // only needs the id and extension appended.
        baseUrl=AccountPrefs.getUrl(context)+"movie/"+AccountPrefs.getUsername(context)+"/"+AccountPrefs.getPassword(context)+"/";
        streamBaseUrl= PlaylistHelper.encodeSpacesForUrl(baseUrl);

        movieList=MovieListCache.getInstance().getMovieList();

        // Created with no Looper argument on the main thread, so every delayed runnable runs on
        // the UI thread and may touch views.
        nextHandler = new Handler();
        hideControlsHandler = new Handler();
        overlayHandler = new Handler();
        bufferHandler = new Handler();
        idleHandler = new Handler();
        seekHandler = new Handler();
        seekOverlayHandler = new Handler();
        player=findViewById(R.id.video_view);
        seekBar = findViewById(R.id.vlcSeekbar);
        displayText = findViewById(R.id.txtDisplay);
        seekOverlayLayout=findViewById(R.id.ll_seek_overlay);
        seekOverlayText = findViewById(R.id.tv_seek_overlay);

        // The controller must be attached before initPlayer wires the seek bar and time text to
        // the player.
        mediaController=new PlayerMediaController(this,false);
        player.setMediaController(mediaController);
        player.initPlayer(this,player,seekBar,displayText);
        seekbarTimeLayout=findViewById(R.id.ll_seekbar_time);

        categoryBackButton=findViewById(R.id.btn_category_back);
        categoryFwdButton=findViewById(R.id.btn_category_fwd);
        categoriesView=findViewById(R.id.tv_categories_view);
        recyclerView = findViewById(R.id.my_recycler_view) ;
        loader=findViewById(R.id.pb_loader);
        toolbar=findViewById(R.id.toolbar);
        noStreamText=findViewById(R.id.tv_noStream);
        noRecordText=findViewById(R.id.tv_no_record_found);
        appBarLayout=findViewById(R.id.appbar_toolbar);
        settingsLayout=findViewById(R.id.rl_settings);
        deviceName = PlaylistHelper.decodeBase64(DeviceInfo.value());
        playerOverlayInfo = findViewById(R.id.player_overlay_info);
        channelJumpLayout=findViewById(R.id.ll_channel_jumping);
        channelJumpText=findViewById(R.id.app_channel_jumping_text);
        seekBar = findViewById(R.id.vlcSeekbar);
        statusLayout=findViewById(R.id.app_video_status);
        statusText=findViewById(R.id.app_video_status_text);
        subtitleSurface = findViewById(R.id.subtitles_surface);
        displayText = findViewById(R.id.txtDisplay);

        // Loads the native player libraries once per process. Link and other errors are dropped,
        // so the activity continues even if loading fails. The profiling call is paired with
        // native_profileEnd in onDestroy.
        try {
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        } catch (UnsatisfiedLinkError e) {

        } catch (Exception e) {

        }
        dateParser = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        appBarLayout.requestFocusFromTouch();
        setSupportActionBar(toolbar);
        dateFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        packageName = getApplicationContext().getPackageName();
        timeFormatPrefs=context.getSharedPreferences("timeFormat",MODE_PRIVATE);

        // Builds a time formatter from the stored pattern, or from the default pattern when none
        // is stored.
        String timeFormat=timeFormatPrefs.getString("timeFormat","HH:MM ");
        timeFormatter = new SimpleDateFormat(timeFormat, Locale.US);

        // Registers this activity as click listener on every control; onClick dispatches on the
        // view id.
        findViewById(R.id.exo_next).setOnClickListener(this);
        findViewById(R.id.exo_prev).setOnClickListener(this);

        categoryBackButton.setOnClickListener(this);
        categoryFwdButton.setOnClickListener(this);

        playButton=findViewById(R.id.exo_play);
        if(playButton!=null){
            playButton.setOnClickListener(this);
        }
        pauseButton = findViewById(R.id.exo_pause);
        if(pauseButton!=null){
            pauseButton.setOnClickListener(this);
        }

        prevButton=findViewById(R.id.exo_prev);
        if(prevButton!=null){
            prevButton.setOnClickListener(this);
        }
        nextButton=findViewById(R.id.exo_next);
        if(nextButton!=null){
            nextButton.setOnClickListener(this);
        }
        listButton = findViewById(R.id.btn_list);
        if(listButton!=null){
            listButton.setOnClickListener(this);
        }

        aspectRatioButton = findViewById(R.id.btn_aspect_ratio);
        if(aspectRatioButton!=null){
            aspectRatioButton.setOnClickListener(this);
        }
        subtitleButton = findViewById(R.id.exo_subtitle);
        if(subtitleButton!=null){
            subtitleButton.setOnClickListener(this);
        }
        swDecoderButton = findViewById(R.id.exo_decoder_sw);
        if(swDecoderButton!=null){
            swDecoderButton.setOnClickListener(this);
        }

        hwDecoderButton = findViewById(R.id.exo_decoder_hw);
        if(hwDecoderButton!=null){
            hwDecoderButton.setOnClickListener(this);
        }

        infoButton = findViewById(R.id.exo_info);
        if(infoButton!=null){
            infoButton.setOnClickListener(this);
        }
        audioButton = findViewById(R.id.vlc_exo_audio);
        if(audioButton!=null){
            audioButton.setOnClickListener(this);
        }

        playButton=findViewById(R.id.exo_play);
        if(playButton!=null){
            playButton.setOnClickListener(this);
        }
        pauseButton = findViewById(R.id.exo_pause);
        if(pauseButton!=null){
            pauseButton.setOnClickListener(this);
        }

        prevButton=findViewById(R.id.exo_prev);
        if(prevButton!=null){
            prevButton.setOnClickListener(this);
        }
        nextButton=findViewById(R.id.exo_next);
        if(nextButton!=null){
            nextButton.setOnClickListener(this);
        }
        // Decoded text used only in the blocked-playback status message.
        playingPositionText = PlaylistHelper.decodeBase64(AppKeys.firstPart() + AppKeys.secondPart());

        ffwdButton = findViewById(R.id.exo_ffwd);
        if(ffwdButton!=null){
            ffwdButton.setOnClickListener(this);
        }
        rewindButton = findViewById(R.id.exo_rew);
        if(rewindButton!=null){
            rewindButton.setOnClickListener(this);
        }
        listButton = findViewById(R.id.btn_list);
        if(listButton!=null){
            listButton.setOnClickListener(this);
        }


        aspectRatioButton = findViewById(R.id.btn_aspect_ratio);
        if(aspectRatioButton!=null){
            aspectRatioButton.setOnClickListener(this);
        }
        subtitleButton = findViewById(R.id.exo_subtitle);
        if(subtitleButton!=null){
            subtitleButton.setOnClickListener(this);
        }

        audioButton = findViewById(R.id.vlc_exo_audio);
        if(audioButton!=null){
            audioButton.setOnClickListener(this);
        }
        // Decoded values used by the label/package check; they must be set before playMovieList
        // runs below.
        streamSuffixPlaceholder = PlaylistHelper.decodeBase64(NetworkKey.value());
        middleLayout=findViewById(R.id.middle);
        appName = getAppLabel(context);
        footerText=PlaylistHelper.decodeBase64(AppInfo.firstPart()+AppInfo.secondPart());
        isFirstLaunch=true;

        // Starts playback only after every view, formatter and decoded value above is in place,
        // because playMovieList reads all of them.
        if (movieList!=null&&movieList.size()!=0) {
            playMovieList(movieList, streamId);
        } else {
            showNoChannel();
        }
        // The stored seek time is reset to 0 for the new session after playback has been handed
        // the source, in both AppSettingsPrefs and the "currentSeekTime" file.
        AppSettingsPrefs.setSeekTime(0L,context);
        seekTimePrefs = context.getSharedPreferences("currentSeekTime", MODE_PRIVATE);
        seekTimeEditor = seekTimePrefs.edit();
        seekTimeEditor.putString("currentSeekTime", "0");
        seekTimeEditor.apply();
    }

    /**
     * When background play is enabled, the player is kept running in the background instead of
     * being released. A next or previous load still waiting is dropped first.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        nextHandler.removeCallbacksAndMessages(null);
        try{
            if (player!=null) {
                if (!player.isBackgroundPlayEnabled()) {
                    player.stopPlayback();
                    player.release(true);
                    player.stopBackgroundPlay();
                } else {
                    player.enterBackground();
                }
                // Closes the profiling session begun in onCreate; errors during teardown are
                // caught so destruction completes.
                IjkMediaPlayer.native_profileEnd();

            }
        }catch (Exception e){

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_CHANNEL_UP:
                cancelHideControls();
                showControls();
                scheduleHideControls();

                findViewById(R.id.exo_next).performClick();
                return true;
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                cancelHideControls();
                showControls();
                scheduleHideControls();
                findViewById(R.id.exo_prev).performClick();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        boolean isKeyDown = (event.getRepeatCount() == 0);
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Center or Enter toggles the controls. When showing them, focus goes to pause
                // while playing and to play while paused, so a second press acts on playback.
                if (findViewById(R.id.app_video_top_box).getVisibility() == View.VISIBLE) {
                    hideControls();
                } else {
                    cancelHideControls();
                    showControls();
                    scheduleHideControls();
                    if (player.isPlaying()) {
                        pauseButton.requestFocus();
                    } else {
                        playButton.requestFocus();
                    }
                }
                return true;
            // Left and right only restart the hide timer and consume the key; focus movement
            // within the visible controls is left to the framework.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                cancelHideControls();
                scheduleHideControls();
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                cancelHideControls();
                scheduleHideControls();
                return true;
            // Up and down change movie through the next/previous click handlers, showing the
            // controls first so that onClick acts at once.
            case KeyEvent.KEYCODE_DPAD_UP:
                cancelHideControls();
                showControls();
                scheduleHideControls();
                findViewById(R.id.exo_next).performClick();
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                cancelHideControls();
                showControls();
                scheduleHideControls();
                findViewById(R.id.exo_prev).performClick();
                return true;
            // Stop and pause only pause a player that is playing, on the first event, and flip the
            // button to play.
            case KeyEvent.KEYCODE_MEDIA_STOP:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (isKeyDown && player.isPlaying()) {
                    cancelHideControls();
                    showControls();
                    scheduleHideControls();
                    player.pause();
                    showPlayButton();
                    playButton.requestFocus();
                }
                return true;
            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                // Starts playback only on a first event while stopped. Every other case pauses,
                // including repeats and presses while playing.
                if (isKeyDown && !player.isPlaying()) {
                    cancelHideControls();
                    showControls();
                    scheduleHideControls();
                    player.start();
                    showPauseButton();
                    pauseButton.requestFocus();
                } else {
                    cancelHideControls();
                    showControls();
                    scheduleHideControls();
                    player.pause();
                    showPlayButton();
                    playButton.requestFocus();
                }
                return true;
            // Rewind keys show controls first, so the exo_rew click takes its acting branch and
            // adds one 10-second step.
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_MEDIA_STEP_BACKWARD:
                cancelHideControls();
                showControls();
                scheduleHideControls();
                findViewById(R.id.exo_rew).performClick();
                return true;
            // Play only starts a stopped player, on the first event; repeats and presses while
            // playing are consumed without effect.
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if (isKeyDown && !player.isPlaying()) {
                    cancelHideControls();
                    showControls();
                    scheduleHideControls();
                    player.start();
                    showPauseButton();
                    pauseButton.requestFocus();
                }
                return true;
            // Fast-forward keys show controls first, so the exo_ffwd click adds one 10-second
            // step.
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            case KeyEvent.KEYCODE_MEDIA_STEP_FORWARD:
                cancelHideControls();
                showControls();
                scheduleHideControls();
                findViewById(R.id.exo_ffwd).performClick();
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Swaps between GONE and VISIBLE; a view that is INVISIBLE is left as it is.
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
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        collapseSearch();

        if (player!=null){

            player.hideSystemUi();

            restartPlayback();
            if (!player.isPlaying()) {
                pauseButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (player!=null){
            player.pause();
        }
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
}
