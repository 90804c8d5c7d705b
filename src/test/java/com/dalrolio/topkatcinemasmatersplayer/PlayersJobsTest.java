/*
 * Drives each player screen through Robolectric. A test opens a player the way the app does,
 * through PlaylistHelper from a host activity, or builds the player activity straight from an
 * intent. It then reads the result off the shadowed video view, the started intents, the latest
 * dialog or popup, and shared preferences. Players read their movie and episode lists from
 * MovieListCache and EpisodeCache2, so a test fills these from movies() or episodes() before
 * opening one. Timed steps are driven by advancing the main looper by exact amounts, so every
 * delay a test relies on shows up as an idleFor call.
 */
package com.dalrolio.topkatcinemasmatersplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrolio.topkatcinemasmatersplayer.activities.YouTubePlayerActivity;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.ijkplayer.activities.NSTIJKPlayerSeriesActivity;
import com.dalrolio.topkatcinemasmatersplayer.ijkplayer.activities.NSTIJKPlayerVODActivity;
import com.dalrolio.topkatcinemasmatersplayer.ijkplayer.widget.media.NSTIJKPlayerVOD;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.EpisodeSessonModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MoviesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.service.PlayerService;
import com.dalrolio.topkatcinemasmatersplayer.utils.MxPlayerClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;
import com.dalrolio.topkatcinemasmatersplayer.utils.VLCPlayerClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.EpisodeCache2;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.MovieListCache;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.ArrayList;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The players' jobs (issue 11): the built-in movie and series players, the MX Player and VLC
 * hand-offs, the player setting's routing and the YouTube trailer, then the rules they rest on.
 * Robolectric's VideoView stands in for the platform player: the tests read what reached it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayersJobsTest {
    /**
     * The Robolectric application: its package manager, shared preferences and strings are what
     * the tests install into and read back.
     */
    private Application app;
    /** The screen that opens a player (the movie or series detail in the app). */
    private Activity host;
    /**
     * Server URL from TestSupport; every expected stream URL begins with it, then the stream kind
     * and demo/demo123, then the id and extension.
     */
    private String base;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        TestSupport.signIn(app);
        base = TestSupport.server().url();
        // The setting is forced back to default before each test, so direct opens land on the
        // built-in players; playerSettingRoutesMoviesAndEpisodes changes it and relies on this
        // reset for whatever runs next.
        AppSettingsPrefs.setSelectedPlayer("default", app);
        TestSupport.resetProcessState();
    }

    @After
    public void tearDown() {
        // A test that hands PlayerService a fake player would otherwise leave it set for the tests
        // that follow.
        PlayerService.setPlayer(null);
    }

    // ---- jobs ----

    @Test
    public void moviePlayerPlaysTheStoredAccountsStreamBehindTheCheck() {
        // The player looks the stream up in this list; 102 is the second row of movies(), which is
        // why the window index asserted below is 1.
        MovieListCache.getInstance().saveMovies(movies());
        PlaylistHelper.openVodPlayer(host, 102, "mkv", "7", "http://img/102.jpg", "Movie B", "open", "movie");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(NSTIJKPlayerVODActivity.class.getName(), intent.getComponent().getClassName());

        NSTIJKPlayerVODActivity activity = Robolectric.buildActivity(NSTIJKPlayerVODActivity.class, intent).setup().get();
        NSTIJKPlayerVOD player = activity.findViewById(R.id.video_view);
        ShadowVideoView video = shadowOf(player);

        // The URL ends in mkv, the extension passed in, which matches the cached row for 102.
        assertEquals(base + "movie/demo/demo123/102.mkv", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals("Movie B", ((TextView) activity.findViewById(R.id.player_overlay_info)).getText().toString());
        assertEquals(1, player.getCurrentWindowIndex());
        // the check refuses (no reference time, no expected label or package): view hidden, status shown
        assertEquals(View.GONE, player.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.app_video_status).getVisibility());
        // the controls show on resume
        assertEquals(View.VISIBLE, activity.findViewById(R.id.controls).getVisibility());
        // Pause and play swap which of the two buttons is visible, so each click targets the one
        // the previous click made visible.
        activity.findViewById(R.id.exo_pause).performClick();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.exo_play).getVisibility());
        activity.findViewById(R.id.exo_play).performClick();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.exo_pause).getVisibility());
    }

    @Test
    public void seriesPlayerPlaysTheEpisodeOfTheSeasonBehindTheCheck() {
        // Two episodes, 201 and 202, both mkv, in season 1.
        EpisodeCache2.getInstance().save(episodes());
        PlaylistHelper.openSeriesPlayer(host, "202", "mp4", "Show", "open", "series");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(NSTIJKPlayerSeriesActivity.class.getName(), intent.getComponent().getClassName());

        NSTIJKPlayerSeriesActivity activity = Robolectric.buildActivity(NSTIJKPlayerSeriesActivity.class, intent).setup().get();
        NSTIJKPlayerVOD player = activity.findViewById(R.id.video_view);
        ShadowVideoView video = shadowOf(player);

        // The call passed mp4, yet the expected URL ends in .mkv, the extension of the cached
        // episode 202.
        assertEquals(base + "series/demo/demo123/202.mkv", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals("Episode 2", ((TextView) activity.findViewById(R.id.player_overlay_info)).getText().toString());
        assertEquals(View.GONE, player.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.app_video_status).getVisibility());
        // the refusal shows no "null" where the message's middle part goes
        assertEquals("", ((TextView) activity.findViewById(R.id.app_video_status_text)).getText().toString());

        // next wraps round the season: the title moves at once, but behind the check no new source loads
        activity.findViewById(R.id.exo_next).performClick();
        // From 202 at index 1, next steps past the end of a two-episode season and wraps to index
        // 0.
        assertEquals(0, player.getCurrentWindowIndex());
        assertEquals("Episode 1", ((TextView) activity.findViewById(R.id.player_overlay_info)).getText().toString());
        // The new episode id is stored as soon as next is pressed, before any source change.
        assertEquals("201", app.getSharedPreferences("currentlyPlayingVideo", Context.MODE_PRIVATE).getString("currentlyPlayingVideo", null));
        // Even after 1.5 s of main-looper time the URI still names 202, because the check keeps
        // the new source from loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(base + "series/demo/demo123/202.mkv", video.getVideoURIString());

        // the series screen's own play/pause act on the view; BACK hides the controls, then leaves
        activity.findViewById(R.id.exo_pause).performClick();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        activity.findViewById(R.id.exo_play).performClick();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // The first back only hides the controls; the second finishes the screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mxPlayerGetsTheStreamWhenInstalledAndIsOfferedWhenNot() {
        // Only the pro package is installed, so the hand-off has to resolve to it.
        PackageInfo pro = new PackageInfo();
        pro.packageName = "com.mxtech.videoplayer.pro";
        shadowOf(app.getPackageManager()).installPackage(pro);
        // The player is named mx in the call, so PlaylistHelper routes to MxPlayerClass while the
        // stored setting is still default.
        PlaylistHelper.openPlayerById(host, 101, "mp4", "mx", "movie");
        Intent toMx = shadowOf(host).getNextStartedActivity();
        assertEquals(MxPlayerClass.class.getName(), toMx.getComponent().getClassName());

        Activity mx = Robolectric.buildActivity(MxPlayerClass.class, toMx).setup().get();
        Intent started = shadowOf(mx).getNextStartedActivity();
        // MxPlayerClass starts the pro package's ActivityScreen with the stream URL and an HLS
        // MIME type, then finishes itself.
        assertEquals("com.mxtech.videoplayer.pro.ActivityScreen", started.getComponent().getClassName());
        assertEquals(base + "movie/demo/demo123/101.mp4", started.getDataString());
        assertEquals("application/x-mpegURL", started.getType());
        assertTrue(mx.isFinishing());

        // without MX nothing can start it: the install dialog, whose Cancel leaves
        shadowOf(app.getPackageManager()).deletePackage("com.mxtech.videoplayer.pro");
        // checkActivities(true) makes Robolectric throw for an intent that no installed app
        // resolves, so the MX launch fails as it would on a device and the dialog path is taken.
        shadowOf(app).checkActivities(true);
        // The same intent from the first launch is reused, so only the missing package differs.
        Activity noMx = Robolectric.buildActivity(MxPlayerClass.class, toMx).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(app.getString(R.string.alert_mx_player), shadowOf(dialog).getMessage().toString());
        assertFalse(noMx.isFinishing());
        // Cancel is the negative button; the finish it leads to runs only once the looper is
        // idled.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(noMx.isFinishing());
    }

    @Test
    public void vlcGetsTheStreamWhenInstalledAndIsOfferedWhenNot() {
        // No VLC package is installed yet, so the first launch below takes the dialog path.
        PlaylistHelper.openPlayer(host, "202", "mkv", "vlc", "series");
        Intent toVlc = shadowOf(host).getNextStartedActivity();
        assertEquals(VLCPlayerClass.class.getName(), toVlc.getComponent().getClassName());

        // without VLC: the dialog, whose Install opens VLC's store page
        Activity noVlc = Robolectric.buildActivity(VLCPlayerClass.class, toVlc).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.alert_vlc_player), shadowOf(dialog).getMessage().toString());
        // Install is the positive button; the store intent it starts is read off the dialog's own
        // activity, which stays open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=org.videolan.vlc", shadowOf(noVlc).getNextStartedActivity().getDataString());
        assertFalse(noVlc.isFinishing());

        PackageInfo vlc = new PackageInfo();
        vlc.packageName = "org.videolan.vlc";
        // The same intent is replayed once VLC is installed.
        shadowOf(app.getPackageManager()).installPackage(vlc);
        Activity withVlc = Robolectric.buildActivity(VLCPlayerClass.class, toVlc).setup().get();
        Intent started = shadowOf(withVlc).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("org.videolan.vlc", started.getPackage());
        assertEquals(base + "series/demo/demo123/202.mkv", started.getDataString());
        assertEquals("video/*", started.getType());
        assertTrue(withVlc.isFinishing());
    }

    @Test
    public void playerSettingRoutesMoviesAndEpisodes() {
        // Each row holds a setting, then the class expected for a movie, then for an episode:
        // default splits into the two built-in players, while each external player takes both.
        String[][] routes = {
                {"default", NSTIJKPlayerVODActivity.class.getName(), NSTIJKPlayerSeriesActivity.class.getName()},
                {"vlc", VLCPlayerClass.class.getName(), VLCPlayerClass.class.getName()},
                {"mx", MxPlayerClass.class.getName(), MxPlayerClass.class.getName()},
        };
        for (String[] route : routes) {
            AppSettingsPrefs.setSelectedPlayer(route[0], app);
            PlaylistHelper.openVodPlayer(host, 101, "mp4", "7", "", "Movie A", "open", "movie");
            Intent movie = shadowOf(host).getNextStartedActivity();
            // The setting name is the failure message, so a wrong route tells which row failed.
            assertEquals(route[0], route[1], movie.getComponent().getClassName());
            PlaylistHelper.openSeriesPlayer(host, "201", "mkv", "Show", "open", "series");
            Intent episode = shadowOf(host).getNextStartedActivity();
            assertEquals(route[0], route[2], episode.getComponent().getClassName());
            // External hand-offs carry the id: an int for a movie and a string for an episode,
            // matching how each open call takes it.
            if (!route[0].equals("default")) {
                assertEquals(101, movie.getIntExtra("OPENED_STREAM_ID", 0));
                assertEquals("201", episode.getStringExtra("OPENED_STREAM_ID"));
            }
        }
    }

    @Test
    public void trailerPlaysItsVideoIdAndLeavesAtTheEnd() {
        // The trailer's video id travels in the you_tube_trailer extra.
        Intent intent = new Intent(app, YouTubePlayerActivity.class).putExtra("you_tube_trailer", "yt101");
        YouTubePlayerActivity activity = Robolectric.buildActivity(YouTubePlayerActivity.class, intent).setup().get();
        // Idling first lets work posted during setup run before the view is read.
        shadowOf(Looper.getMainLooper()).idle();
        YouTubePlayerView view = activity.findViewById(R.id.youtube_player_view);

        assertEquals("yt101", view.getVideoId());
        assertEquals(YouTubePlayerView.PLAYING, view.getState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.exo_pause).getVisibility());
        // Two seconds of playback must not hide the controls on this screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.controls).getVisibility());

        activity.findViewById(R.id.exo_pause).performClick();
        assertEquals(YouTubePlayerView.PAUSED, view.getState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.exo_play).getVisibility());
        activity.findViewById(R.id.exo_play).performClick();
        assertEquals(YouTubePlayerView.PLAYING, view.getState());

        assertFalse(activity.isFinishing());
        // Reporting the ended state to the view is enough to finish the screen.
        view.reportState(YouTubePlayerView.ENDED);
        assertTrue(activity.isFinishing());
    }

    // ---- rules the jobs rest on ----

    @Test
    public void seekPressesAddUpIntoOneSeekAndRewindStopsAtZero() {
        // Movie B, id 102, starting at position 0.
        NSTIJKPlayerVODActivity activity = openMovie(102);
        NSTIJKPlayerVOD player = activity.findViewById(R.id.video_view);
        View ffwd = activity.findViewById(R.id.exo_ffwd);
        // Each press adds 10 s to a pending total shown in the overlay, so three presses read
        // +30s.
        ffwd.performClick();
        ffwd.performClick();
        ffwd.performClick();
        assertEquals("+30s", ((TextView) activity.findViewById(R.id.tv_seek_overlay)).getText().toString());
        // The seek waits 1000 ms after the last press: at 999 ms the position is still 0, and one
        // more millisecond applies the whole 30000 ms as a single seek.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(0, player.getCurrentPosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(30000, player.getCurrentPosition());
        // Three seconds later the seek overlay has hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_seek_overlay).getVisibility());

        View rew = activity.findViewById(R.id.exo_rew);
        // Four presses from 30000 ms make -40000 ms; the target is clamped, so the position lands
        // on 0 rather than -10000.
        for (int i = 0; i < 4; i++) {
            rew.performClick();
        }
        assertEquals("-40s", ((TextView) activity.findViewById(R.id.tv_seek_overlay)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, player.getCurrentPosition());

        // the media keys do the same
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.onKeyUp(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One fast-forward key press adds the same 10 s as the button: 0 + 10000.
        assertEquals(10000, player.getCurrentPosition());
    }

    @Test
    public void aSeekPressAfterASeekCountsFromZeroInBothPlayers() {
        EpisodeCache2.getInstance().save(episodes());
        // Pass 0 checks the movie player; pass 1 checks the series player, started straight from
        // an intent with episode 201.
        for (int i = 0; i < 2; i++) {
            Activity activity = i == 0 ? openMovie(102) : Robolectric.buildActivity(NSTIJKPlayerSeriesActivity.class,
                    new Intent(app, NSTIJKPlayerSeriesActivity.class).putExtra("streamId", "201")).setup().get();
            NSTIJKPlayerVOD player = activity.findViewById(R.id.video_view);
            for (int press = 0; press < 3; press++) {
                activity.findViewById(R.id.exo_ffwd).performClick();
            }
            // Two seconds is past the 1 s delay, so the three presses have applied 30000 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(30000, player.getCurrentPosition());
            // a press while the last seek's label still shows counts from 0, not from the 30 s applied
            activity.findViewById(R.id.exo_rew).performClick();
            assertEquals("-10s", ((TextView) activity.findViewById(R.id.tv_seek_overlay)).getText().toString());
            // 3.5 s lets both the seek and the label run out: 30000 - 10000 = 20000.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
            assertEquals(20000, player.getCurrentPosition());
            // nor is a press lost when the label's 3 s end before its seek runs
            activity.findViewById(R.id.exo_rew).performClick();
            // This single press is applied within 1 s: 20000 - 10000 = 10000.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(10000, player.getCurrentPosition());
        }
    }

    @Test
    public void aspectRatioCyclesTheVideosShape() {
        // Movie A, id 101.
        NSTIJKPlayerVODActivity activity = openMovie(101);
        NSTIJKPlayerVOD player = activity.findViewById(R.id.video_view);
        // Default fill takes the whole 1200 x 900 box that measuredArea offers.
        assertEquals(1200 * 900, measuredArea(player));
        View aspect = activity.findViewById(R.id.btn_aspect_ratio);
        aspect.performClick(); // fit: the video's shape is not known yet, so it still fills
        assertEquals("Fit", ((TextView) activity.findViewById(R.id.player_overlay_info)).getText().toString());
        aspect.performClick(); // 16:9
        // 16:9 keeps the full width, so the height is 1200 * 9 / 16 = 675.
        assertEquals(1200 * 675, measuredArea(player));
        aspect.performClick(); // 4:3
        // 4:3 at width 1200 needs a height of 900, exactly the box, so the area equals the fill
        // area.
        assertEquals(1200 * 900, measuredArea(player));
        aspect.performClick(); // back to fill
        // Fill is checked in a 1000 x 900 box, whose shape fits neither ratio: 4:3 would give 1000
        // x 750, so filling it exactly shows the mode is fill.
        player.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        assertEquals(1000, player.getMeasuredWidth());
        assertEquals(900, player.getMeasuredHeight());
        // After 2 s the info label goes back from the mode name to the title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Movie A", ((TextView) activity.findViewById(R.id.player_overlay_info)).getText().toString());
    }

    @Test
    public void decoderSwitchReopensTheStreamWhereItWas() {
        // Movie C, id 103.
        NSTIJKPlayerVODActivity activity = openMovie(103);
        NSTIJKPlayerVOD player = activity.findViewById(R.id.video_view);
        // 42000 ms is the position the switch has to save and reopen at.
        player.seekTo(42000);
        // Pressing the hardware button moves to software: that button hides, the software one
        // shows and the software label is stored.
        activity.findViewById(R.id.exo_decoder_hw).performClick();

        assertEquals(View.GONE, activity.findViewById(R.id.exo_decoder_hw).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.exo_decoder_sw).getVisibility());
        assertEquals(app.getString(R.string.software_decoder),
                app.getSharedPreferences("pref.using_media_codec", Context.MODE_PRIVATE).getString("pref.using_media_codec", null));
        // The saved position is kept as a string, not a number.
        assertEquals("42000", app.getSharedPreferences("currentSeekTime", Context.MODE_PRIVATE).getString("currentSeekTime", null));
        ShadowVideoView video = shadowOf(player);
        assertEquals(base + "movie/demo/demo123/103.mp4", video.getVideoURIString());
        assertEquals(42000, player.getCurrentPosition());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // decoderChanged is false again once the reopen has run.
        assertFalse(player.decoderChanged);

        // Pressing the software button goes the other way and stores the hardware label.
        activity.findViewById(R.id.exo_decoder_sw).performClick();
        assertEquals(app.getString(R.string.hardware_decoder),
                app.getSharedPreferences("pref.using_media_codec", Context.MODE_PRIVATE).getString("pref.using_media_codec", null));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.exo_decoder_hw).getVisibility());
    }

    @Test
    public void trackPopupShowsNoneWhenThePlayerReportsNoTracks() {
        NSTIJKPlayerVODActivity activity = openMovie(101);
        // The subtitle button opens one popup that holds the video, audio and subtitle sections.
        activity.findViewById(R.id.exo_subtitle).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // Each pair is a section's radio group and its no-track label: with no tracks reported,
        // the group stays empty and the label shows.
        for (int[] ids : new int[][]{{R.id.video_radio_group, R.id.tv_no_video_track},
                {R.id.audio_radio_group, R.id.tv_no_audio_track}, {R.id.subtitle_radio_group, R.id.tv_no_subtitle_track}}) {
            assertEquals(0, ((RadioGroup) content.findViewById(ids[0])).getChildCount());
            assertEquals(View.VISIBLE, content.findViewById(ids[1]).getVisibility());
        }
    }

    @Test
    public void controlsHideAfterSevenSecondsAndBackHidesThemBeforeLeaving() {
        NSTIJKPlayerVODActivity activity = openMovie(101);
        View controls = activity.findViewById(R.id.controls);
        assertEquals(View.VISIBLE, controls.getVisibility());
        // At 6.5 s after start the controls are still shown; at 7 s they hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));
        assertEquals(View.VISIBLE, controls.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, controls.getVisibility());
        // while hidden a control press only shows them; centre toggles them
        activity.findViewById(R.id.exo_pause).performClick();
        assertEquals(View.VISIBLE, controls.getVisibility());
        activity.onKeyUp(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(View.GONE, controls.getVisibility());
        activity.onKeyUp(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(View.VISIBLE, controls.getVisibility());

        // play/pause key toggles
        NSTIJKPlayerVOD player = activity.findViewById(R.id.video_view);
        activity.onKeyUp(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        assertFalse(player.isPlaying());
        activity.onKeyUp(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        assertTrue(player.isPlaying());

        // The first back hides the controls; the second finishes and records backpressedused in
        // the currentSeekTime preferences.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, controls.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(app.getSharedPreferences("currentSeekTime", Context.MODE_PRIVATE).getBoolean("backpressedused", false));
    }

    @Test
    public void emptyListsShowTheirStatus() {
        // No list is saved to the caches here, so the players find no entry for the id.
        NSTIJKPlayerVODActivity movie = Robolectric.buildActivity(NSTIJKPlayerVODActivity.class,
                new Intent(app, NSTIJKPlayerVODActivity.class).putExtra("streamId", 101)).setup().get();
        assertEquals(app.getString(R.string.no_channel_found), ((TextView) movie.findViewById(R.id.app_video_status_text)).getText().toString());
        // With no list, the movie player is never given a source.
        assertNull(shadowOf((NSTIJKPlayerVOD) movie.findViewById(R.id.video_view)).getVideoURIString());

        NSTIJKPlayerSeriesActivity series = Robolectric.buildActivity(NSTIJKPlayerSeriesActivity.class,
                new Intent(app, NSTIJKPlayerSeriesActivity.class).putExtra("streamId", "201")).setup().get();
        assertEquals(app.getString(R.string.no_series_found), ((TextView) series.findViewById(R.id.app_video_status_text)).getText().toString());

        // the remote's next and previous find no list to step through and leave the status as it is
        for (Activity screen : new Activity[]{movie, series}) {
            screen.onKeyUp(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP));
            screen.onKeyDown(KeyEvent.KEYCODE_CHANNEL_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN));
        }
        assertEquals(app.getString(R.string.no_channel_found), ((TextView) movie.findViewById(R.id.app_video_status_text)).getText().toString());
        assertEquals(app.getString(R.string.no_series_found), ((TextView) series.findViewById(R.id.app_video_status_text)).getText().toString());
    }

    @Test
    public void leavingThePlayerStopsItAndEndsWhatPlayerServiceHolds() {
        // The results go in array slots because the anonymous player cannot assign a local
        // boolean.
        boolean[] stoppedReleased = new boolean[2];
        // The fake always reports playing and only records the stop and release calls.
        PlayerService.setPlayer(new IMediaPlayer() {
            public boolean isPlaying() {
                return true;
            }

            public void stop() {
                stoppedReleased[0] = true;
            }

            public void release() {
                stoppedReleased[1] = true;
            }
        });
        MovieListCache.getInstance().saveMovies(movies());
        Intent intent = new Intent(app, NSTIJKPlayerVODActivity.class).putExtra("streamId", 101);
        // setup followed by destroy runs the whole lifecycle in one chain before the checks.
        NSTIJKPlayerVODActivity activity = Robolectric.buildActivity(NSTIJKPlayerVODActivity.class, intent).setup().destroy().get();

        assertEquals(ShadowVideoView.STOP, shadowOf((NSTIJKPlayerVOD) activity.findViewById(R.id.video_view)).getCurrentVideoState());
        assertTrue(stoppedReleased[0]);
        assertTrue(stoppedReleased[1]);
        // Destroying the screen also clears the player that PlayerService held.
        assertNull(PlayerService.getPlayer());
    }

    @Test
    public void leavingRightAfterNextDropsTheQueuedSwitch() {
        MovieListCache.getInstance().saveMovies(movies());
        EpisodeCache2.getInstance().save(episodes());
        // Controllers rather than activities are kept, so each screen can be taken through pause,
        // stop and destroy after its click.
        ActivityController<?>[] players = {
                Robolectric.buildActivity(NSTIJKPlayerVODActivity.class, new Intent(app, NSTIJKPlayerVODActivity.class).putExtra("streamId", 101)),
                Robolectric.buildActivity(NSTIJKPlayerSeriesActivity.class, new Intent(app, NSTIJKPlayerSeriesActivity.class).putExtra("streamId", "201"))};
        SharedPreferences tracks = app.getSharedPreferences("currentAudioTrack", Context.MODE_PRIVATE);
        for (ActivityController<?> controller : players) {
            Activity activity = controller.setup().get();
            // the queued switch first clears the stored track choices, so they tell whether it ran
            tracks.edit().putInt("currentAudioTrack", 1).commit();
            activity.findViewById(R.id.exo_next).performClick();
            // The screen is torn down right after next, before the queued switch's time comes.
            controller.pause().stop().destroy();
            // Two more seconds would run the switch if it were still queued; the stored track
            // staying 1 shows it was dropped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(1, tracks.getInt("currentAudioTrack", 0));
        }
    }

    // ---- helpers ----

    private NSTIJKPlayerVODActivity openMovie(int streamId) {
        // The movie list is filled first because the player reads it when it is set up; the id
        // goes in as an int extra, the form the movie player takes it in.
        MovieListCache.getInstance().saveMovies(movies());
        Intent intent = new Intent(app, NSTIJKPlayerVODActivity.class).putExtra("streamId", streamId);
        return Robolectric.buildActivity(NSTIJKPlayerVODActivity.class, intent).setup().get();
    }

    private static int measuredArea(View view) {
        // Exact 1200 x 900 specs give a fixed box, so the measured size shows how the view's
        // aspect mode fits the video into it.
        view.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        return view.getMeasuredWidth() * view.getMeasuredHeight();
    }

    private static ArrayList<MoviesDataModelClass> movies() {
        ArrayList<MoviesDataModelClass> list = new ArrayList<>();
        // Ids 101 to 103 sit at indexes 0 to 2; 102 is the only mkv.
        String[][] rows = {{"101", "Movie A", "mp4"}, {"102", "Movie B", "mkv"}, {"103", "Movie C", "mp4"}};
        for (String[] row : rows) {
            MoviesDataModelClass movie = new MoviesDataModelClass();
            movie.setStreamId(Integer.valueOf(row[0]));
            movie.setName(row[1]);
            movie.setContainerExtension(row[2]);
            movie.setStreamType("movie");
            list.add(movie);
        }
        return list;
    }

    private static ArrayList<EpisodeSessonModelClass> episodes() {
        ArrayList<EpisodeSessonModelClass> list = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            EpisodeSessonModelClass episode = new EpisodeSessonModelClass();
            // This yields ids 201 and 202, titled Episode 1 and Episode 2; these string ids are
            // what the series player receives.
            episode.setEpisodeId("20" + i);
            episode.setTitle("Episode " + i);
            episode.setContainerExtension("mkv");
            episode.setSeason(1);
            list.add(episode);
        }
        return list;
    }
}
