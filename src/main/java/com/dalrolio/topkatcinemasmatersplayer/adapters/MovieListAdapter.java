/*
 * Shows movie cards with a title, a poster and a heart that marks favourites. Tapping a card opens
 * the movie's detail screen with its stream data. A long press opens a menu to play the movie in
 * VLC or MX, add or remove it as a favourite, or add it to a playlist. Favourite status is read
 * from a database on each bind and again when the menu opens. Changes post to an event bus and
 * update the card's heart. filterMovies narrows the shown list by name on a worker thread and
 * applies the result on the UI thread.
 */
package com.dalrolio.topkatcinemasmatersplayer.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.AppEventBus;

import java.util.ArrayList;

public class MovieListAdapter extends RecyclerView.Adapter<MovieListAdapter.MovieViewHolder> {
    /**
     * Records the position of the most recent bind.
     */
    int lastBoundPosition = 0;

    /**
     * The shown list. It starts as the same object as originalMovies and is replaced by the list a
     * filter produces.
     */
    private ArrayList<MoviesDataModelClass> movies;
    private FavouritesDatabaseHelper favoritesDatabase;
    private Context context;
    /**
     * The unfiltered list, restored by an empty query and used when a filter restarts.
     */
    private ArrayList<MoviesDataModelClass> originalMovies;
    public int lastQueryLength;
    public int queryLength;
    /**
     * Starts empty, so the first query always counts as narrowing.
     */
    private String lastQuery = "";

    public MovieListAdapter(ArrayList<MoviesDataModelClass> movies, Context context) {
        this.movies = movies;
        this.context = context;
        this.originalMovies = movies;
        favoritesDatabase = new FavouritesDatabaseHelper(context);
    }

