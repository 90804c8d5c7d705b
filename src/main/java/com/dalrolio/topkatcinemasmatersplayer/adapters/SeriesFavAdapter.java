/*
 * Binds favourite series records to the same card layout as the movie favourites, with a title, a
 * Picasso-loaded cover and a heart icon driven by SeriesFavouritesDatabaseHelper.isFavourite. A
 * tap opens NewSeriesDetailActivity with the series fields as extras. A long press opens a
 * PopupMenu whose choices add to a playlist through PlaylistHelper or add or remove the favourite.
 * Removing an item shrinks the caller's list in place, and when the list becomes empty the owning
 * fragment's startLoading runs.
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
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesFavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.fragments.FavMovieSeriesCatFragment;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.AdManager;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.AppEventBus;

import java.util.ArrayList;

public class SeriesFavAdapter extends RecyclerView.Adapter<SeriesFavAdapter.SeriesViewHolder> {

    private Context context;

    /**
     * Shared by reference with the caller; removeFromFavorites edits it in place.
     */
    private ArrayList<SeriesDataModelClass> series;

    private SeriesFavouritesDatabaseHelper favDb;

    FavMovieSeriesCatFragment fragment;



    int lastPosition = 0;

    public SeriesFavAdapter(ArrayList<SeriesDataModelClass> series, Context context, FavMovieSeriesCatFragment fragment) {
        this.series = series;
        this.context = context;
        this.fragment = fragment;
        favDb = new SeriesFavouritesDatabaseHelper(context);
    }

    /**
     * All twelve record fields are read at long-press time and captured by the listener, so the
     * add and playlist actions use that snapshot. Nothing is shown when context is null.
     */
    private void showPopupMenu(@NonNull SeriesViewHolder holder, int series_id, String title, String cover, String plot, String cast, String director, String genre, String release_date, String lastmodified, String rating, String backdrop_path, String youtube_trailer) {
        if (context != null) {

            PopupMenu popup = new PopupMenu(context, holder.title);
            // In this menu the favourite toggles sit at indexes 0 and 1, not at 3 and 4 as in the
            // movie menu.
            popup.inflate(R.menu.menu_option_playlist_fav);

            // Show the "unfavourite" entry for favourites, the "favourite" entry otherwise
            if(favDb.isFavourite(series_id))
                popup.getMenu().getItem(0).setVisible(true);
            else
                popup.getMenu().getItem(1).setVisible(true);
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {

                        case R.id.add_to_playlist:
                            // Stream type is the literal "series", and the extension slot and the
                            // slot after rating are empty strings. The argument order here (plot,
                            // genre, cast, director, ...) differs from this method's own parameter
                            // order, so it must be matched to showPlaylistPopup's signature.
                            PlaylistHelper.showPlaylistPopup(context, series_id, title, "series", cover, "", plot, genre,cast, director,rating, "", release_date, backdrop_path,youtube_trailer);
                            break;

                        case R.id.favoirte:
                            addToFavorites(series_id, title, cover, plot, cast, director, genre, release_date, lastmodified, rating, backdrop_path, youtube_trailer);
                            break;

                        case R.id.unfavorite:
                            removeFromFavorites(series_id, holder.getAdapterPosition());
                            break;

                        default:
                            return false;

                    }
                    // Only reached by the three handled choices; unknown ids return before this.
                    popup.dismiss();
                    return false;
                }

                // Uses the same success rule as the movie adapter: a result above zero counts as
                // stored, shows the heart and posts a null event on AppEventBus; otherwise the
                // heart is hidden and an error toast is shown.
                private void addToFavorites(int series_id, String title, String cover, String plot, String cast, String director, String genre, String release_date, String lastmodified, String rating, String backdrop_path, String youtube_trailer) {
                    if (favDb.addFavourite(series_id, title, cover, plot, cast, director, genre, release_date, lastmodified, rating, backdrop_path, youtube_trailer) > 0) {
                        AppEventBus.getInstance().post(null);
                        holder.heart.setVisibility(View.VISIBLE);
                        PlaylistHelper.showToast(context, context.getResources().getString(R.string.add_to_fav));
                    } else {
                        holder.heart.setVisibility(View.GONE);
                        PlaylistHelper.showToast(context,context.getResources().getString(R.string.error_on_adding_fav));
                    }
                }

                 // On success the row is dropped from the shared list, the view is refreshed, and
                 // a null event is posted through AdManager; unlike the movie adapter, no
                 // dashboard flag is set. Example: with two series, removing position 1 leaves one
                 // and the fragment is left alone; removing the last one triggers startLoading.
                 void removeFromFavorites(int series_id, int adapterPosition) {
                    if (favDb.removeFavourite(series_id)>0){
                        PlaylistHelper.showToast(context,context.getString(R.string.remove_from_fav));
                        holder.heart.setVisibility(View.GONE);
                        // Removal comes before the notify calls so getItemCount already reports
                        // the smaller size.
                        series.remove(adapterPosition);
                        notifyDataSetChanged();
                        notifyItemRemoved(adapterPosition);
                        AdManager.getInstance().post(null);
                        if (series!=null){
                            if (series.size() == 0){
                                if (fragment!=null){
                                    fragment.startLoading();
                                }
                            }
                        }
                    }
                    else {
                        PlaylistHelper.showToast(context,context.getResources().getString(R.string.error_on_remove_tofav));
                        holder.heart.setVisibility(View.VISIBLE);
                    }
                }
            });

            popup.show();

        }
    }

    /**
     * Applies the same fill rules as the movie adapter: a null name gives an empty title, and a
     * null or empty cover shows the placeholder without calling Picasso.
     */
    @Override
    public void onBindViewHolder(@NonNull SeriesViewHolder holder,  int position) {

        if (series.get(position).getName() != null) {
            holder.title.setText(series.get(position).getName());
        } else {
            holder.title.setText("");
        }
        if (series.get(position).getCover() != null) {
            if (!series.get(position).getCover().equalsIgnoreCase("")) {
                // Load the cover; any failure is shown as a toast
                try {
                    Picasso.with(context)
                            .load(series.get(position).getCover())
                            .resize(120, 160)
                            .placeholder(R.drawable.movie_placeholder)
                            .error(R.drawable.movie_placeholder)
                            .into(holder.poster);
                }catch (Exception e)
                {
                    Toast.makeText(context,""+e,Toast.LENGTH_SHORT).show();
                }
            } else {
                holder.poster.setImageResource(R.drawable.movie_placeholder);
            }
        } else
            holder.poster.setImageDrawable(context.getResources().getDrawable(R.drawable.movie_placeholder));

        // The tap listener reads the record at the position captured by this bind, while the
        // long-press listener below reads getAdapterPosition() when it fires.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int series_id = series.get(position).getSeriesId();
                String series_name = series.get(position).getName();

                  // Each series field goes out under its own literal key; the receiving activity
                  // must use the same strings.
                  Intent intent = new Intent(context, NewSeriesDetailActivity.class);
                  intent.putExtra("series_id", series_id);
                  intent.putExtra("seriesname", series_name);
                  intent.putExtra("plot", series.get(position).getPlot());
                  intent.putExtra("genre", series.get(position).getGenre());
                  intent.putExtra("cover", series.get(position).getCover());
                  intent.putExtra("cast", series.get(position).getCast());
                  intent.putExtra("director", series.get(position).getDirector());
                  intent.putExtra("rating", series.get(position).getRating());
                  intent.putExtra("release_date", series.get(position).getReleaseDate());
                  intent.putExtra("catid", series.get(position).getCategoryId());
                  intent.putExtra("back_drop", series.get(position).getBackdropPath());
                  intent.putExtra("youtube_trailer", series.get(position).getYoutubeTrailer());
                context.startActivity(intent);
            }
        });

        // Recomputed on every bind because a recycled holder keeps the previous row's heart state.
        if(favDb.isFavourite(series.get(holder.getAdapterPosition()).getSeriesId()))
            holder.heart.setVisibility(View.VISIBLE);
        else
            holder.heart.setVisibility(View.GONE);

        holder.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // getLastModified fills the lastmodified slot, which only the favourite-add action
                // uses; the playlist action does not pass it on.
                showPopupMenu(holder, series.get(holder.getAdapterPosition()).getSeriesId(), series.get(holder.getAdapterPosition()).getName(),
                        series.get(holder.getAdapterPosition()).getCover(), series.get(holder.getAdapterPosition()).getPlot(), series.get(holder.getAdapterPosition()).getCast(),
                        series.get(holder.getAdapterPosition()).getDirector(), series.get(holder.getAdapterPosition()).getGenre(),
                        series.get(holder.getAdapterPosition()).getReleaseDate(), series.get(holder.getAdapterPosition()).getLastModified()
                        ,series.get(holder.getAdapterPosition()).getRating(), series.get(holder.getAdapterPosition()).getBackdropPath(), series.get(holder.getAdapterPosition()).getYoutubeTrailer());
                return true;

            }
        });
    }


    @NonNull
    @Override
    public SeriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same layout as MovieFavAdapter, so the view ids in SeriesViewHolder must exist
        // there.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_movie_sub_category_fragment, parent, false);
        return new SeriesViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return series.size();
    }

    /**
     * A plain holder with no animation hooks, unlike MovieViewHolder; it caches the same view ids
     * except the card.
     */
    class SeriesViewHolder extends RecyclerView.ViewHolder {
        private ImageView poster,heart;
        private TextView title;
        private LinearLayout container;

        SeriesViewHolder(@NonNull View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.iv_image);
            title = itemView.findViewById(R.id.tv_title);
            heart = itemView.findViewById(R.id.iv_heart);
            container =  itemView.findViewById(R.id.ll_outer);
        }
    }

}
