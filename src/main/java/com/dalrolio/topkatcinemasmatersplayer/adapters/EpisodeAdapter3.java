/*
 * Binds episode records to cards that show title, duration, thumbnail and plot, hiding each text
 * field that has no value. A tap on the card, its inner layout or its play area starts playback
 * through PlaylistHelper.openSeriesPlayer. A long press on those same three views opens a popup
 * for choosing an external player, which then calls PlaylistHelper.openPlayer. The download area
 * opens EpisodeDetailActivity with the episode's fields as extras. The play and download areas
 * also get a focus listener that slightly enlarges them and swaps their background while they hold
 * focus.
 */
package com.dalrolio.topkatcinemasmatersplayer.adapters;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.activities.EpisodeDetailActivity;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.EpisodeSessonModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;

import java.util.ArrayList;

import com.squareup.picasso.Picasso;

public class EpisodeAdapter3 extends RecyclerView.Adapter<EpisodeAdapter3.EpisodeViewHolder> {

    private Context context;
    /**
     * Read by position in every bind and click handler; getItemCount returns its size.
     */
    ArrayList<EpisodeSessonModelClass> episodeList;

    public EpisodeAdapter3(ArrayList<EpisodeSessonModelClass> episodeList, Context context) {
        this.context = context;
        this.episodeList = episodeList;
    }

    public class EpisodeViewHolder extends RecyclerView.ViewHolder {

        TextView title, duration, plot;
        ImageView image;
        RelativeLayout outerLayout, playLayout;
        LinearLayout downloadLayout, plotLayout, oneOuterLayout;

