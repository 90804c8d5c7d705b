/*
 * Lists series as poster cards, opens NewSeriesDetailActivity with the tapped series' details, and
 * offers a long-press menu to add or remove a favourite or to add the series to a playlist.
 * onBindViewHolder fills the title, poster and heart and installs both listeners. A long press
 * calls showFavoriteMenu, whose listener writes to SeriesFavouritesDatabaseHelper and updates the
 * heart of the pressed holder. Unlike the detail adapters, it needs no owning activity, only a
 * Context that can start activities and show menus.
 */
package com.dalrolio.topkatcinemasmatersplayer.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.activities.NewSeriesDetailActivity;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesFavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.AdManager;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.AppEventBus;

import com.squareup.picasso.Picasso;
import java.util.ArrayList;

public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.SeriesViewHolder> {

    /**
     * Used to inflate cards, load images, show toasts, start the detail screen and build the popup
     * menu.
     */
    private Context context;
    private ArrayList<SeriesDataModelClass> seriesList;
    /**
     * Built once in the constructor. Each bind reads it, and the menu's add and remove actions
     * write to it.
     */
    private SeriesFavouritesDatabaseHelper favoriteDb;

    /**
     * Takes the list before the context. The list is kept by reference, and the favourites helper
     * is created immediately from the context.
     */
    public SeriesAdapter(ArrayList<SeriesDataModelClass> seriesList, Context mContext) {
        this.seriesList = seriesList;
        this.context = mContext;
        favoriteDb = new SeriesFavouritesDatabaseHelper(context);
    }

    @Override
    @NonNull
    public SeriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the fragment variant of the card. Its clickable container is found by the id
        // ll_outer rather than card_movie_sub_cat.
        View viewItem = LayoutInflater.from(context).inflate(R.layout.custom_movie_sub_category_fragment, parent, false);
        return new SeriesViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull final SeriesViewHolder holder, final int position) {

        // A null name shows an empty title rather than a fallback word.
        if (seriesList.get(position).getName() != null)
            holder.titleView.setText(seriesList.get(position).getName());
        else {
            holder.titleView.setText("");
        }

        // A null or empty cover URL shows the placeholder directly. Otherwise Picasso loads the
        // cover resized to 120x160 pixels, with the placeholder shown while loading and if loading
        // fails.
        if (seriesList.get(position).getCover() != null) {
            if (!seriesList.get(position).getCover().equalsIgnoreCase("")) {
                try {
                    Picasso.with(context).load(seriesList.get(position).getCover())
                            .resize(120, 160).error(R.drawable.movie_placeholder).placeholder(R.drawable.movie_placeholder).into(
                            holder.posterView);
                } catch (Exception e) {
                    // Only exceptions thrown while building the request reach here, shown as a
                    // short toast.
                    Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
                }
            } else
                holder.posterView.setImageResource(R.drawable.movie_placeholder);
        } else
            holder.posterView.setImageDrawable(context.getResources().getDrawable(R.drawable.movie_placeholder));

        // When clicked, the item at the bind-time position is copied into Intent extras. Key
        // strings such as "series_id" and "seriesname" must match what NewSeriesDetailActivity
        // reads, and series_id is put as an int while the rest are strings.
        holder.cardLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int seriesId = seriesList.get(position).getSeriesId();
                String seriesName = seriesList.get(position).getName();
                Intent intent = new Intent(context, NewSeriesDetailActivity.class);
                intent.putExtra("series_id", seriesId);
                intent.putExtra("seriesname", seriesName);
                intent.putExtra("plot", seriesList.get(position).getPlot());
                intent.putExtra("genre", seriesList.get(position).getGenre());
                intent.putExtra("cover", seriesList.get(position).getCover());
                intent.putExtra("cast", seriesList.get(position).getCast());
                intent.putExtra("director", seriesList.get(position).getDirector());
                intent.putExtra("rating", seriesList.get(position).getRating());
                intent.putExtra("release_date", seriesList.get(position).getReleaseDate());
                intent.putExtra("catid", seriesList.get(position).getCategoryId());
                intent.putExtra("back_drop", seriesList.get(position).getBackdropPath());
                intent.putExtra("youtube_trailer", seriesList.get(position).getYoutubeTrailer());
                context.startActivity(intent);
            }
        });
        // The heart is reset both ways on every bind, so a recycled holder never keeps the
        // previous series' state.
        if (favoriteDb.isFavourite(seriesList.get(holder.getAdapterPosition()).getSeriesId())) {
            holder.favoriteIcon.setVisibility(View.VISIBLE);
        } else
            holder.favoriteIcon.setVisibility(View.GONE);

        // Looks the item up through getAdapterPosition at press time, so it follows the holder's
        // current place in the list rather than the bind-time position.
        holder.cardLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showFavoriteMenu(holder, seriesList.get(holder.getAdapterPosition()).getSeriesId(), seriesList.get(holder.getAdapterPosition()).getName(), seriesList.get(holder.getAdapterPosition()).getCover(),
                        seriesList.get(holder.getAdapterPosition()).getPlot(), seriesList.get(holder.getAdapterPosition()).getCast(),
                        seriesList.get(holder.getAdapterPosition()).getDirector(), seriesList.get(holder.getAdapterPosition()).getGenre(),
                        seriesList.get(holder.getAdapterPosition()).getReleaseDate(), seriesList.get(holder.getAdapterPosition()).getLastModified(),
                        seriesList.get(holder.getAdapterPosition()).getRating(), seriesList.get(holder.getAdapterPosition()).getBackdropPath(),
                        seriesList.get(holder.getAdapterPosition()).getYoutubeTrailer());
                // Returning true consumes the long press, so the ordinary click does not also fire
                // and open the detail screen.
                return true;
            }
        });
    }


    @Override
    public int getItemCount() {
        return seriesList.size();
    }

    /**
     * Caches the card's views once per inflated layout.
     */
    class SeriesViewHolder extends RecyclerView.ViewHolder {

        private ImageView posterView;
        private TextView titleView;
        private LinearLayout cardLayout;
        private ImageView favoriteIcon;

        SeriesViewHolder(@NonNull View itemView) {
            super(itemView);

            posterView = itemView.findViewById(R.id.iv_image);
            titleView = itemView.findViewById(R.id.tv_title);
            favoriteIcon = itemView.findViewById(R.id.iv_heart);
            cardLayout = itemView.findViewById(R.id.ll_outer);
        }
    }

    /**
     * Builds and shows a popup anchored to the title view, and does nothing when context is null.
     * Every field is passed in so the actions can store a full favourite record or playlist entry
     * without rereading the list.
     */
    private void showFavoriteMenu(final SeriesViewHolder holder, final int series_id, final String name, final String image_url,
                                  String plot, String cast, String director, String genre, String release_date,
                                  String last_modified, String rating, String backdrop_path, String youtube_trailer) {
        if (context != null) {
            android.support.v7.widget.PopupMenu popup = new android.support.v7.widget.PopupMenu(context, holder.titleView);
            //Inflating the Popup using xml file
            popup.inflate(R.menu.menu_option_playlist_fav);
            MenuItem item;
            // Makes one of the first two menu items visible: index 0 when the series is already a
            // favourite, index 1 otherwise. Which option each index is depends on the order of
            // items in the menu resource.
            if (favoriteDb.isFavourite(series_id)) {
                item = popup.getMenu().getItem(0);
                item.setVisible(true);
            } else {
                item = popup.getMenu().getItem(1);
                item.setVisible(true);
            }
            android.support.v7.widget.PopupMenu.OnMenuItemClickListener onMenuItemClickListener = new android.support.v7.widget.PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.favoirte:
                            addToFavourites(series_id, name, image_url, plot, cast, director, genre, release_date, last_modified, rating, backdrop_path, youtube_trailer);
                            break;
                        case R.id.unfavorite:
                            // The position is taken when the menu item is tapped, so it reflects
                            // the holder's place in the list at that moment.
                            removeFromFavourites(series_id, holder.getAdapterPosition());
                            break;
                        case R.id.add_to_playlist:
                            // The playlist entry is tagged with the type "series", with empty
                            // strings in two of its slots.
                            PlaylistHelper.showPlaylistPopup(context, series_id, name, "series", image_url, "", plot, genre, cast, director, rating, "", release_date, backdrop_path, youtube_trailer);
                            break;
                        default:
                            return false;
                    }
                    // Each handled item dismisses the popup before returning. An unknown id
                    // returns false without dismissing.
                    popup.dismiss();
                    return false;
                }

                private void addToFavourites(int series_id, String name, String image_url, String plot, String cast, String director,
                                             String genre, String release_date, String last_modified, String rating, String backdrop_path, String youtube_trailer) {
                    // A result above zero counts as success. On success the heart is shown, a null
                    // event is posted on AppEventBus and a success toast appears. Otherwise the
                    // heart is hidden and an error toast is shown.
                    long insert = favoriteDb.addFavourite(series_id, name, image_url, plot, cast, director, genre,
                            release_date, last_modified, rating, backdrop_path, youtube_trailer);
                    if (insert > 0) {
                        AppEventBus.getInstance().post(null);
                        holder.favoriteIcon.setVisibility(View.VISIBLE);
                        PlaylistHelper.showToast(context, context.getResources().getString(R.string.add_to_fav));
                    } else {
                        holder.favoriteIcon.setVisibility(View.GONE);
                        PlaylistHelper.showToast(context, context.getResources().getString(R.string.error_on_adding_fav));
                    }
                }

                void removeFromFavourites(int series_id, int position) {
                    // The returned count decides the outcome. Above zero, the heart is hidden, the
                    // list and the pressed row are refreshed, and a null event is posted on
                    // AdManager. At zero, the heart stays visible and an error toast is shown.
                    int del = favoriteDb.removeFavourite(series_id);
                    if (del > 0) {
                        PlaylistHelper.showToast(context, context.getString(R.string.remove_from_fav));
                        holder.favoriteIcon.setVisibility(View.GONE);
                        notifyDataSetChanged();
                        notifyItemChanged(position);
                        AdManager.getInstance().post(null);
                    } else {
                        PlaylistHelper.showToast(context, context.getResources().getString(R.string.error_on_remove_tofav));
                        holder.favoriteIcon.setVisibility(View.VISIBLE);
                    }
                }
            };
            popup.setOnMenuItemClickListener(onMenuItemClickListener);
            popup.show();
        }
    }
}
