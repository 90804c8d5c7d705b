/*
 * Binds series rows, each showing the name, a cover loaded through Picasso at 120x160 with a
 * placeholder, and a heart when the favourites database holds the series id. A tap opens the
 * series detail screen with the row's fields as extras; a long press opens a menu that adds or
 * removes the favourite or adds the series to a playlist. filterSeries matches names on a
 * background thread and hands its result to the Activity's UI thread, where displayedSeries,
 * lastQuery and previousQueryLength change, so the context must be an Activity.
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
import com.dalrolio.topkatcinemasmatersplayer.activities.NewSeriesDetailActivity;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesFavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.AdManager;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.AppEventBus;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SeriesAdapter2 extends RecyclerView.Adapter<SeriesAdapter2.SeriesViewHolder> {
    /**
     * Length of the query the displayed list answers; a shorter new query means the shown rows
     * cannot be narrowed and all series are searched.
     */
    private int previousQueryLength;
    /**
     * The query the displayed list answers, set on the UI thread after each filter.
     */
    String lastQuery = "";
    /**
     * Rows currently bound; starts as the same list object as allSeries and is replaced only on
     * the UI thread.
     */
    private ArrayList<SeriesDataModelClass> displayedSeries;
    private Context context;
    /**
     * The full list given to the constructor, searched whenever a query cannot narrow the shown
     * rows.
     */
    private ArrayList<SeriesDataModelClass> allSeries;
    private SeriesFavouritesDatabaseHelper dbHelper;

    /**
     * Both list fields point at the given list, so until the first filter every series passed in
     * is shown.
     */
    public SeriesAdapter2(ArrayList<SeriesDataModelClass> seriesList, Context context){
        displayedSeries = seriesList;
        this.context = context;
        allSeries = seriesList;
        dbHelper = new SeriesFavouritesDatabaseHelper(context);
    }


    @NonNull
    @Override
    public SeriesAdapter2.SeriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, as RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_movie_sub_category,parent,false);
        return new SeriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SeriesViewHolder holder, int position) {

        // A null name sets empty text so a recycled holder does not keep the previous row's title.
        if(displayedSeries.get(position).getName() != null) {
            holder.titleView.setText(displayedSeries.get(position).getName());
        }else{
            holder.titleView.setText("");
        }

        // Only a non-null, non-empty cover is requested; otherwise the placeholder is set
        // directly, replacing any poster left from a recycled row.
        if(displayedSeries.get(position).getCover() != null && !displayedSeries.get(position).getCover().equalsIgnoreCase("")) {
            try {
                // load the cover into the poster view
                Picasso.with(context).load(displayedSeries.get(position).getCover()).resize
                        (120,160).error
                        (R.drawable.movie_placeholder).placeholder
                        (R.drawable.movie_placeholder).into
                        (holder.posterImage);

            }  catch (Exception e) {
                // An exception while building the request is shown as a short toast with its text
                // instead of being thrown.
                Toast.makeText(context,""+e,Toast.LENGTH_SHORT).show();
            }
        }else{
            holder.posterImage.setImageResource(R.drawable.movie_placeholder);    }

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Id, name and category id come from the holder's current adapter position; the
                // other extras are read at the position passed to this bind.
                int seriesId = displayedSeries.get(holder.getAdapterPosition()).getSeriesId();
                String seriesname= displayedSeries.get(holder.getAdapterPosition()).getName();

                Intent intent = new Intent(context,NewSeriesDetailActivity.class);
                intent.putExtra("series_id", seriesId);
                intent.putExtra("seriesname", seriesname);
                intent.putExtra("plot", displayedSeries.get(position).getPlot());
                intent.putExtra("genre", displayedSeries.get(position).getGenre());
                intent.putExtra("cover", displayedSeries.get(position).getCover());
                intent.putExtra("cast", displayedSeries.get(position).getCast());
                intent.putExtra("director", displayedSeries.get(position).getDirector());
                intent.putExtra("rating", displayedSeries.get(position).getRating());
                intent.putExtra("release_date", displayedSeries.get(position).getReleaseDate());
                intent.putExtra("back_drop", displayedSeries.get(position).getBackdropPath());
                intent.putExtra("youtube_trailer", displayedSeries.get(position).getYoutubeTrailer());
                intent.putExtra("catid",displayedSeries.get(holder.getAdapterPosition()).getCategoryId());
                context.startActivity(intent);

            }
        });
        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // All of the row's fields are handed to the menu so its actions work on stored
                // values. Returning true consumes the long press.
                showPopupMenu(holder, displayedSeries.get(holder.getAdapterPosition()).getSeriesId(), displayedSeries.get(holder.getAdapterPosition()).getName(),displayedSeries.get(holder.getAdapterPosition()).getCover(),displayedSeries.get(holder.getAdapterPosition()).getPlot(),displayedSeries.get(holder.getAdapterPosition()).getCast(),displayedSeries.get(holder.getAdapterPosition()).getDirector(), displayedSeries.get(holder.getAdapterPosition()).getGenre(),displayedSeries.get(holder.getAdapterPosition()).getReleaseDate(), displayedSeries.get(holder.getAdapterPosition()).getLastModified(),displayedSeries.get(holder.getAdapterPosition()).getRating(),displayedSeries.get(holder.getAdapterPosition()).getBackdropPath(),displayedSeries.get(holder.getAdapterPosition()).getYoutubeTrailer());
                return true;
            }
        });

        // Checked on every bind because holders are recycled and the heart must match the row now
        // bound.
        boolean isFavourite = dbHelper.isFavourite(displayedSeries.get(holder.getAdapterPosition()).getSeriesId());
        if(isFavourite)
            holder.favouriteIcon.setVisibility(View.VISIBLE);
        else
            holder.favouriteIcon.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Reads the same list onBindViewHolder uses; it changes only on the UI thread, so count
        // and binding agree.
        return displayedSeries.size();
    }

    /**
     * Builds the per-row menu anchored to the title. Nothing happens when the context is null.
     */
    private void showPopupMenu(final SeriesViewHolder holder, final int seriesId, final String name, final String cover, final String plot, final String cast, final String director, final String genre, final String releaseDate, final String lastModified, final String rating, final String backdrop, final String trailer) {
        if(context != null){

            final PopupMenu popupMenu = new PopupMenu(context,holder.titleView);
            popupMenu.inflate(R.menu.menu_option_playlist_fav);
            boolean isFavourite = dbHelper.isFavourite(seriesId);
            if(isFavourite) {
                // Item 0 is made visible for a favourite and item 1 otherwise; which action each
                // is depends on the order in the menu resource.
                MenuItem item = popupMenu.getMenu().getItem(0);
                item.setVisible(true);
            } else {
                MenuItem item = popupMenu.getMenu().getItem(1);
                item.setVisible(true);
            }

            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Handled items fall through to dismiss; any other id returns false at once
                    // and leaves the menu open.
                    switch (item.getItemId()) {
                        case R.id.unfavorite:
                            removeFromFavourites(seriesId);
                            break;
                        case R.id.favoirte:
                            addToFavourites(seriesId, name, cover, plot, cast, director, genre, releaseDate, lastModified, rating, backdrop, trailer);
                            break;
                        case R.id.add_to_playlist:
                            PlaylistHelper.showPlaylistPopup(context,seriesId,name,"series",cover,"",plot,genre,cast,
                            director,rating,"",releaseDate,backdrop,trailer);
                            break;
                        default:
                            return false;
                    }
                    popupMenu.dismiss();
                    return false;
                }

                private void addToFavourites(int seriesId, String name, String cover, String plot, String cast, String director, String genre, String releaseDate, String lastModified, String rating, String backdrop, String trailer) {
                    // A result above 0 counts as success: the change is announced with a null
                    // event on AppEventBus and the heart shown. Otherwise the heart is hidden and
                    // an error toast shown.
                    long added = dbHelper.addFavourite(seriesId, name, cover, plot, cast, director, genre, releaseDate, lastModified, rating, backdrop, trailer);
                    if(added > 0) {
                        AppEventBus.getInstance().post(null);
                        holder.favouriteIcon.setVisibility(View.VISIBLE);
                        PlaylistHelper.showToast(context,context.getResources().getString(R.string.add_to_fav));
                    } else {
                        holder.favouriteIcon.setVisibility(View.GONE);
                        PlaylistHelper.showToast(context,context.getResources().getString(R.string.error_on_adding_fav));
                    }
                }

                void removeFromFavourites(int id) {
                    // A count above 0 counts as success and hides the heart; a count of 0 keeps
                    // the heart visible and shows an error toast.
                    int removed = dbHelper.removeFavourite(id);
                    if(removed > 0){
                        PlaylistHelper.showToast(context,context.getString(R.string.remove_from_fav));
                        holder.favouriteIcon.setVisibility(View.GONE);
                        AdManager.getInstance().post(null);
                    } else {
                        PlaylistHelper.showToast(context,context.getResources().getString(R.string.error_on_remove_tofav));
                        holder.favouriteIcon.setVisibility(View.VISIBLE);
                    }
                }
            });
            popupMenu.show();
        }
    }

    /**
     * Case-insensitive name search. An empty query restores all series; any other query keeps the
     * series whose name contains it. The empty view is shown only when the result has no rows.
     */
    public void filterSeries(String query, final LinearLayout emptyView) {
        // The shown list and the query it answers are read here, on the UI thread that sets them;
        // the thread keeps its results to itself until the UI thread takes them.
        final ArrayList<SeriesDataModelClass> shownSeries = displayedSeries;
        final String shownQuery = lastQuery;
        Thread filter = new Thread(new Runnable() {
            @Override
            public void run() {

                final ArrayList<SeriesDataModelClass> filteredSeries = new ArrayList<>();

                // Captured once and used both for the narrowing test and as the next call's
                // previous length.
                final int queryLength = query.length();

                if(filteredSeries != null)
                    filteredSeries.clear();

                // The result is a fresh list holding every series rather than allSeries itself;
                // the UI step still installs allSeries for an empty query.
                if(TextUtils.isEmpty(query)){
                    filteredSeries.addAll(allSeries);
                } else {

                    // We have a valid query, search through the available data collection
                    ArrayList<SeriesDataModelClass> searchedSeries = shownSeries;
                    // Example: shown query "dr" (length 2) and new query "dra" (length 3) fail all
                    // three tests, so only the "dr" matches are searched. New query "d" has 2 > 1,
                    // so all series are searched.
                    if((searchedSeries != null && searchedSeries.size() == 0) || previousQueryLength > queryLength
                            || !query.toLowerCase().contains(shownQuery.toLowerCase())) {
                        // if nothing is displayed or the query does not narrow the shown one, search all items

                        searchedSeries = allSeries;
                    }

                    if(searchedSeries != null) {
                        for(SeriesDataModelClass series : searchedSeries){
                            // Series with a null name never match.
                            if(series.getName() != null && series.getName().toLowerCase().contains(query.toLowerCase()))
                                filteredSeries.add(series);
                        }
                    }
                }

                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the background search, so the swap and the fields it reads
                        // happen on the UI thread.
                        if(TextUtils.isEmpty(query))
                            displayedSeries = allSeries;
                        else if(!(filteredSeries.isEmpty()) || filteredSeries.isEmpty())
                            displayedSeries = filteredSeries;

                        // Shown only for a non-null list with no rows.
                        emptyView.setVisibility(displayedSeries != null && displayedSeries.size() == 0 ? View.VISIBLE : View.GONE);
                        // Kept after the swap so the next query can tell whether it narrows the
                        // shown one.
                        previousQueryLength = queryLength;
                        lastQuery = query;
                        // Rebinds all rows, including favourite hearts, against the new list.
                        notifyDataSetChanged();
                    }
                });
            }
        });
        // Each call starts its own thread; the UI updates run in the order the threads finish.
        filter.start();
    }

    /**
     * Holds the row views from custom_movie_sub_category that binding and the favourite actions
     * update.
     */
    class SeriesViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView posterImage;
        private LinearLayout cardView;
        private ImageView favouriteIcon;

        SeriesViewHolder(@NonNull View view) {
            super(view);

            posterImage = view.findViewById(R.id.iv_image);
            titleView = view.findViewById(R.id.tv_title);
            cardView = view.findViewById(R.id.card_movie_sub_cat);
            favouriteIcon = view.findViewById(R.id.iv_heart);

        }
    }
}
