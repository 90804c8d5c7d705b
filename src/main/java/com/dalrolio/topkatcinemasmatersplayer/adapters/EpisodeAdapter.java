/*
 * Shows a list of episodes as cards with a title and a poster, and opens EpisodeDetailActivity
 * with the episode's fields as intent extras when a card is tapped. onCreateViewHolder inflates
 * the card and EpisodeViewHolder caches its views; onBindViewHolder then fills them from the list
 * at the given position. The adapter reads the caller's list directly, so getItemCount and every
 * binding reflect that same list.
 */
package com.dalrolio.topkatcinemasmatersplayer.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.activities.EpisodeDetailActivity;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.EpisodeSessonModelClass;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder> {
    /**
     * Held by reference, not copied, so changes the caller makes show up after a notify call on
     * this adapter.
     */
    ArrayList<EpisodeSessonModelClass> episodes;
    Context context;
    SeriesDatabaseHelper seriesDb;
    private ArrayList<EpisodeSessonModelClass> episodesCopy;

    public EpisodeAdapter(ArrayList<EpisodeSessonModelClass> episodes, Context context){
        this.episodes = episodes;
        this.context = context;
        seriesDb = new SeriesDatabaseHelper(context);
        this.episodesCopy = episodes;
    }

    /**
     * Every branch sets the title and image, so a recycled holder never keeps a previous episode's
     * data. A null title becomes "".
     */
    @Override
    public void onBindViewHolder(@NonNull final EpisodeViewHolder holder, final int position) {

              //bind the episode data
              if(episodes.get(position).getTitle()!=null){
                  holder.titleView.setText(episodes.get(position).getTitle());
              }else{
                  holder.titleView.setText("");
              }

              // Picasso is used only for a non-null, non-empty URL. Otherwise the placeholder is
              // set directly, so a recycled ImageView does not keep an old poster.
              if(episodes.get(position).getMovieImage()!=null && !episodes.get(position).getMovieImage().equalsIgnoreCase("")) {
                  try {
                      // Decodes to 120x160 pixels and shows movie_placeholder both while loading
                      // and if the load fails.
                      Picasso.with(context).load(episodes.get(position).getMovieImage())
                              .resize(120, 160).
                              error(R.drawable.movie_placeholder).placeholder(R.drawable.movie_placeholder).into(holder.imageView);
                  }catch (Exception ex){
                      // image loading errors are ignored
                  }
              }else{
                  holder.imageView.setImageResource(R.drawable.movie_placeholder);
              }

              // The listener reads episodes.get(position) at click time, using the position
              // captured when the row was bound.
              holder.cardView.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // The episode fields travel as extras under these string keys, and the
                      // receiving screen must read the same keys.
                      Intent intent = new Intent(context,EpisodeDetailActivity.class);
                      intent.putExtra("episode_id",episodes.get(position).getEpisodeId());
                      intent.putExtra("name",episodes.get(position).getName());
                      intent.putExtra("episode_name",episodes.get(position).getTitle());
                      intent.putExtra("plot",episodes.get(position).getPlot());
                      intent.putExtra("episode_image",episodes.get(position).getMovieImage());
                      intent.putExtra("duration",episodes.get(position).getDuration());
                      intent.putExtra("container_extension",episodes.get(position).getContainerExtension());
                      intent.putExtra("rating",episodes.get(position).getRating());
                      intent.putExtra("release_date",episodes.get(position).getReleaseDate());

                      context.startActivity(intent);
                  }
              });

        // Returning true consumes the long press, so it does nothing and no click follows it.
        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

    }

    @NonNull
    @Override
    public EpisodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                //inflate the custom layout
        View v = LayoutInflater.from(context).inflate(R.layout.custom_movie_sub_category,parent,false);
        return new EpisodeViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    /**
     * Looks up the item's views once per inflated view so that binding does not repeat
     * findViewById.
     */
    class EpisodeViewHolder extends RecyclerView.ViewHolder{
    private ImageView imageView;
    private TextView titleView;
    private LinearLayout cardView;
    private ImageView heartView;

    EpisodeViewHolder(@NonNull View itemView) {
        super(itemView);
        //initialize the components
        imageView = itemView.findViewById(R.id.iv_image);
        titleView = itemView.findViewById(R.id.tv_title);
        cardView = itemView.findViewById(R.id.card_movie_sub_cat);
        heartView = itemView.findViewById(R.id.iv_heart);

    }
}
}
