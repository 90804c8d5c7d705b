/*
 * Shows the seasons of one series as a tappable list, taking episodes from a shared cache or
 * asking the network client for them. onCreate picks the source, and either path ends in
 * showSeasons, which builds the list or shows the empty text. The three SeriesEpisodesCallback
 * methods also keep the shared flags AppConstants.isEpisodeCacheValid and episodeCacheSeriesId in
 * step with what was loaded.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.adapters.CategoryAdapter;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.EpisodeSessonModelClass;
import com.dalrolio.topkatcinemasmatersplayer.network.callbacks.SeriesEpisodesCallback;
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;
import com.dalrolio.topkatcinemasmatersplayer.utils.MovieSeriesApiClient;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.EpisodeCache;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Season list of one series (int extra "series_id"), opened from SeriesDetailActivity. One row
 * "Sesson N" per season of the series' episodes, shown with CategoryAdapter, whose tap opens
 * SessonSubCatActivity with "sesson_name". Episodes come from EpisodeCache when it holds this
 * series, otherwise from MovieSeriesApiClient, which fills EpisodeCache for SessonSubCatActivity.
 */
public class SessonCatActivity extends AppCompatActivity implements SeriesEpisodesCallback {
    RecyclerView recyclerView;
    TextView tv_no_epsiode_found;
    LinearLayout ll_progress;
    /**
     * Set in onCreate before the client is built with it and before any adapter receives it.
     */
    private Context context;
    /**
     * Defaults to 0 when the intent has no "series_id" extra; onEpisodesLoaded stamps the cache
     * with this value, so it must be read before the load starts.
     */
    private int seriesId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the layout is inflated after whatever it applies.
        PlaylistHelper.applyTheme(this);
        setContentView(R.layout.activity_episode);
        context = this;
        recyclerView = findViewById(R.id.recyclerView);
        tv_no_epsiode_found = findViewById(R.id.tv_no_epsiode_found);
        ll_progress = findViewById(R.id.ll_progress);
        ((TextView) findViewById(R.id.tv_title)).setText("Seasons");
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        seriesId = getIntent().getIntExtra("series_id", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Same reuse rule as EpisodeActivity: the cache must belong to this series.
        if (AppConstants.episodeCacheSeriesId != seriesId || !AppConstants.isEpisodeCacheValid || EpisodeCache.getInstance().getEpisodes() == null) {
            // The progress row stays visible until showSeasons hides it, whichever callback
            // arrives.
            ll_progress.setVisibility(View.VISIBLE);
            new MovieSeriesApiClient(context, this).loadSeriesEpisodes(seriesId, null);
        } else {
            showSeasons(EpisodeCache.getInstance().getEpisodes());
        }
    }

    /**
     * Distinct season numbers in ascending order, named "Sesson N" as SessonSubCatActivity strips
     * them. Episodes without a season are left out; no season at all shows the empty text.
     */
    public void showSeasons(ArrayList<EpisodeSessonModelClass> episodes) {
        // Hidden here so the cached, loaded and error paths all end with no progress row.
        ll_progress.setVisibility(View.GONE);
        // TreeSet drops repeated seasons and orders them numerically: episodes with seasons 2, 1,
        // 2, null and 10 give {1, 2, 10}, so the rows are "Sesson 1", "Sesson 2", "Sesson 10",
        // with 10 after 2 rather than before it as text order would put it.
        TreeSet<Integer> seasons = new TreeSet<>();
        if (episodes != null) {
            for (EpisodeSessonModelClass episode : episodes) {
                if (episode.getSeason() != null) {
                    seasons.add(episode.getSeason());
                }
            }
        }
        ArrayList<String> seasonNames = new ArrayList<>();
        for (Integer season : seasons) {
            seasonNames.add("Sesson " + season);
        }
        if (seasonNames.size() > 0) {
            tv_no_epsiode_found.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new CategoryAdapter(seasonNames, context));
        } else {
            tv_no_epsiode_found.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEpisodesLoaded(ArrayList<EpisodeSessonModelClass> episodes) {
        // Marks the cache valid for this series, so reopening the screen with the same id skips
        // the network.
        AppConstants.isEpisodeCacheValid = true;
        AppConstants.episodeCacheSeriesId = seriesId;
        showSeasons(episodes);
    }

    @Override
    public void onError(String message) {
        // Invalidates the cache so the next visit reloads; passing null makes showSeasons show the
        // empty text.
        AppConstants.isEpisodeCacheValid = false;
        showSeasons(null);
    }

    @Override
    public void onWarning(String message) {
        // Leaves the screen after the toast instead of showing an empty list, and invalidates the
        // cache so a return visit loads again.
        PlaylistHelper.showToast(context, message);
        AppConstants.isEpisodeCacheValid = false;
        onBackPressed();
    }
}
