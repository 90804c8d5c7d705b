/*
 * Shows favourites grouped by category, one row per category, each row holding a horizontal inner
 * list. A category id of "1" fills its row with movie favourites through MovieFavAdapter, and any
 * other id uses series favourites through SeriesFavAdapter. The inner adapter is wrapped in a
 * slide animation adapter chosen from AppSettingsPrefs, and that in turn in a scale-in adapter. A
 * row whose list is empty is hidden, and when both lists are empty the caller's noMovieText is
 * shown instead. The "more" link opens the movie or series favourites screen, and
 * CategoryViewHolder supplies its own add and remove animations.
 */
package com.dalrolio.topkatcinemasmatersplayer.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.activities.FavMoviesubCatActivity;
import com.dalrolio.topkatcinemasmatersplayer.activities.FavSeriesSubCatActivity;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.database.FavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesFavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.fragments.FavMovieSeriesCatFragment;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieCategriesModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MoviesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesDataModelClass;

import java.util.ArrayList;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInRightAnimationAdapter;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;
import jp.wasabeef.recyclerview.animators.holder.AnimateViewHolder;

public class MovieCategoryAdapter extends RecyclerView.Adapter<MovieCategoryAdapter.CategoryViewHolder>{

    Context context;
    /**
     * One entry per row; getItemCount returns its size, so it must not be null.
     */
    ArrayList<MovieCategriesModelClass> categories;
    ArrayList<MoviesDataModelClass> movies;
    ArrayList<SeriesDataModelClass> series;
    private SeriesFavouritesDatabaseHelper seriesFavourites;
    FavouritesDatabaseHelper movieFavourites;
    /**
     * A view owned by the caller; this adapter only makes it visible, never hides it.
     */
    TextView noMovieText;
    FavMovieSeriesCatFragment fragment;
    int emptyCount = 0;
    String noFlag = "no";


