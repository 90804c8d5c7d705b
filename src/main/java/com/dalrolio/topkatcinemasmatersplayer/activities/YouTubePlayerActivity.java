/*
 * Plays one YouTube video inside a YouTubePlayerView, with the activity's own play and pause
 * buttons laid over the player. onCreate inflates that overlay and wires its buttons. initPlayer
 * then reads the video id from the "you_tube_trailer" extra, trims the library's built-in controls
 * and starts the player. When the player reports ready, it is stored in youTubePlayer and the
 * video loads from the start, and the activity closes itself when playback ends. onClick ignores
 * taps until the player is ready, and the overlay controls become visible two seconds after setup.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;

import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerInitListener;
import com.dalrolio.topkatcinemasmatersplayer.R;

public class YouTubePlayerActivity extends AppCompatActivity implements View.OnClickListener{

    YouTubePlayerView playerView;
    AppCompatImageView playButton,pauseButton;
    RelativeLayout controlsLayout;
    Context context;

    Handler handler;
    private YouTubePlayer youTubePlayer;
    private boolean isVideoPlaying = false,wasPaused=false;
    private String trailerId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_tube_player);
        playerView = findViewById(R.id.youtube_player_view);
        // Registering the view as a lifecycle observer lets it react to this activity's lifecycle
        // events.
        getLifecycle().addObserver(playerView);

        // The overlay is inflated without a parent and then added to playerView, so its buttons
        // sit inside the player.
        View customPlayerUi = getLayoutInflater().inflate(R.layout.youtubecustonui, null);
        playerView.addView(customPlayerUi);
        playButton = customPlayerUi.findViewById(R.id.exo_play);
        playButton.setOnClickListener(this);
        pauseButton = customPlayerUi.findViewById(R.id.exo_pause);
        pauseButton.setOnClickListener(this);
        controlsLayout = customPlayerUi.findViewById(R.id.controls);

        initPlayer();

    }



    private void initPlayer() {
        context = this;
        handler = new Handler();

        Intent intent = getIntent();
        if (intent != null) {
            // The extra may be absent, which leaves trailerId null; onReady treats null and empty
            // the same way and loads nothing.
            trailerId = intent.getStringExtra("you_tube_trailer");
        }
        // The built-in play/pause button is hidden while the overlay's exo_play and exo_pause
        // buttons handle playback.
        playerView.getPlayerUIController().showPlayPauseButton(false);

        // Only the exact LARGE size class hides the fullscreen button; small, normal and xlarge
        // screens keep it.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            playerView.getPlayerUIController().showFullscreenButton(false);
        } else {
            playerView.getPlayerUIController().showFullscreenButton(true);
        }
        playerView.getPlayerUIController().showMenuButton(false);

        playerView.getPlayerUIController().showBufferingProgress(true);

        getLifecycle().addObserver(playerView);

        playerView.initialize(new YouTubePlayerInitListener() {
            @Override
            public void onInitSuccess(@NonNull YouTubePlayer player) {

                player.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        String videoid = "";
                        if(trailerId != null) {
                            videoid = trailerId;
                        }
                        // The player is stored before the id check, so the overlay buttons work
                        // even when no video was loaded.
                        youTubePlayer = player;
                        if (videoid != null && !videoid.isEmpty()){
                            // Shows pause and hides play, so the overlay looks like playback
                            // before the load begins.
                            if (playButton != null && pauseButton != null) {
                                playButton.setVisibility(View.INVISIBLE);
                                pauseButton.setVisibility(View.VISIBLE);
                            }
                            // The second argument is the start time in seconds, so playback begins
                            // at the start.
                            player.loadVideo(videoid, 0);
                            isVideoPlaying = true;
                        }
                    }

                    @Override
                    public void onStateChange(int state) {
                        // ended
                        if (state == 0){
                            finish();
                        }
                        // playing
                        if (state == 1){
                            isVideoPlaying = true;
                            wasPaused = false;
                        }
                        // paused
                        if (state == 2){
                            wasPaused = false;
                            isVideoPlaying = false;
                        }
                    }

                    @Override
                    public void onError(int error) {
                        super.onError(error);

                    }
                });

            }
        },true);

        // Drops any task still queued on this handler, so only one reveal of the controls is
        // pending.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            controlsLayout.setVisibility(View.VISIBLE);


            }
        }, 2000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.exo_play:
                // youTubePlayer stays null until onReady has run, so taps before the player is
                // ready do nothing.
                if(youTubePlayer !=null) {
                    youTubePlayer.play();
                    playButton.setVisibility(View.INVISIBLE);
                    pauseButton.setVisibility(View.VISIBLE);
                    // Focus moves to the button that stays visible, because the tapped one is now
                    // hidden; this keeps key navigation on a visible control.
                    playButton.clearFocus();
                    pauseButton.requestFocus();
                }
                break;
            case  R.id.exo_pause:
                if(youTubePlayer !=null) {
                    youTubePlayer.pause();
                    pauseButton.setVisibility(View.INVISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                    pauseButton.clearFocus();
                    playButton.requestFocus();
                }
                break;

        }
    }

}
