/*
 * Shows favourite TV series as cards, using the same row layout and heart marker as the movie
 * favourites adapter, backed by SeriesFavouritesDatabaseHelper. A tap opens
 * NewSeriesDetailActivity with the series fields as extras. A long press reads the current row's
 * twelve fields and passes them to a popup offering playlist, favourite and unfavourite entries.
 * Adding passes all twelve fields to the favourites helper and posts on AppEventBus. Removing
 * deletes by series id, drops the row from the shared list with notifyItemRemoved and posts on
 * SeriesEventBus; no activity is held, so nothing reloads directly.
 */
package com.dalrolio.topkatcinemasmatersplayer.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.activities.NewSeriesDetailActivity;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesFavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.AppEventBus;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.SeriesEventBus;

import java.util.ArrayList;

/**
 * Rows are positions in series. The long-press listener and the id, name and category in the tap
 * listener are looked up by adapter position when the event fires.
 */
public class SeriesFavAdapter2 extends RecyclerView.Adapter<SeriesFavAdapter2.SeriesViewHolder> {
    /**
     * Holds the caller's list object itself, so removals made here also change the caller's list.
     */
    private ArrayList<SeriesDataModelClass> series;
    private Context context;
    /**
     * Refers to the same list object as series.
     */
    private ArrayList<SeriesDataModelClass> seriesItems;
    /**
     * Queried on every bind and long press, and used for adding and removing favourites.
     */
    private SeriesFavouritesDatabaseHelper favSeriesDb;
    private SeriesDatabaseHelper seriesDb;
    String defaultText = "";
    public SeriesFavAdapter2(ArrayList<SeriesDataModelClass> series, Context context) {
        this.series = series;
        this.context = context;
        this.seriesItems = series;
        seriesDb = new SeriesDatabaseHelper(context);
        favSeriesDb = new SeriesFavouritesDatabaseHelper(context);

    }

