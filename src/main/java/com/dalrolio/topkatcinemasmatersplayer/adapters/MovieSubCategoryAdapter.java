/*
 * Binds movie records to cards in a RecyclerView, each showing a title, a poster loaded with
 * Picasso and a heart icon when the favourites database holds the movie's stream id. A tap opens
 * MovieDetailActivity with the movie's fields as extras. A long press opens a popup menu that can
 * add the movie to a playlist, play it in VLC or MX through PlaylistHelper, or add or remove the
 * favourite. Favourite changes update the database and the heart, and post to AppEventBus; in a
 * favourites-type list a removal also drops the row from the shared list. The view holder supplies
 * the slide-and-fade add and remove animations used by the animator library.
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

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.activities.MovieDetailActivity;
import com.dalrolio.topkatcinemasmatersplayer.database.FavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MoviesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.AppEventBus;

import java.util.ArrayList;

import com.squareup.picasso.Picasso;
import jp.wasabeef.recyclerview.animators.holder.AnimateViewHolder;

public class MovieSubCategoryAdapter extends RecyclerView.Adapter<MovieSubCategoryAdapter.MovieViewHolder> {
    private Context context;
    private ArrayList<MoviesDataModelClass> movies;
    int selectedPosition = 0;
    FavouritesDatabaseHelper favourites;
    /**
     * Compared with AppConstants.favType in removeFromFavourites to decide whether an unfavourited
     * row leaves the list; the constructor replaces this default with the type passed in.
     */
    String listType = AppConstants.movieCategory;


    /**
     * The list is kept by reference, so rows removed in removeFromFavourites also disappear from
     * the caller's list.
     */
    public MovieSubCategoryAdapter(ArrayList<MoviesDataModelClass> movies, Context context, String type) {
        this.movies = movies;
        this.context = context;
        favourites = new FavouritesDatabaseHelper(context);
        listType = type;

    }

    @NonNull
    @Override
    public MovieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_movie_sub_category_fragment, parent, false);
        return new MovieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MovieViewHolder holder, final int position) {
        // A null name still sets empty text, so a recycled card never keeps the previous movie's
        // title.
        if (movies.get(position).getName() != null) {
            holder.title.setText(movies.get(position).getName());
        } else {
            holder.title.setText("");
        }

        // Three cases pick the poster: null icon and empty icon both show the placeholder, and any
        // other string is loaded as an image URL.
        if (movies.get(position).getStreamIcon() != null) {

            if (!movies.get(position).getStreamIcon().equalsIgnoreCase("")) {
                try {
                    // Picasso scales the image to 120 by 160 pixels and shows the placeholder
                    // while loading and if the load fails.
                    Picasso.with(context)
                            .load(movies.get(position).getStreamIcon())
                            .resize(120, 160)
                            .error(R.drawable.movie_placeholder)
                            .placeholder(R.drawable.movie_placeholder)
                            .into(holder.thumbnail);
                } catch (Exception e) {
                    Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
                }

            } else {
                holder.thumbnail.setImageResource(R.drawable.movie_placeholder);

            }

        } else {
            holder.thumbnail.setImageDrawable(context.getResources().getDrawable(R.drawable.movie_placeholder));
        }
        // The listener reads holder.getAdapterPosition() when clicked rather than the bound
        // position, so it still finds the right movie after removals shift rows.
        holder.outer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The detail screen retrieves each value by these string keys, so a renamed key
                // there or here would reach it as missing.
                Intent intent = new Intent(context, MovieDetailActivity.class);
                intent.putExtra("streamId", movies.get((holder.getAdapterPosition())).getStreamId());
                intent.putExtra("MovieName", movies.get((holder.getAdapterPosition())).getName());
                intent.putExtra("stream_type", movies.get((holder.getAdapterPosition())).getStreamType());
                intent.putExtra("ContainerExtension", movies.get((holder.getAdapterPosition())).getContainerExtension());
                intent.putExtra("ImageUrl", movies.get((holder.getAdapterPosition())).getStreamIcon());


                intent.putExtra("catid", movies.get((holder.getAdapterPosition())).getCategoryId());

                context.startActivity(intent);
            }
        });


        // Visibility is set in both branches because holders are recycled and would otherwise keep
        // another movie's heart.
        if (favourites.isFavourite(movies.get(holder.getAdapterPosition()).getStreamId())) {
            holder.heart.setVisibility(View.VISIBLE);
        } else {
            holder.heart.setVisibility(View.GONE);

        }
        // Returning true consumes the long press, so the tap listener does not also open the
        // detail screen.
        holder.outer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                showPopupMenu(holder, movies.get(holder.getAdapterPosition()).getStreamId(), movies.get(holder.getAdapterPosition()).getCategoryId(), movies.get(holder.getAdapterPosition()).getName(), movies.get(holder.getAdapterPosition()).getStreamType(), movies.get(holder.getAdapterPosition()).getStreamIcon(), movies.get(holder.getAdapterPosition()).getContainerExtension());


                return true;
            }

        });

    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    class MovieViewHolder extends RecyclerView.ViewHolder implements AnimateViewHolder {
        private TextView title;
        private ImageView thumbnail, heart;
        private CardView card;
        private LinearLayout outer;


        MovieViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_image);
            title = itemView.findViewById(R.id.tv_title);
            card = itemView.findViewById(R.id.card_movie_sub_cat);
            heart = itemView.findViewById(R.id.iv_heart);
            outer = itemView.findViewById(R.id.ll_outer);
        }

        @Override
        public void preAnimateRemoveImpl(RecyclerView.ViewHolder holder) {

        }

        /**
         * Slides the row up by 30% of its height while fading it out over 300 ms; a 200-pixel row
         * moves to -60.
         */
        @Override
        public void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener) {
            ViewCompat.animate(itemView).translationY(-itemView.getHeight() * 0.3f).alpha(0).setDuration(300).setListener(listener).start();
        }

        /**
         * Places the row at the same offset as the removal end state and makes it invisible, so
         * animateAddImpl can slide it back to 0 and fade it in.
         */
        @Override
        public void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
            ViewCompat.setTranslationY(itemView, -itemView.getHeight() * 0.3f);
            ViewCompat.setAlpha(itemView, 0);
        }

        @Override
        public void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener) {
            ViewCompat.animate(itemView).translationY(0).alpha(1).setDuration(300).setListener(listener).start();
        }
    }

    /**
     * Anchored on the title view; the movie's fields are passed in as finals so the menu acts on
     * the values captured at the long press.
     */
    private void showPopupMenu(final MovieViewHolder holder, final int streamId, final String categoryId, final String name, final String streamType, final String streamIcon, final String extension) {
        if (context != null) {
            final PopupMenu popup = new PopupMenu(context, holder.title);
            //inflating menu from xml resource
            popup.inflate(R.menu.menu_option_vls_mx_dwnld_fav);

            // One of two entries is made visible depending on whether the movie is already a
            // favourite, so the menu offers whichever favourite action applies.
            if (favourites.isFavourite(streamId)) {
                popup.getMenu().getItem(3).setVisible(true);
            } else {
                popup.getMenu().getItem(4).setVisible(true);
            }
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {


                    // Branches that break reach popup.dismiss(); the download entry and unknown
                    // ids return false without that call.
                    switch (item.getItemId()) {
                        case R.id.add_to_playlist:

                            // Movie entries fill the remaining playlist fields with empty strings.
                            PlaylistHelper.showPlaylistPopup(context, streamId, name, streamType, streamIcon, extension, "", "", "", "", "", "", "", "", "");
                            break;
                        case R.id.download:
                            Toast.makeText(context, "Comming soon", Toast.LENGTH_SHORT).show();
                            return false;

                        case R.id.play_with_vlc:
                            PlaylistHelper.openPlayerById(context, streamId, extension, "vlc", AppConstants.movieType);
                            break;
                        case R.id.play_with_mx:
                            PlaylistHelper.openPlayerById(context, streamId, extension, "mx", AppConstants.movieType);
                            break;
                        case R.id.favoirte:

                            addToFavourites(holder, name,streamType,streamId,streamIcon,extension);
                            break;
                        case R.id.unfavorite:
                            // The current adapter position is read here so the removal targets the
                            // row as it stands now.
                            removeFromFavourites(holder, streamId, holder.getAdapterPosition());
                            break;

                        default:
                            return false;
                    }

                    popup.dismiss();
                    return false;
                }
            });
            //displaying the popup
            popup.show();
        }
    }

    /**
     * A positive count from removeFavourite counts as success; otherwise the heart is shown again
     * because the movie is still stored.
     */
    private void removeFromFavourites(MovieViewHolder holder, int streamId, int position) {
        int val = favourites.removeFavourite(streamId);
        if (val > 0) {
            PlaylistHelper.showToast(context, context.getString(R.string.remove_from_fav));

            holder.heart.setVisibility(View.GONE);
            // Only in a favourites list does the row itself go away; the dashboard restart flag is
            // set and an event is posted so other screens can refresh.
            if (listType.equalsIgnoreCase(AppConstants.favType)) {
                AppConstants.isDashboardRestartPending = true;
                AppEventBus.getInstance().post(null);
                movies.remove(position);
                notifyDataSetChanged();
                notifyItemRemoved(position);
            }
        } else {
            PlaylistHelper.showToast(context, context.getResources().getString(R.string.error_on_remove_tofav));
            holder.heart.setVisibility(View.VISIBLE);

        }
    }

    /**
     * A positive value from addFavourite counts as success, which shows the heart and posts an
     * event; any other value hides it.
     */
    private void addToFavourites(MovieViewHolder holder, String name, String streamType, int streamId, String streamIcon, String extension) {

        long val = favourites.addFavourite(name,streamType,streamId,streamIcon,extension);
        if (val>0){
            AppEventBus.getInstance().post(null);
            holder.heart.setVisibility(View.VISIBLE);
            PlaylistHelper.showToast(context, context.getResources().getString(R.string.add_to_fav));
        }else{
            holder.heart.setVisibility(View.GONE);
            PlaylistHelper.showToast(context, context.getResources().getString(R.string.error_on_adding_fav));
        }
    }


}
