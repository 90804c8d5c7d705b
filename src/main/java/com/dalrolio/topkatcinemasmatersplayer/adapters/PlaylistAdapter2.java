/*
 * Backs a RecyclerView of playlist entries that may be movies or series: each row shows a title, a
 * poster loaded through Picasso and a heart when the entry sits in the matching favourites table.
 * A tap opens the movie or series detail screen and passes the entry's fields as intent extras. A
 * long press opens a popup menu that adds or removes favourites, hands the stream to an external
 * player, copies the entry to another playlist or removes it from this one. The three database
 * helpers are built once in the constructor and shared by binding and the menu actions. After a
 * confirmed removal the owning activity is asked to reload, and shared flags in AppConstants are
 * toggled along the way.
 */
package com.dalrolio.topkatcinemasmatersplayer.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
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
import com.dalrolio.topkatcinemasmatersplayer.activities.MovieDetailActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.NewSeriesDetailActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.PlayListSubCatActivity;
import com.dalrolio.topkatcinemasmatersplayer.database.FavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.PlaylistDatabase;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesFavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieSeriesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.AppEventBus;

import java.util.ArrayList;

public class PlaylistAdapter2 extends RecyclerView.Adapter<PlaylistAdapter2.ItemViewHolder> {
    /**
     * Backing list read by every bind, click and long press; the adapter never changes it itself
     * and calls activity.reloadMovies() after a playlist removal instead of notifying.
     */
    private ArrayList<MovieSeriesDataModelClass> items;
    /**
     * Holds the same list reference as items, not an independent snapshot, so any change made
     * through one is visible through the other.
     */
    private ArrayList<MovieSeriesDataModelClass> itemsCopy;
    /**
     * Movie favourites table, used whenever the stream type is "movie"; every other type goes to
     * seriesFavorites.
     */
    private FavouritesDatabaseHelper movieFavorites;
    private SeriesFavouritesDatabaseHelper seriesFavorites;
    /**
     * Used only by the confirm dialog's positive button to delete an entry from a playlist
     * category.
     */
    private PlaylistDatabase playlistDb;
    /**
     * Used for inflation, image loading, toasts, intents and the popup; showPopupMenu does nothing
     * when it is null.
     */
    private Context context;
    /**
     * Owning screen, called back with reloadMovies() after a successful playlist removal.
     */
    private PlayListSubCatActivity activity;