    @NonNull
    @Override
    public SeriesViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_movie_sub_category, viewGroup, false);
        return new SeriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SeriesViewHolder holder, int pos) {
        // A null name sets an empty title, so a recycled row never keeps the previous series'
        // text.
        if (series.get(pos).getName() != null)
            holder.title.setText(series.get(pos).getName());
        else
            holder.title.setText("");

        // A null or empty cover gets the placeholder directly. Otherwise the load chain runs and any
        // exception from it is shown as a toast.
        if (series.get(pos).getCover() != null && !series.get(pos).getCover().equalsIgnoreCase("")) {

            try {
                Picasso.with(context)
                        .load(series.get(pos).getCover())
                        .resize(120, 160)
                        .placeholder(R.drawable.movie_placeholder)
                        .error(R.drawable.movie_placeholder)
                        .into(holder.image);
            } catch (Exception e) {
                // Any exception from building or starting the Picasso request becomes a short
                // toast instead of failing the bind.
                Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Setting the placeholder explicitly replaces whatever image a recycled row still
            // shows.
            holder.image.setImageResource(R.drawable.movie_placeholder);
        }

        // Id, name and category id come from the adapter position at tap time. Plot, genre, cover,
        // cast, director, rating, release date and trailer come from pos, the position captured
        // when the row was bound.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int seriesId = series.get(holder.getAdapterPosition()).getSeriesId();
                String seriesname = series.get(holder.getAdapterPosition()).getName();
                Intent intent = new Intent(context, NewSeriesDetailActivity.class);
                intent.putExtra("series_id", seriesId);
                intent.putExtra("seriesname", seriesname);
                intent.putExtra("plot", series.get(pos).getPlot());
                intent.putExtra("genre", series.get(pos).getGenre());
                intent.putExtra("cover", series.get(pos).getCover());
                intent.putExtra("cast", series.get(pos).getCast());
                intent.putExtra("director", series.get(pos).getDirector());
                intent.putExtra("rating", series.get(pos).getRating());
                intent.putExtra("release_date", series.get(pos).getReleaseDate());
                intent.putExtra("catid", series.get(holder.getAdapterPosition()).getCategoryId());
                intent.putExtra("youtube_trailer", series.get(pos).getYoutubeTrailer());

                context.startActivity(intent);
            }
        });

        // The popup gets the fields in the parameter order of showPopupMenu. Returning true
        // consumes the long press, so the click listener does not also fire.
        holder.card.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Arguments are positional and must follow the parameter order of showPopupMenu:
                // id, name, cover, plot, cast, director, genre, release date, lastModified,
                // rating, backdrop, trailer.
                showPopupMenu(holder, series.get(holder.getAdapterPosition()).getSeriesId(),
                        series.get(holder.getAdapterPosition()).getName(),
                        series.get(holder.getAdapterPosition()).getCover(), series.get(holder.getAdapterPosition()).getPlot(),
                        series.get(holder.getAdapterPosition()).getCast(), series.get(holder.getAdapterPosition()).getDirector(), series.get(holder.getAdapterPosition()).getGenre(),
                        series.get(holder.getAdapterPosition()).getReleaseDate(), series.get(holder.getAdapterPosition()).getLastModified(),
                        series.get(holder.getAdapterPosition()).getRating(), series.get(holder.getAdapterPosition()).getBackdropPath(),
                        series.get(holder.getAdapterPosition()).getYoutubeTrailer());
                return true;
            }
        });
        // Visibility is set on every bind, in both directions, so a recycled row never shows the
        // previous series' heart state.
        if (favSeriesDb.isFavourite(series.get(holder.getAdapterPosition()).getSeriesId())) {
            holder.heart.setVisibility(View.VISIBLE);
        } else {
            holder.heart.setVisibility(View.GONE);
        }

    }

    /**
     * Anchors the popup to the row's title view and shows nothing when context is null. All fields
     * are final so the anonymous listener and its helper methods can use them.
     */
    private void showPopupMenu(final SeriesViewHolder holder, final int seriesId, final String name, final String cover,
                               final String plot, final String cast, final String director, final String genre,
                               final String releasedate, final String lastModified, final String rating,
                               final String backdrop, final String youTubeTrailer) {
        if (context != null) {
            final PopupMenu popup = new PopupMenu(context, holder.title);
            popup.inflate(R.menu.menu_option_playlist_fav);

            // Show the unfavourite entry for favourites, the favourite entry otherwise
            if (favSeriesDb.isFavourite(seriesId)) {
                // Entries are picked by index in menu_option_playlist_fav, so reordering that menu
                // resource changes which entry this makes visible.
                popup.getMenu().getItem(0).setVisible(true);
            } else {
                popup.getMenu().getItem(1).setVisible(true);
            }
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.add_to_playlist:
                            // The playlist entry only shows a toast and dismisses the popup.
                            Toast.makeText(context, "Comming soon", Toast.LENGTH_SHORT).show();
                            popup.dismiss();
                            break;
                        case R.id.favoirte:
                            addToFavorites(seriesId, name, cover, plot, cast, director, genre, releasedate, lastModified, rating, backdrop, youTubeTrailer);
                            popup.dismiss();
                            break;
                        case R.id.unfavorite:
                            removeFromFavorites(seriesId, holder.getAdapterPosition());
                            popup.dismiss();
                            break;
                        // Any other menu id returns false without dismissing.
                        default:
                            return false;
                    }


                    // The handled entries also return false after dismissing.
                    return false;
                }

                private void addToFavorites(int seriesId, String name, String cover, String plot, String cast, String director, String genre, String releasedate, String lastModified, String rating, String backdrop, String youTubeTrailer) {
                    // A result above zero counts as stored. Zero or less hides the heart and shows
                    // the error string.
                    if (favSeriesDb.addFavourite(seriesId, name, cover, plot, cast, director, genre, releasedate, lastModified, rating, backdrop, youTubeTrailer) > 0) {
                        // Adding posts on AppEventBus, while removing below posts on
                        // SeriesEventBus.
                        AppEventBus.getInstance().post(null);
                        holder.heart.setVisibility(View.VISIBLE);
                        PlaylistHelper.showToast(context, context.getResources().getString(R.string.add_to_fav));
                    } else {
                        holder.heart.setVisibility(View.GONE);
                        PlaylistHelper.showToast(context, context.getResources().getString(R.string.error_on_adding_fav));
                    }

                }

                // Removes the row from the list, as the movie grid does, hides the heart and
                // sends a null post on SeriesEventBus, not on AppEventBus.
                void removeFromFavorites(int seriesId, int adapterPosition) {
                    if (favSeriesDb.removeFavourite(seriesId) > 0) {
                        PlaylistHelper.showToast(context, context.getString(R.string.remove_from_fav));
                        holder.heart.setVisibility(View.GONE);
                        // Removing by index shifts every later row up by one. The caller's list
                        // loses the row too, since it is the same object.
                        series.remove(adapterPosition);
                        notifyItemRemoved(adapterPosition);
                        SeriesEventBus.getInstance().post(null);
                    } else {
                        PlaylistHelper.showToast(context, context.getResources().getString(R.string.error_on_remove_tofav));
                        holder.heart.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Until shown, the built popup does nothing. Each handled entry dismisses it.
            popup.show();
        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list, so the count drops by one after each successful removal.
        return series.size();
    }

    /**
     * Caches the same four views as the movie holder, but provides no custom add or remove
     * animation hooks.
     */
    class SeriesViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView image;
        private LinearLayout card;
        private ImageView heart;

        SeriesViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            title = itemView.findViewById(R.id.tv_title);
            card = itemView.findViewById(R.id.card_movie_sub_cat);
            heart = itemView.findViewById(R.id.iv_heart);

        }
    }
}
