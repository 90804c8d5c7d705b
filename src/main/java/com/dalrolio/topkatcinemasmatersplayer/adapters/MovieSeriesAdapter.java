/*
 * Shows a mixed list of movies and series as image-and-title rows, telling the two apart by each
 * item's stream type. Binding a row loads its image with Picasso or a placeholder, shows a heart
 * when the matching favourites store holds the item's id, and sets a tap and a long-press handler.
 * A tap opens the movie or series detail screen with the item's fields as extras. A long press
 * opens a popup menu whose entries play the item, add it to a playlist, or add or remove it as a
 * favourite. The constructor creates both favourites helpers once, and every row and menu shares
 * them; favourite changes update the row's heart and post an event on the app-wide bus.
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
import com.dalrolio.topkatcinemasmatersplayer.activities.MovieDetailActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.NewSeriesDetailActivity;
import com.dalrolio.topkatcinemasmatersplayer.database.FavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesFavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieSeriesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.AppEventBus;

import java.util.ArrayList;

import com.squareup.picasso.Picasso;

public class MovieSeriesAdapter extends RecyclerView.Adapter<MovieSeriesAdapter.MovieSeriesViewHolder> {
    /**
     * Backing list, held by reference rather than copied; getItemCount and every bind read it, so
     * whoever owns it must notify the adapter after changing it.
     */
    private ArrayList<MovieSeriesDataModelClass> items;
    private Context context;
    /**
     * Movie favourites store, checked on each bind of a movie row and used by the menu to add and
     * remove movie favourites.
     */
    FavouritesDatabaseHelper movieFavorites;
    /**
     * Series favourites store, used for every item whose stream type is not movie;
     * addSeriesToFavorites recreates it if the field is null.
     */
    private SeriesFavouritesDatabaseHelper seriesFavorites;

    /**
     * Both favourites helpers are built here from the given context, so that context must already
     * be able to open the databases when the adapter is created.
     */
    public MovieSeriesAdapter(ArrayList<MovieSeriesDataModelClass> items, Context context) {
        this.items = items;
        this.context = context;
        this.movieFavorites = new FavouritesDatabaseHelper(context);
        this.seriesFavorites = new SeriesFavouritesDatabaseHelper(context);
    }

    /**
     * Looks up the row's views once per inflated row, so binding a reused row does not search the
     * layout again.
     */
    class MovieSeriesViewHolder extends RecyclerView.ViewHolder {
        private ImageView image, favoriteIcon;
        private TextView title;
        private LinearLayout container;

        MovieSeriesViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            title = itemView.findViewById(R.id.tv_title);
            // Heart marker, set to VISIBLE or GONE on each bind and after each favourite change
            // from the menu.
            favoriteIcon=itemView.findViewById(R.id.iv_heart);
            container = itemView.findViewById(R.id.ll_outer);
        }
    }

    @NonNull
    @Override
    public MovieSeriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching (false) because RecyclerView attaches the row itself; passing
        // parent still lets the layout's own size params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_movie_sub_category_fragment, parent, false);
        return new MovieSeriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MovieSeriesViewHolder holder, final int position) {
        // A null name shows as empty text; rows are reused, so the text must be set on every bind
        // or the previous item's title would remain.
        if (items.get(position).getName() != null) {
            holder.title.setText(items.get(position).getName());
        } else {
            holder.title.setText("");
        }

        // There are three image cases: a null URL sets the placeholder drawable, an empty string
        // sets the placeholder resource, and any other value goes to Picasso, which shows the
        // placeholder while loading and on failure.
        if (items.get(position).getMovieSeriesImage() != null) {
            if (!items.get(position).getMovieSeriesImage().equalsIgnoreCase("")) {
                try {
                    // Scales the bitmap to 120 by 160 pixels before setting it; Picasso cancels an
                    // earlier request into the same ImageView, so a reused row does not end up
                    // with the previous item's image.
                    Picasso.with(context).load(items.get(position).getMovieSeriesImage())
                            .resize(120, 160)
                            .error(R.drawable.movie_placeholder)
                            .placeholder(R.drawable.movie_placeholder)
                            .into(holder.image);
                } catch (Exception e) {
                    // A failure while building the request is shown as a toast of the exception
                    // text, and the bind continues.
                    Toast.makeText(context,""+e,Toast.LENGTH_SHORT).show();
                }
            } else {
                holder.image.setImageResource(R.drawable.movie_placeholder);
            }
        } else {
            holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.movie_placeholder));
        }

        // A new listener is set on each bind, replacing the one left from the row's previous item.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Movies get the stream fields, the playlist's id and the action "playlist". Series
                // get the full metadata set as extras. The extra keys must match what each detail
                // activity reads.
                if (items.get(position).getStreamType().equalsIgnoreCase("movie")) {
                    Intent intent = new Intent(context, MovieDetailActivity.class);
                    intent.setAction("playlist");
                    intent.putExtra("streamId", items.get(holder.getAdapterPosition()).getMovieSeriesId());
                    intent.putExtra("MovieName", items.get(holder.getAdapterPosition()).getName());
                    intent.putExtra("stream_type", items.get(holder.getAdapterPosition()).getStreamType());
                    intent.putExtra("ContainerExtension", items.get(holder.getAdapterPosition()).getContainerExtension());
                    intent.putExtra("ImageUrl", items.get(holder.getAdapterPosition()).getMovieSeriesImage());
                    // The catid extra here comes from the item's playlist category id, whereas
                    // MoviesAdapter passes the plain category id.
                    intent.putExtra("catid", items.get(holder.getAdapterPosition()).getPlaylistCatId());
                    context.startActivity(intent);
                } else {
                    // Any stream type other than movie, compared ignoring case, takes this branch,
                    // so series and any other value open the series screen.
                    int series_id = items.get(position).getMovieSeriesId();
                    String seriesName = items.get(position).getName();
                    Intent intent_series = new Intent(context, NewSeriesDetailActivity.class);
                    intent_series.putExtra("series_id", series_id);
                    intent_series.putExtra("seriesname", seriesName);
                    intent_series.putExtra("plot", items.get(position).getPlot());
                    intent_series.putExtra("genre", items.get(position).getGenre());
                    intent_series.putExtra("cover", items.get(position).getMovieSeriesImage());
                    intent_series.putExtra("cast", items.get(position).getCast());
                    intent_series.putExtra("director", items.get(position).getDirector());
                    intent_series.putExtra("rating", items.get(position).getRating());
                    intent_series.putExtra("release_date", items.get(position).getReleaseDate());
                    intent_series.putExtra("back_drop", items.get(position).getBackdropPath());
                    intent_series.putExtra("youtube_trailer", items.get(position).getYoutubeTrailer());
                    context.startActivity(intent_series);
                }
            }
        });

        // The heart is set on every bind, either VISIBLE or GONE, so a reused row never keeps the
        // previous item's heart. The store is picked by the same movie test as the tap: for
        // example, type MOVIE checks the movie favourites and type series checks the series
        // favourites.
        boolean isFav;
        if( items.get(position).getStreamType().equalsIgnoreCase("movie")) {
            isFav = movieFavorites.isFavourite(items.get(holder.getAdapterPosition()).getMovieSeriesId());
        }else{
            isFav = seriesFavorites.isFavourite(items.get(holder.getAdapterPosition()).getMovieSeriesId());
        }
        if(isFav){
            holder.favoriteIcon.setVisibility(View.VISIBLE);
        }else{
            holder.favoriteIcon.setVisibility(View.GONE);
        }
        // The long press gathers every field the menu may need, so the menu never reads the list
        // again; returning true consumes the press so no tap follows it.
        holder.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showOptionsMenu(holder,items.get(holder.getAdapterPosition()).getMovieSeriesId(),
                items.get(holder.getAdapterPosition()).getName(),
                items.get(holder.getAdapterPosition()).getStreamType(),
                items.get(holder.getAdapterPosition()).getMovieSeriesImage(),
                items.get(holder.getAdapterPosition()).getContainerExtension(),
                        items.get(position).getPlot(),
                        items.get(position).getCast(),
                        items.get(position).getBackdropPath(),
                        items.get(position).getDirector(),
                        items.get(position).getGenre(),
                        items.get(position).getRating(),
                        items.get(position).getReleaseDate(),
                        items.get(position).getYoutubeTrailer()
                        );
                return true;
            }
        });
    }

    /**
     * The row count is the backing list's size; an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * Builds a popup anchored at the row's title and shows or hides entries by their position in
     * the menu resource, so reordering that resource changes which entries appear. A series (type
     * equal to series, ignoring case) hides items 0 to 2, and every other type shows them. Item 4
     * is then made visible when the id is not yet a favourite, and item 3 when it is, checked in
     * the store that matches the type.
     */
    private void showOptionsMenu(final MovieSeriesAdapter.MovieSeriesViewHolder holder, final int streamId, final String title, final String type, final String image, final String extension,
                                 final String plot,
                                 final String cast,
                                 final String back_drop,
                                 final String director,
                                 final String genre,
                                 final String rating,
                                 final String release_date,
                                 final String youtube_trailer){
        // Does nothing when the adapter has no context.
        if(context != null) {
            final PopupMenu popupMenu = new PopupMenu(context, holder.title);
            popupMenu.inflate(R.menu.menu_option_vls_mx_dwnld_fav);
            if(type.equalsIgnoreCase("series")) {
                popupMenu.getMenu().getItem(0).setVisible(false);
                popupMenu.getMenu().getItem(1).setVisible(false);
                popupMenu.getMenu().getItem(2).setVisible(false);

                // Which of items 3 and 4 is set visible depends on whether streamId is already in
                // the series store.
                if(!seriesFavorites.isFavourite(streamId))
                    popupMenu.getMenu().getItem(4).setVisible(true);
                else
                    popupMenu.getMenu().getItem(3).setVisible(true);
            }else{
                popupMenu.getMenu().getItem(0).setVisible(true);
                popupMenu.getMenu().getItem(1).setVisible(true);
                popupMenu.getMenu().getItem(2).setVisible(true);

                if(!movieFavorites.isFavourite(streamId))
                    popupMenu.getMenu().getItem(4).setVisible(true);
                else
                    popupMenu.getMenu().getItem(3).setVisible(true);
            }

            // Dispatch goes by item id, not by position. Every path returns false; the download
            // entry and unknown ids return before the menu is dismissed.
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    switch (menuItem.getItemId()){
                        case R.id.play_with_mx:
                            // Movies open the external player by id with the mx tag; other types
                            // go through openVodPlayer with empty strings for its four middle
                            // arguments.
                            if(type.equalsIgnoreCase("movie")) {
                                PlaylistHelper.openPlayerById(context, streamId, extension, "mx", type);
                            } else
                            PlaylistHelper.openVodPlayer(context,streamId,extension,"","","","",type);
                            break;
                        case R.id.play_with_vlc:
                            // For types other than movie this entry only dismisses the menu.
                            if(type.equalsIgnoreCase("movie")) {
                                PlaylistHelper.openPlayerById(context, streamId, extension, "vlc", type);
                            }
                            break;
                        case R.id.favoirte:
                            // Types equal to AppConstants.movieType, ignoring case, are stored as
                            // movie favourites; any other type goes to the series store with an
                            // empty last-modified value.
                            if(type!=null && type.equalsIgnoreCase(AppConstants.movieType)) {
                                addMovieToFavorites(movieFavorites, title, type, streamId, image,extension);
                            }else {
                                addSeriesToFavorites(streamId, title,image, plot, cast, director, genre, release_date, "", rating, back_drop, youtube_trailer);
                            }
                            break;
                        case R.id.add_to_playlist:
                            // Passes the full series metadata so the playlist entry can hold it;
                            // the argument after rating is an empty string.
                            PlaylistHelper.showPlaylistPopup(context,streamId,title,type,image,extension,plot,genre,cast,director,rating,"",release_date,back_drop,youtube_trailer);
                            break;
                        case R.id.download:
                            Toast.makeText(context,"Comming soon",Toast.LENGTH_SHORT).show();
                            return false;
                        case R.id.unfavorite:
                            removeFromFavorites(streamId,type);
                            break;
                        default:
                            return false;
                    }
                    // Reached only by the cases that break out of the switch.
                    popupMenu.dismiss();
                    return false;
                }

                // Adds the movie through fDb and treats a returned value above zero as success. On
                // success it posts on the bus, shows the heart and a confirmation toast; otherwise
                // it hides the heart and shows an error toast.
                private void addMovieToFavorites(FavouritesDatabaseHelper fDb,final String name, final String streamType, final int streamId, final String streamIcon, final String containerExtension){
                    //Adding to database
                    long check_fav = fDb.addFavourite(name, streamType, streamId, streamIcon, containerExtension);
                    //If added fine
                    if (check_fav > 0) {
                        // The posted event is null, so it carries no data beyond its arrival.
                        AppEventBus.getInstance().post(null);
                        holder.favoriteIcon.setVisibility(View.VISIBLE);
                        PlaylistHelper.showToast(context, context.getResources().getString(R.string.add_to_fav));
                    } else {
                        holder.favoriteIcon.setVisibility(View.GONE);
                        PlaylistHelper.showToast(context, context.getResources().getString(R.string.error_on_adding_fav));
                    }
                }

                private void addSeriesToFavorites(final int seriesId, final String seriesName, final String cover, final String plot, final String cast, final String director, final String genre, final String releaseDate, final String lastModified, final String rating, final String backdrop, final String youtubeTrailer) {
                    // Recreates the series store when the field is null before writing to it.
                    if(seriesFavorites == null) {
                        seriesFavorites =  new SeriesFavouritesDatabaseHelper(context);
                    }
                    // A result above zero counts as added; zero or less hides the heart and shows
                    // the error toast.
                    long check_fav = seriesFavorites.addFavourite(seriesId, seriesName, cover, plot, cast, director, genre, releaseDate, lastModified, rating, backdrop, youtubeTrailer);
                    if (check_fav > 0) {
                        AppEventBus.getInstance().post(null);
                        holder.favoriteIcon.setVisibility(View.VISIBLE);
                        PlaylistHelper.showToast(context, context.getResources().getString(R.string.add_to_fav));
                    } else {
                        holder.favoriteIcon.setVisibility(View.GONE);
                        PlaylistHelper.showToast(context, context.getResources().getString(R.string.error_on_adding_fav));
                    }
                }

                // Removal uses the same movie test as adding. A count above zero means a row was
                // removed, so the heart is hidden and the change is posted; otherwise the heart
                // stays visible and an error toast is shown.
                void removeFromFavorites(int streamId, String type) {
                    //Remove from the database
                    if (type!=null && type.equalsIgnoreCase(AppConstants.movieType)) {
                        if (movieFavorites.removeFavourite(streamId) > 0) {
                            PlaylistHelper.showToast(context, context.getString(R.string.remove_from_fav));
                            holder.favoriteIcon.setVisibility(View.GONE);
                            AppEventBus.getInstance().post(null);
                        } else {
                            PlaylistHelper.showToast(context,context.getResources().getString(R.string.error_on_remove_tofav));
                            holder.favoriteIcon.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (seriesFavorites.removeFavourite(streamId) > 0) {
                            PlaylistHelper.showToast(context, context.getString(R.string.remove_from_fav));
                            holder.favoriteIcon.setVisibility(View.GONE);
                            AppEventBus.getInstance().post(null);
                        } else {
                            PlaylistHelper.showToast(context, context.getResources().getString(R.string.error_on_remove_tofav));
                            holder.favoriteIcon.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            // Shown only after the click listener is set, so the first selection is handled.
            popupMenu.show();
        }
    }
}
