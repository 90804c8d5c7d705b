/*
 * Lists the user's playlists as rows inside a dialog and adds the pending item to whichever
 * playlist is tapped. Each row's title and its outer layout both call PlaylistHelper.addToPlaylist
 * with the playlist's name and id, and pass along the dialog given to the constructor. The list is
 * read by reference, so its size and entries come straight from the caller.
 */
package com.dalrolio.topkatcinemasmatersplayer.adapters;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.database.PlaylistDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieSeriesCategriesModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;

import java.util.ArrayList;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder> {
    Context context;
    private Dialog dialog;
    private ArrayList<MovieSeriesCategriesModelClass> playlists;
    private PlaylistDatabaseHelper playlistDatabase;

    public PlaylistAdapter(Context context, ArrayList<MovieSeriesCategriesModelClass> playlists, Dialog dialog) {
        this.context = context;
        this.playlists = playlists;
        this.dialog = dialog;
        playlistDatabase = new PlaylistDatabaseHelper(context);
    }


    @NonNull
    @Override
    public PlaylistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.playlist_custom_view, null);

        return new PlaylistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PlaylistViewHolder holder, final int position) {
        holder.title.setText(playlists.get(position).getCategoryName());
        // Both the title and the surrounding layout take the tap, so touching anywhere on the row
        // adds to that playlist; the position is read at click time to follow any reordering.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PlaylistHelper.addToPlaylist(context,playlists.get(holder.getAdapterPosition()).getCategoryName(),playlists.get(holder.getAdapterPosition()).getCategoryId(),dialog);

            }
        });
        holder.outer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PlaylistHelper.addToPlaylist(context, playlists.get(holder.getAdapterPosition()).getCategoryName(), playlists.get(holder.getAdapterPosition()).getCategoryId(), dialog);

            }
        });

    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    public class PlaylistViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        private LinearLayout outer;

        /**
         * Looks up the title and outer layout once per holder so binding only sets text and
         * listeners.
         */
        public PlaylistViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            outer = itemView.findViewById(R.id.ll_outer);

        }
    }


}
