/*
 * Binds a list of favourite movie records to RecyclerView cards, each with a title, a poster
 * loaded through Picasso and a heart icon that follows FavouritesDatabaseHelper.isFavourite for
 * the stream id. A tap opens MovieDetailActivity with the record's fields as extras. A long press
 * opens a PopupMenu through showPopupMenu, whose choices hand off to PlaylistHelper players and
 * playlists or change the favourites database. The movies list from the constructor is shared with
 * the caller and shrunk in place on removal, and when it becomes empty the owning fragment's
 * startLoading runs. The view holder also supplies slide-and-fade add and remove animations.
 */
package com.dalrolio.topkatcinemasmatersplayer.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.CardView;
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
import com.dalrolio.topkatcinemasmatersplayer.database.FavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.fragments.FavMovieSeriesCatFragment;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MoviesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.AppEventBus;

import java.util.ArrayList;
import jp.wasabeef.recyclerview.animators.holder.AnimateViewHolder;

public class MovieFavAdapter extends RecyclerView.Adapter<MovieFavAdapter.MovieViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so removals below change the caller's list, and getItemCount
     * reads its size on every call.
     */
    private ArrayList<MoviesDataModelClass> movies;
    int lastPosition = 0;
    FavouritesDatabaseHelper favDb;
    FavMovieSeriesCatFragment fragment;
    String listType = AppConstants.movieCategory;

    public MovieFavAdapter(ArrayList<MoviesDataModelClass> movies, Context context, FavMovieSeriesCatFragment fragment) {
        this.movies = movies;
        this.context = context;
        // One helper per adapter, opened with the adapter's context; every bind and every popup
        // queries it for favourite state.
        favDb = new FavouritesDatabaseHelper(context);
        this.fragment = fragment;
    }

    /**
     * Builds and shows the long-press menu anchored to the card's title. All values are taken from
     * the bound record at long-press time and captured by the listener, so actions work on that
     * snapshot. Nothing happens when context is null.
     */
    private void showPopupMenu(@NonNull MovieViewHolder holder, final int streamId, final String categoryId, final String name, final String streamType, final String streamIcon, final String containerExtension) {

        if (context!=null){
            PopupMenu popup = new PopupMenu(context, holder.title);

            popup.inflate(R.menu.menu_option_vls_mx_dwnld_fav);
            // Show the "unfavourite" entry for favourites, the "favourite" entry otherwise
            if(favDb.isFavourite(streamId))
                popup.getMenu().getItem(3).setVisible(true);
            else
                popup.getMenu().getItem(4).setVisible(true);
            // Each handled choice runs its action and then dismisses the popup; the download and
            // default branches return before reaching the dismiss call.
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {

                        case R.id.play_with_vlc:
                            PlaylistHelper.openPlayerById(context, streamId, containerExtension, "vlc", AppConstants.movieType);
                            break;

                        case R.id.play_with_mx:
                            PlaylistHelper.openPlayerById(context, streamId, containerExtension, "mx", AppConstants.movieType);
                            break;

                        case R.id.add_to_playlist:
                            // Only the basic stream fields are known for a movie, so the nine
                            // trailing detail arguments are passed as empty strings.
                            PlaylistHelper.showPlaylistPopup(context, streamId, name, streamType, streamIcon, containerExtension, "", "", "", "", "", "", "", "", "");
                            break;

                        case R.id.favoirte:
                            addToFavorites(name, streamType, streamId, streamIcon, containerExtension);

                            break;

                        case R.id.unfavorite:
                            // The position is read when the item is chosen, not when the menu
                            // opened, so it names the card's current row.
                            removeFromFavorites(streamId, holder.getAdapterPosition());
                            break;

                        case R.id.download:
                            Toast.makeText(context, "Comming soon", Toast.LENGTH_SHORT).show();
                            return false;

                        default:
                            return false;
                    }
                    popup.dismiss();
                    return false;
                }


                // A result above zero from addFavourite counts as stored: listeners get a null
                // event through AppEventBus and the heart is shown. Otherwise the heart is hidden
                // and an error toast appears.
                private void addToFavorites(String movieName, String movieType, int movieId, String movieImage, String extension) {
                    if (favDb.addFavourite(movieName, movieType, movieId, movieImage, extension) > 0) {
                        AppEventBus.getInstance().post(null);
                        holder.heart.setVisibility(View.VISIBLE);
                        PlaylistHelper.showToast(context, context.getResources().getString(R.string.add_to_fav));
                    } else {
                        holder.heart.setVisibility(View.GONE);
                        PlaylistHelper.showToast(context,context.getResources().getString(R.string.error_on_adding_fav));
                    }
                }

                // On a positive removeFavourite result this shows a toast, hides the heart, sets
                // AppConstants.isDashboardRestartPending, posts a null event, and drops the row
                // from the shared list. Example: with one movie left, removing position 0 leaves
                // size 0, so fragment.startLoading() runs. On failure the heart stays visible and
                // an error toast is shown.
                private void removeFromFavorites(int id, int position) {

                    if (favDb.removeFavourite(id)>0){
                        PlaylistHelper.showToast(context,context.getString(R.string.remove_from_fav));
                        holder.heart.setVisibility(View.GONE);
                        AppConstants.isDashboardRestartPending = true;
                        AppEventBus.getInstance().post(null);
                        // Removal comes before the notify calls so the RecyclerView sees the new
                        // size from getItemCount.
                        movies.remove(position);
                        notifyDataSetChanged();
                        notifyItemRemoved(position);
                        if (movies!=null){
                            if (movies.size() == 0){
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
     * Fills one card from movies[position]. A null name becomes an empty title, and a null or
     * empty stream icon shows the placeholder without asking Picasso. Click and long-click
     * listeners are reattached on every bind. They look up the record through
     * holder.getAdapterPosition() when fired, so they follow the row after the list shifts.
     */
    @Override
    public void onBindViewHolder(@NonNull MovieViewHolder holder, int position) {
        if (movies.get(position).getName() != null) {
            holder.title.setText(movies.get(position).getName());
        } else {
            holder.title.setText("");
        }
        if (movies.get(position).getStreamIcon() != null) {
            if (!movies.get(position).getStreamIcon().equalsIgnoreCase("")) {
                // Load the poster; any failure is shown as a toast
                try {
                    // Picasso scales the image to 120x160 and shows the placeholder both while
                    // loading and when loading fails; only exceptions thrown while building the
                    // request reach the catch.
                    Picasso.with(context)
                            .load(movies.get(position).getStreamIcon())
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

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes every field the card holds under literal string keys; changing a key here
                // means the receiving activity must read the new one.
                Intent intent = new Intent(context, MovieDetailActivity.class);
                intent.setAction("favlist");
                intent.putExtra("streamId", movies.get(holder.getAdapterPosition()).getStreamId());
                intent.putExtra("MovieName", movies.get(holder.getAdapterPosition()).getName());
                intent.putExtra("stream_type", movies.get(holder.getAdapterPosition()).getStreamType());
                intent.putExtra("ContainerExtension", movies.get(holder.getAdapterPosition()).getContainerExtension());
                intent.putExtra("ImageUrl", movies.get(holder.getAdapterPosition()).getStreamIcon());
                intent.putExtra("catid", movies.get(holder.getAdapterPosition()).getCategoryId());
                context.startActivity(intent);
            }
        });

        // Visibility is recomputed on every bind because a recycled holder keeps the heart state
        // of the row it showed before.
        if(favDb.isFavourite(movies.get(holder.getAdapterPosition()).getStreamId()))
            holder.heart.setVisibility(View.VISIBLE);
        else
            holder.heart.setVisibility(View.GONE);

        holder.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPopupMenu(holder,  movies.get(holder.getAdapterPosition()).getStreamId(), movies.get(holder.getAdapterPosition()).getCategoryId(),
                        movies.get(holder.getAdapterPosition()).getName(), movies.get(holder.getAdapterPosition()).getStreamType(),
                        movies.get(holder.getAdapterPosition()).getStreamIcon(), movies.get(holder.getAdapterPosition()).getContainerExtension());
                return true;

            }
        });
    }

    @NonNull
    @Override
    public MovieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same card layout as SeriesFavAdapter; its view ids are resolved once in the
        // holder constructor.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_movie_sub_category_fragment, parent, false);
        return new MovieViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    /**
     * Caches the card's views and implements AnimateViewHolder, so an item animator from the
     * recyclerview-animators library can call these hooks for per-item add and remove animations.
     */
    class MovieViewHolder extends RecyclerView.ViewHolder implements AnimateViewHolder {

        private ImageView poster,heart;

        private TextView title;

        private CardView card;

        private LinearLayout container;

        MovieViewHolder(@NonNull View itemView) {
            super(itemView);

            poster = itemView.findViewById(R.id.iv_image);
            title = itemView.findViewById(R.id.tv_title);
            card = itemView.findViewById(R.id.card_movie_sub_cat);
            heart = itemView.findViewById(R.id.iv_heart);
            container =  itemView.findViewById(R.id.ll_outer);

        }

        /**
         * No setup is needed, since removal starts from the view's current position and alpha.
         */
        @Override
        public void preAnimateRemoveImpl(RecyclerView.ViewHolder item) {

        }

        @Override
        public void animateRemoveImpl(RecyclerView.ViewHolder item, ViewPropertyAnimatorListener listener) {
            // Moves the row up by 30% of its height while fading it out over 300 ms; for example,
            // a 200 px row ends at translationY -60. The listener tells the animator when the
            // removal has finished.
            ViewCompat.animate(itemView)
                    .translationY(-itemView.getHeight() * 0.3f)
                    .alpha(0)
                    .setDuration(300)
                    .setListener(listener)
                    .start();
        }

        @Override
        public void preAnimateAddImpl(RecyclerView.ViewHolder item) {
            // Start state for the add animation: the same 30% upward offset at zero alpha, which
            // animateAddImpl then takes back to 0 offset and full alpha over 300 ms.
            ViewCompat.setTranslationY(itemView, -itemView.getHeight() * 0.3f);
            ViewCompat.setAlpha(itemView, 0);
        }

        @Override
        public void animateAddImpl(RecyclerView.ViewHolder item, ViewPropertyAnimatorListener listener) {
            ViewCompat.animate(itemView)
                    .translationY(0)
                    .alpha(1)
                    .setDuration(300)
                    .setListener(listener)
                    .start();
        }
    }

}