    @Override
    @NonNull
    public MovieViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_movie_sub_category, viewGroup, false);
        return new MovieViewHolder(view);
    }

    String placeholder = "";

    @Override
    public void onBindViewHolder(@NonNull final MovieViewHolder holder, int position) {
        lastBoundPosition = position;
        // A null name clears the title so a recycled card doesn't keep the last one.
        if (movies.get(position).getName() != null) {
            holder.titleText.setText(movies.get(position).getName());
        } else {
            holder.titleText.setText("");
        }

        // The poster loads only when the icon URL is non-null and non-empty. Picasso resizes it to
        // 120×160 px and shows the placeholder while loading and on error.
        if (movies.get(position).getStreamIcon() != null && !movies.get(position).getStreamIcon().equalsIgnoreCase("")) {
            try {
                com.squareup.picasso.Picasso.with(context).load(movies.get(position).getStreamIcon()).resize(120, 160).error(R.drawable.movie_placeholder).placeholder(R.drawable.movie_placeholder).into(holder.posterImage);
            } catch (Exception e) {
                // The exception's text is shown to the user as a short toast.
                Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Setting the placeholder explicitly keeps a recycled card from showing the previous
            // poster.
            holder.posterImage.setImageResource(R.drawable.movie_placeholder);
        }

        holder.cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every field is read at click time through getAdapterPosition, so the tap follows
                // the list as filtered at that moment.
                int streamId = movies.get(holder.getAdapterPosition()).getStreamId();
                String extension = movies.get(holder.getAdapterPosition()).getContainerExtension();
                String movieName = movies.get(holder.getAdapterPosition()).getName();

                Intent intent = new Intent(context, MovieDetailActivity.class);
                intent.putExtra("streamId", streamId);
                intent.putExtra("stream_type", movies.get(holder.getAdapterPosition()).getStreamType());
                intent.putExtra("MovieName", movieName);
                intent.putExtra("ContainerExtension", extension);
                intent.putExtra("ImageUrl", movies.get(holder.getAdapterPosition()).getStreamIcon());
                intent.putExtra("catid", movies.get(holder.getAdapterPosition()).getCategoryId());
                context.startActivity(intent);
            }
        });

        // Returning true consumes the long press, so the click listener doesn't also fire.
        holder.cardLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showPopupMenu(holder,
                        movies.get(holder.getAdapterPosition()).getStreamId(),
                        movies.get(holder.getAdapterPosition()).getCategoryId(),
                        movies.get(holder.getAdapterPosition()).getName(),
                        movies.get(holder.getAdapterPosition()).getStreamType(),
                        movies.get(holder.getAdapterPosition()).getStreamIcon(),
                        movies.get(holder.getAdapterPosition()).getContainerExtension());

                return true;
            }
        });

        // A database lookup on the UI thread for each bind decides whether the heart shows.
        boolean isFavourite = favoritesDatabase.isFavourite(movies.get(holder.getAdapterPosition()).getStreamId());
        if (isFavourite) {
            holder.favoriteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.favoriteIcon.setVisibility(View.GONE);

        }
    }

    /**
     * The menu is anchored to the card's title. Only one of the menu items at indexes 3 and 4 is
     * made visible, chosen by whether the stream is already a favourite. Those indexes follow the
     * item order in the menu resource, so reordering it changes which options appear.
     */
    private void showPopupMenu(final MovieViewHolder holder, final int streamId, String categoryId, final String name, final String streamType, final String streamIcon, final String containerExtension) {
        if (context != null) {
            PopupMenu popupMenu = new PopupMenu(context, holder.titleText);
            //inflating menu from xml resource
            popupMenu.inflate(R.menu.menu_option_vls_mx_dwnld_fav);

            boolean favourite = favoritesDatabase.isFavourite(streamId);
            if (favourite) {
                // Already a favourite, so it shows the item at index 3.
                popupMenu.getMenu().getItem(3).setVisible(true);
            } else {
                popupMenu.getMenu().getItem(4).setVisible(true);

            }

            //adding click listener
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.play_with_vlc:
                            // The same call serves both players, differing only in the "vlc" or
                            // "mx" tag. The movie type constant tells the helper what kind of
                            // stream it is.
                            PlaylistHelper.openPlayerById(context, streamId, containerExtension, "vlc", AppConstants.movieType);
                            break;
                        case R.id.play_with_mx:
                            PlaylistHelper.openPlayerById(context, streamId, containerExtension, "mx", AppConstants.movieType);
                            break;
                        case R.id.favoirte:
                            addToFavorites(name, streamType, streamId, streamIcon, containerExtension);
                            break;
                        case R.id.unfavorite:
                            removeFromFavorites(streamId);
                            break;
                        case R.id.download:
                            // Download shows only a toast and returns before dismiss is called.
                            Toast.makeText(context, "Comming soon", Toast.LENGTH_SHORT).show();
                            return false;
                        case R.id.add_to_playlist:
                            // Only the movie's own fields are known here, so the helper's
                            // remaining parameters are passed as empty strings.
                            PlaylistHelper.showPlaylistPopup(context, streamId, name, streamType, streamIcon, containerExtension, "", "", "", "", "", "", "","","");
                            break;
                        default:
                            return false;
                    }
                    // Reached by the play, favourite and playlist items; default and download
                    // return earlier.
                    popupMenu.dismiss();
                    return false;
                }

                // An insert result above 0 counts as success. Success posts a null event so bus
                // subscribers can refresh, then shows the heart. Any other result hides it and
                // shows an error toast.
                private void addToFavorites(String name, String streamType, int streamId, String streamIcon, String containerExtension) {
                    long isInserted = favoritesDatabase.addFavourite(name, streamType, streamId, streamIcon, containerExtension);
                    if (isInserted > 0) {
                        AppEventBus.getInstance().post(null);
                        holder.favoriteIcon.setVisibility(View.VISIBLE);
                        PlaylistHelper.showToast(context, context.getResources().getString(R.string.add_to_fav));
                    } else {
                        holder.favoriteIcon.setVisibility(View.GONE);

                        PlaylistHelper.showToast(context, context.getResources().getString(R.string.error_on_adding_fav));
                    }
                }

                void removeFromFavorites(int streamId) {
                    // A result above 0 means at least one row was removed. In that case the heart
                    // hides and an event is posted, and otherwise the heart stays visible.
                    int isRemoved = favoritesDatabase.removeFavourite(streamId);

                    if (isRemoved > 0) {
                        PlaylistHelper.showToast(context, context.getResources().getString(R.string.remove_from_fav));
                        holder.favoriteIcon.setVisibility(View.GONE);
                        AppEventBus.getInstance().post(null);

                    } else {
                        PlaylistHelper.showToast(context, context.getResources().getString(R.string.error_on_remove_tofav));
                        holder.favoriteIcon.setVisibility(View.VISIBLE);

                    }
                }

            });

            //displaying the popup
            popupMenu.show();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, which after a filter is the filtered one.
        return movies.size();
    }


    /**
     * Same scheme as the category filter. It runs on a new thread and needs an Activity context. A
     * query that extends the last applied one narrows the current list, while any other restarts
     * from originalMovies. Matching is case-insensitive on the movie name; a movie without a name
     * never matches. Only the UI thread changes movies.
     */
    public void filterMovies(final String query, final LinearLayout layout) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<MoviesDataModelClass> filteredMovies = new ArrayList();
                queryLength = query.length();
                if (filteredMovies != null) {
                    filteredMovies.clear();
                }
                if (TextUtils.isEmpty(query)) {
                    filteredMovies.addAll(originalMovies);
                } else {

                    ArrayList<MoviesDataModelClass> source = movies;
                    // For example, "star" after "sta" scans only the current matches. "sto" after
                    // "star" fails the contains check and scans every movie again.
                    if ((source != null && source.size() == 0) || lastQueryLength > queryLength || !query.toLowerCase().contains(lastQuery)) {
                        source = originalMovies;
                    }
                    if (source != null) {
                        for (MoviesDataModelClass movie : source) {
                            if (movie.getName() != null && movie.getName().toLowerCase().contains(query.toLowerCase())) {
                                filteredMovies.add(movie);
                            }
                        }
                    }
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        if (TextUtils.isEmpty(query)) {
                            // An empty query restores the original list object itself, not the
                            // copy built on the worker thread.
                            movies = originalMovies;
                        } else if (!filteredMovies.isEmpty() || filteredMovies.isEmpty()) {
                            // A non-empty query installs its result even when empty, so the list
                            // clears and the empty-state layout shows.
                            movies = filteredMovies;
                        }
                        // As in the category filter, the empty-state layout is hidden again once
                        // matches exist.
                        if (movies != null && movies.size() == 0) {

                            layout.setVisibility(View.VISIBLE);
                        } else {
                            layout.setVisibility(View.GONE);
                        }

                        // Recorded only here on the UI thread, so the next filter compares against
                        // the query actually applied.
                        lastQueryLength = queryLength;
                        lastQuery = query.toLowerCase();
                        // A full rebind, which also reruns the favourite lookup for each visible
                        // card.
                        notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    class MovieViewHolder extends RecyclerView.ViewHolder {
        private ImageView posterImage, favoriteIcon;

        private TextView titleText;
        private LinearLayout cardLayout;

        /**
         * The view ids must exist in custom_movie_sub_category, because the fields are read on
         * every bind without null checks.
         */
        MovieViewHolder(@NonNull View itemView) {
            super(itemView);
            posterImage = itemView.findViewById(R.id.iv_image);
            titleText = itemView.findViewById(R.id.tv_title);
            cardLayout = itemView.findViewById(R.id.card_movie_sub_cat);
            favoriteIcon = itemView.findViewById(R.id.iv_heart);

        }
    }

}
