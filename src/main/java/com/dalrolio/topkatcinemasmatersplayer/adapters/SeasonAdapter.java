/*
 * Lists season names as tappable rows for NewSeriesDetailActivity. Tapping a row or its title
 * calls activity.selectSeason with that season's name and "no". The season passed in as
 * selectedSeason, matched ignoring case, is drawn at 22 sp and the others at 16 sp.
 */
package com.dalrolio.topkatcinemasmatersplayer.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.activities.NewSeriesDetailActivity;

import java.util.ArrayList;

public class SeasonAdapter extends  RecyclerView.Adapter<SeasonAdapter.SeasonViewHolder>{

    Context context;
    /**
     * Set only in the constructor, so the highlighted row changes only when a new adapter is built
     * with another value.
     */
    private String selectedSeason;
    private ArrayList<String> seasons;
    private NewSeriesDetailActivity activity;

    public  SeasonAdapter(ArrayList<String> seasons, Context context, NewSeriesDetailActivity activity,String selectedSeason){
        this.seasons = seasons;
        this.context = context;
        this.activity = activity;
        this.selectedSeason = selectedSeason;
    }

    @Override
    public void onBindViewHolder(@NonNull SeasonViewHolder holder, int position) {
        holder.titleView.setText(seasons.get(position));
        // A TextView with a click listener becomes clickable and takes the taps that land on it,
        // so the same call is attached to both the row and the title to react anywhere in the row.
        holder.outerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time to pick the season name passed to the
                // activity.
                activity.selectSeason(seasons.get(position),"no");
            }
        });

        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.selectSeason(seasons.get(position),"no");
            }
        });


        // A null season is never highlighted, and equalsIgnoreCase returns false when
        // selectedSeason is null, so no row is enlarged in that case.
        if(seasons.get(position)!=null && seasons.get(position).equalsIgnoreCase(selectedSeason)){
            // setTextSize takes sp units: 22 for the selected season, 16 for the others.
            holder.titleView.setTextSize(22);
        }else{
            holder.titleView.setTextSize(16);
        }
    }

    @NonNull
    @Override
    public SeasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_seasoncat,parent,false);
        return new SeasonViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called on it.
        return (seasons!=null)?seasons.size():0;
    }

     public class SeasonViewHolder extends RecyclerView.ViewHolder{
        private TextView titleView;
        private LinearLayout outerLayout;

        public SeasonViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            outerLayout = itemView.findViewById(R.id.ll_outer);
        }
    }
}
