/*
 * Shows a list of movies as image-and-title rows with heart markers for favourites, and animates
 * rows as they are added and removed. Binding loads the poster with Picasso or a placeholder,
 * checks the movie favourites store for the heart, and sets a tap that opens the movie detail
 * screen and a long press that opens an options menu. The menu plays the movie in an external
 * player, adds it to a playlist, or adds or removes it as a favourite. Favourite changes update
 * the row's heart and post an event on the app-wide bus. The constructor creates one favourites
 * helper, which every row and menu shares.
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

public class MoviesAdapter extends RecyclerView.Adapter<MoviesAdapter.MoviesViewHolder>{

    /**
     * Held by reference rather than copied; its size is the row count.
     */
    private ArrayList<MoviesDataModelClass> items;
    private Context context;
    /**
     * Movie favourites store, shared by every bind and every options menu.
     */
    FavouritesDatabaseHelper movieFavorites;
    public MoviesAdapter(ArrayList<MoviesDataModelClass> items, Context context) {
        this.items = items;
        this.context = context;
        this.movieFavorites = new FavouritesDatabaseHelper(context);
    }


    /**
     * Row holder. Its AnimateViewHolder methods below drive the row's animations.
     */
    class MoviesViewHolder extends RecyclerView.ViewHolder implements AnimateViewHolder {


        /**
         * Views are looked up once per inflated row and reused on every bind.
         */
        private ImageView image,favoriteIcon;
        private TextView title;
        private CardView card;
        private LinearLayout container;
         MoviesViewHolder(@NonNull View itemView) {
            super(itemView);
            image=itemView.findViewById(R.id.iv_image);
            title=itemView.findViewById(R.id.tv_title);
            card=itemView.findViewById(R.id.card_movie_sub_cat);
            favoriteIcon=itemView.findViewById(R.id.iv_heart);
            container = itemView.findViewById(R.id.ll_outer);
        }

        /**
         * Nothing needs preparing before removal, since the row starts from its rest state.
         */
        @Override
        public void preAnimateRemoveImpl(RecyclerView.ViewHolder holder) {

        }

        /**
         * Moves the row up by 30% of its height while fading it out over 300 ms; for example, a
         * 200 px row ends 60 px higher and invisible. The listener tells the animator when the
         * motion finishes.
         */
        @Override
        public void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener) {
            ViewCompat.animate(itemView)
                    .translationY(-itemView.getHeight() * 0.3f)
                    .alpha(0)
                    .setDuration(300)
                    .setListener(listener)
                    .start();
        }

        /**
         * Puts the row at the starting state that animateAddImpl animates from: 30% of its height
         * above its rest position and fully transparent.
         */
        @Override
        public void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
            // Height is read at this moment, so a row that has not been laid out yet has height 0
            // and starts with no offset.
            ViewCompat.setTranslationY(itemView, -itemView.getHeight() * 0.3f);
            ViewCompat.setAlpha(itemView, 0);
        }

        /**
         * Returns the row from the pre-add state to offset 0 and full opacity in 300 ms, the
         * reverse of the removal motion.
         */
        @Override
        public void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener) {
            ViewCompat.animate(itemView)
                    .translationY(0)
                    .alpha(1)
                    .setDuration(300)
                    .setListener(listener)
                    .start();
        }
    }

    @NonNull
    @Override
    public MoviesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching, because RecyclerView attaches the row itself.
        View view= LayoutInflater.from(context).inflate
                (R.layout.custom_movie_sub_category_fragment,parent,false);
        return new MoviesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MoviesViewHolder holder, final int position) {

        // A null name shows as empty text, so a reused row never keeps an old title.
        if (items.get(position).getName() != null)
            holder.title.setText(items.get(position).getName());
        else
            holder.title.setText("");
        // A null icon sets the placeholder drawable, an empty one sets the placeholder resource,
        // and any other value is loaded by Picasso with the placeholder shown while loading and on
        // error.
        if(items.get(position).getStreamIcon()!=null) {
            if (!items.get(position).getStreamIcon().equalsIgnoreCase("")) {
                try {
                    // Scales the poster to 120 by 160 pixels; Picasso cancels an earlier load into
                    // the same ImageView when a row is reused.
                    Picasso.with(context).load(items.get(position).getStreamIcon())
                            .resize(120, 160)
                            .error(R.drawable.movie_placeholder)
                            .placeholder(R.drawable.movie_placeholder)
                            .into(holder.image);
                }catch (Exception e){
                    // Errors while building the request show as a toast of the exception text, and
                    // the bind continues.
                    Toast.makeText(context,""+e,Toast.LENGTH_SHORT).show();
                }
            }else {
                holder.image.setImageResource(R.drawable.movie_placeholder);
            }
        }else {
            holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.movie_placeholder));
        }

        // A fresh listener is set on each bind; the item is read through getAdapterPosition when
        // the tap happens.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row opens the movie detail screen, since this adapter holds only movies.
                Intent intent=new Intent(context,MovieDetailActivity.class);
                // Uses the action "backdrop" and adds a "catid" extra. These keys must match what
                // MovieDetailActivity reads.
                intent.setAction("backdrop");
                intent.putExtra("streamId",items.get(holder.getAdapterPosition()).getStreamId());
                intent.putExtra("MovieName",items.get(holder.getAdapterPosition()).getName());
                intent.putExtra("stream_type",items.get(holder.getAdapterPosition()).getStreamType());
                intent.putExtra("ContainerExtension",items.get(holder.getAdapterPosition()).getContainerExtension());
                intent.putExtra("ImageUrl",items.get(holder.getAdapterPosition()).getStreamIcon());
                intent.putExtra("catid",items.get(holder.getAdapterPosition()).getCategoryId());
                context.startActivity(intent);
            }
        });

        // The heart is set to VISIBLE or GONE on every bind so a reused row never keeps the
        // previous item's marker.
        boolean isFav = movieFavorites.isFavourite(items.get(holder.getAdapterPosition()).getStreamId());
        if(isFav){
            holder.favoriteIcon.setVisibility(View.VISIBLE);
        }else{
            holder.favoriteIcon.setVisibility(View.GONE);
        }
        // Returning true consumes the long press so it does not also count as a tap.
        holder.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // The fields are read through getAdapterPosition when the press happens, then
                // passed to the menu.
                showOptionsMenu(holder,items.get(holder.getAdapterPosition()).getStreamId(),
                items.get(holder.getAdapterPosition()).getCategoryId(),
                        items.get(holder.getAdapterPosition()).getName(),
                        items.get(holder.getAdapterPosition()).getStreamType(),
                        items.get(holder.getAdapterPosition()).getStreamIcon(),
                        items.get(holder.getAdapterPosition()).getContainerExtension());
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the backing list's size; an empty list shows no rows.
        return items.size();
    }

    /**
     * Every row is treated as a movie: no entries are hidden by type, and only one of items 3 and
     * 4 is made visible, 3 when streamId is already a favourite and 4 when it is not.
     */
    private void showOptionsMenu( final MoviesAdapter.MoviesViewHolder holder,
                                  final int streamId,final String categoryId, final String title,
                                 final String type,
                                 final String image,
                                 final String extension){
        // Does nothing when the adapter has no context.
        if(context != null) {
            final PopupMenu popupMenu = new PopupMenu(context, holder.title);
            popupMenu.inflate(R.menu.menu_option_vls_mx_dwnld_fav);

            if (movieFavorites.isFavourite(streamId))
                popupMenu.getMenu().getItem(3).setVisible(true);
            else
                popupMenu.getMenu().getItem(4).setVisible(true);

            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    switch (menuItem.getItemId()){
                        // Both play entries pass AppConstants.movieType rather than the item's own
                        // type.
                        case R.id.play_with_mx:
                            PlaylistHelper.openPlayerById(context, streamId, extension, "mx", AppConstants.movieType);
                            break;
                        case R.id.play_with_vlc:
                            PlaylistHelper.openPlayerById(context, streamId, extension, "vlc", AppConstants.movieType);
                            break;
                        case R.id.favoirte:
                            // Adds the movie to the shared movie favourites store and updates this
                            // row's heart.
                            addToFavorites(title,type,streamId,image,extension);
                            break;
                        case R.id.add_to_playlist:
                            // Only the id, title, type, image and extension are known here, so the
                            // other nine playlist fields are empty strings.
                            PlaylistHelper.showPlaylistPopup(context,streamId,title,type,image,extension,"","","","","","","","","");
                            break;
                        // Returns before the dismiss call, like an unknown id.
                        case R.id.download:
                            Toast.makeText(context,"Comming soon",Toast.LENGTH_SHORT).show();
                            return false;
                        case R.id.unfavorite:
                            // The position is read through getAdapterPosition when this menu entry
                            // is chosen, not when the menu was opened.
                            removeFromFavorites(streamId,holder.getAdapterPosition());
                            break;
                        default:
                            return false;
                    }
                    popupMenu.dismiss();
                    return false;
                }

                // A value above zero from addFavourite counts as added: it posts on the bus, shows
                // the heart and a confirmation toast. Otherwise it hides the heart and shows an
                // error toast.
                private void addToFavorites(final String name,final String streamType, final int streamId, final String streamIcon, final String containerExtension){
                    //Adding to database
                    long check_fav = movieFavorites.addFavourite(name, streamType, streamId, streamIcon, containerExtension);
                    //If added fine
                    if (check_fav > 0) {
                        AppEventBus.getInstance().post(null);
                        holder.favoriteIcon.setVisibility(View.VISIBLE);
                        PlaylistHelper.showToast(context, context.getResources().getString(R.string.add_to_fav));
                    } else {
                        holder.favoriteIcon.setVisibility(View.GONE);
                        PlaylistHelper.showToast(context, context.getResources().getString(R.string.error_on_adding_fav));
                    }
                }

                // A removal count above zero hides the heart, posts the change and then notifies
                // RecyclerView; zero or less keeps the heart visible and shows an error toast.
                void removeFromFavorites(int streamId, int position) {
                    //Remove from the database
                        if (movieFavorites.removeFavourite(streamId) > 0) {
                            PlaylistHelper.showToast(context, context.getString(R.string.remove_from_fav));
                            holder.favoriteIcon.setVisibility(View.GONE);
                            AppEventBus.getInstance().post(null);
                            try{
                                notifyDataSetChanged();
                            }catch (Exception e){

                            }
                            notifyItemRemoved(position);


                        } else {
                            PlaylistHelper.showToast(context,context.getResources().getString(R.string.error_on_remove_tofav));
                            holder.favoriteIcon.setVisibility(View.VISIBLE);
                        }
                }
            });
            // Shown only after the click listener is set, so the first selection is handled.
            popupMenu.show();
        }
    }
}