        public EpisodeViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.tv_title);
            duration = itemView.findViewById(R.id.tv_episode_duration);
            image = itemView.findViewById(R.id.img);
            outerLayout = itemView.findViewById(R.id.rl_outer);
            downloadLayout = itemView.findViewById(R.id.ll_download);
            plot = itemView.findViewById(R.id.tv_plot);
            plotLayout = itemView.findViewById(R.id.ll_plot);
            oneOuterLayout = itemView.findViewById(R.id.ll_one_outer);
            playLayout = itemView.findViewById(R.id.rl_play);
        }
    }

    @NonNull
    @Override
    public EpisodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_episode_view_adapter, parent, false);
        return new EpisodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final EpisodeViewHolder holder, final int position) {

        String title = episodeList.get(position).getTitle();
        // Visibility is set in both branches because a recycled holder may still be VISIBLE or
        // GONE from another episode; a null or empty title hides the view rather than leaving a
        // blank line.
        if(title != null && !title.equalsIgnoreCase("") && !title.isEmpty()) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(title);
        }else{
            holder.title.setVisibility(View.GONE);
        }

        String duration = episodeList.get(position).getDuration();
        // Same rule as the title: a null or empty duration hides the view.
        if(duration != null && !duration.equalsIgnoreCase("")) {
            holder.duration.setVisibility(View.VISIBLE);
            holder.duration.setText(duration);
        }else{
            holder.duration.setVisibility(View.GONE);
        }

        String url = episodeList.get(position).getMovieImage();
        // Picasso shows the placeholder while loading and again on error. With no URL the
        // placeholder is set directly, so a reused ImageView never keeps another episode's
        // thumbnail.
        if (url != null && !url.equalsIgnoreCase("")) {
            Picasso.with(context).load(url).error(R.drawable.movie_placeholder).placeholder(R.drawable.movie_placeholder).into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.movie_placeholder);
        }

        // All three tap targets pass the same arguments: episode id, container extension, title,
        // an empty string and AppConstants.seriesType, each read at the position captured when the
        // row was bound.
        holder.outerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlaylistHelper.openSeriesPlayer(context, episodeList.get(position).getEpisodeId(), episodeList.get(position).getContainerExtension(), episodeList.get(position).getTitle(), "", AppConstants.seriesType);
            }
        });

        holder.oneOuterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlaylistHelper.openSeriesPlayer(context, episodeList.get(position).getEpisodeId(), episodeList.get(position).getContainerExtension(), episodeList.get(position).getTitle(), "", AppConstants.seriesType);
            }
        });

        holder.playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlaylistHelper.openSeriesPlayer(context, episodeList.get(position).getEpisodeId(), episodeList.get(position).getContainerExtension(), episodeList.get(position).getTitle(), "", AppConstants.seriesType);
            }
        });

        // Long presses return true so the press is consumed and no click fires after the popup
        // opens.
        holder.playLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPlayerMenu(holder, episodeList.get(position).getEpisodeId(), episodeList.get(position).getContainerExtension(), episodeList.get(position).getTitle());
                return true;
            }
        });

        holder.oneOuterLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPlayerMenu(holder, episodeList.get(position).getEpisodeId(), episodeList.get(position).getContainerExtension(), episodeList.get(position).getTitle());
                return true;
            }
        });

        holder.outerLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPlayerMenu(holder, episodeList.get(position).getEpisodeId(), episodeList.get(position).getContainerExtension(), episodeList.get(position).getTitle());
                return true;
            }
        });

        String plot = episodeList.get(position).getPlot();
        // Hidden when null, empty, or the text "N/A" in any letter case. For example "n/a" hides
        // both the text and its container, while "Pilot" shows both.
        if(plot != null && !plot.isEmpty() && !plot.equalsIgnoreCase("N/A")) {
            holder.plotLayout.setVisibility(View.VISIBLE);
            holder.plot.setVisibility(View.VISIBLE);
            holder.plot.setText(plot);
        }else{
            holder.plot.setVisibility(View.GONE);
            holder.plotLayout.setVisibility(View.GONE);
        }

        // These extra keys must match what EpisodeDetailActivity reads.
        holder.downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both getName (as "name") and getTitle (as "episode_name") are sent, so the
                // receiver gets both values.
                Intent intent = new Intent(context, EpisodeDetailActivity.class);
                intent.putExtra("episode_id", episodeList.get(position).getEpisodeId());
                intent.putExtra("name", episodeList.get(position).getName());
                intent.putExtra("episode_name", episodeList.get(position).getTitle());
                intent.putExtra("plot", episodeList.get(position).getPlot());
                intent.putExtra("episode_image", episodeList.get(position).getMovieImage());
                intent.putExtra("duration", episodeList.get(position).getDuration());
                intent.putExtra("container_extension", episodeList.get(position).getContainerExtension());
                intent.putExtra("rating", episodeList.get(position).getRating());
                intent.putExtra("release_date", episodeList.get(position).getReleaseDate());

                context.startActivity(intent);
            }
        });

        // Only the play and download areas get the highlight; the outer layouts have no focus
        // listener and keep their look when focused.
        holder.playLayout.setOnFocusChangeListener(new FocusHighlightListener(holder.playLayout));
        holder.downloadLayout.setOnFocusChangeListener(new FocusHighlightListener(holder.downloadLayout));

    }

    /**
     * Each instance is bound to one target view. Gaining focus scales it to 1.01 and sets the
     * focused background, and losing focus scales it back to 1.0 and sets the blank background.
     */
    private class FocusHighlightListener implements View.OnFocusChangeListener {
        private final View target;

        public FocusHighlightListener(View target) {
            this.target = target;
        }

        /**
         * ObjectAnimator with a single value animates from the view's current scale, so a quick
         * focus change starts from wherever the previous 150 ms animation had reached.
         */
        private void animateScaleX(float toValue) {
            ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(target, "scaleX", toValue);
            scaleAnimator.setDuration(150);
            scaleAnimator.start();
        }

        private void animateScaleY(float toValue) {
            ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(target, "scaleY", toValue);
            scaleAnimator.setDuration(150);
            scaleAnimator.start();
        }


        private void animateAlpha(boolean hasFocus) {
            if (hasFocus) {
                float alphaValue = hasFocus ? 0.6f : 0.5f;
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(target, "alpha", alphaValue);
                alphaAnimator.setDuration(150);
                alphaAnimator.start();
            }
        }

        @SuppressLint("ResourceType")
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Scaling runs before the context check, so with a null context the view still
            // animates but its background is left as it was.
            if (hasFocus) {

                // For example, 1.01 grows a 300 px wide view to 303 px, spread around the pivot,
                // which is the view's center unless set otherwise.
                animateScaleX(1.01f);
                animateScaleY(1.01f);

                Log.e("id is",""+target.getTag());

                if(context == null){
                    return;
                }
                target.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_categories_focused));

            } else {
                animateScaleX(1.0f);
                animateScaleY(1.0f);
                animateAlpha(hasFocus);
                if(context == null){
                    return;
                }
                // The background swap runs on every focus loss, so a view that never had focus
                // also ends with the blank background once a focus change reports false.
                target.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_card_view_blank_focus));
            }
        }
    }

    @Override
    public int getItemCount() {
        return episodeList.size();
    }

    /**
     * Builds a popup from menu_only_vls_mx anchored to the holder's inner layout. Picking mx or
     * vlc passes the id and extension to PlaylistHelper.openPlayer with that player key and the
     * series type.
     */
    public void showPlayerMenu(final EpisodeViewHolder holder, final String id, final String extension, final String title){

        // With a null context no popup appears, yet the calling long-press listener still reports
        // the press as handled.
        if(context!=null){

            final PopupMenu popup = new PopupMenu(context, holder.oneOuterLayout);
            popup.inflate(R.menu.menu_only_vls_mx);
            // The id is parsed before the menu shows, whether or not a player is chosen; the
            // result is not used.
            PlaylistHelper.parseIntOrZero(id);

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    switch (item.getItemId()){

                        case R.id.play_with_mx:
                            PlaylistHelper.openPlayer(context, id, extension, "mx", AppConstants.seriesType);
                            break;

                        case R.id.play_with_vlc:
                            PlaylistHelper.openPlayer(context, id, extension, "vlc", AppConstants.seriesType);
                            break;

                        // Any other item id returns before dismiss is reached, so the popup is not
                        // closed from here.
                        default:
                            return false;
                    }
                    // Both handled choices dismiss the popup and then return false.
                    popup.dismiss();
                    return false;
                }
            });

            popup.show();//showing popup menu
        }
    }
}
