/*
 * Shows the movie categories held in the local movie store as a vertical list. onCreate applies
 * the theme, binds the views, hides the menu icon and titles the screen "Movies". It then reads
 * the categories once from MovieDatabaseHelper and passes them to MovieCategoryAdapter2, and
 * nothing here refreshes the list while the activity lives.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.adapters.MovieCategoryAdapter2;
import com.dalrolio.topkatcinemasmatersplayer.database.MovieDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieCategriesModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;

import java.util.ArrayList;

public class MovieCategoryActivity extends AppCompatActivity {


    Context context;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    MovieDatabaseHelper categoryStore = null;
    ArrayList<MovieCategriesModelClass> categories;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlaylistHelper.applyTheme(this);
        setContentView(R.layout.activity_movie_category);
        ButterKnife.bind(this);
        context = MovieCategoryActivity.this;
        iv_menu.setVisibility(View.GONE);
        tv_title.setText("Movies");

        // On a fresh instance both fields start out null, so a new store is created here and the
        // empty list below is replaced right away by getCategories.
        if (categoryStore == null){
            categoryStore = new MovieDatabaseHelper(context);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        if (null == categories) {
            categories = new ArrayList<>();
        }
        // The read runs on the main thread during onCreate, and the list it returns becomes the
        // adapter's data.
        categories = categoryStore.getCategories();
        recyclerView.setAdapter(new MovieCategoryAdapter2(categories, context));
    }

}
