/*
 * Looks up every view SeriesSubcategoryActivity uses from a root view, writes each into the
 * activity field of the same name, and sends clicks on fourteen of them to the activity's single
 * onclick(View) method. The constructor does all lookups and listener wiring in one pass, and
 * unbind reverses it by nulling the activity's fields and then removing each listener. The
 * fourteen clickable views are also kept in this object's own fields so that unbind can still
 * reach them, including ll_searchicon, which the activity has no field for. unbind works once; a
 * second call throws.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrolio.topkatcinemasmatersplayer.R;

/**
 * Binds SeriesSubcategoryActivity's views and routes clicks on its bars, search and tabs to target.onclick.
 */
public class SeriesSubcategoryActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set in the constructor and nulled by unbind, and that null is how a
   * second unbind is detected.
   */
  private SeriesSubcategoryActivity target;

  /**
   * Each viewXxx field keeps one clickable view so unbind can take its listener off later; by then
   * the activity's own field for that view is already null, so these copies are the only way back
   * to it.
   */
  private View viewIvBack;

  private View viewLlBack;

  private View viewIvCancel;

  private View viewIvOption;

  private View viewLlOption;

  private View viewIvSearch;

  private View viewLlSearch;

  private View viewIvSearchicon;

  private View viewLlSearchicon;

  private View viewLlFavourites;

  private View viewLlHome;

  private View viewLlMovie;

  private View viewLlPlaylist;

  private View viewLlSeries;

  /**
   * Runs on the main thread because it sets listeners on views. Every lookup is required: if
   * source lacks an id, ButterKnife's Utils throws IllegalStateException quoting the description
   * string, and fields assigned earlier in this constructor stay set while the later ones stay
   * null. A view of the wrong class fails the same way during the cast.
   */
  @UiThread
  public SeriesSubcategoryActivity_ViewBinding(final SeriesSubcategoryActivity target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable view through lookup, cast, storage in a viewXxx
    // field and listener setup.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_no_movie_found = Utils.findRequiredViewAsType(source, R.id.tv_no_movie_found, "field 'tv_no_movie_found'", TextView.class);
    // Clickable views take two steps, a plain lookup and then a cast, because the same untyped
    // View is also needed for viewLlBack and for the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onclick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    viewLlBack = view;
    // Every listener here forwards to the same onclick, so onclick must tell sources apart by the
    // view it receives; ll_back and iv_back arrive as two different ids. DebouncingOnClickListener
    // shares one enabled flag across all its instances and re-enables it by posting to the main
    // thread, so a second tap on any bound view before that post runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onclick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_option, "field 'll_option' and method 'onclick'");
    target.ll_option = Utils.castView(view, R.id.ll_option, "field 'll_option'", LinearLayout.class);
    viewLlOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_option, "field 'iv_option' and method 'onclick'");
    target.iv_option = Utils.castView(view, R.id.iv_option, "field 'iv_option'", ImageView.class);
    viewIvOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // tv_title and the other views bound with findRequiredViewAsType get no listener; they are
    // lookups and casts in one call.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_movie, "field 'll_movie' and method 'onclick'");
    target.ll_movie = Utils.castView(view, R.id.ll_movie, "field 'll_movie'", LinearLayout.class);
    viewLlMovie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_movie = Utils.findRequiredViewAsType(source, R.id.tv_movie, "field 'tv_movie'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_series, "field 'll_series' and method 'onclick'");
    target.ll_series = Utils.castView(view, R.id.ll_series, "field 'll_series'", LinearLayout.class);
    viewLlSeries = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_series = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'tv_series'", TextView.class);
    target.iv_movie = Utils.findRequiredViewAsType(source, R.id.iv_movie, "field 'iv_movie'", ImageView.class);
    target.iv_series = Utils.findRequiredViewAsType(source, R.id.iv_series, "field 'iv_series'", ImageView.class);
    // iv_searchicon, iv_cancel, iv_search and ll_search all reach onclick, while the text box
    // et_searchText and its container ll_search_appbar are bound without a listener.
    view = Utils.findRequiredView(source, R.id.iv_searchicon, "field 'iv_searchicon' and method 'onclick'");
    target.iv_searchicon = Utils.castView(view, R.id.iv_searchicon, "field 'iv_searchicon'", ImageView.class);
    viewIvSearchicon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'onclick'");
    target.iv_cancel = Utils.castView(view, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    viewIvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ll_search_appbar = Utils.findRequiredViewAsType(source, R.id.ll_search_appbar, "field 'll_search_appbar'", LinearLayout.class);
    target.et_searchText = Utils.findRequiredViewAsType(source, R.id.et_searchText, "field 'et_searchText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onclick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onclick'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.rl_appbar = Utils.findRequiredViewAsType(source, R.id.rl_appbar, "field 'rl_appbar'", RelativeLayout.class);
    // The tab containers ll_home, ll_playlist, ll_movie, ll_series and ll_favourites are
    // clickable, but their iv_ and tv_ children are bound without listeners and never reach
    // onclick as sources themselves.
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'll_home' and method 'onclick'");
    target.ll_home = Utils.castView(view, R.id.ll_home, "field 'll_home'", LinearLayout.class);
    viewLlHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_playlist, "field 'll_playlist' and method 'onclick'");
    target.ll_playlist = Utils.castView(view, R.id.ll_playlist, "field 'll_playlist'", LinearLayout.class);
    viewLlPlaylist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.iv_playlist = Utils.findRequiredViewAsType(source, R.id.iv_playlist, "field 'iv_playlist'", ImageView.class);
    target.iv_home = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.tv_playlist = Utils.findRequiredViewAsType(source, R.id.tv_playlist, "field 'tv_playlist'", TextView.class);
    target.iv_menu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_favourites, "field 'll_favourites' and method 'onclick'");
    target.ll_favourites = Utils.castView(view, R.id.ll_favourites, "field 'll_favourites'", LinearLayout.class);
    viewLlFavourites = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_favourites = Utils.findRequiredViewAsType(source, R.id.tv_favourites, "field 'tv_favourites'", TextView.class);
    target.iv_favourite = Utils.findRequiredViewAsType(source, R.id.iv_favourite, "field 'iv_favourite'", ImageView.class);
    target.ll_no_data_found = Utils.findRequiredViewAsType(source, R.id.ll_no_data_found, "field 'll_no_data_found'", LinearLayout.class);
    // ll_searchicon is bound for its click only: the activity gets no field for it, so unbind
    // clears its listener through viewLlSearchicon alone.
    view = Utils.findRequiredView(source, R.id.ll_searchicon, "method 'onclick'");
    viewLlSearchicon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Reads and clears this.target before anything else, so a repeated call hits the null check and
   * throws instead of working on a finished binding. The 31 activity fields are nulled first, then
   * the fourteen listeners are removed; each listener captured the activity as target, so removing
   * them means views that outlive the activity no longer point at it.
   */
  @Override
  public void unbind() {
    SeriesSubcategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_no_movie_found = null;
    target.ll_back = null;
    target.iv_back = null;
    target.ll_option = null;
    target.iv_option = null;
    target.tv_title = null;
    target.ll_movie = null;
    target.tv_movie = null;
    target.ll_series = null;
    target.tv_series = null;
    target.iv_movie = null;
    target.iv_series = null;
    target.iv_searchicon = null;
    target.iv_cancel = null;
    target.ll_search_appbar = null;
    target.et_searchText = null;
    target.iv_search = null;
    target.ll_search = null;
    target.rl_appbar = null;
    target.ll_home = null;
    target.ll_playlist = null;
    target.iv_playlist = null;
    target.iv_home = null;
    target.tv_home = null;
    target.tv_playlist = null;
    target.iv_menu = null;
    target.ll_favourites = null;
    target.tv_favourites = null;
    target.iv_favourite = null;
    target.ll_no_data_found = null;

    // The saved viewXxx copies are used here because the matching activity fields were nulled just
    // above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewIvOption.setOnClickListener(null);
    viewIvOption = null;
    viewLlOption.setOnClickListener(null);
    viewLlOption = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
    viewIvSearchicon.setOnClickListener(null);
    viewIvSearchicon = null;
    viewLlSearchicon.setOnClickListener(null);
    viewLlSearchicon = null;
    viewLlFavourites.setOnClickListener(null);
    viewLlFavourites = null;
    viewLlHome.setOnClickListener(null);
    viewLlHome = null;
    viewLlMovie.setOnClickListener(null);
    viewLlMovie = null;
    viewLlPlaylist.setOnClickListener(null);
    viewLlPlaylist = null;
    viewLlSeries.setOnClickListener(null);
    viewLlSeries = null;
  }
}
