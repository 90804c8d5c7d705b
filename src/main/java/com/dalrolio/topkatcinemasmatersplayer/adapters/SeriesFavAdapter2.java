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

import a.d.b.t;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.activities.NewSeriesDetailActivity;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesFavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.AppEventBus;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.SeriesEventBus;

import java.util.ArrayList;

/**
 * This adapter backs the favourite series list. It reuses custom_movie_sub_category and the same
 * view ids as the movie favourites adapter.
 */
public class SeriesFavAdapter2 extends RecyclerView.Adapter<SeriesFavAdapter2.SeriesViewHolder> {
    private ArrayList<SeriesDataModelClass> series;
    private Context context;
    private ArrayList<SeriesDataModelClass> seriesItems;
    private SeriesFavouritesDatabaseHelper favSeriesDb;
    private SeriesDatabaseHelper seriesDb;
    String defaultText = "";
    public SeriesFavAdapter2(ArrayList<SeriesDataModelClass> series, Context context) {
        this.series = series;
        this.context = context;
        // seriesItems and series hold the same list object, which is the caller's own list and not
        // a copy.
        this.seriesItems = series;
        seriesDb = new SeriesDatabaseHelper(context);
        favSeriesDb = new SeriesFavouritesDatabaseHelper(context);

    }

    @NonNull
    @Override
    public SeriesViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_movie_sub_category, viewGroup, false);
        return new SeriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SeriesViewHolder holder, int pos) {
        // A null title binds as empty text so a recycled row does not keep the old title.
        if (series.get(pos).h() != null)
            holder.title.setText(series.get(pos).h());
        else
            holder.title.setText("");

        // A null or empty d() gets the placeholder directly. Otherwise the load chain runs and any
        // exception from it is shown as a toast.
        if (series.get(pos).d() != null && !series.get(pos).d().equalsIgnoreCase("")) {

            try {
                t.o(context)
                        .j(series.get(pos).d())
                        .g(120, 160)
                        .b(R.drawable.movie_placeholder)
                        .f(R.drawable.movie_placeholder)
                        .d(holder.image);
            } catch (Exception e) {
                Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
            }
        } else {
            holder.image.setImageResource(R.drawable.movie_placeholder);
        }

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // series_id, seriesname and catid are read at the current adapter position, while
                // the other extras use pos as it was at bind time.
                int seriesId = series.get(holder.getAdapterPosition()).m();
                String seriesname = series.get(holder.getAdapterPosition()).h();
                Intent intent = new Intent(context, NewSeriesDetailActivity.class);
                intent.putExtra("series_id", seriesId);
                intent.putExtra("seriesname", seriesname);
                intent.putExtra("plot", series.get(pos).j());
                intent.putExtra("genre", series.get(pos).f());
                intent.putExtra("cover", series.get(pos).d());
                intent.putExtra("cast", series.get(pos).b());
                intent.putExtra("director", series.get(pos).e());
                intent.putExtra("rating", series.get(pos).k());
                intent.putExtra("release_date", series.get(pos).l());
                intent.putExtra("catid", series.get(holder.getAdapterPosition()).c());
                intent.putExtra("youtube_trailer", series.get(pos).n());

                context.startActivity(intent);
            }
        });

        holder.card.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Arguments are positional and must follow the parameter order of showPopupMenu:
                // id, name, cover, plot, cast, director, director2, release date, lastModified,
                // rating, genre, trailer.
                showPopupMenu(holder, series.get(holder.getAdapterPosition()).m(),
                        series.get(holder.getAdapterPosition()).h(),
                        series.get(holder.getAdapterPosition()).d(), series.get(holder.getAdapterPosition()).j(),
                        series.get(holder.getAdapterPosition()).b(), series.get(holder.getAdapterPosition()).e(), series.get(holder.getAdapterPosition()).e(),
                        series.get(holder.getAdapterPosition()).l(), series.get(holder.getAdapterPosition()).g(),
                        series.get(holder.getAdapterPosition()).k(), series.get(holder.getAdapterPosition()).a(),
                        series.get(holder.getAdapterPosition()).n());
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
        // Heart visibility is set in both branches on every bind because holders are recycled.
        if (favSeriesDb.isFavourite(series.get(holder.getAdapterPosition()).m())) {
            holder.heart.setVisibility(View.VISIBLE);
        } else {
            holder.heart.setVisibility(View.GONE);
        }

    }

    /**
     * The values are captured at long-press time, so the menu acts on the item that was pressed.
     */
    private void showPopupMenu(final SeriesViewHolder holder, final int seriesId, final String name, final String cover,
                               final String plot, final String cast, final String director, final String director2,
                               final String releasedate, final String lastModified, final String rating,
                               final String genre, final String youTubeTrailer) {
        if (context != null) {
            final PopupMenu popup = new PopupMenu(context, holder.title);
            popup.inflate(R.menu.menu_option_playlist_fav);

            // Show the unfavourite entry for favourites, the favourite entry otherwise
            if (favSeriesDb.isFavourite(seriesId)) {
                // Indices 0 and 1 depend on the item order in menu_option_playlist_fav, so
                // reordering that menu resource means changing these numbers.
                popup.getMenu().getItem(0).setVisible(true);
            } else {
                popup.getMenu().getItem(1).setVisible(true);
            }
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.add_to_playlist:
                            Toast.makeText(context, "Comming soon", Toast.LENGTH_SHORT).show();
                            popup.dismiss();
                            break;
                        case R.id.favoirte:
                            addToFavorites(seriesId, name, cover, plot, cast, director, director2, releasedate, lastModified, rating, genre, youTubeTrailer);
                            popup.dismiss();
                            break;
                        case R.id.unfavorite:
                            removeFromFavorites(seriesId);
                            popup.dismiss();
                            break;
                        // Ids not handled above return false without dismissing the popup.
                        default:
                            return false;
                    }


                    return false;
                }

                // A result above 0 counts as success. A null post on AppEventBus serves as a bare
                // signal with no payload.
                private void addToFavorites(int seriesId, String name, String cover, String plot, String cast, String director, String director2, String releasedate, String lastModified, String rating, String genre, String youTubeTrailer) {
                    if (favSeriesDb.addFavourite(seriesId, name, cover, plot, cast, director, director2, releasedate, lastModified, rating, genre, youTubeTrailer) > 0) {
                        AppEventBus.getInstance().post(null);
                        holder.heart.setVisibility(View.VISIBLE);
                        PlaylistHelper.showToast(context, context.getResources().getString(R.string.add_to_fav));
                    } else {
                        holder.heart.setVisibility(View.GONE);
                        PlaylistHelper.showToast(context, context.getResources().getString(R.string.error_on_adding_fav));
                    }

                }

                // This method does not remove the row or notify the adapter itself. It hides the
                // heart and sends a null post on SeriesEventBus, not on AppEventBus.
                void removeFromFavorites(int seriesId) {
                    if (favSeriesDb.removeFavourite(seriesId) > 0) {
                        PlaylistHelper.showToast(context, context.getString(R.string.remove_from_fav));
                        holder.heart.setVisibility(View.GONE);
                        SeriesEventBus.getInstance().post(null);
                    } else {
                        PlaylistHelper.showToast(context, context.getResources().getString(R.string.error_on_remove_tofav));
                        holder.heart.setVisibility(View.VISIBLE);
                    }
                }
            });
            popup.show();
        }
    }

    @Override
    public int getItemCount() {
        return series.size();
    }

    /**
     * This holder has the same four views as the movie holder but no animation methods.
     */
    class SeriesViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView image;
        private LinearLayout card;
        private ImageView heart;

        SeriesViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            title = itemView.findViewById(R.id.tv_title);
            card = itemView.findViewById(R.id.card_movie_sub_cat);
            heart = itemView.findViewById(R.id.iv_heart);

        }
    }
}
