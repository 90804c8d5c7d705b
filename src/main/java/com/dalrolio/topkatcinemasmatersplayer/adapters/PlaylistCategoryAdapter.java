/*
 * Binds one row per playlist. Each bind reads that playlist's items from PlaylistDatabase, so a
 * row shows what the database holds at that moment. Rows come and go through RecyclerView
 * recycling, so every bind resets visibility, the inner adapter and the click listener rather than
 * trusting the holder's earlier state. The emptyRows set persists across binds and decides when
 * noDataView appears.
 */
package com.dalrolio.topkatcinemasmatersplayer.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.activities.PlayListSubCatActivity;
import com.dalrolio.topkatcinemasmatersplayer.database.PlaylistDatabase;
import com.dalrolio.topkatcinemasmatersplayer.fragments.PlaylistsFragment;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieSeriesCategriesModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieSeriesDataModelClass;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Playlists tab rows, one per playlist: its name, a horizontal strip of its items through
 * MovieSeriesAdapter, and "more", which opens PlayListSubCatActivity on that playlist. A row
 * whose playlist has no items is hidden, and noDataView shows once no row is left.
 */
public class PlaylistCategoryAdapter extends RecyclerView.Adapter<PlaylistCategoryAdapter.PlaylistRowViewHolder> {

    private ArrayList<MovieSeriesCategriesModelClass> playlists;
    private Context context;
    PlaylistsFragment fragment;
    private LinearLayout noDataView;
    private PlaylistDatabase playlistDb;
    // Playlist ids whose row was found empty; a set, so binding the same row again counts once.
    private HashSet<String> emptyRows = new HashSet<>();

    /**
     * Keeps the list it is given and opens one PlaylistDatabase for the adapter's life, which
     * every bind then queries.
     */
    public PlaylistCategoryAdapter(ArrayList<MovieSeriesCategriesModelClass> playlists, Context context, PlaylistsFragment fragment, LinearLayout noDataView) {
        this.playlists = playlists;
        this.context = context;
        this.fragment = fragment;
        this.noDataView = noDataView;
        playlistDb = new PlaylistDatabase(context);
    }

    @NonNull
    @Override
    public PlaylistRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.custom_movie_cat_fragment, parent, false);
        return new PlaylistRowViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final PlaylistRowViewHolder holder, int position) {
        // The category id of the model serves as the playlist id for both the database query and
        // the extra sent to the sub-category screen.
        final String playlistId = playlists.get(position).getCategoryId();
        final String playlistName = playlists.get(position).getCategoryName();
        holder.titleText.setText(playlistName);

        // The playlist's items, in the order the playlist screen's sort setting gives.
        ArrayList<MovieSeriesDataModelClass> items = playlistDb.getItemsByCategory(playlistId);
        if (items != null && items.size() > 0) {
            // A playlist that gained items since an earlier bind stops counting as empty here.
            emptyRows.remove(playlistId);
            // A recycled holder may come from a hidden row, so visibility must be set back
            // explicitly.
            holder.containerLayout.setVisibility(View.VISIBLE);
            holder.innerRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // A fresh MovieSeriesAdapter per bind, so a recycled holder never shows another
            // playlist's items.
            holder.innerRecyclerView.setAdapter(new MovieSeriesAdapter(items, context));
        } else {
            emptyRows.add(playlistId);
            holder.containerLayout.setVisibility(View.GONE);
            // Only rows bound so far are counted, so noDataView shows once every row has been
            // bound and found empty. For example, three playlists all empty give 3 >= 3. Nothing
            // here hides noDataView again, and two rows sharing an id count once.
            if (emptyRows.size() >= playlists.size()) {
                noDataView.setVisibility(View.VISIBLE);
            }
        }

        // Replaced on every bind, so a recycled holder opens the playlist it now shows; the
        // listener captures the final id and name.
        holder.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra keys are spelled as PlayListSubCatActivity reads them.
                Intent intent = new Intent(context, PlayListSubCatActivity.class);
                intent.putExtra("CategeoryId", playlistId);
                intent.putExtra("categoryName", playlistName);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    /**
     * Looks its views up once per holder, by ids in custom_movie_cat_fragment.
     */
    class PlaylistRowViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView moreText;
        RecyclerView innerRecyclerView;
        LinearLayout containerLayout;

        PlaylistRowViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            moreText = itemView.findViewById(R.id.tv_more);
            innerRecyclerView = itemView.findViewById(R.id.recyclerView);
            containerLayout = itemView.findViewById(R.id.ll_outer_movie_cat);
        }
    }
}
