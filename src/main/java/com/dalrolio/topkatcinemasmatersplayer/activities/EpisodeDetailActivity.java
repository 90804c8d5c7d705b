/*
 * Shows one series episode. onCreate reads the episode's fields from the launching Intent extras,
 * and populateDetails writes them into the bound views, with a fallback text for missing values.
 * loadEpisode then takes the episode list held by EpisodeCache and shows it as a grid of related
 * items, leaving out the first entry whose id matches the current episode. setEpisodeData repeats
 * the same populate-then-load path for a new episode, so fields and views stay in step without a
 * new activity. A tap on the title expands or collapses the extra detail panel.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import com.squareup.picasso.Picasso;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.adapters.EpisodeAdapter2;
import com.dalrolio.topkatcinemasmatersplayer.database.AccountPrefs;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.EpisodeSessonModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.EpisodeCache;

import java.util.ArrayList;

public class EpisodeDetailActivity extends AppCompatActivity {
    @BindView(R.id.tv_movie_name)
    TextView tv_movie_name;

    @BindView(R.id.tv_favourite)
    TextView tv_favourite;

    @BindView(R.id.iv_videoimage)
    ImageView iv_videoimage;

    @BindView(R.id.tv_director)
    TextView tv_director;

    @BindView(R.id.tv_genre)
    TextView tv_genre;

    @BindView(R.id.tv_cast)
    TextView tv_cast;

    @BindView(R.id.tv_no_Detail_found)
    TextView tv_no_Detail_found;

    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.rl_videolayout)
    RelativeLayout rl_videolayout;

    @BindView(R.id.tv_download)
    TextView tv_download;

    @BindView(R.id.tv_plot)
    TextView tv_plot;

    @BindView(R.id.ll_movie_detail)
    LinearLayout ll_movie_detail;

    @BindView(R.id.ll_inner_movie_detail)
    LinearLayout ll_inner_movie_detail;

    @BindView(R.id.progress_relatedVideos)
    SpinKitView progress_relatedVideos;

    @BindView(R.id.tv_related_movies)
    TextView tv_related_movies;

    @BindView(R.id.tv_no_related_movies_found)
    TextView tv_no_related_movies_found;

    @BindView(R.id.ll_relatedVideos)
    LinearLayout ll_relatedVideos;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_playlist)
    TextView tv_playlist;

    @BindView(R.id.tv_rating)
    TextView tv_rating;

    @BindView(R.id.tv_release_date)
    TextView tv_release_date;

    @BindView(R.id.tv_episode)
    TextView tv_episode;

    @BindView(R.id.tv_session)
    TextView tv_session;

    @BindView(R.id.tv_youtube_trailer)
    TextView tv_youtube_trailer;

    Context context;
    String label = "";
    /**
     * Whether ll_movie_detail is expanded; onclick flips it and the panel together.
     */
    Boolean detailsVisible = false;
    Boolean wasDetailsVisible = false;
    Boolean isLoading = false;
    int scrollPosition = 0;
    int columnCount = 0;
    String subtitle = "";
    String note = "";

    /**
     * Passed unchanged to EpisodeAdapter2 when the related grid is built.
     */
    private String sessionName = "";
    /**
     * Position of the current episode in the cached list, set by showRelatedEpisodes; it keeps its
     * old value when no id matches.
     */
    private int currentIndex = 0;
    /**
     * Same list object the cache returns, read afresh by each loadEpisode; it may be null.
     */
    private ArrayList<EpisodeSessonModelClass> allEpisodes;
    /**
     * Copy of allEpisodes without the current episode, handed to the adapter.
     */
    private ArrayList<EpisodeSessonModelClass> relatedEpisodes;

    final long splashDelay = 3000;
    final long retryDelay = 3000;

    String seriesUrl = "";
    String episodeId = "";
    String seriesName = "";
    String episodeName = "";
    String plot = "";
    String episodeImage = "";
    String duration = "";
    String containerExtension = "";
    String rating = "";
    String releaseDate = "";

    @Override
    public void onBackPressed() {
        // Both flags are cleared before the activity finishes.
        wasDetailsVisible = detailsVisible = false;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks it up.
        PlaylistHelper.applyTheme(this);
        setContentView(R.layout.activity_episode_detail);
        context = this;
        // Binding has to follow setContentView, because views are looked up in the content view;
        // every @BindView field is null until then.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Missing extras come back null, and populateDetails treats null the same as a blank
        // value.
        episodeId = intent.getStringExtra("episode_id");
        seriesName = intent.getStringExtra("name");
        episodeName = intent.getStringExtra("episode_name");
        plot = intent.getStringExtra("plot");
        episodeImage = intent.getStringExtra("episode_image");
        duration = intent.getStringExtra("duration");
        containerExtension = intent.getStringExtra("container_extension");
        rating = intent.getStringExtra("rating");
        releaseDate = intent.getStringExtra("release_date");
        populateDetails();
        loadEpisode();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    // ---------- UI populate ----------
    private void populateDetails() {
        // For example, rating "7.5" shows "7.5/10"; a null or blank rating shows R.string.n_a.
        if (rating != null && !rating.equalsIgnoreCase("")) tv_rating.setText(rating + "/10");
        else tv_rating.setText(getResources().getString(R.string.n_a));

        if (releaseDate != null && !releaseDate.equalsIgnoreCase("")) tv_release_date.setText(releaseDate);
        else tv_release_date.setText(getResources().getString(R.string.n_a));

        if (plot != null && !plot.equalsIgnoreCase("")) tv_plot.setText(plot);
        else tv_plot.setText(getResources().getString(R.string.n_a));

        // Picasso shows movie_placeholder while loading and also if the load fails; with no image
        // URL the placeholder is set as the view's background instead.
        if (episodeImage != null && !episodeImage.equalsIgnoreCase(""))
            Picasso.with(context).load(episodeImage).placeholder(R.drawable.movie_placeholder).error(R.drawable.movie_placeholder).into(iv_videoimage);
        else iv_videoimage.setBackground(getResources().getDrawable(R.drawable.movie_placeholder));

        // Once the fields are filled, the detail block is revealed and the loading spinner is
        // hidden.
        ll_inner_movie_detail.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
    }

    private void showRelatedEpisodes () {
        // The spinner shows while the list is built, and each branch below hides it again.
        progress_relatedVideos.setVisibility(View.VISIBLE);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        // relatedEpisodes is a copy, so the removal below leaves the shared EpisodeCache list whole.
        // An empty cache (null) gives an empty copy, which shows the no-related text below.
        relatedEpisodes = allEpisodes == null ? new ArrayList<EpisodeSessonModelClass>() : new ArrayList<>(allEpisodes);
        // Only the first episode whose id equals episodeId is removed, and its index is recorded.
        // For example, ids [a, b, c] with episodeId b give currentIndex 1 and related [a, c].
        for (int i = 0; i < relatedEpisodes.size(); i++) {
            if (relatedEpisodes.get(i).getEpisodeId().equals(episodeId)) {
                currentIndex = i;
                relatedEpisodes.remove(relatedEpisodes.get(i));
                break;
            }
        }
        if (relatedEpisodes != null && relatedEpisodes.size() > 0) {
            int columns = PlaylistHelper.getColumnCount(context);
            // The span count is one more than PlaylistHelper reports; a value of 3 gives a
            // 4-column grid.
            recyclerView.setLayoutManager(new GridLayoutManager(this, columns + 1));
            tv_related_movies.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            progress_relatedVideos.setVisibility(View.GONE);
            EpisodeAdapter2 relatedAdapter = new EpisodeAdapter2(context, relatedEpisodes, this, sessionName);
            recyclerView.setAdapter(relatedAdapter);
            relatedAdapter.notifyDataSetChanged();
        } else {
            // With nothing left to show, the heading and grid are hidden and the no-related text
            // is shown instead.
            tv_related_movies.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            tv_no_related_movies_found.setVisibility(View.VISIBLE);
            progress_relatedVideos.setVisibility(View.GONE);
        }
    }

    // ---------- Click handler ----------
    @OnClick(value = {
            R.id.tv_movie_name})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_movie_name:
                // Expanding shows the panel with an up arrow, and collapsing hides it with a down
                // arrow, so the icon always matches detailsVisible.
                if (!detailsVisible) {
                    detailsVisible = true;
                    tv_movie_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_up, 0);
                    ll_movie_detail.setVisibility(View.VISIBLE);
                } else {
                    detailsVisible = false;
                    tv_movie_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);
                    ll_movie_detail.setVisibility(View.GONE);
                }
                break;
        }
    }

    // ---------- Public API ----------
    public void setEpisodeData(String episodeId, String seriesName, String episodeName, String plot,
                              String episodeImage, String duration, String containerExtension,
                              String rating, String releaseDate) {
        // All episode fields are replaced in place, then the populate and load steps rerun so the
        // screen switches episodes. Null arguments show n_a just like missing extras.
        this.episodeId = episodeId;
        this.seriesName = seriesName;
        this.plot = plot;
        this.episodeName = episodeName;
        this.episodeImage = episodeImage;
        this.duration = duration;
        this.containerExtension = containerExtension;
        this.rating = rating;
        this.releaseDate = releaseDate;
        populateDetails();
        loadEpisode();
    }

    public void loadEpisode() {
        // Joins the AccountPrefs base URL, "series/", the username, "/", the password and "/",
        // then encodes spaces so the result can be used as a URL.
        seriesUrl = AccountPrefs.getUrl(context) + "series/" + AccountPrefs.getUsername(context) + "/" + AccountPrefs.getPassword(context) + "/";
        seriesUrl = PlaylistHelper.encodeSpacesForUrl(seriesUrl);
        // The title is set only when a name is present; otherwise the view keeps its current text.
        if (episodeName != null && !episodeName.equalsIgnoreCase(""))  tv_movie_name.setText(episodeName);
        // The cache is read on every load, so a switched episode sees the current list.
        allEpisodes = EpisodeCache.getInstance().getEpisodes();
        showRelatedEpisodes ();
        // Hook called after the related grid is set up; here it does nothing.
        onEpisodeLoaded();
    }

    // ---------- Callbacks ----------
    public void onEpisodeLoaded() {
    }

}