    /**
     * The movies and series lists are kept by reference, and fragment is passed on to every inner
     * adapter built during binding.
     */
    public MovieCategoryAdapter(ArrayList<MovieCategriesModelClass> categories, Context context, FavMovieSeriesCatFragment fragment, TextView noMovieText, ArrayList<MoviesDataModelClass> movies, ArrayList<SeriesDataModelClass> series){
        this.categories = categories;
        this.context = context;
        this.movies = new ArrayList<>();
        this.noMovieText = noMovieText;
        seriesFavourites = new SeriesFavouritesDatabaseHelper(context);
        movieFavourites = new FavouritesDatabaseHelper(context);
        this.fragment = fragment;
        this.movies = movies;
        this.series = series;
    }


    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        //inflate the custom layout view
        View v = LayoutInflater.from(context).inflate(R.layout.custom_movie_cat_fragment,parent,false);
        return new CategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final CategoryViewHolder holder, int position) {

        //bind the necessary data
        final String title = categories.get(position).getCategoryName();
        final String id = categories.get(position).getCategoryId();
        // A null title clears the text, while an empty string leaves the text unchanged.
        if(title!=null){
            if(!title.equalsIgnoreCase("")) {
                holder.titleText.setText(title);
            }
        }else{
            holder.titleText.setText("");
        }

        //===============================================================================
        //if the id is 1 then it is movies category else it is series

        if(id.equalsIgnoreCase("1")){
            // The movie row is shown only for a non-null, non-empty list, otherwise it is
            // collapsed with GONE.
            if(movies!=null && movies.size()>0) {
                holder.containerLayout.setVisibility(View.VISIBLE);

                // Each bind builds a fresh inner adapter and layout manager, so rebinding a row
                // rebuilds its whole inner list.
                RecyclerView.Adapter adapter = new MovieFavAdapter(movies, context, fragment);
                holder.innerRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

                // OvershootInterpolator with tension 1f makes items pass their end position
                // slightly before settling.
                SlideInUpAnimator itemAnimator = new SlideInUpAnimator(new OvershootInterpolator(1f));

                holder.innerRecyclerView.setItemAnimator(itemAnimator);

                //the animation style is taken from the app settings
                String animation = AppSettingsPrefs.getMovieCatAnimation(context);
                // The setting is matched ignoring case, and any value other than the two names
                // falls back to SlideInBottomAnimationAdapter.
                AnimationAdapter animationAdapter;
                if (animation.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
                    animationAdapter = new SlideInLeftAnimationAdapter(adapter);
                    // Movie rows animate over 500 ms and series rows over 1000 ms.
                    // setFirstOnly(false) replays the animation every time an item scrolls into
                    // view, not just the first time.
                    animationAdapter.setDuration(500);
                    animationAdapter.setFirstOnly(false);
                    // The scale-in adapter wraps the slide adapter, so each item both slides and
                    // scales when it appears.
                    holder.innerRecyclerView.setAdapter(new ScaleInAnimationAdapter(animationAdapter));

                } else if (animation.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
                    animationAdapter = new SlideInRightAnimationAdapter(adapter);
                    animationAdapter.setDuration(500);
                    animationAdapter.setFirstOnly(false);
                    holder.innerRecyclerView.setAdapter(new ScaleInAnimationAdapter(animationAdapter));

                } else {
                    animationAdapter = new SlideInBottomAnimationAdapter(adapter);
                    animationAdapter.setDuration(500);
                    animationAdapter.setFirstOnly(false);
                    holder.innerRecyclerView.setAdapter(new ScaleInAnimationAdapter(animationAdapter));

                }
                // Called on the inner adapter after it has been attached, so the inner list lays
                // out its items.
                adapter.notifyDataSetChanged();
            }else{
                //hide movie row since it is empty
                noFlag = "yes";
                emptyCount++;
                holder.containerLayout.setVisibility(View.GONE);
            }
        }else{
            // Every id other than "1" takes this branch, so any such category shows the series
            // favourites.
            if(series!=null && series.size()>0){
                holder.containerLayout.setVisibility(View.VISIBLE);

                RecyclerView.Adapter adapter = new SeriesFavAdapter(series,context,fragment);
                // No item animator is set in this branch.
                holder.innerRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));

                //the animation style is taken from the app settings
                String animation = AppSettingsPrefs.getMovieCatAnimation(context);
                AnimationAdapter animationAdapter;
                if(animation.equalsIgnoreCase( "SlideInLeftAnimatorAdapter")) {
                    animationAdapter = new SlideInLeftAnimationAdapter(adapter);
                    animationAdapter.setDuration(1000);
                    animationAdapter.setFirstOnly(false);
                    holder.innerRecyclerView.setAdapter(new ScaleInAnimationAdapter(animationAdapter));

                }else if(animation.equalsIgnoreCase( "SlideInRightAnimatorAdapter")){
                    animationAdapter = new SlideInRightAnimationAdapter(adapter);
                    animationAdapter.setDuration(1000);
                    animationAdapter.setFirstOnly(false);
                    holder.innerRecyclerView.setAdapter(new ScaleInAnimationAdapter(animationAdapter));

                } else {
                    animationAdapter = new SlideInBottomAnimationAdapter(adapter);
                    animationAdapter.setDuration(1000);
                    animationAdapter.setFirstOnly(false);
                    holder.innerRecyclerView.setAdapter(new ScaleInAnimationAdapter(animationAdapter));

                }
                adapter.notifyDataSetChanged();
            }else{
                // Collapses the series row when its list is null or empty.
                holder.containerLayout.setVisibility(View.GONE);
                emptyCount++;
            }
        }

        // This is reached when both the movie and the series favourites are empty, however often
        // the rows bind. At that point this row is hidden and noMovieText is shown.
        if((movies == null || movies.isEmpty()) && (series == null || series.isEmpty())){
            //display notification text which no movies have been found
            holder.containerLayout.setVisibility(View.GONE);
            noMovieText.setVisibility(View.VISIBLE);
        }

        //============================================================================

        holder.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's current position when clicked rather than the position at
                // bind time.
                int position = holder.getAdapterPosition();
                categories.get(position).getCategoryId();
                categories.get(position).getCategoryName();
                Intent intent;

                // The destination depends on the id captured at bind: "2" opens the series
                // favourites and every other id, including "1", opens the movie favourites.
                if(id.equalsIgnoreCase("2")){
                    intent = new Intent(context,FavSeriesSubCatActivity.class);
                }else{
                    intent = new Intent(context,FavMoviesubCatActivity.class);
                }

                context.startActivity(intent);


            }
        });

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * The holder supplies its own add and remove animations through the AnimateViewHolder callbacks.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder  implements AnimateViewHolder{
        TextView titleText;
        TextView moreText;
        RecyclerView innerRecyclerView;
        TextView noMovieFoundText;
        LinearLayout containerLayout;

         CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            moreText = itemView.findViewById(R.id.tv_more);
            titleText = itemView.findViewById(R.id.tv_title);
            innerRecyclerView = itemView.findViewById(R.id.recyclerView);
            noMovieFoundText = itemView.findViewById(R.id.tv_no_movie_found);
            // The row's outer container; it is hidden or shown as a whole depending on whether its
            // list has items.
            containerLayout = itemView.findViewById(R.id.ll_outer_movie_cat);
        }

        @Override
        public void preAnimateRemoveImpl(RecyclerView.ViewHolder holder) {

        }

        @Override
        public void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener animateDismissListener) {
            //slide the item up while fading it out
            ViewCompat.animate(itemView)
                    .translationY(-itemView.getHeight() * 0.3f)
                    .alpha(0)
                    .setDuration(300)
                    .setListener(animateDismissListener)
                    .start();
        }

        @Override
        public void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
            // Sets the start state that animateAddImpl animates from: 30% up and fully transparent.
            ViewCompat.setTranslationY(itemView, -itemView.getHeight() * 0.3f);
            ViewCompat.setAlpha(itemView, 0);
        }

        @Override
        public void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener animateMoveImplListener) {
            // Returns the view from the offset set in preAnimateAddImpl to translation 0 and alpha
            // 1 over 300 ms, the reverse of the remove animation.
            ViewCompat.animate(itemView)
                    .translationY(0)
                    .alpha(1)
                    .setDuration(300)
                    .setListener(animateMoveImplListener)
                    .start();
        }
    }

}
