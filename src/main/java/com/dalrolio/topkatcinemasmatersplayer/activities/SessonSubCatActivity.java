/*
 * Shows the episodes of one season in a grid. onCreate reads the season name from the launching
 * intent, sets the title and the column count, then calls loadEpisodes. loadEpisodes takes the
 * episode list held by EpisodeCache, keeps the entries whose season matches the number in the
 * name, and hands them to showEpisodes. showEpisodes either builds an EpisodeAdapter inside two
 * animation wrappers or, for an empty list, shows the no-episodes text; both paths go through
 * setResultsVisible, which also hides the progress view.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.content.Context;
import android.content.res.Configuration;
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
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.EpisodeCache;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.EpisodeSessonModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;

import java.util.ArrayList;

public class SessonSubCatActivity extends AppCompatActivity {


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

    EpisodeAdapter adapter;
    ArrayList<EpisodeSessonModelClass> allEpisodes;
    private Context context;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Season label from the intent extra "sesson_name"; it is null when the extra is absent, so
     * both readers check for null as well as empty.
     */
    private String sessonName="";

    /**
     * Holds the matches collected by loadEpisodes; it is created once with the activity and is
     * only appended to.
     */
    ArrayList<EpisodeSessonModelClass>filteredEpisodes=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so the theme is in place when the layout is inflated.
        PlaylistHelper.applyTheme(SessonSubCatActivity.this);
        setContentView(R.layout.activity_episode);
        // Fills the @BindView fields, so it must follow setContentView, because the views are
        // looked up in the inflated layout.
        ButterKnife.bind(this);
        this.context = this;
        iv_back.setVisibility(View.VISIBLE);

        sessonName=getIntent().getStringExtra("sesson_name");
        if (sessonName!=null && !sessonName.isEmpty()){
            tv_title.setText(sessonName);
        }else {
            tv_title.setText("Episodes");
        }
        // Masking screenLayout leaves only the size class; only LARGE uses the helper's column
        // count, so small, normal and xlarge screens all get 3 columns.
        int screenSize = this.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            int mNoOfColumns = PlaylistHelper.getColumnCount(context);
            recyclerView.setLayoutManager(new GridLayoutManager(this, mNoOfColumns));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        }

        loadEpisodes();
    }


    /**
     * true shows the list and hides the no-episodes text, and false does the reverse; the progress
     * view is hidden either way.
     */
    public void setResultsVisible(Boolean status) {
        if (status) {
            tv_no_epsiode_found.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            tv_no_epsiode_found.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        ll_progress.setVisibility(View.GONE);
    }


    /**
     * A null or empty list counts as no results. Otherwise EpisodeAdapter is wrapped in a slide-in
     * adapter, which is wrapped again in ScaleInAnimationAdapter, so items both slide and scale
     * in.
     */
    public void showEpisodes(ArrayList<EpisodeSessonModelClass> episodes) {
        if (episodes != null && episodes.size() > 0) {
            setResultsVisible(true);
            this.adapter = new EpisodeAdapter(episodes, context);

            // Wrap the adapter in the animation chosen in the settings
            String adapterAnim = AppSettingsPrefs.getMovieCatAnimation(context);
            // The setting is compared ignoring case; any value other than these two names falls
            // through to SlideInBottomAnimationAdapter.
            if (adapterAnim.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
                AnimationAdapter wrappedAdapter = new SlideInLeftAnimationAdapter(adapter);
                // Each slide lasts 1000 ms, and setFirstOnly(false) replays it whenever an item is
                // bound again, not only the first time.
                wrappedAdapter.setDuration(1000);
                wrappedAdapter.setFirstOnly(false);
                recyclerView.setAdapter(new ScaleInAnimationAdapter(wrappedAdapter));

            } else if (adapterAnim.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
                AnimationAdapter wrappedAdapter = new SlideInRightAnimationAdapter(adapter);
                wrappedAdapter.setDuration(1000);
                wrappedAdapter.setFirstOnly(false);
                recyclerView.setAdapter(new ScaleInAnimationAdapter(wrappedAdapter));
            } else {
                AnimationAdapter wrappedAdapter = new SlideInBottomAnimationAdapter(adapter);
                wrappedAdapter.setDuration(1000);
                wrappedAdapter.setFirstOnly(false);
                recyclerView.setAdapter(new ScaleInAnimationAdapter(wrappedAdapter));
            }
            // The refresh is sent to the inner EpisodeAdapter, not to the ScaleInAnimationAdapter set on the
            // RecyclerView.
            adapter.notifyDataSetChanged();
        } else {
            setResultsVisible(false);
        }
    }

    public void loadEpisodes() {
        // With no season name nothing is loaded and setResultsVisible is never reached, so the
        // progress view keeps the visibility the layout gives it.
        if (sessonName!=null && !sessonName.isEmpty()){
            allEpisodes = EpisodeCache.getInstance().getEpisodes();
            // For example, "Sesson 2" becomes "2" once the word is removed and the spaces are
            // trimmed; the parsed number is then compared with each episode's getSeason().
            String numberString = sessonName.replace("Sesson", "").trim();

            int seassonNumber= PlaylistHelper.parseIntOrZero(numberString);
            // Keep only the episodes of the selected season
            for (int i = 0; i < allEpisodes.size(); i++) {
                if (allEpisodes.get(i).getSeason() == seassonNumber) {
                    filteredEpisodes.add(allEpisodes.get(i));
                }
            }

            showEpisodes(filteredEpisodes);
        }


    }


}
