/*
 * Shows the user's favourite movies as cards. Each row's name, poster and heart marker come from
 * the shared list and a FavouritesDatabaseHelper. A tap opens MovieDetailActivity with the
 * "favlist" action and the row's fields as extras. A long press opens a popup whose entries hand
 * off to PlaylistHelper players or playlists, or add or remove the favourite. Removal deletes from
 * the database, drops the row from the list the adapter shares with its caller, lets the holder's
 * AnimateViewHolder hooks animate it out, posts on AppEventBus and asks the owning
 * FavMoviesubCatActivity to reload.
 */
package com.dalrolio.topkatcinemasmatersplayer.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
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
import jp.wasabeef.recyclerview.animators.holder.AnimateViewHolder;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.activities.FavMoviesubCatActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.MovieDetailActivity;
import com.dalrolio.topkatcinemasmatersplayer.database.FavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MoviesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.AppEventBus;

import java.util.ArrayList;

/**
 * Rows are positions in movies. Each listener looks its movie up again by adapter position when
 * the event fires, so a row that shifted after a removal still acts on the right movie.
 */
public class MovieFavAdapter2 extends RecyclerView.Adapter<MovieFavAdapter2.MovieViewHolder> {
    /**
     * Holds the caller's list object itself, so removals made here also change the caller's list.
     */
    private ArrayList<MoviesDataModelClass> movies;
    private Context context;
    /**
     * Refers to the same list object as movies, so any change through one is seen through the
     * other.
     */
    private ArrayList<MoviesDataModelClass> movieItems;
    /**
     * Opened once per adapter and queried on every bind and every long press.
     */
    private FavouritesDatabaseHelper favDb;
    /**
     * Told to reload only after a favourite is removed from the database.
     */
    private FavMoviesubCatActivity activity;
    /**
     * Overwritten on each bind with the position of the row bound most recently.
     */
    int position = 0;


    public MovieFavAdapter2(ArrayList<MoviesDataModelClass> movies, Context context, FavMoviesubCatActivity activity) {
        this.movies = movies;
        this.context = context;
        this.movieItems = movies;
        this.activity = activity;

        favDb = new FavouritesDatabaseHelper(context);
    }

