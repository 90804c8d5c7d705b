/*
 * Shows series categories as rows, each with its title, a horizontal strip of that category's
 * series read from the series database, and a button that opens the category's subcategory screen.
 * The order at construction follows the category sort setting. filter gives the search to
 * CategoryFilterTask on a background thread, which posts CategoryFilterUiUpdater to the UI thread;
 * the package-level fields here are the state those two classes share, and the context must be an
 * Activity for that hand-off. Binding a lone empty category hides the fragment's results; the
 * updater shows them again before rebinding.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.activities.SeriesSubcategoryActivity;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.fragments.SeriesCatFragment;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesCategoriesModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesDataModelClass;

import java.util.ArrayList;
import java.util.Comparator;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInRightAnimationAdapter;
import jp.wasabeef.recyclerview.animators.holder.AnimateViewHolder;

public class SeriesCategoryAdapter extends RecyclerView.Adapter<SeriesCategoryAdapter.CategoryViewHolder> {
    /**
     * Written by CategoryFilterTask on its own thread to the length of the query it is running,
     * then compared there with previousQueryLength.
     */
    public int queryLength;
    /**
     * Set by CategoryFilterUiUpdater to the length of the query just applied.
     */
    public int previousQueryLength;
    /**
     * Lowercase query the displayed rows answer, set by CategoryFilterUiUpdater.
     */
    String lastQuery = "";
    /**
     * Starts as the same list object as allCategories; the updater replaces it with each result.
     */
    ArrayList<SeriesCategoriesModelClass> displayedCategories;
    Context context;
    SeriesDatabaseHelper dbHelper;
    /**
     * Overwritten on each bind with the series of the row being bound.
     */
    ArrayList<SeriesDataModelClass> seriesList;
    ArrayList<SeriesCategoriesModelClass> allCategories;
    ArrayList<SeriesCategoriesModelClass> emptyList;
    private TextView emptyView;
    /**
     * May be null; every use checks it first.
     */
    SeriesCatFragment fragment;

    public SeriesCategoryAdapter(ArrayList<SeriesCategoriesModelClass> categories, Context context, TextView emptyView,SeriesCatFragment fragment){
        displayedCategories = categories;
        this.context = context;
        dbHelper = new SeriesDatabaseHelper(context);
        seriesList = new ArrayList<>();
        emptyList = new ArrayList<>();
        allCategories = categories;
        this.emptyView = emptyView;
        this.fragment = fragment;

        // "2" sorts by title ascending and "3" descending; any other value keeps the given order.
        // The sort is in place on the list passed in, which both list fields share.
        String sortorder = AppSettingsPrefs.getSeriesCatSort(context);
            if (sortorder.equals("2")) {
                java.util.Collections.sort(categories, new Comparator<SeriesCategoriesModelClass>() {
                    @Override
                    public int compare(SeriesCategoriesModelClass first, SeriesCategoriesModelClass second) {
                        return first.getCategoryTitle().compareTo(second.getCategoryTitle());
                    }
                });
            }
            if (sortorder.equals("3")) {
                java.util.Collections.sort(categories, new Comparator<SeriesCategoriesModelClass>() {
                    @Override
                    public int compare(SeriesCategoriesModelClass first, SeriesCategoriesModelClass second) {
                        return second.getCategoryTitle().compareTo(first.getCategoryTitle());
                    }
                });
            }
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // Inflated without attaching, as RecyclerView adds the row to the parent itself.
        View view= LayoutInflater.from(context).inflate(R.layout.custom_movie_cat_fragment,parent,false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CategoryViewHolder holder, int position) {
        // Name and id are read at the bound position; the name is the text the search matches.
        final String catname=displayedCategories.get(position).getCategoryName();
        String catID=displayedCategories.get(position).getCategoryId();

            if(catname != null) {
                if (!catname.equalsIgnoreCase("")) {
                    holder.titleView.setText(catname);
                }
            } else{
                // A null name clears the title so a recycled holder does not keep an old one.
                holder.titleView.setText("");
            }

                // Queried on each bind, so the strip reflects the database at bind time.
                seriesList=dbHelper.getLimitedSeriesByCategory(catID);

            // Rows with series get a horizontal strip. The strip's adapter is wrapped according to
            // the movie category animation setting, with the same arguments in all three branches.
            // The row, strip and message are set here too, as a recycled holder may come from an
            // empty category.
            if (seriesList != null && seriesList.size() > 0) {
                holder.outerLayout.setVisibility(View.VISIBLE);
                holder.recyclerView.setVisibility(View.VISIBLE);
                holder.noMovieView.setVisibility(View.GONE);
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

                // A new strip adapter is made for each bind over this row's series.
                SeriesAdapter3 seriesAdapter = new SeriesAdapter3(seriesList, context);
                String animation = AppSettingsPrefs.getMovieCatAnimation(context);
                if (animation.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
                    AnimationAdapter seriesAdapterAnim = new SlideInLeftAnimationAdapter(seriesAdapter);
                    // 1000 ms per item; setFirstOnly(false) lets items animate again when they
                    // reappear, not only the first time.
                    seriesAdapterAnim.setDuration(1000);
                    seriesAdapterAnim.setFirstOnly(false);
                    holder.recyclerView.setAdapter(new ScaleInAnimationAdapter(seriesAdapterAnim));
                } else if (animation.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
                    AnimationAdapter seriesAdapterAnim = new SlideInRightAnimationAdapter(seriesAdapter);
                    seriesAdapterAnim.setDuration(1000);
                    seriesAdapterAnim.setFirstOnly(false);
                    holder.recyclerView.setAdapter(new ScaleInAnimationAdapter(seriesAdapterAnim));
                } else {
                    AnimationAdapter seriesAdapterAnim = new SlideInBottomAnimationAdapter(seriesAdapter);
                    seriesAdapterAnim.setDuration(1000);
                    seriesAdapterAnim.setFirstOnly(false);
                    holder.recyclerView.setAdapter(new ScaleInAnimationAdapter(seriesAdapterAnim));
                }
            } else {
                // A category with id "-2" and no series hides the whole row, title included; any
                // other empty category keeps its row and shows the no-series message.
                if ((catID.equalsIgnoreCase("-2"))) {
                    holder.outerLayout.setVisibility(View.GONE);
                    holder.recyclerView.setVisibility(View.GONE);
                    holder.noMovieView.setVisibility(View.GONE);
                }else {
                  holder.outerLayout.setVisibility(View.VISIBLE);
                  holder.recyclerView.setVisibility(View.GONE);
                  holder.noMovieView.setVisibility(View.VISIBLE);
                }

            // One displayed category with no series hides the fragment's results; the filter's UI
            // step shows them again before the next rebind.
            if(displayedCategories != null && displayedCategories.size() == 1 && seriesList != null && seriesList.size() == 0){
                if(fragment != null){
                    fragment.setResultsVisible(false);
                }
            }
            }

            holder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Id and name are read at the holder's current adapter position when tapped.
                    String categoryId= displayedCategories.get(holder.getAdapterPosition()).getCategoryId();
                    String categoryName = displayedCategories.get(holder.getAdapterPosition()).getCategoryName();
                    Intent intent = new Intent(context,SeriesSubcategoryActivity.class);
                    intent.putExtra("CategeoryId",categoryId);
                    intent.putExtra("categoryName",categoryName);
                    context.startActivity(intent);

                }
            });

    }

    @Override
    public int getItemCount() {
        // Counts the list the updater installs on the UI thread, the same one binding reads.
        return displayedCategories.size();
    }

    /**
     * Animation callbacks for this row. preAnimateAddImpl sets the start state: shifted up 30% of
     * its height and fully transparent. animateAddImpl animates back to 0 and opaque in 300 ms, and
     * animateRemoveImpl animates out to the same offset. For a height of 200 px the offset is
     * -60 px.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder implements AnimateViewHolder {
        TextView titleView;
        RecyclerView recyclerView;
        TextView moreButton;
        TextView noMovieView;
        LinearLayout outerLayout;

        CategoryViewHolder(@NonNull View itemView) {
            super(itemView);

            moreButton = itemView.findViewById(R.id.tv_more);
            titleView = itemView.findViewById(R.id.tv_title);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            noMovieView = itemView.findViewById(R.id.tv_no_movie_found);
            outerLayout = itemView.findViewById(R.id.ll_outer_movie_cat);

        }

        /**
         * Left empty, so removal starts from the row's current offset and alpha.
         */
        @Override
        public void preAnimateRemoveImpl(RecyclerView.ViewHolder itemHolder) {

        }

        /**
         * Slides the row up by 30% of its height while fading it out over 300 ms; the listener
         * lets the animator finish the removal.
         */
        @Override
        public void animateRemoveImpl(RecyclerView.ViewHolder itemHolder, ViewPropertyAnimatorListener animatorListener) {
            ViewCompat.animate(itemView).translationY(-itemView.getHeight() * 0.3f)
                    .alpha(0)
                    .setDuration(300)
                    .setListener(animatorListener)
                    .start();

        }

        @Override
        public void preAnimateAddImpl(RecyclerView.ViewHolder itemHolder) {
            // Starting state for an added row; animateAddImpl brings it back from here.
            ViewCompat.setTranslationY(itemView, -itemView.getHeight() * 0.3f);
            ViewCompat.setAlpha(itemView, 0);
        }

        @Override
        public void animateAddImpl(RecyclerView.ViewHolder itemHolder, ViewPropertyAnimatorListener animatorListener) {
            // Returns to no offset and full opacity, reporting the end through the listener.
            ViewCompat.animate(itemView)
                    .translationY(0)
                    .alpha(1)
                    .setDuration(300)
                    .setListener(animatorListener)
                    .start();
        }
    }

    /**
     * The task reads the shown rows and their query in its constructor, here on the calling
     * thread, before its thread starts. Each call starts a separate thread.
     */
    public void filter(String query,TextView emptyView) {
        Thread filter = new Thread(new CategoryFilterTask(this,query,emptyView));
        filter.start();



    }
}
