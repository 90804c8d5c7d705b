/*
 * Shows movie streams as poster cards in a RecyclerView, marks favourites with a heart icon, and
 * passes the tapped movie's details to the hosting MovieDetailActivity through setMovieInfo. Each
 * bind reads the item's name and icon URL, queries the favourites database by stream id, and
 * installs a new click listener. The favourites helper is built once in the constructor and reused
 * by every bind, so one database helper serves the whole list.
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
import com.dalrolio.topkatcinemasmatersplayer.activities.MovieDetailActivity;
import com.dalrolio.topkatcinemasmatersplayer.database.FavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MoviesDataModelClass;

import java.util.ArrayList;

public class MovieDetailAdapter extends RecyclerView.Adapter<MovieDetailAdapter.MovieDetailViewHolder> {

    private ArrayList<MoviesDataModelClass> movies;
    /**
     * Created once per adapter from the given context and queried on every bind. A favourite
     * changed elsewhere shows up the next time that row is rebound.
     */
    private FavouritesDatabaseHelper favoriteDb;
    Context context;
    private MovieDetailActivity activity;
    private String source;

    /**
     * The list is kept by reference. The source string is stored for the click handler to compare
     * against "playlist".
     */
    public MovieDetailAdapter(Context context, ArrayList<MoviesDataModelClass> movies, MovieDetailActivity activity, String source) {
        this.context = context;
        this.movies = movies;
        favoriteDb = new FavouritesDatabaseHelper(context);
        this.activity = activity;
        this.source = source;
    }

    @NonNull
    @Override
    public MovieDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Uses attachToRoot false, because the RecyclerView adds the item view to the list itself.
        View viewItem = LayoutInflater.from(context).inflate(R.layout.custom_movie_sub_category, parent, false);
        return new MovieDetailViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull MovieDetailViewHolder holder, final int position) {
        // A null name shows "Movie". An empty name is displayed as it is.
        if (movies.get(position).getName() != null)
            holder.titleView.setText(movies.get(position).getName());
        else
            holder.titleView.setText("Movie");

        // A null or empty icon URL shows the placeholder at once. Otherwise Picasso loads the icon
        // resized to 120x160 pixels, with the placeholder shown while loading and on error.
        if (movies.get(position).getStreamIcon() != null) {
            if (!movies.get(position).getStreamIcon().equalsIgnoreCase("")) {
                try {
                    com.squareup.picasso.Picasso.with(context).load(movies.get(position).getStreamIcon())
                            .resize(120, 160).error(R.drawable.movie_placeholder).placeholder(R.drawable.movie_placeholder).into(
                            holder.posterView);
                } catch (Exception e) {
                    // Shows any exception thrown while building the load request as a short toast
                    // of its text.
                    Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
                }
            } else
                holder.posterView.setImageResource(R.drawable.movie_placeholder);
        } else
            holder.posterView.setImageDrawable(context.getResources().getDrawable(R.drawable.movie_placeholder));

        // The heart is set both ways on every bind, because a recycled holder keeps the visibility
        // left by its previous item.
        if (favoriteDb.isFavourite(movies.get(holder.getAdapterPosition()).getStreamId())) {
            holder.favoriteIcon.setVisibility(View.VISIBLE);
        } else
            holder.favoriteIcon.setVisibility(View.GONE);

        holder.cardLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads the item at the captured position when the click happens. The stream id,
                // name, stream type, container extension, icon and category id are passed to
                // setMovieInfo in that order.
                int id = movies.get(position).getStreamId();
                String streamName = movies.get(position).getName();
                if (source != null && source.equalsIgnoreCase("playlist")) {
                    activity.setMovieInfo(id, streamName, movies.get(position).getStreamType(), movies.get(position).getContainerExtension(), movies.get(position).getStreamIcon(), movies.get(position).getCategoryId());
                } else {
                    activity.setMovieInfo(id, streamName, movies.get(position).getStreamType(), movies.get(position).getContainerExtension(), movies.get(position).getStreamIcon(), movies.get(position).getCategoryId());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return movies.size();
    }

    /**
     * Caches the card's views once per inflated layout so each bind only updates them.
     */
    public class MovieDetailViewHolder extends RecyclerView.ViewHolder {

        private ImageView posterView;
        private TextView titleView;
        private LinearLayout cardLayout;
        private ImageView favoriteIcon;

        public MovieDetailViewHolder(View viewItem) {
            super(viewItem);
            posterView = viewItem.findViewById(R.id.iv_image);
            titleView = viewItem.findViewById(R.id.tv_title);
            cardLayout = viewItem.findViewById(R.id.card_movie_sub_cat);
            favoriteIcon = viewItem.findViewById(R.id.iv_heart);
        }
    }
}
