/*
 * Shows the episodes of one series in a grid. onCreate reads the series id from the intent. It
 * either reuses the list held by EpisodeCache, when AppConstants marks that cache valid for the
 * same id, or calls loadEpisodes. loadEpisodes shows the progress view and asks
 * MovieSeriesApiClient to fetch, with this activity as the callback. The callbacks update the
 * shared validity flag and cached id, then render through showEpisodes or the empty state.
 * showEpisodes wraps the adapter in the slide animation saved by the animation settings screen.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInRightAnimationAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.adapters.EpisodeAdapter;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.network.callbacks.SeriesEpisodesCallback;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.EpisodeSessonModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;
import com.dalrolio.topkatcinemasmatersplayer.utils.MovieSeriesApiClient;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.EpisodeCache;

import java.util.ArrayList;

public class EpisodeActivity extends AppCompatActivity implements SeriesEpisodesCallback {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_epsiode_found)
    TextView tv_no_epsiode_found;
    @BindView(R.id.ll_search_appbar)
    LinearLayout ll_search_appbar;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.et_searchText)
    EditText et_searchText;
    @BindView(R.id.iv_searchicon)
    ImageView iv_searchicon;
    @BindView(R.id.rl_appbar)
    RelativeLayout rl_appbar;
    @BindView(R.id.iv_option)
    ImageView iv_option;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private Context context;
    /**
     * Stays 0 when the intent has no "series_id" extra, and that 0 is compared against the cached
     * id like any other.
     */
    private int seriesId=0;

    EpisodeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlaylistHelper.applyTheme(this);
        setContentView(R.layout.activity_episode);
        ButterKnife.bind(this);
        context=this;
        this.iv_back.setVisibility(View.VISIBLE);
        this.tv_title.setText("Episodes");
        seriesId=getIntent().getIntExtra("series_id",0);
        int colcount= PlaylistHelper.getColumnCount(context);
        // Uses one more column than the helper reports; for example, a count of 3 gives a
        // four-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this,colcount+1));
        // Reuse the cached episodes when they belong to this series
        if(AppConstants.episodeCacheSeriesId!=seriesId || !AppConstants.isEpisodeCacheValid || EpisodeCache.getInstance().getEpisodes()==null) {
            // A failed earlier load leaves isEpisodeCacheValid false, so reopening refetches even
            // for the same series.
            loadEpisodes();
        }else {
            // Reached only when all three hold: the series id matches, a previous onEpisodesLoaded
            // set the flag, and the cached list is non-null. No network call is made on this path.
            showEpisodes(EpisodeCache.getInstance().getEpisodes());
        }
    }

    @Override
    public void onEpisodesLoaded(ArrayList<EpisodeSessonModelClass> episodes) {
        // Records the cache as belonging to this series, so reopening with the same id takes the
        // cached path in onCreate.
        AppConstants.isEpisodeCacheValid = true;
        AppConstants.episodeCacheSeriesId=seriesId;
        showEpisodes(episodes);
    }

    @Override
    public void onError(String message) {
        // Clearing the flag forces the next onCreate to refetch, whatever the series id.
        AppConstants.isEpisodeCacheValid = false;
        showEmptyState();
    }

    @Override
    public void onWarning(String message) {
        PlaylistHelper.showToast(context, message);
        AppConstants.isEpisodeCacheValid = false;
        // After the toast the screen is left, unlike onError, which stays and shows the empty
        // message.
        onBackPressed();
    }

    public void showEmptyState() {
        tv_no_epsiode_found.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        ll_progress.setVisibility(View.GONE);
    }
    /**
     * Null and empty lists both end in the empty state. Otherwise a new EpisodeAdapter is built
     * and wrapped twice: first in a slide adapter chosen by the stored key, then in a
     * ScaleInAnimationAdapter, so items slide and scale together. Example: a stored
     * "slideinrightanimatoradapter" still takes the right branch because the comparison ignores
     * case.
     */
    public void showEpisodes(ArrayList<EpisodeSessonModelClass> episodes) {
        if (episodes == null || episodes.size() <= 0) {
            showEmptyState();
            return;
        }
        tv_no_epsiode_found.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        ll_progress.setVisibility(View.GONE);
        this.adapter = new EpisodeAdapter(episodes, context);
        String storedAnimation =  AppSettingsPrefs.getMovieCatAnimation(context);
        if(storedAnimation.equalsIgnoreCase("SlideInLeftAnimatorAdapter"))
        {
            AnimationAdapter mAdapterAnimator = new SlideInLeftAnimationAdapter(adapter);
            // Each item animates for 1000 ms, and setFirstOnly(false) replays the animation
            // whenever an item is bound again during scrolling, not only the first time.
            mAdapterAnimator.setDuration(1000);
            mAdapterAnimator.setFirstOnly(false);
            recyclerView.setAdapter(new ScaleInAnimationAdapter(mAdapterAnimator));
        }else if(storedAnimation.equalsIgnoreCase("SlideInRightAnimatorAdapter"))
        {
            AnimationAdapter mAdapterAnimator = new SlideInRightAnimationAdapter(adapter);
            mAdapterAnimator.setDuration(1000);
            mAdapterAnimator.setFirstOnly(false);
            recyclerView.setAdapter(new ScaleInAnimationAdapter(mAdapterAnimator));
        }else
        {
            AnimationAdapter mAdapterAnimator = new SlideInBottomAnimationAdapter(adapter);
            mAdapterAnimator.setDuration(1000);
            mAdapterAnimator.setFirstOnly(false);
            recyclerView.setAdapter(new ScaleInAnimationAdapter(mAdapterAnimator));
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Hides both the list and the empty message so only the progress view shows. The result comes
     * back through onEpisodesLoaded, onError or onWarning.
     */
    public void loadEpisodes() {
        ll_progress.setVisibility(View.VISIBLE);
        tv_no_epsiode_found.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        new MovieSeriesApiClient(context, this).loadSeriesEpisodes(seriesId,null);
    }
}
