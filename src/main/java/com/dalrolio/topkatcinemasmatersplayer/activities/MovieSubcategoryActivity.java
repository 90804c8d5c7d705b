/*
 * Shows the movies of one category, or of all categories when started with the search action, as a
 * grid read from the local movie database, and lets a remote-control or touch user filter, sort
 * and jump back to the dashboard tabs. onCreate reads the category from the intent, sizes the
 * grid, wires focus and key handling, colors the tab bar from the static AppConstants.currentTab
 * and then calls reloadMovies. reloadMovies runs LoadMoviesTask, whose background step calls
 * loadMovies to fill the movies field and whose main-thread step builds the adapter and wraps it
 * in item animations. Typing, the search icon and the cancel button all filter through that
 * adapter, so they do nothing until a load has succeeded. The sort dialog stores a sort code in
 * the settings and reloads through the same task.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInRightAnimationAdapter;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.adapters.MovieListAdapter;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.database.MovieDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MoviesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;
import com.dalrolio.topkatcinemasmatersplayer.utils.animations.Transformations.GifImageView;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;

import java.util.ArrayList;

/**
 * Most bound views come in icon, label and container sets per tab; highlightSelectedTab recolors
 * the icons and labels, while the containers receive the clicks and the D-pad focus.
 */
public class MovieSubcategoryActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate and reused by the dialogs, the database helper, the adapter and the
     * focus listeners, so nothing that reads it may run before onCreate.
     */
    private Context context;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Stays null until LoadMoviesTask finishes with a non-empty result; every filtering path
     * checks for null, so search input before or without a successful load is ignored.
     */
    MovieListAdapter adapter;
    /**
     * Replaced by the database result on each load. It starts empty, so a load that skips the
     * query still reports no movies on the first run.
     */
    ArrayList<MoviesDataModelClass> movies = new ArrayList<>();
    Menu menu;
    @BindView(R.id.et_searchText)
    EditText et_searchText;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    @BindView(R.id.iv_option)
    ImageView iv_option;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.iv_movie)
    ImageView iv_movie;
    @BindView(R.id.iv_series)
    ImageView iv_series;
    @BindView(R.id.iv_favourite)
    ImageView iv_favourite;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.iv_searchicon)
    ImageView iv_searchicon;
    @BindView(R.id.iv_playlist)
    ImageView iv_playlist;
    @BindView(R.id.iv_home)
    ImageView iv_home;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_no_movie_found)
    TextView tv_no_movie_found;
    @BindView(R.id.tv_movie)
    TextView tv_movie;
    @BindView(R.id.tv_series)
    TextView tv_series;
    @BindView(R.id.tv_favourites)
    TextView tv_favourites;
    @BindView(R.id.tv_playlist)
    TextView tv_playlist;
    @BindView(R.id.tv_home)
    TextView tv_home;
    MovieDatabaseHelper database;
    /**
     * Filled from the intent in onCreate: "-1" together with the name "All" for the search action,
     * otherwise the extras, which may be null.
     */
    private String categoryId = "";
    private String categoryName = "";
    private  String action = "";
    @BindView(R.id.ll_option)
    LinearLayout ll_option;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.ll_no_data_found)
    LinearLayout ll_no_data_found;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_search_appbar)
    LinearLayout ll_search_appbar;
    @BindView(R.id.ll_searchicon)
    LinearLayout ll_searchicon;
    @BindView(R.id.ll_series)
    LinearLayout ll_series;
    @BindView(R.id.ll_movie)
    LinearLayout ll_movie;
    @BindView(R.id.ll_favourites)
    LinearLayout ll_favourites;
    @BindView(R.id.ll_home)
    LinearLayout ll_home;
    @BindView(R.id.ll_playlist)
    LinearLayout ll_playlist;
    @BindView(R.id.rl_appbar)
    RelativeLayout rl_appbar;
    /**
     * Kept as a field because the save and cancel listeners are created before the dialog exists
     * and must dismiss it later; each call to showSortDialog replaces it.
     */
    private AlertDialog sortDialog;

    /**
     * Catches the menu key before normal dispatch: focus moves to the Movies tab, then the press
     * and the release are routed to onKeyDown and onKeyUp, so the menu key never reaches the
     * focused view. Every other key goes through the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        boolean keyDown = event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            ll_movie.requestFocus();
            ll_movie.requestFocusFromTouch();
            return keyDown ? onKeyDown(keyCode, event) : onKeyUp(keyCode, event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlaylistHelper.applyTheme(this);
        setContentView(R.layout.activity_moive_subcategory);
        // Binding has to follow setContentView so the bound fields find their views; the @OnClick
        // handler is wired here too, which the performClick below relies on.
        ButterKnife.bind(this);
        context = this;

        // This screen always shows a back arrow in place of the menu icon.
        iv_menu.setVisibility(View.GONE);
        iv_back.setVisibility(View.VISIBLE);

        tv_no_movie_found.setText(getResources().getString(R.string.no_movies_found));

        Intent intent = getIntent();
        action = intent.getAction();
        // Search launch: the category "-1" with the title "All", plus a simulated click on the
        // search icon that goes through onclick, hides the normal app bar, shows the search bar
        // and focuses the text field before any movies have loaded.
        if (action != null && action.equalsIgnoreCase(AppConstants.actionSearch)) {
            categoryId = "-1";
            categoryName = "All";
            iv_search.performClick();

        } else {
            // The extra keys are read exactly as spelled. A missing category id leaves categoryId
            // null, which makes loadMovies skip the query and the screen show the empty state.
            categoryId = intent.getStringExtra("CategeoryId");
            categoryName = intent.getStringExtra("categoryName");
        }
            // The grid uses one more column than the stored count; for example a count of 3 gives
            // 4 columns.
            int column_count = PlaylistHelper.getColumnCount(context);
            recyclerView.setLayoutManager(new GridLayoutManager(this, column_count+1));

        GifImageView gifImageView = findViewById(R.id.gifImageView);
        gifImageView.setImageResource(R.drawable.sorry);
        // Check categoryName is not null and not empty
        if (categoryName != null && !categoryName.equalsIgnoreCase("")) {
            tv_title.setText(categoryName);
        } else {
            tv_title.setText("Movies");
        }
        // Filters on every change of the search text, so results narrow as the user types;
        // filterMovies is also handed the no-data layout for the filtered result.
        et_searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null) {
                    adapter.filterMovies(s.toString(), ll_no_data_found);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The options and back buttons share one rule: releasing D-pad up moves focus to the
        // Movies tab and consumes the key, giving a fixed route from the lower row up to the tab
        // bar; other keys fall through to the default focus search.
        ll_option.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if(event.getAction() == KeyEvent.ACTION_UP)
                {
                    if(keyCode == KeyEvent.KEYCODE_DPAD_UP)
                    {
                        ll_movie.requestFocus();
                        ll_movie.requestFocusFromTouch();
                        return true;
                    }
                }
                return false;
            }
        });
        ll_back.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if(event.getAction() == KeyEvent.ACTION_UP)
                {
                    if(keyCode == KeyEvent.KEYCODE_DPAD_UP)
                    {
                        ll_movie.requestFocus();
                        ll_movie.requestFocusFromTouch();
                        return true;
                    }
                }
                return false;
            }
        });
        // Each of the five tab containers sends focus to the back button on D-pad down, acting on
        // the press rather than the release; returning true stops the framework from picking its
        // own next view.
        ll_series.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if(event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
                    {
                        ll_back.requestFocus();
                        ll_back.requestFocusFromTouch();
                        return true;
                    }
                }
                return false;
            }
        });
        ll_home.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if(event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
                    {
                        ll_back.requestFocus();
                        ll_back.requestFocusFromTouch();
                        return true;
                    }
                }
                return false;
            }
        });
        ll_movie.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if(event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
                    {
                        ll_back.requestFocus();
                        ll_back.requestFocusFromTouch();
                        return true;
                    }
                }
                return false;
            }
        });
        ll_favourites.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if(event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
                    {
                        ll_back.requestFocus();
                        ll_back.requestFocusFromTouch();
                        return true;
                    }
                }
                return false;
            }
        });
        ll_playlist.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if(event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
                    {
                        ll_back.requestFocus();
                        ll_back.requestFocusFromTouch();
                        return true;
                    }
                }
                return false;
            }
        });

        // Colors come from the static tab value left by whichever screen set it last, not from
        // anything in this screen's intent.
        highlightSelectedTab();

        // Load movies
        reloadMovies();
    }

    /**
     * Releasing the menu key is consumed here and ends with focus on the Movies tab, matching the
     * routing in dispatchKeyEvent.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                if (menu != null) {
                    ll_movie.setFocusable(true);
                }
                ll_movie.requestFocus();
                ll_movie.requestFocusFromTouch();
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Single handler for every bound click. Search swaps the normal app bar for the search bar;
     * cancel swaps back and filters with an empty string so the full list returns; the search icon
     * applies whatever text is in the field.
     */
    @OnClick({R.id.iv_back, R.id.ll_back, R.id.ll_movie, R.id.ll_series, R.id.ll_home, R.id.ll_favourites, R.id.ll_playlist,
            R.id.iv_option, R.id.ll_option, R.id.iv_search, R.id.ll_search, R.id.iv_cancel, R.id.iv_searchicon, R.id.ll_searchicon})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.ll_movie:
                openMovies();
                break;
            case R.id.ll_series:
                openSeries();
                break;
            case R.id.ll_home:
                openHome();
                break;
            case R.id.ll_favourites:
                openFavourites();
                break;
            case R.id.ll_playlist:
                openPlaylist();
                break;
            case R.id.iv_option:
            case R.id.ll_option:
                showOptionsMenu();
                break;
            case R.id.iv_search:
            case R.id.ll_search:
                rl_appbar.setVisibility(View.GONE);
                ll_search_appbar.setVisibility(View.VISIBLE);
                et_searchText.requestFocus();
                et_searchText.requestFocusFromTouch();
                break;
            case R.id.iv_cancel:
                rl_appbar.setVisibility(View.VISIBLE);
                ll_search_appbar.setVisibility(View.GONE);
                if(adapter != null) {
                    adapter.filterMovies("", ll_no_data_found);
                }
                break;
            case R.id.iv_searchicon:
            case R.id.ll_searchicon:
                searchMovies();
                break;
        }
    }
    /**
     * Builds a popup from the menu resource anchored to the option icon. MenuBuilder and
     * MenuPopupHelper are restricted support-library classes, hence the lint suppression;
     * setForceShowIcon on the helper makes the item icons appear in the popup.
     */
    @SuppressLint("RestrictedApi")
    private void showOptionsMenu() {

        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater menuInflater = new MenuInflater(this);
        menuInflater.inflate(R.menu.menu_subcatactivity, menuBuilder);
        MenuPopupHelper optionsMenu = new MenuPopupHelper(this, menuBuilder, iv_option);
        optionsMenu.setForceShowIcon(true);

        // Set Item Click Listener
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {

                // Home sets tab 5 and starts the dashboard without task flags before finishing;
                // sort and logout open their dialogs; unknown ids return false so the selection is
                // not consumed.
                switch (item.getItemId()) {

                    case R.id.home:
                        AppConstants.currentTab = 5;
                        // intent to open home
                        startActivity(new Intent(MovieSubcategoryActivity.this, NewDashboardActivity.class));
                        finish();
                        return true;

                    case R.id.sort:

                        showSortDialog();
                        return true;

                    case R.id.logout:
                        confirmLogout();
                        return true;

                    default:
                        return false;

                }
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {

            }
        });

        optionsMenu.show();
    }
    /**
     * Each open* method sets AppConstants.currentTab before starting the dashboard, and the same
     * value drives highlightSelectedTab. Values: 1 Movies, 2 Series, 3 Favourites, 4 Playlist, 5
     * Home. finish() keeps this screen off the back stack.
     */
    private void openSeries() {
        AppConstants.currentTab = 2;
        Intent intent = new Intent(this, NewDashboardActivity.class);
        // NEW_TASK with CLEAR_TASK makes the dashboard the root of a fresh task and removes the
        // activities already in it, so back from the dashboard does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }


    private void openHome() {
        AppConstants.currentTab = 5;
        Intent intent = new Intent(this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
    private void openMovies() {
        AppConstants.currentTab = 1;
        Intent intent = new Intent(this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
    private void openFavourites() {
        AppConstants.currentTab = 3;
        Intent intent = new Intent(this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
    private void openPlaylist() {
        AppConstants.currentTab = 4;
        Intent intent = new Intent(this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
    /**
     * Same filter as typing, but run on demand with the field's current text, which also applies
     * text entered while the adapter was still null.
     */
    private void searchMovies() {
        if (adapter != null) {
            adapter.filterMovies(et_searchText.getText().toString(), ll_no_data_found);
        }
    }

    /**
     * Uses the framework AlertDialog, unlike the support-library dialog of the sort menu. The
     * dialog is cancelable; only "yes" calls PlaylistHelper.logout, and both buttons dismiss it.
     */
    public void confirmLogout() {
        new android.app.AlertDialog.Builder(context, R.style.AlertDialogCustom)
                .setCancelable(true).setTitle("Confirm to Logout...")
                .setIcon(R.drawable.ic_question)
                .setMessage("Are you sure you want to logout ?")
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton("yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                PlaylistHelper.logout(context);
                                dialog.dismiss();
                            }
                        })
                .show();
    }
    /**
     * Runs on the task's worker thread and creates a new database helper on every call. The result
     * is true only for a non-null, non-empty list; an empty result, a null categoryId on the first
     * load or an exception yields false, which LoadMoviesTask shows as the no-data state.
     */
    private Boolean loadMovies() {
        try {
            database = new MovieDatabaseHelper(context);
        if (categoryId != null) {
                movies = database.getMoviesByCategory(categoryId);
            }
            if (movies != null && movies.size() > 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Inner, non-static task, so it holds this activity; the lint warning about that is
     * suppressed. onPreExecute and onPostExecute run on the main thread around doInBackground, the
     * only step that touches the database. A task instance can run once, so reloadMovies creates a
     * new one each time.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadMoviesTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Show loading dialog
            PlaylistHelper.showSpinKitDialog(MovieSubcategoryActivity.this);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // Load movies
                return loadMovies();
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean loaded) {
            super.onPostExecute(loaded);
            PlaylistHelper.dismissProgressIfShowing();
            // If movies list is not null and greater than zero then show data on adapter
            if (loaded) {
                adapter = new MovieListAdapter(movies, context);

                // The item animator handles later inserts and removals with a slide up whose
                // overshoot tension is 1.
                SlideInUpAnimator itemAnimator = new SlideInUpAnimator(new OvershootInterpolator(1f));
                recyclerView.setItemAnimator(itemAnimator);
                // The stored setting picks the slide direction by a case-insensitive name match;
                // any other value falls back to sliding in from the bottom. The slide adapter runs
                // for 1000 ms and is wrapped again in a scale-in adapter so items slide and grow
                // together, and setFirstOnly(false) replays the effect every time an item is
                // bound, not only on first display.
                String movie_category_animation=AppSettingsPrefs.getMovieCatAnimation(context);
                if(movie_category_animation.equalsIgnoreCase("SlideInLeftAnimatorAdapter"))
                {
                    AnimationAdapter animatorAdapter = new SlideInLeftAnimationAdapter(adapter);
                    animatorAdapter.setDuration(1000);
                    animatorAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(animatorAdapter));

                }else if(movie_category_animation.equalsIgnoreCase("SlideInRightAnimatorAdapter"))
                {
                    AnimationAdapter animatorAdapter = new SlideInRightAnimationAdapter(adapter);
                    animatorAdapter.setDuration(1000);
                    animatorAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(animatorAdapter));

                }
                else
                {
                    AnimationAdapter animatorAdapter = new SlideInBottomAnimationAdapter(adapter);
                    animatorAdapter.setDuration(1000);
                    animatorAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(animatorAdapter));
                }

                adapter.notifyDataSetChanged();
            } else {
                PlaylistHelper.dismissProgressIfShowing();
                // On failure the grid is hidden and the no-data layout with its image is shown
                // instead.
                recyclerView.setVisibility(View.GONE);
                ll_no_data_found.setVisibility(View.VISIBLE);
            }
        }
    }

   /**
    * Static, so it keeps no hidden reference to the activity; it holds only the view to animate,
    * the button to restyle and a context for resources. The sort dialog passes the same button as
    * both targetView and button.
    */
   private static class ButtonFocusListener implements View.OnFocusChangeListener {

        private final View targetView;
        Button button;
        Context context;

        public ButtonFocusListener(View targetView, Button button, Context context) {
            this.targetView = targetView;
            this.button = button;
            this.context = context;
        }

        @Override
        @SuppressLint("ResourceType")
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onFocusChange(View v, boolean hasFocus) {
            animateScaleX(1.0f);
            if (hasFocus) {
                Log.e("id is", "" + targetView.getTag());

                if (button == null)
                    return;
                button.setBackgroundResource(R.drawable.button1_drawable);
                button.setTextColor(context.getResources().getColor(R.color.colorWhite));

            } else {
                animateScaleY(1.0f);
                animateAlpha(hasFocus);
                if (button == null)
                    return;
                button.setBackgroundResource(R.drawable.button2_drawable);
                button.setTextColor(context.obtainStyledAttributes(new int[]{R.attr.colorAccentBackground}).getColor(0, 0));
            }

        }

        private void animateAlpha(boolean hasFocus) {
            // Only animates while focused
            if (hasFocus) {
                float targetValue = hasFocus ? 0.6f : 0.5f;
                ObjectAnimator alpha = ObjectAnimator.ofFloat(targetView, "alpha", targetValue);
                alpha.setDuration(150);
                alpha.start();
            }
        }

        /**
         * Animates from the current scale to the given absolute value over 150 ms, so passing 1.0
         * returns the view to normal size from wherever an earlier animation left it.
         */
        private void animateScaleX(float scaleX) {
            ObjectAnimator scale = ObjectAnimator.ofFloat(targetView, "scaleX", scaleX);
            scale.setDuration(150);
            scale.start();
        }

        private void animateScaleY(float scaleY) {
            ObjectAnimator scale = ObjectAnimator.ofFloat(targetView, "scaleY", scaleY);
            scale.setDuration(150);
            scale.start();
        }
    }
    /**
     * Runs on the shared thread pool instead of the default serial executor, so a reload does not
     * queue behind other serial AsyncTasks in the app. Called from onCreate and after a sort is
     * saved.
     */
    public void reloadMovies()
    {
        new LoadMoviesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    /**
     * Presets the radio group from the stored sort code, "1" top added, "2" A to Z, "3" Z to A,
     * with "0" or any other value selecting Default. Because every case checks a button, the save
     * handler always finds a checked one. The dialog is made non-cancelable, so only Save or
     * Cancel close it.
     */
    private void showSortDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context, R.style.CustomAlertDialogbox);
        View mView = LayoutInflater.from(this).inflate(R.layout.sort_alert_box, null);
        RadioGroup rg_radiogroup = mView.findViewById(R.id.rg_radiogroup);
        Button btn_save = mView.findViewById(R.id.btn_save);
        Button btn_cancel = mView.findViewById(R.id.btn_cancel);
        RadioButton rb_Default = mView.findViewById(R.id.rb_Default);
        RadioButton rb_top_added = mView.findViewById(R.id.rb_top_added);
        rb_top_added.setVisibility(View.VISIBLE);
        RadioButton rb_atoz = mView.findViewById(R.id.rb_atoz);
        RadioButton rb_ztoa = mView.findViewById(R.id.rb_ztoa);

        // Focus styling for D-pad navigation: each button animates and restyles itself as focus
        // moves between them.
        btn_save.setOnFocusChangeListener(new ButtonFocusListener(btn_save, btn_save, context));
        btn_cancel.setOnFocusChangeListener(new ButtonFocusListener(btn_cancel, btn_cancel, context));

        String sort = AppSettingsPrefs.getVodSort(context);
        switch (sort) {
            case "0":
            default:
                rb_Default.setChecked(true);
                break;
            case "1":
                rb_top_added.setChecked(true);
                break;
            case "2":
                rb_atoz.setChecked(true);
                break;
            case "3":
                rb_ztoa.setChecked(true);
                break;
        }
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortDialog.dismiss();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save maps the checked button back to a code by comparing its label with the
                // string resources, so a label that matches none of them saves "0". It then
                // dismisses the dialog and reloads so the list is read again under the new
                // setting.
                int selectedId = rg_radiogroup.getCheckedRadioButtonId();
                // find the radiobutton by returned id
                RadioButton radioSortButton = mView.findViewById(selectedId);

                // apply sort
                if (radioSortButton.getText().toString().equals(getResources().getString(R.string.sort_top_added))) {
                    // top_added sort
                    AppSettingsPrefs.setVodSort("1", context);
                } else if (radioSortButton.getText().toString().equals(getResources().getString(R.string.sort_atoz))) {
                    // atoz sort
                    AppSettingsPrefs.setVodSort("2", context);
                } else if (radioSortButton.getText().toString().equals(getResources().getString(R.string.sort_ztoa))) {
                    // ztoa sort
                    AppSettingsPrefs.setVodSort("3", context);
                } else {
                    // reset sort
                    AppSettingsPrefs.setVodSort("0", context);
                }

                sortDialog.dismiss();
                // reload movies with the new sort order
                reloadMovies();
            }
        });
        mBuilder.setView(mView);

        // The window's attributes are copied, set to full width and content height, and applied
        // after show().
        sortDialog = mBuilder.create();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(sortDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        sortDialog.show();
        sortDialog.getWindow().setAttributes(lp);
        sortDialog.setCancelable(false);

    }
    /**
     * Maps the static tab value to one selected icon and label color: 1 Movies, 2 Series, 3
     * Favourites, 4 Playlist, 5 Home, with the other tabs grey and unselected. Any other value,
     * for example 0, changes nothing and leaves the icons and colors defined by the layout.
     */
    public void highlightSelectedTab() {

        if (AppConstants.currentTab == 1) {
            iv_movie.setImageResource(R.drawable.ic_movies);
            iv_home.setImageResource(R.drawable.ic_home_unselected);
            iv_series.setImageResource(R.drawable.ic_series_unseleceted);
            iv_favourite.setImageResource(R.drawable.ic_heart_grey_unselected);
            iv_playlist.setImageResource(R.drawable.ic_play_playlist_unselected);
            tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_movie.setTextColor(getResources().getColor(R.color.textColorPrimary));
            tv_home.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
        } else if (AppConstants.currentTab == 2) {
            iv_movie.setImageResource(R.drawable.ic_movies_unselected);
            iv_home.setImageResource(R.drawable.ic_home_unselected);
            iv_series.setImageResource(R.drawable.ic_series_selected);
            iv_favourite.setImageResource(R.drawable.ic_heart_grey_unselected);
            iv_playlist.setImageResource(R.drawable.ic_play_playlist_unselected);
            tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_home.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_series.setTextColor(getResources().getColor(R.color.colorWhite));
        } else if (AppConstants.currentTab == 3) {
            iv_movie.setImageResource(R.drawable.ic_movies_unselected);
            iv_home.setImageResource(R.drawable.ic_home_unselected);
            iv_series.setImageResource(R.drawable.ic_series_unseleceted);
            iv_favourite.setImageResource(R.drawable.ic_heart_white_selected);
            iv_playlist.setImageResource(R.drawable.ic_play_playlist_unselected);
            tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_home.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_favourites.setTextColor(getResources().getColor(R.color.textColorPrimary));
        }  else if (AppConstants.currentTab == 4) {
            iv_movie.setImageResource(R.drawable.ic_movies_unselected);
            iv_home.setImageResource(R.drawable.ic_home_unselected);
            iv_series.setImageResource(R.drawable.ic_series_unseleceted);
            iv_favourite.setImageResource(R.drawable.ic_heart_grey_unselected);
            iv_playlist.setImageResource(R.drawable.ic_play_playlist_selected);
            tv_playlist.setTextColor(getResources().getColor(R.color.textColorPrimary));
            tv_home.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
        }  else if (AppConstants.currentTab == 5) {
            iv_movie.setImageResource(R.drawable.ic_movies_unselected);
            iv_home.setImageResource(R.drawable.ic_home_selected);
            iv_series.setImageResource(R.drawable.ic_series_unseleceted);
            iv_favourite.setImageResource(R.drawable.ic_heart_grey_unselected);
            iv_playlist.setImageResource(R.drawable.ic_play_playlist_unselected);
            tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_home.setTextColor(getResources().getColor(R.color.colorWhite));
        }
    }
}