    @NonNull
    @Override
    public MovieViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_movie_sub_category, viewGroup, false);
        return new MovieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MovieViewHolder holder, int position) {

        this.position = position;
        // A null name sets an empty title, so a recycled row never keeps the previous movie's
        // text.
        if (movies.get(position).getName() != null) {
            holder.title.setText(movies.get(position).getName());
        } else {
            holder.title.setText("");
        }

        if (movies.get(position).getStreamIcon() != null && !movies.get(position).getStreamIcon().equalsIgnoreCase("")) {

            try {
                // A null or empty icon skips this chain. Otherwise it is sized 120×160, with
                // movie_placeholder as both placeholder and error image.
                Picasso.with(context)
                        .load(movies.get(position).getStreamIcon())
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

        // Fields are read at tap time through getAdapterPosition, not from the bind-time position.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int streamId = movies.get(holder.getAdapterPosition()).getStreamId();
                String containerExtension = movies.get(holder.getAdapterPosition()).getContainerExtension();
                String movieName = movies.get(holder.getAdapterPosition()).getName();
                Intent intent = new Intent(context, MovieDetailActivity.class);
                intent.setAction("favlist");
                intent.putExtra("streamId", streamId);
                intent.putExtra("stream_type", movies.get(holder.getAdapterPosition()).getStreamType());
                intent.putExtra("MovieName", movieName);
                intent.putExtra("ContainerExtension", containerExtension);
                intent.putExtra("ImageUrl", movies.get(holder.getAdapterPosition()).getStreamIcon());
                intent.putExtra("catid", movies.get(holder.getAdapterPosition()).getCategoryId());
                context.startActivity(intent);
            }
        });
        holder.card.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The current row's fields are read at press time. Returning true consumes the
                // long press, so the click listener does not also fire.
                showPopupMenu(holder, movies.get(holder.getAdapterPosition()).getStreamId(),
                        movies.get(holder.getAdapterPosition()).getCategoryId(),
                        movies.get(holder.getAdapterPosition()).getName(), movies.get(holder.getAdapterPosition()).getStreamType(),
                        movies.get(holder.getAdapterPosition()).getStreamIcon(), movies.get(holder.getAdapterPosition()).getContainerExtension());
                return true;
            }
        });
        // Visibility is set on every bind, in both directions, so a recycled row never shows the
        // previous movie's heart state.
        if (favDb.isFavourite(movies.get(holder.getAdapterPosition()).getStreamId())) {
            holder.heart.setVisibility(View.VISIBLE);
        } else {
            holder.heart.setVisibility(View.GONE);

        }
    }


    /**
     * Anchors the popup to the row's title view. Nothing is shown when context is null.
     */
    private void showPopupMenu(final MovieViewHolder holder, final int streamId, String categoryId,
                               final String name, final String streamType, final String image, final String containerExt) {
        if (context != null) {
            PopupMenu popup = new PopupMenu(context, holder.title);
            popup.inflate(R.menu.menu_option_vls_mx_dwnld_fav);
            // Show the unfavourite entry for favourites, the favourite entry otherwise
            if (favDb.isFavourite(streamId)) {
                // Entries are picked by index in menu_option_vls_mx_dwnld_fav, so reordering that
                // menu resource changes which entry this makes visible.
                popup.getMenu().getItem(3).setVisible(true);
            } else {
                popup.getMenu().getItem(4).setVisible(true);
            }
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.play_with_vlc:
                            // Both player entries pass the same movie type constant; only the
                            // player name string differs.
                            PlaylistHelper.openPlayerById(context, streamId, containerExt, "vlc", AppConstants.movieType);
                            popup.dismiss();
                            break;
                        case R.id.play_with_mx:
                            PlaylistHelper.openPlayerById(context, streamId, containerExt, "mx", AppConstants.movieType);
                            popup.dismiss();
                            break;
                        case R.id.download:
                            // Download only shows a toast and returns false without dismissing the
                            // popup.
                            Toast.makeText(context, "Comming soon", Toast.LENGTH_SHORT).show();
                            return false;
                        case R.id.favoirte:
                            // The stream type and icon captured at long-press time are what get
                            // stored.
                            addToFavorites(name, streamType, streamId, image, containerExt);
                            popup.dismiss();
                            break;
                        case R.id.unfavorite:
                            // The adapter position is read when the entry is clicked, so it
                            // matches the list as it is after any earlier removals.
                            removeFromFavorites(streamId, holder.getAdapterPosition());
                            popup.dismiss();
                            break;
                        case R.id.add_to_playlist:
                            // Passes the type "movie", and the last nine arguments are empty
                            // strings.
                            PlaylistHelper.showPlaylistPopup(context, streamId, name, "movie", image, containerExt, "", "","","","","","","","" );
                            popup.dismiss();
                            break;


                    }
                    // Every handled entry breaks to here, so the listener returns false for all of
                    // them.
                    return false;
                }

                private void addToFavorites(String name, String streamType, int streamId, String image, String containerExt) {
                    // A result above zero counts as stored. Zero or less hides the heart and shows
                    // the error string.
                    if (favDb.addFavourite(name, streamType, streamId, image, containerExt) > 0) {
                        // Posts null as a bare change signal to subscribers of the shared bus.
                        AppEventBus.getInstance().post(null);
                        holder.heart.setVisibility(View.VISIBLE);
                        PlaylistHelper.showToast(context, context.getResources().getString(R.string.add_to_fav));
                    } else {
                        holder.heart.setVisibility(View.GONE);
                        PlaylistHelper.showToast(context, context.getResources().getString(R.string.error_on_adding_fav));
                    }


                }

                // The row is removed from the list and signalled to the RecyclerView first, then
                // the bus post and activity.reloadMovies() follow. adapterPosition is the one read
                // when the menu entry was clicked, not when the popup opened.
                private void removeFromFavorites(int streamId, int adapterPosition) {
                    if (favDb.removeFavourite(streamId) > 0) {
                        PlaylistHelper.showToast(context, context.getString(R.string.remove_from_fav));
                        holder.heart.setVisibility(View.GONE);
                        // Removing by index shifts every later row up by one. notifyItemRemoved
                        // then runs the remove animation for this row only, instead of rebinding
                        // the whole list.
                        movies.remove(adapterPosition);
                        notifyItemRemoved(adapterPosition);
                        AppEventBus.getInstance().post(null);
                        activity.reloadMovies();
                    } else {
                        PlaylistHelper.showToast(context, context.getResources().getString(R.string.error_on_remove_tofav));
                        holder.heart.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Until shown, the built popup does nothing. Each click path above dismisses it,
            // except download.
            popup.show();
        }
    }


    @Override
    public int getItemCount() {
        // Reads the shared list, so the count drops by one after each successful removal.
        return movies.size();
    }


    /**
     * Caches the four views of custom_movie_sub_category. The AnimateViewHolder hooks supply
     * per-row add and remove motion to item animators that use them.
     */
    class MovieViewHolder extends RecyclerView.ViewHolder implements AnimateViewHolder {
        private TextView title;
        private ImageView image;
        private LinearLayout card;
        private ImageView heart;

        MovieViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            title = itemView.findViewById(R.id.tv_title);
            card = itemView.findViewById(R.id.card_movie_sub_cat);
            heart = itemView.findViewById(R.id.iv_heart);
        }

        /**
         * Nothing is prepared before removal. The remove animation starts from whatever
         * translation and alpha the view already has.
         */
        @Override
        public void preAnimateRemoveImpl(RecyclerView.ViewHolder item) {

        }

        /**
         * For a row 200 px tall, the view moves up by 0.3 × 200 = 60 px while fading to alpha 0
         * over 300 ms.
         */
        @Override
        public void animateRemoveImpl(RecyclerView.ViewHolder item, ViewPropertyAnimatorListener listener) {
            // If the item is removed from the adapter it's view is moved out of the screen and the alpha set to 0
            // items have '0.3 of item view height' as the move up animation distance
            // and the duration of the animation is 300ms
            ViewCompat.animate(itemView)
                    .translationY(- itemView.getHeight() * 0.3f)
                    .alpha(0)
                    .setDuration(300)
                    .setListener(listener)
                    .start();
        }

        /**
         * Both start values depend on the current height. A view not laid out yet has height 0, so
         * only the fade from alpha 0 would show.
         */
        @Override
        public void preAnimateAddImpl(RecyclerView.ViewHolder item) {
                // If an item is added to adapter we need to 'reset' the animation state to it's initial state.
            // As above for the removing item just here we have "initial" states
            ViewCompat.setTranslationY(itemView, - itemView.getHeight() * 0.3f);
            ViewCompat.setAlpha(itemView, 0);

        }

        /**
         * The animation starts from the current translation and alpha. It only shows a move and
         * fade if preAnimateAddImpl has already set the starting offset.
         */
        @Override
        public void animateAddImpl(RecyclerView.ViewHolder item, ViewPropertyAnimatorListener listener) {
            // the add animation is "move up" with duration of 300ms
            ViewCompat.animate(itemView)
                    .translationY(0)
                    .alpha(1)
                    .setDuration(300)
                    .setListener(listener)
                    .start();

        }
    }


}
