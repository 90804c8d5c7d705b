/*
 * Finds every view that EpisodeActivity declares with @BindView under the given root and assigns
 * each to its matching field; unbind sets them all back to null. Every lookup is required, so the
 * layout must contain all twelve ids with matching view types or binding fails.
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
import butterknife.internal.Utils;

import com.dalrolio.topkatcinemasmatersplayer.R;

public class EpisodeActivity_ViewBinding implements Unbinder {
  private EpisodeActivity target;

  @UiThread
  public EpisodeActivity_ViewBinding(EpisodeActivity target, View source) {
    this.target = target;

    // Throws an error naming the field if the id is absent or the view is not the requested class;
    // for example, a layout where this id is a ListView fails here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_no_epsiode_found = Utils.findRequiredViewAsType(source, R.id.tv_no_epsiode_found, "field 'tv_no_epsiode_found'", TextView.class);
    target.ll_search_appbar = Utils.findRequiredViewAsType(source, R.id.ll_search_appbar, "field 'll_search_appbar'", LinearLayout.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.iv_cancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    target.et_searchText = Utils.findRequiredViewAsType(source, R.id.et_searchText, "field 'et_searchText'", EditText.class);
    target.iv_searchicon = Utils.findRequiredViewAsType(source, R.id.iv_searchicon, "field 'iv_searchicon'", ImageView.class);
    target.rl_appbar = Utils.findRequiredViewAsType(source, R.id.rl_appbar, "field 'rl_appbar'", RelativeLayout.class);
    target.iv_option = Utils.findRequiredViewAsType(source, R.id.iv_option, "field 'iv_option'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    EpisodeActivity target = this.target;
    // target is nulled before the fields, so a second unbind throws here instead of succeeding
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; any later use of these fields in the activity
    // sees null.
    target.recyclerView = null;
    target.tv_no_epsiode_found = null;
    target.ll_search_appbar = null;
    target.iv_search = null;
    target.iv_cancel = null;
    target.et_searchText = null;
    target.iv_searchicon = null;
    target.rl_appbar = null;
    target.iv_option = null;
    target.iv_back = null;
    target.ll_progress = null;
    target.tv_title = null;
  }
}
