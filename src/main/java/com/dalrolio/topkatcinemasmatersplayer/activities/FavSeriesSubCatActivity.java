/*
 * Shows the user's favourite series in an animated grid, read from a local favourites database,
 * with pull-to-refresh, a sort dialog, an options menu and a bottom tab bar. onCreate binds the
 * views, sets up the grid and calls loadSeries. loadSeries runs LoadFavouritesTask, where
 * fetchSeriesData fills the seriesList field on a worker thread. onPostExecute then either builds
 * the adapter or shows the empty view through setContentVisible. Confirming a refresh or saving a
 * sort choice both rerun that same load, and the tab buttons write the static
 * AppConstants.currentTab that updateTabColors reads.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.dalrolio.topkatcinemasmatersplayer.adapters.SeriesFavAdapter2;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesFavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;
import com.dalrolio.topkatcinemasmatersplayer.utils.animations.Transformations.GifImageView;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.CategoryCache;

import java.util.ArrayList;

public class FavSeriesSubCatActivity extends AppCompatActivity {

    private Context context;
    /**
     * Replaced, not appended to, by each fetchSeriesData call. It is written on a worker thread
     * and later read on the UI thread in onPostExecute.
     */
    private ArrayList<SeriesDataModelClass> seriesList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_data_found)
    LinearLayout ll_no_data_found;
    /**
     * Created once in onCreate and queried again on every load.
     */
    private SeriesFavouritesDatabaseHelper favouriteDb;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the sort dialog that is currently built, so its save and cancel buttons can dismiss
     * it. It stays null until the first sort dialog is created.
     */
    private AlertDialog alertDialog;
    /**
     * Rebuilt from the fresh list on every successful load.
     */
    private SeriesFavAdapter2 adapter;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    /**
     * Checked in onKeyUp before the movie tab is made focusable.
     */
    Menu menu;

    @BindView(R.id.iv_home)
    ImageView iv_home;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.ll_home)
    LinearLayout ll_home;
    @BindView(R.id.iv_option)
    ImageView iv_option;
    @BindView(R.id.iv_movie)
    ImageView iv_movie;
    @BindView(R.id.iv_series)
    ImageView iv_series;
    @BindView(R.id.tv_movie)
    TextView tv_movie;
    @BindView(R.id.tv_series)
    TextView tv_series;
    @BindView(R.id.ll_movie)
    LinearLayout ll_movie;
    @BindView(R.id.ll_series)
    LinearLayout ll_series;
    @BindView(R.id.iv_favourite)
    ImageView iv_favourite;
    @BindView(R.id.tv_favourites)
    TextView tv_favourites;
    @BindView(R.id.ll_favourites)
    LinearLayout ll_favourites;
    @BindView(R.id.iv_playlist)
    ImageView iv_playlist;
    @BindView(R.id.tv_playlist)
    TextView tv_playlist;
    @BindView(R.id.ll_playlist)
    LinearLayout ll_playlist;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_no_fav_found)
    TextView tv_no_fav_found;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated views resolve theme
        // attributes such as colorAccentBackground.
        PlaylistHelper.applyTheme(this);
        setContentView(R.layout.activity_fav_series_sub_cat);

        // Must follow setContentView, because ButterKnife looks up the ids in the inflated layout.
        // Every @BindView field is null before this call.
        ButterKnife.bind(this);
        context = FavSeriesSubCatActivity.this;

        ll_search.setVisibility(View.GONE);
        tv_title.setText(getResources().getString(R.string.series_favorites));

        // Starts empty so that confirmRefresh can call clear() even before the first load has
        // finished.
        seriesList = new ArrayList<>();
        GifImageView gifImageView = findViewById(R.id.gifImageView);
        // This image belongs to the empty-state view that setContentVisible(false) reveals.
        gifImageView.setImageResource(R.drawable.sorry);

        favouriteDb = new SeriesFavouritesDatabaseHelper(context);

        // The grid gets one column more than the helper returns. For example, a count of 4 gives a
        // 5-column grid.
        int columnCount= PlaylistHelper.getColumnCount(context);
        recyclerView.setLayoutManager(new GridLayoutManager(this, columnCount + 1));

        swipeRefreshLayout.setColorSchemeResources(R.color.textColorPrimary);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorAccent);
        // A swipe never reloads directly; it always goes through the confirmation dialog first.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                confirmRefresh();
            }
        });
        // Tab colours come from the shared currentTab value that was set before this screen
        // opened.
        updateTabColors();
        // Called last so that the views and the layout manager exist when onPreExecute and
        // onPostExecute touch them.
        loadSeries();
    }

    /*
     * Show the Movies tab of the dashboard
     * */
    private void openMovies() {
        // currentTab is a shared static that updateTabColors also reads. A value of 1 matches the
        // movie tab highlight there.
        AppConstants.currentTab = 1;
        Intent intent = new Intent(this, NewDashboardActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the current task, so the dashboard becomes the
        // only activity in it. finish() then closes this screen as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /*
     * Show the Series tab of the dashboard
     * */
    private void openSeries() {

        // A value of 2 selects the series highlight in updateTabColors.
        AppConstants.currentTab = 2;
        Intent intent = new Intent(this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /*
     * Confirm and reload the favourites list
     * */
    private void confirmRefresh() {


        // The dialog is not cancelable, so the user must pick No or yes. This makes sure the swipe
        // spinner is always resolved one way or the other.
        new AlertDialog.Builder(this, R.style.AlertDialogCustom)
                .setCancelable(false)
                .setTitle("Confirm to Refreshing...")
                .setIcon(R.drawable.ic_question)
                .setMessage("Do you want to Refresh Movies from locally ?")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the No path stops the spinner here. On the yes path it keeps
                        // spinning until onPostExecute calls setRefreshing(false).
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }).setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears the shared category cache singleton before the list is read again.
                CategoryCache.getInstance().setMovieCategories(null);
                // The list is emptied, and fetchSeriesData then replaces the field with a fresh
                // read from the database.
                seriesList.clear();
                loadSeries();
            }
        }).show();
    }

    /*
     * Show the Favourites tab of the dashboard
     * */
    private void openFavourites() {
        // A value of 3 selects the favourites highlight in updateTabColors.
        AppConstants.currentTab = 3;
        Intent intent = new Intent(this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /*
     * Show the options popup menu
     * */
    @SuppressLint("RestrictedApi")
    private void showOptionsMenu() {
        // The popup is built by hand with MenuBuilder and MenuPopupHelper so setForceShowIcon can
        // show icons beside the items. These are restricted support-library classes, which is why
        // the method carries @SuppressLint.
        MenuBuilder menuBuilder = new MenuBuilder(context);
        MenuInflater inflater = new MenuInflater(context);
        inflater.inflate(R.menu.menu_subcatactivity, menuBuilder);
        // The popup is anchored to the options icon that opened it.
        MenuPopupHelper optionsMenu = new MenuPopupHelper(context, menuBuilder, iv_option);
        optionsMenu.setForceShowIcon(true);

        // Set Item Click Listener
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {

                // Returning true marks the item as handled. Any id not listed returns false,
                // leaving the click to default handling.
                switch (item.getItemId()) {

                    case R.id.sort:
                        showSortDialog();
                        return true;
                    case R.id.home:
                        // A value of 5 gives the all-grey tabs with white home text in
                        // updateTabColors. Unlike the tab methods, this start uses no clear-task
                        // flags.
                        AppConstants.currentTab = 5;
                        startActivity(new Intent(FavSeriesSubCatActivity.this, NewDashboardActivity.class));
                        finish();
                        return true;
                    case R.id.logout:
                        confirmLogout();
                        return true;
                    default:
                        return false;
                }
            }

            // Builds the sort dialog. The radio button that is pre-checked comes from the stored
            // sort code, and saving writes a new code and reloads the list.
            private void showSortDialog() {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.CustomAlertDialogbox)
                        .setCancelable(true);

                LayoutInflater li = LayoutInflater.from(FavSeriesSubCatActivity.this);
                final View sortView = li.inflate(R.layout.sort_alert_box, null);
                final RadioGroup radioGroup = sortView.findViewById(R.id.rg_radiogroup);
                Button save = sortView.findViewById(R.id.btn_save);
                Button cancel = sortView.findViewById(R.id.btn_cancel);
                RadioButton sort_by_default = sortView.findViewById(R.id.rb_Default);
                RadioButton sort_by_top_added = sortView.findViewById(R.id.rb_top_added);
                // The top-added option is hidden, yet a stored code of "1" still checks it below.
                sort_by_top_added.setVisibility(View.GONE);
                RadioButton sort_by_atoz = sortView.findViewById(R.id.rb_atoz);
                RadioButton sort_by_ztoa = sortView.findViewById(R.id.rb_ztoa);
                // View and button are the same object here, so the focus animation and the colour
                // swap both act on that button.
                save.setOnFocusChangeListener(new ButtonFocusListener(save, save, context));

                cancel.setOnFocusChangeListener(new ButtonFocusListener(cancel, cancel, context));
                // Stored codes are "0" default, "1" top added, "2" A to Z and "3" Z to A. Any
                // other value, such as an unset preference, falls to default.
                String sortingType = AppSettingsPrefs.getFavSort(context);
                switch (sortingType) {
                    case "1":
                        sort_by_top_added.setChecked(true);
                        break;
                    case "2":
                        //ASCENDING
                        sort_by_atoz.setChecked(true);
                        break;
                    case "3":
                        sort_by_ztoa.setChecked(true);
                        break;
                    default:
                        sort_by_default.setChecked(true);
                        break;
                }

                // set Cancel button
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismisses only if the dialog exists and is showing, so a repeated tap
                        // does nothing.
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                    }
                });

                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The code is derived from the checked button's visible text compared with
                        // string resources, not from its id. For example, if the A to Z button is
                        // checked, its text equals R.string.sort_atoz, so "2" is stored.
                        int selectedId = radioGroup.getCheckedRadioButtonId();
                        final RadioButton radioButton = sortView.findViewById(selectedId);
                        String sortType = "0";
                        if (radioButton.getText().toString().equals(getResources().getString(R.string.sort_top_added))) {
                            sortType = "1";
                        } else if (radioButton.getText().toString().equals(getResources().getString(R.string.sort_atoz))) {
                            sortType = "2";
                        } else if (radioButton.getText().toString().equals(getResources().getString(R.string.sort_ztoa))) {
                            sortType = "3";
                        } else {
                            sortType = "0";
                        }
                        // The choice is saved before the reload starts, so the new load runs after
                        // the preference is written.
                        AppSettingsPrefs.setFavSort(sortType, context);

                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                        // Saving reruns the full database fetch and rebuilds the adapter, not just
                        // a reorder of the current list.
                        loadSeries();
                    }
                });

                alertDialogBuilder.setView(sortView);

                // The width is set after show(), because the window attributes are applied to the
                // window the dialog creates. setCancelable(false) overrides the builder's true, so
                // only save or cancel closes it.
                alertDialog = alertDialogBuilder.create();
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                alertDialog.show();
                alertDialog.getWindow().setAttributes(layoutParams);
                alertDialog.setCancelable(false);
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
            }
        });
        optionsMenu.show();

    }

    /**
     * Focus feedback for dialog buttons. Gaining focus gives the filled drawable with white text,
     * and losing focus gives the outlined drawable with the theme accent colour. Each animation
     * lasts 150 ms.
     */
    private static class ButtonFocusListener implements View.OnFocusChangeListener {

        private final View view;
        Button button;
        Context context;

        public ButtonFocusListener(View view, Button button, Context context) {
            this.view = view;
            this.button = button;
            this.context = context;
        }

        private void animateAlpha(boolean hasFocus) {

            // Animates alpha to 0.6 only when called with true. Called with false, it changes
            // nothing.
            if (hasFocus) {
                float alpha = (hasFocus) ? 0.6f : 0.5f;
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", alpha);
                animator.setDuration(150);
                animator.start();
            }
        }

        private void animateScaleX(float scale) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleX", scale);
            animator.setDuration(150);
            animator.start();
        }

        private void animateScaleY(float scale) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleY", scale);
            animator.setDuration(150);
            animator.start();
        }

        @Override
        @SuppressLint("ResourceType")
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onFocusChange(View v, boolean hasFocus) {
            // scaleX is reset to 1 on every focus change, while scaleY is reset only on focus
            // loss.
            animateScaleX(1f);
            if (hasFocus) {
                // Logs the view tag at error level each time the view gains focus.
                Log.e("id is", "" + view.getTag());

                // With no button, only the scale reset runs and the colours stay as they are.
                if (button == null) {
                    return;
                }
                button.setBackgroundResource(R.drawable.button1_drawable);
                button.setTextColor(context.getResources().getColor(R.color.colorWhite));

            } else {
                animateScaleY(1f);
                animateAlpha(hasFocus);

                if (button == null) {
                    return;
                }
                button.setBackgroundResource(R.drawable.button2_drawable);
                // Reads colorAccentBackground from the context's theme. If the attribute is
                // unresolved, it falls back to 0, which is a fully transparent colour.
                button.setTextColor(context.obtainStyledAttributes(new int[]{R.attr.colorAccentBackground}).getColor(0, 0));

            }
        }
    }

    /*
     * Confirm and log out of the app
     * */
    public void confirmLogout() {

        // Unlike the refresh dialog, this one can be dismissed with back or by tapping outside,
        // and that counts as No.
        new AlertDialog.Builder(this, R.style.AlertDialogCustom)
                .setCancelable(true)
                .setTitle("Confirm to Logout...")
                .setIcon(R.drawable.ic_question)
                .setMessage("Are you sure you want to logout ?")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The logout work itself is done by PlaylistHelper.
                PlaylistHelper.logout(context);
            }

        }).show();
    }

    /**
     * Each call starts a new task on the shared thread pool, so overlapping calls, such as a
     * refresh followed quickly by a sort save, can run at the same time. Each one reassigns
     * seriesList, and whichever finishes last sets the adapter.
     */
    public void loadSeries() {
        new LoadFavouritesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // The menu key moves focus to the movie tab. It is then passed straight to onKeyDown or
        // onKeyUp, and their result is returned without calling super.dispatchKeyEvent.
        boolean isKeyDown = (event.getAction() == KeyEvent.ACTION_DOWN);

        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                ll_movie.requestFocus();
                ll_movie.requestFocusFromTouch();

                return isKeyDown ? onKeyDown(keyCode, event) : onKeyUp(keyCode, event);
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consumes a menu key-up by focusing the movie tab. Other keys go to the default handling.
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

    /*
       * Show the Playlist tab of the dashboard
       * */
    private void openPlaylist() {
        AppConstants.currentTab = 4;
        Intent intent = new Intent(this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * One handler serves all the bound clicks. The back icon behaves like the system back key, and
     * the other ids open a dashboard tab or the options popup.
     */
    @OnClick({R.id.iv_back, R.id.ll_playlist, R.id.ll_series, R.id.ll_movie, R.id.ll_favourites, R.id.iv_option})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_playlist:
                openPlaylist();
                break;
            case R.id.ll_series:
                openSeries();
                break;
            case R.id.ll_movie:
                openMovies();
                break;
            case R.id.ll_favourites:
                openFavourites();
                break;
            case R.id.iv_option:
                showOptionsMenu();
                break;
        }
    }


    void setContentVisible(Boolean isAvailable) {
        // Switches between the grid and the empty-state view. The swipe layout is hidden together
        // with the grid, so the pull-to-refresh gesture is not available while the empty view
        // shows.
        if (isAvailable) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            ll_no_data_found.setVisibility(View.GONE);
        } else {
            // The null check is made only on the empty branch.
            if (ll_no_data_found != null) {
                ll_no_data_found.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    public void updateTabColors() {

        // Values 1 to 4 highlight one tab, grey the other three and fall through to grey the home
        // item. Any value other than 1 to 5 returns early and leaves the views as they were
        // inflated.
        if (AppConstants.currentTab == 1) {
            iv_movie.setImageResource(R.drawable.ic_movies);
            iv_series.setImageResource(R.drawable.ic_series_unseleceted);
            iv_favourite.setImageResource(R.drawable.ic_heart_grey_unselected);
            iv_playlist.setImageResource(R.drawable.ic_play_playlist_unselected);
            tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_movie.setTextColor(getResources().getColor(R.color.textColorPrimary));
            tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_series.setTextColor(getResources().getColor(R.color.colorGrey));

        } else if (AppConstants.currentTab == 2) {
            iv_movie.setImageResource(R.drawable.ic_movies_unselected);
            iv_series.setImageResource(R.drawable.ic_series_selected);
            iv_favourite.setImageResource(R.drawable.ic_heart_grey_unselected);
            iv_playlist.setImageResource(R.drawable.ic_play_playlist_unselected);
            tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_series.setTextColor(getResources().getColor(R.color.colorWhite));

        } else if (AppConstants.currentTab == 3) {
            iv_movie.setImageResource(R.drawable.ic_movies_unselected);
            iv_series.setImageResource(R.drawable.ic_series_unseleceted);
            iv_favourite.setImageResource(R.drawable.ic_heart_white_selected);
            iv_playlist.setImageResource(R.drawable.ic_play_playlist_unselected);
            tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_favourites.setTextColor(getResources().getColor(R.color.textColorPrimary));
        } else if (AppConstants.currentTab == 4) {
            iv_movie.setImageResource(R.drawable.ic_movies_unselected);
            iv_series.setImageResource(R.drawable.ic_series_unseleceted);
            iv_favourite.setImageResource(R.drawable.ic_heart_grey_unselected);
            iv_playlist.setImageResource(R.drawable.ic_play_playlist_selected);
            tv_playlist.setTextColor(getResources().getColor(R.color.textColorPrimary));
            tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
        } else if (AppConstants.currentTab == 5) {
            iv_movie.setImageResource(R.drawable.ic_movies_unselected);
            iv_series.setImageResource(R.drawable.ic_series_unseleceted);
            iv_favourite.setImageResource(R.drawable.ic_heart_grey_unselected);
            iv_playlist.setImageResource(R.drawable.ic_play_playlist_unselected);
            tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
            iv_home.setImageResource(R.drawable.ic_home_unselected);
            tv_home.setTextColor(getResources().getColor(R.color.colorWhite));
            return;
        } else {
            return;
        }

        // Reached only for values 1 to 4.
        iv_home.setImageResource(R.drawable.ic_home_unselected);
        tv_home.setTextColor(getResources().getColor(R.color.colorGrey));
    }

    /**
     * Returns true only when the database gave a non-null, non-empty list. Runs on the worker
     * thread from doInBackground.
     */
    public Boolean fetchSeriesData() {
        try {
            // Replaces the field reference rather than filling the old list.
            seriesList = favouriteDb.getFavourites();
            if (seriesList != null && seriesList.size() > 0) {
                return true;
            }
            // An empty or null result gives false, so onPostExecute shows the empty view.
            return false;
        } catch (Exception e) {
            // Any exception from the database also gives false, so a read failure looks the same
            // as having no favourites.
            return false;
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadFavouritesTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hides the grid and the empty view while loading. The swipe layout's visibility is
            // left as it was.
            ll_progress.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            ll_no_data_found.setVisibility(View.GONE);
        }


        @Override
        protected Boolean doInBackground(Void... voids) {

            return fetchSeriesData();
        }


        @Override
        protected void onPostExecute(Boolean fetchedSuccessFully) {
            super.onPostExecute(fetchedSuccessFully);

            ll_progress.setVisibility(View.GONE);
            // Stops the refresh spinner after every load, successful or not.
            swipeRefreshLayout.setRefreshing(false);

            // The size is checked again, because the field can be reassigned by another load
            // running at the same time.
            if (fetchedSuccessFully && seriesList != null && seriesList.size() > 0) {

                setContentVisible(true);

                // A new adapter is built from the current list on every successful load.
                adapter = new SeriesFavAdapter2(seriesList, context);
                RecyclerView.ItemAnimator itemAnimator = new SlideInUpAnimator(new OvershootInterpolator(1f));
                recyclerView.setItemAnimator(itemAnimator);
                // The animation setting used for movie categories also decides which animation
                // this screen uses.
                String animSelected = AppSettingsPrefs.getMovieCatAnimation(context);
                if (animSelected.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
                    AnimationAdapter slideInLeftAnimatorAdapter = new SlideInLeftAnimationAdapter(adapter);
                    // Each item slides in over 1000 ms. setFirstOnly(false) replays the animation
                    // every time an item is bound, so items animate again when scrolled back into
                    // view.
                    slideInLeftAnimatorAdapter.setDuration(1000);
                    slideInLeftAnimatorAdapter.setFirstOnly(false);
                    // The slide adapter is wrapped in a ScaleInAnimationAdapter, so each item both
                    // slides and scales in.
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(slideInLeftAnimatorAdapter));
                } else if (animSelected.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
                    AnimationAdapter slideInRightAnimatorAdapter = new SlideInRightAnimationAdapter(adapter);
                    slideInRightAnimatorAdapter.setDuration(1000);
                    slideInRightAnimatorAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(slideInRightAnimatorAdapter));
                } else {
                    // Bottom slide is the fallback for any setting value other than the two left
                    // and right names.
                    AnimationAdapter slideInBottomAnimatorAdapter = new SlideInBottomAnimationAdapter(adapter);
                    slideInBottomAnimatorAdapter.setDuration(1000);
                    slideInBottomAnimatorAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(slideInBottomAnimatorAdapter));
                }

                // Called after the new adapter has been set on the grid.
                adapter.notifyDataSetChanged();
            } else {
                setContentVisible(false);
            }
        }
    }
}
