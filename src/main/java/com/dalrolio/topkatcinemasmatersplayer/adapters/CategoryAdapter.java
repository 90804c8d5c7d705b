/*
 * Shows a list of season names as rows, one row per string in the list. Tapping a row opens
 * SessonSubCatActivity and passes that row's name under the extra "sesson_name". The count field
 * of each row is always cleared, so only the name is shown.
 */
package com.dalrolio.topkatcinemasmatersplayer.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.activities.SessonSubCatActivity;
import com.dalrolio.topkatcinemasmatersplayer.database.MovieDatabaseHelper;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * Read by position on every bind and click, and its size is the row count, so any change to it
     * must be followed by an adapter notification before the next layout.
     */
    ArrayList<String> seasonNames;

    private Context context;
    private MovieDatabaseHelper movieDb;

    public CategoryAdapter(ArrayList<String> seasonNames, Context context) {
        this.seasonNames = seasonNames;
        this.context = context;
        movieDb = new MovieDatabaseHelper(context);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView title, count;
        RelativeLayout outerLayout;

        CategoryViewHolder(@NonNull View itemView) {
            super(itemView);

            count = itemView.findViewById(R.id.tv_count);
            title = itemView.findViewById(R.id.tv_title);
            outerLayout = itemView.findViewById(R.id.rl_outter);

        }
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's root params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_movie_catagires, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, final int position) {

        holder.title.setText(seasonNames.get(position));
        // Cleared on every bind because holders are reused and would otherwise keep text set
        // elsewhere.
        holder.count.setText("");

        holder.outerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, SessonSubCatActivity.class);
                // Uses the position captured when the row was bound, so a tap sends the name that
                // was shown at that bind.
                intent.putExtra("sesson_name", seasonNames.get(position));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return seasonNames.size();
    }
}
