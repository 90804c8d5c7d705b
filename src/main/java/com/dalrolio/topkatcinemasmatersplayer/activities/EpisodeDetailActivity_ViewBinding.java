/*
 * Connects an EpisodeDetailActivity to its layout. The constructor looks up each required view in
 * source by id, casts it to the field's type and assigns it to the target. It also attaches a
 * debounced click handler to the title view that forwards to target.onclick. unbind reverses all
 * of this by nulling every field and removing that listener, and it may run only once per binding.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.dalrolio.topkatcinemasmatersplayer.R;

public class EpisodeDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Held until unbind; null afterwards marks the binding as cleared.
	 */
	private EpisodeDetailActivity target;

	/**
	 * The title view is kept so that unbind can detach its click listener.
	 */
	private View clickableView;

	@UiThread
	public EpisodeDetailActivity_ViewBinding(EpisodeDetailActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails with the given description if source lacks the id. The same view
		// is both the tv_movie_name field and the click source.
		view = Utils.findRequiredView(source, R.id.tv_movie_name, "field 'tv_movie_name' and method 'onclick'");
		target.tv_movie_name = Utils.castView(view, R.id.tv_movie_name, "field 'tv_movie_name'", TextView.class);
		clickableView = view;
		// DebouncingOnClickListener skips repeated clicks that arrive before the first one has
		// been handled, so onclick runs once per tap.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onclick(v);
			}
		});
		// Each remaining field is looked up and cast in one step, so a view of the wrong type in
		// the layout fails here instead of at first use.
		target.tv_favourite = Utils.findRequiredViewAsType(source, R.id.tv_favourite, "field 'tv_favourite'", TextView.class);
		target.ll_movie_detail = Utils.findRequiredViewAsType(source, R.id.ll_movie_detail, "field 'll_movie_detail'", LinearLayout.class);
		target.iv_videoimage = Utils.findRequiredViewAsType(source, R.id.iv_videoimage, "field 'iv_videoimage'", ImageView.class);
		target.tv_director = Utils.findRequiredViewAsType(source, R.id.tv_director, "field 'tv_director'", TextView.class);
		target.ll_inner_movie_detail = Utils.findRequiredViewAsType(source, R.id.ll_inner_movie_detail, "field 'll_inner_movie_detail'", LinearLayout.class);
		target.tv_release_date = Utils.findRequiredViewAsType(source, R.id.tv_release_date, "field 'tv_release_date'", TextView.class);
		target.tv_rating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tv_rating'", TextView.class);
		target.tv_genre = Utils.findRequiredViewAsType(source, R.id.tv_genre, "field 'tv_genre'", TextView.class);
		target.tv_cast = Utils.findRequiredViewAsType(source, R.id.tv_cast, "field 'tv_cast'", TextView.class);
		target.tv_no_Detail_found = Utils.findRequiredViewAsType(source, R.id.tv_no_Detail_found, "field 'tv_no_Detail_found'", TextView.class);
		target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
		target.rl_videolayout = Utils.findRequiredViewAsType(source, R.id.rl_videolayout, "field 'rl_videolayout'", RelativeLayout.class);
		target.tv_download = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_download'", TextView.class);
		target.tv_plot = Utils.findRequiredViewAsType(source, R.id.tv_plot, "field 'tv_plot'", TextView.class);
		target.ll_relatedVideos = Utils.findRequiredViewAsType(source, R.id.ll_relatedVideos, "field 'll_relatedVideos'", LinearLayout.class);
		target.progress_relatedVideos = Utils.findRequiredViewAsType(source, R.id.progress_relatedVideos, "field 'progress_relatedVideos'", SpinKitView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.tv_related_movies = Utils.findRequiredViewAsType(source, R.id.tv_related_movies, "field 'tv_related_movies'", TextView.class);
		target.tv_playlist = Utils.findRequiredViewAsType(source, R.id.tv_playlist, "field 'tv_playlist'", TextView.class);
		target.tv_no_related_movies_found = Utils.findRequiredViewAsType(source, R.id.tv_no_related_movies_found, "field 'tv_no_related_movies_found'", TextView.class);
		target.tv_episode = Utils.findRequiredViewAsType(source, R.id.tv_episode, "field 'tv_episode'", TextView.class);
		target.tv_session = Utils.findRequiredViewAsType(source, R.id.tv_session, "field 'tv_session'", TextView.class);
		target.tv_youtube_trailer = Utils.findRequiredViewAsType(source, R.id.tv_youtube_trailer, "field 'tv_youtube_trailer'", TextView.class);
	}

	@Override
	public void unbind() {
		EpisodeDetailActivity target = this.target;
		// A second unbind on the same binding throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is cleared first, so any repeat call fails the check above.
		this.target = null;

		// Nulling the fields drops the activity's references to its views.
		target.tv_movie_name = null;
		target.tv_favourite = null;
		target.ll_movie_detail = null;
		target.iv_videoimage = null;
		target.tv_director = null;
		target.ll_inner_movie_detail = null;
		target.tv_release_date = null;
		target.tv_rating = null;
		target.tv_genre = null;
		target.tv_cast = null;
		target.tv_no_Detail_found = null;
		target.progress = null;
		target.rl_videolayout = null;
		target.tv_download = null;
		target.tv_plot = null;
		target.ll_relatedVideos = null;
		target.progress_relatedVideos = null;
		target.recyclerView = null;
		target.tv_related_movies = null;
		target.tv_playlist = null;
		target.tv_no_related_movies_found = null;
		target.tv_episode = null;
		target.tv_session = null;
		target.tv_youtube_trailer = null;

		// Detaching the listener stops the title view from reaching the activity through the
		// anonymous handler.
		clickableView.setOnClickListener(null);
		clickableView = null;
	}
}
