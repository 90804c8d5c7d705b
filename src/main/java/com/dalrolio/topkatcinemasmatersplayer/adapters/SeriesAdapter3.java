/*
 * Shows series as poster cards with a title and a heart icon, which is visible when
 * SeriesFavouritesDatabaseHelper reports the series as a favourite. A tap opens
 * NewSeriesDetailActivity with the series' fields as extras. A long press opens a popup offering
 * add-to-playlist, favourite or unfavourite. The two favourite actions write through the helper,
 * then set the heart and show a toast depending on whether the database call reported a change.
 * One helper is created per adapter and queried on every bind and every long press.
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

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.activities.NewSeriesDetailActivity;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesFavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.AdManager;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.AppEventBus;

import java.util.ArrayList;

import com.squareup.picasso.Picasso;

public class SeriesAdapter3 extends RecyclerView.Adapter<SeriesAdapter3.SeriesViewHolder> {

    private ArrayList<SeriesDataModelClass> seriesList;
    private Context context;
    private SeriesFavouritesDatabaseHelper favourites;

    int lastPosition = 0;

    public SeriesAdapter3(ArrayList<SeriesDataModelClass> seriesList, Context context) {
        this.seriesList = seriesList;
        this.context = context;
        favourites = new SeriesFavouritesDatabaseHelper(context);
    }

    class SeriesViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private ImageView poster, favIcon;
        private LinearLayout outerLayout;

        SeriesViewHolder(@NonNull View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.iv_image);
            title = itemView.findViewById(R.id.tv_title);
            favIcon = itemView.findViewById(R.id.iv_heart);
            outerLayout = itemView.findViewById(R.id.ll_outer);
        }
    }

    @NonNull
    @Override
    public SeriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_movie_sub_category_fragment, parent, false);
        return new SeriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SeriesViewHolder holder, final int position) {

        // A null name is written as empty text so a reused holder does not keep another series'
        // title.
        if (seriesList.get(position).getName() != null) {
            holder.title.setText(seriesList.get(position).getName());
        } else {
            holder.title.setText("");
        }

        // A null or empty cover shows the placeholder. A non-empty cover is loaded resized to
        // 120x160 px, with the placeholder shown while loading and on error. An exception thrown
        // while setting up the request is shown as a toast instead of ending the bind.
        if (seriesList.get(position).getCover() != null) {
            if (!seriesList.get(position).getCover().equalsIgnoreCase("")) {
                try {
                    Picasso.with(context).load(seriesList.get(position).getCover()).resize(120, 160).error(R.drawable.movie_placeholder).placeholder(R.drawable.movie_placeholder).into(holder.poster);
                } catch (Exception e) {
                    Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
                }
            } else {
                holder.poster.setImageResource(R.drawable.movie_placeholder);
            }

        } else {
            holder.poster.setImageDrawable(context.getResources().getDrawable(R.drawable.movie_placeholder));
        }

        holder.outerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String name, plot, rating, release_date, cast, cover, director, genre, catId, backDrop, trailer;
                int series_id;

                // Values are read at tap time from the position captured when the row was bound.
                series_id = seriesList.get(position).getSeriesId();
                name = seriesList.get(position).getName();
                plot = seriesList.get(position).getPlot();
                genre = seriesList.get(position).getGenre();
                cover = seriesList.get(position).getCover();
                cast = seriesList.get(position).getCast();
                director = seriesList.get(position).getDirector();
                rating = seriesList.get(position).getRating();
                release_date = seriesList.get(position).getReleaseDate();
                catId = seriesList.get(position).getCategoryId();
                backDrop = seriesList.get(position).getBackdropPath();
                trailer = seriesList.get(position).getYoutubeTrailer();


                Intent intent = new Intent(context, NewSeriesDetailActivity.class);
                // series_id goes as an int and the rest as Strings that may be null. The receiver
                // must read these exact keys, for example "seriesname" and "catid".
                intent.putExtra("series_id", series_id);
                intent.putExtra("seriesname", name);
                intent.putExtra("plot", plot);
                intent.putExtra("genre", genre);
                intent.putExtra("cover", cover);
                intent.putExtra("cast", cast);
                intent.putExtra("director", director);
                intent.putExtra("rating", rating);
                intent.putExtra("release_date", release_date);
                intent.putExtra("catid", catId);
                intent.putExtra("back_drop", backDrop);
                intent.putExtra("youtube_trailer", trailer);

                context.startActivity(intent);

            }
        });

        // The heart is set in both branches because holders are reused, and it must reflect the
        // stored state of this series.
        if (favourites.isFavourite(seriesList.get(holder.getAdapterPosition()).getSeriesId())) {
            holder.favIcon.setVisibility(View.VISIBLE);
        } else {
            holder.favIcon.setVisibility(View.GONE);
        }

        holder.outerLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Unlike the tap handler, this reads the item at getAdapterPosition at the moment
                // of the press.
                showFavouriteMenu(holder, seriesList.get(holder.getAdapterPosition()).getSeriesId(), seriesList.get(holder.getAdapterPosition()).getName(),
                        seriesList.get(holder.getAdapterPosition()).getCover(), seriesList.get(holder.getAdapterPosition()).getPlot(), seriesList.get(holder.getAdapterPosition()).getCast(),
                        seriesList.get(holder.getAdapterPosition()).getDirector(), seriesList.get(holder.getAdapterPosition()).getGenre(), seriesList.get(holder.getAdapterPosition()).getReleaseDate(),
                        seriesList.get(holder.getAdapterPosition()).getLastModified(), seriesList.get(holder.getAdapterPosition()).getRating(), seriesList.get(holder.getAdapterPosition()).getBackdropPath(),
                        seriesList.get(holder.getAdapterPosition()).getYoutubeTrailer());
                return true;
            }
        });
    }


    @Override
    public int getItemCount() {
        return seriesList.size();
    }

    /**
     * The popup is anchored to the title view. Exactly one item is made visible here: index 0 when
     * the series is already a favourite, index 1 otherwise. Which actions those indexes hold is
     * set by menu_option_playlist_fav.
     */
    private void showFavouriteMenu(final SeriesViewHolder holder, final int seriesId, String name, String cover, String plot, String cast,
                                   String director, String genre, String releaseDate, String lastModified, String rating, String backdropPath, String youtubeTrailer) {

        if (context != null) {

            final PopupMenu popup = new PopupMenu(context, holder.title);
            popup.inflate(R.menu.menu_option_playlist_fav);

            final MenuItem item;
            if (favourites.isFavourite(seriesId)) {
                item = popup.getMenu().getItem(0);
            } else {
                item = popup.getMenu().getItem(1);
            }
            item.setVisible(true);

            //registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    switch (item.getItemId()) {

                        case R.id.add_to_playlist:

                            // Sends "series" as the type, with empty strings in two argument slots
                            // for which this adapter passes no value.
                            PlaylistHelper.showPlaylistPopup(context, seriesId, name, "series", cover, "", plot, genre, cast,
                                    director, rating, "", releaseDate, backdropPath, youtubeTrailer);
                            break;

                        case R.id.favoirte:
                            addToFavourites(holder, seriesId, name, cover, plot, cast, director, genre, releaseDate, lastModified, rating, backdropPath, youtubeTrailer);
                            break;

                        case R.id.unfavorite:
                            // The position is read when the item is chosen, not when the popup
                            // opened.
                            removeFromFavourites(holder, seriesId, holder.getAdapterPosition());
                            break;

                        default:
                            return false;

                    }
                    popup.dismiss();
                    return false;
                }
            });
            popup.show();//showing popup menu
        }
    }

    /**
     * A result above 0 counts as saved: it posts a null event on AppEventBus, shows the heart and
     * a success toast. A result of 0 or below hides the heart and shows the error toast.
     */
    private void addToFavourites(SeriesViewHolder holder, int id, String name, String cover, String plot, String cast,
                                 String director, String genre, String releaseDate, String lastModified, String rating, String backdropPath, String youtubeTrailer) {

        long insert = favourites.addFavourite(id, name, cover, plot, cast, director, genre, releaseDate, lastModified, rating, backdropPath, youtubeTrailer);
        if (insert > 0) {
            AppEventBus.getInstance().post(null);
            holder.favIcon.setVisibility(View.VISIBLE);
            PlaylistHelper.showToast(context, context.getResources().getString(R.string.add_to_fav));
        } else {
            holder.favIcon.setVisibility(View.GONE);
            PlaylistHelper.showToast(context, context.getResources().getString(R.string.error_on_adding_fav));
        }
    }

    /**
     * removeFavourite's result is compared with 0. For example, a result of 1 shows the removal
     * toast, hides the heart, refreshes the adapter and posts a null event to AdManager. A result
     * of 0 keeps the heart and shows the error toast.
     */
    void removeFromFavourites(SeriesViewHolder holder, int id, int position) {

        int result = favourites.removeFavourite(id);
        if(result > 0){
            PlaylistHelper.showToast(context, context.getString(R.string.remove_from_fav));
            holder.favIcon.setVisibility(View.GONE);
            notifyDataSetChanged();
            notifyItemChanged(position);

            AdManager.getInstance().post(null);
        }else{
            PlaylistHelper.showToast(context, context.getResources().getString(R.string.error_on_remove_tofav));
            holder.favIcon.setVisibility(View.VISIBLE);
        }
    }

}
