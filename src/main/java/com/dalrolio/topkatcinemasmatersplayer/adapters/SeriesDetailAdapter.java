/*
 * Shows series as poster cards in a RecyclerView and, on a tap, hands the chosen series' twelve
 * fields to the hosting SeriesDetailActivity through setSeriesData rather than starting a new
 * screen. onCreateViewHolder inflates the shared card layout, and the holder caches its views.
 * onBindViewHolder sets the title and poster, sets the heart's visibility and installs a new click
 * listener. The series list and the activity are held by reference for the adapter's lifetime.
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
import com.dalrolio.topkatcinemasmatersplayer.activities.SeriesDetailActivity;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesFavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesDataModelClass;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SeriesDetailAdapter extends RecyclerView.Adapter<SeriesDetailAdapter.SeriesDetailViewHolder> {

    /**
     * Read directly by every bind, click and item count. After changing it, the caller must notify
     * the adapter for the change to show.
     */
    private ArrayList<SeriesDataModelClass> series;
    private ArrayList<SeriesDataModelClass> relatedSeries;
    private SeriesDatabaseHelper seriesDb;
    private SeriesFavouritesDatabaseHelper favoriteDb;
    Context context;
    /**
     * Receives the tapped series through setSeriesData, which is the only way a selection leaves
     * this adapter.
     */
    private SeriesDetailActivity activity;
    private String source;

    /**
     * The series and favourites helpers are built once per adapter from the given context. The
     * list is kept by reference.
     */
    public SeriesDetailAdapter(Context context, ArrayList<SeriesDataModelClass> series, SeriesDetailActivity activity, String source) {
        this.context = context;
        this.series = series;
        seriesDb = new SeriesDatabaseHelper(context);
        this.activity = activity;
        this.source = source;
        favoriteDb = new SeriesFavouritesDatabaseHelper(context);
    }

    @NonNull
    @Override
    public SeriesDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false, because the RecyclerView attaches the item view
        // itself.
        View viewItem = LayoutInflater.from(context).inflate(R.layout.custom_movie_sub_category, parent, false);
        return new SeriesDetailViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull SeriesDetailViewHolder holder, final int position) {
        // Only a null name falls back to "Movie". An empty name is shown as empty.
        if (series.get(position).getName() != null)
            holder.titleView.setText(series.get(position).getName());
        else
            holder.titleView.setText("Movie");


        // A null or empty cover URL shows the placeholder at once. Otherwise Picasso loads the
        // cover resized to 120x160 pixels, showing the placeholder while loading and on error.
        if (series.get(position).getCover() != null) {
            if (!series.get(position).getCover().equalsIgnoreCase("")) {
                try {
                    Picasso.with(context).load(series.get(position).getCover())
                            .resize(120, 160).error(R.drawable.movie_placeholder).placeholder(R.drawable.movie_placeholder).into(
                            holder.posterView);
                } catch (Exception e) {
                    // Exceptions thrown while building the load request are shown as a short toast
                    // of their text.
                    Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
                }
            } else
                holder.posterView.setImageResource(R.drawable.movie_placeholder);
        } else
            holder.posterView.setImageDrawable(context.getResources().getDrawable(R.drawable.movie_placeholder));

        favoriteDb.isFavourite(series.get(holder.getAdapterPosition()).getSeriesId());

        if (relatedSeries != null && relatedSeries.size() > 0) {
            holder.favoriteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.favoriteIcon.setVisibility(View.GONE);
        }

        // The listener captures the bind-time position. A click reads whatever item sits at that
        // index in the list at click time.
        holder.cardLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Fields are read at click time and passed to setSeriesData in this order,
                // which must match that method's parameters.
                int series_id = series.get(position).getSeriesId();
                String seriesname = series.get(position).getName();
                String plot = series.get(position).getPlot();
                String genre = series.get(position).getGenre();
                String cover = series.get(position).getCover();
                String cast = series.get(position).getCast();
                String director = series.get(position).getDirector();
                String rating = series.get(position).getRating();
                String cat_id = series.get(position).getCategoryId();
                String release_date = series.get(position).getReleaseDate();
                String back_drop = series.get(position).getBackdropPath();
                String youtube_trailer = series.get(position).getYoutubeTrailer();
                if (source != null) {
                    source.equalsIgnoreCase("playlist");
                }
                // The id is passed as an int and every other field as a string. If setSeriesData's
                // parameter list changes, this call must change with it.
                activity.setSeriesData(series_id, seriesname, plot, genre, cover, cast, director, rating, cat_id, release_date, back_drop, youtube_trailer);
            }
        });
    }

    @Override
    public int getItemCount() {
        return series.size();
    }

    /**
     * Holds the card's views, looked up once per inflated layout, so each bind only updates them.
     */
    public class SeriesDetailViewHolder extends RecyclerView.ViewHolder {

        private ImageView posterView;
        private TextView titleView;
        private LinearLayout cardLayout;
        private ImageView favoriteIcon;

        public SeriesDetailViewHolder(View viewItem) {
            super(viewItem);
            posterView = viewItem.findViewById(R.id.iv_image);
            titleView = viewItem.findViewById(R.id.tv_title);
            cardLayout = viewItem.findViewById(R.id.card_movie_sub_cat);
            favoriteIcon = viewItem.findViewById(R.id.iv_heart);
        }
    }
}
