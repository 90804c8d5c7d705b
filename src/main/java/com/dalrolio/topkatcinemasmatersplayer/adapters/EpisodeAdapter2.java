/*
 * Binds a list of episode records into poster cards in a RecyclerView and reports a tapped episode
 * back to the hosting EpisodeDetailActivity instead of opening a screen itself. onCreateViewHolder
 * inflates the shared card layout, and the view holder looks up its views once. onBindViewHolder
 * fills the title and poster and attaches a new click listener on every bind. The list and the
 * activity are held by reference, so changes to the list appear only after the adapter is
 * notified.
 */
package com.dalrolio.topkatcinemasmatersplayer.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.activities.EpisodeDetailActivity;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.EpisodeSessonModelClass;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class EpisodeAdapter2 extends RecyclerView.Adapter<EpisodeAdapter2.EpisodeViewHolder> {


    Context context;
    /**
     * Held by reference, not copied. Every bind, click and item count reads it directly, so the
     * caller owns it and must notify the adapter after changing it.
     */
    private ArrayList<EpisodeSessonModelClass> episodes;
    /**
     * Receives the tapped episode's fields through setEpisodeData, which is how a selection leaves
     * this adapter.
     */
    private EpisodeDetailActivity activity;
    private String category;

    public EpisodeAdapter2(Context context, ArrayList<EpisodeSessonModelClass> episodes, EpisodeDetailActivity activity, String category) {
        this.context = context;
        this.episodes = episodes;
        this.activity = activity;
        this.category = category;
    }

    @NonNull
    @Override
    public EpisodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because the RecyclerView attaches the item view itself.
        // Attaching it here as well would give the view two parents and throw.
        View viewItem = LayoutInflater.from(context).inflate(R.layout.custom_movie_sub_category, parent, false);
        return new EpisodeViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull EpisodeViewHolder holder, final int position) {

        // Only a null title falls back to the text "Movie". An empty title is shown as an empty
        // string.
        if (episodes.get(position).getTitle() != null)
            holder.titleView.setText(episodes.get(position).getTitle());
        else
            holder.titleView.setText("Movie");

        // A null or empty image URL shows the placeholder directly. Otherwise Picasso loads the
        // URL resized to 120x160 pixels, showing the placeholder while it loads and again if the
        // load fails.
        if (episodes.get(position).getMovieImage() != null) {
            if (!episodes.get(position).getMovieImage().equalsIgnoreCase("")) {
                try {
                    Picasso.with(context).load(episodes.get(position).getMovieImage())
                            .resize(120, 160).error(R.drawable.movie_placeholder).placeholder(R.drawable.movie_placeholder).into(
                            holder.posterView);
                } catch (Exception e) {
                    // Only exceptions thrown while building the Picasso request end up here, shown
                    // as a short toast of the exception text. Failed downloads show the error
                    // drawable instead.
                    Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
                }
            } else
                holder.posterView.setImageResource(R.drawable.movie_placeholder);
        } else
            holder.posterView.setImageDrawable(context.getResources().getDrawable(R.drawable.movie_placeholder));

        // The listener captures the bind-time position. A click reads whatever item sits at that
        // index in the list when the click happens.
        holder.cardLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Fields are read from the list at click time and passed to setEpisodeData in
                // this fixed order, which must match that method's parameters.
                String id = episodes.get(position).getEpisodeId();
                String seasonName = episodes.get(position).getName();
                String episodeName = episodes.get(position).getTitle();
                String episodeDescription = episodes.get(position).getPlot();
                String episodeImage = episodes.get(position).getMovieImage();
                String duration = episodes.get(position).getDuration();
                String extension = episodes.get(position).getContainerExtension();
                String rating = episodes.get(position).getRating();
                String releaseDate = episodes.get(position).getReleaseDate();

                activity.setEpisodeData(id, seasonName, episodeName, episodeDescription,
                        episodeImage, duration, extension, rating, releaseDate);

            }
        });
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    /**
     * Holds the card's view lookups, done once per inflated view, so rebinding a recycled card
     * needs no further findViewById calls.
     */
    public class EpisodeViewHolder extends RecyclerView.ViewHolder {

        private ImageView posterView;
        private TextView titleView;
        private LinearLayout cardLayout;
        private ImageView favoriteIcon;

        public EpisodeViewHolder(View viewItem) {
            super(viewItem);
            posterView = viewItem.findViewById(R.id.iv_image);
            titleView = viewItem.findViewById(R.id.tv_title);
            cardLayout = viewItem.findViewById(R.id.card_movie_sub_cat);
            favoriteIcon = viewItem.findViewById(R.id.iv_heart);
        }
    }
}