    /**
     * Caches the four row views looked up once from custom_movie_sub_category, so binding never
     * searches the view tree again.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView poster,heart;
        private LinearLayout card;
        private TextView title;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.iv_image);
            title = itemView.findViewById(R.id.tv_title);
            card = itemView.findViewById(R.id.card_movie_sub_cat);
            heart = itemView.findViewById(R.id.iv_heart);
        }
    }

    public PlaylistAdapter2(ArrayList<MovieSeriesDataModelClass> items, Context context, PlayListSubCatActivity activity) {
        this.items = items;
        this.context = context;
        this.itemsCopy = items;
        this.activity=activity;
        movieFavorites = new FavouritesDatabaseHelper(context);
        seriesFavorites = new SeriesFavouritesDatabaseHelper(context);
        playlistDb = new PlaylistDatabase(context);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself when it lays it
        // out.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_movie_sub_category, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
        // A null name becomes an empty title, so a recycled row never keeps the previous entry's
        // text.
        if (items.get(position).getName() != null) {
            holder.title.setText(items.get(position).getName());
        } else {
            holder.title.setText("");
        }

        // A null or empty image URL skips Picasso and sets the placeholder directly, which also
        // clears a poster left on a recycled row.
        if (items.get(position).getMovieSeriesImage() != null &&
                !items.get(position).getMovieSeriesImage().equalsIgnoreCase("")) {
            try {
                // Posters are resized to 120 by 160 pixels, and the same placeholder is shown
                // while loading and when the load fails.
                Picasso.with(context).load(items.get(position).getMovieSeriesImage()).resize(120,160).placeholder(R.drawable.movie_placeholder).error(R.drawable.movie_placeholder).into(holder.poster);

            } catch (Exception e) {
                // Any exception thrown while building the request is shown as its toString in a
                // short toast, and the row keeps whatever image it had.
                Toast.makeText(context, ""+e, Toast.LENGTH_SHORT).show();
            }
        } else {
            holder.poster.setImageResource(R.drawable.movie_placeholder);
        }

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String streamType = items.get(position).getStreamType();
                int streamId = items.get(holder.getAdapterPosition()).getMovieSeriesId();
                String containerExtension = items.get(holder.getAdapterPosition()).getContainerExtension();
                String title = items.get(holder.getAdapterPosition()).getName();

                // Only a case-insensitive "movie" opens the movie screen; a null stream type or
                // any other value, including "series", falls to the series branch.
                if (streamType != null && streamType.equalsIgnoreCase("movie")) {
                    Intent movieIntent = new Intent(context, MovieDetailActivity.class);
                    // The movie intent carries the action "playlist" and the entry's playlist
                    // category id as "catid"; the series intent sets neither.
                    movieIntent.setAction("playlist");
                    movieIntent.putExtra("streamId", streamId);
                    movieIntent.putExtra("stream_type", items.get(holder.getAdapterPosition()).getStreamType());
                    movieIntent.putExtra("MovieName", title);
                    movieIntent.putExtra("ContainerExtension", containerExtension);
                    movieIntent.putExtra("ImageUrl", items.get(holder.getAdapterPosition()).getMovieSeriesImage());
                    movieIntent.putExtra("catid", items.get(holder.getAdapterPosition()).getPlaylistCatId());
                    context.startActivity(movieIntent);
                } else {
                    // The series screen gets the descriptive fields as separate extras, so each
                    // key name here must match what that screen reads.
                    int series_id = items.get(holder.getAdapterPosition()).getMovieSeriesId();
                    Intent intent = new Intent(context, NewSeriesDetailActivity.class);
                    intent.putExtra("series_id", series_id);
                    intent.putExtra("seriesname", title);
                    intent.putExtra("plot", items.get(position).getPlot());
                    intent.putExtra("genre", items.get(position).getGenre());
                    intent.putExtra("cover", items.get(position).getMovieSeriesImage());
                    intent.putExtra("cast", items.get(position).getCast());
                    intent.putExtra("director", items.get(position).getDirector());
                    intent.putExtra("rating", items.get(position).getRating());
                    intent.putExtra("release_date", items.get(position).getReleaseDate());
                    intent.putExtra("back_drop", items.get(position).getBackdropPath());
                    intent.putExtra("youtube_trailer", items.get(position).getYoutubeTrailer());
                    context.startActivity(intent);
                }
            }
        });

        // Returning true consumes the long press, so the click listener does not also fire and
        // open a detail screen.
        holder.card.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press passes the stream type twice, once as streamType and once as
                // type: the first picks which menu entries show, the second picks which favourites
                // table is used.
                showPopupMenu(holder, items.get(holder.getAdapterPosition()).getMovieSeriesId(), items.get(holder.getAdapterPosition()).getName(), items.get(holder.getAdapterPosition()).getStreamType(), items.get(holder.getAdapterPosition()).getMovieSeriesImage(), items.get(holder.getAdapterPosition()).getContainerExtension(),
                        items.get(position).getPlot(),
                        items.get(position).getCast(),
                        items.get(position).getGenre(),
                        items.get(position).getDirector(),
                        items.get(position).getPlaylistCatId(),items.get(position).getPlaylistName(),items.get(position).getBackdropPath()
                        ,items.get(position).getYoutubeTrailer(),items.get(position).getStreamType(),items.get(position).getRating(),items.get(position).getReleaseDate());
                return true;
            }
        });

        // Both branches set the heart either VISIBLE or GONE, so a recycled row never keeps the
        // previous entry's favourite mark.
        if(items.get(position).getStreamType().equalsIgnoreCase("movie")){
            if (movieFavorites.isFavourite(items.get(holder.getAdapterPosition()).getMovieSeriesId())) {
                holder.heart.setVisibility(View.VISIBLE);
            } else {
                holder.heart.setVisibility(View.GONE);
            }
        }else {
            if (seriesFavorites.isFavourite(items.get(holder.getAdapterPosition()).getMovieSeriesId())) {
                holder.heart.setVisibility(View.VISIBLE);
            } else {
                holder.heart.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // One row per list entry; an empty list shows no rows.
        return items.size();
    }
    private void showPopupMenu(final ItemViewHolder holder, final int streamId,
                               final String name, final String streamType,
                               final String cover, final String containerExtension,
                               final String plot, final String cast,
                               final String genre, final String director,
                               final String catId, final String playlistName,final String backdrop,
                               final String youtubeTrailer,final String type,final String rating,
                               final String date) {
        MenuItem favouriteItem;
        // With a null context no popup is built and the long press does nothing beyond being
        // consumed.
        if (context != null) {
            // The popup is anchored to the title view of the pressed row.
            final PopupMenu popup = new PopupMenu(context, holder.title);
            popup.inflate(R.menu.menu_playlist);
            // Exactly "series", ignoring case, hides menu items 0 and 1; any other type, including
            // "movie", shows them.
            if (streamType.equalsIgnoreCase("series")) {
                popup.getMenu().getItem(0).setVisible(false);
                popup.getMenu().getItem(1).setVisible(false);
                // Exactly one of items 3 and 4 is made visible here: index 4 when the entry is not
                // yet a favourite, index 3 when it already is. For example, a favourite series
                // shows item 3. Their starting visibility comes from the menu resource.
                if (!seriesFavorites.isFavourite(streamId)) {
                    favouriteItem = popup.getMenu().getItem(4);
                } else {
                    favouriteItem = popup.getMenu().getItem(3);
                }
            } else {
                popup.getMenu().getItem(0).setVisible(true);
                popup.getMenu().getItem(1).setVisible(true);
                if (!movieFavorites.isFavourite(streamId)) {
                    favouriteItem = popup.getMenu().getItem(4);
                } else {
                    favouriteItem = popup.getMenu().getItem(3);
                }
            }
            favouriteItem.setVisible(true);

            PopupMenu.OnMenuItemClickListener onMenuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Handled cases that break reach the dismiss at the end; download and unknown
                    // ids return false early and skip it.
                    switch (item.getItemId()) {
                        // Both branches make the same call; addToFavorites picks the table by type.
                        case R.id.favoirte:
                            if(type.equalsIgnoreCase(AppConstants.movieType)){
                                addToFavorites(name, streamType, streamId, cover, containerExtension);
                            }else {
                                addToFavorites(name, streamType, streamId, cover, containerExtension);
                            }
                            break;

                        // Removes from whichever favourites table type selects and updates this
                        // row's heart.
                        case R.id.unfavorite:
                            removeFromFavorites(streamId);
                            break;
                        case R.id.download:
                            // Download only shows a toast; nothing is stored or fetched.
                            Toast.makeText(context, "Comming soon", Toast.LENGTH_SHORT).show();
                            return false;

                        case R.id.play_with_vlc:
                            // Hands the stream id, extension and type to PlaylistHelper with the
                            // player tag "vlc"; the MX case below differs only in its tag.
                            PlaylistHelper.openPlayerById(context, streamId, containerExtension, "vlc", streamType);
                            break;

                        case R.id.play_with_mx:
                            PlaylistHelper.openPlayerById(context, streamId, containerExtension, "mx", streamType);
                            break;

                        case R.id.move_to:
                            // Move only sets the shared isHistoryOn flag; no popup or database
                            // call follows.
                            AppConstants.isHistoryOn =true;
                            break;

                        case R.id.copy_to:
                            // The flag is set before the copy popup opens. Movie entries pass
                            // empty strings for every descriptive field, while series entries pass
                            // their plot, genre, cast, director, rating, date, backdrop and
                            // trailer.
                            AppConstants.isDashboardRestartPending =true;
                            if(type.equalsIgnoreCase(AppConstants.movieType)) {
                                PlaylistHelper.showPlaylistPopup(context, streamId, name, streamType, cover, containerExtension, "", "", "", "","", "", "", "", "");
                            }else {
                                PlaylistHelper.showPlaylistPopup(context, streamId, name, streamType, cover, containerExtension, plot, genre, cast, director,rating, "", date, backdrop, youtubeTrailer);
                            }
                            break;

                        case R.id.remove_from_playlist:
                            // Nothing is deleted until the user confirms in the dialog.
                            confirmRemoveFromPlaylist(streamId, catId);
                            break;

                        default:
                            return false;
                    }
                    // Runs after every case that breaks, so the menu closes once the chosen action
                    // has started.
                    popup.dismiss();
                    return false;
                }

                // type selects the table: movies store the name, stream type, id, image and
                // extension, while series store their descriptive fields with one slot passed as
                // an empty string. A result above zero counts as success. For example, adding a
                // movie that is not yet a favourite returns a positive value, posts a null event
                // on AppEventBus and shows the heart.
                private void addToFavorites(String name, String streamType, int streamId, String streamImage, String containerExtension) {
                    long result = type.equalsIgnoreCase(AppConstants.movieType) ? movieFavorites.addFavourite(name, streamType, streamId, streamImage, containerExtension)
                            : seriesFavorites.addFavourite(streamId, name, streamImage, plot, cast, director, genre, date, "", rating, backdrop, youtubeTrailer);
                    if (result > 0) {
                        AppEventBus.getInstance().post(null);
                        holder.heart.setVisibility(View.VISIBLE);
                        PlaylistHelper.showToast(context, context.getResources().getString(R.string.add_to_fav));
                    } else {
                        // On failure the heart is hidden, and no event is posted.
                        holder.heart.setVisibility(View.GONE);
                        PlaylistHelper.showToast(context, context.getResources().getString(R.string.error_on_adding_fav));
                    }
                }

                private void removeFromFavorites(int streamId) {
                    // The removal result is an int; any value above zero counts as success.
                    int result = type.equalsIgnoreCase(AppConstants.movieType) ? movieFavorites.removeFavourite(streamId) : seriesFavorites.removeFavourite(streamId);
                    if (result > 0) {
                        PlaylistHelper.showToast(context, context.getString(R.string.remove_from_fav));
                        // Success hides the heart and then posts the null event on AppEventBus;
                        // failure leaves the heart visible and posts nothing.
                        holder.heart.setVisibility(View.GONE);
                        AppEventBus.getInstance().post(null);
                    } else {
                        PlaylistHelper.showToast(context, context.getResources().getString(R.string.error_on_remove_tofav));
                        holder.heart.setVisibility(View.VISIBLE);
                    }
                }
            };

            // The listener is attached before show(), so the first item the user taps is handled.
            popup.setOnMenuItemClickListener(onMenuItemClickListener);
            popup.show();
        }
    }

    /**
     * Asks for confirmation before deleting the entry from the playlist category catId. Cancelling
     * with back or an outside touch closes the dialog without touching any flag.
     */
    private void confirmRemoveFromPlaylist(final int streamId, final String catId) {
        new AlertDialog.Builder(context, R.style.AlertDialogCustom)
                .setCancelable(true)
                .setTitle(context.getResources().getString(R.string.confirm_to_removing))
                .setIcon(R.drawable.ic_question)
                .setMessage("Do you want to proceed ?")
                .setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining resets isDashboardRestartPending.
                        AppConstants.isDashboardRestartPending = false;
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(context.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the database call, so it closes whether
                        // or not the removal succeeds.
                        dialog.dismiss();
                        // Starts at zero, so a null playlistDb is reported the same way as a
                        // failed delete.
                        int resultRemoved = 0;
                        if (playlistDb != null) {
                            resultRemoved = playlistDb.removeFromPlaylist(streamId, catId);
                        }

                        if (resultRemoved > 0) {
                            PlaylistHelper.showToast(context, "Removed From Playlist Successfully");
                            // The adapter does not remove the row itself; the activity's reload is
                            // what makes the deleted entry disappear.
                            activity.reloadMovies();

                            // isDashboardRestartPending is set back to true only after a
                            // successful removal.
                            AppConstants.isDashboardRestartPending =true;
                        } else {
                            // A failed or skipped removal shows an error toast and leaves
                            // isDashboardRestartPending as it was.
                            PlaylistHelper.showToast(context, "Error on Removing");
                        }
                    }
                })
                .show();
    }
}
