/*
 * Shows the user's favourite movies in a grid, with a bottom tab bar, an options popup and
 * swipe-to-refresh. Loading runs in an AsyncTask: loadMovies first takes the list held by
 * AppEventBus and otherwise reads FavouritesDatabaseHelper, caching a non-empty result there.
 * onPostExecute uses the result to choose between the animated grid and a no-data panel through
 * updateEmptyState. The sort dialog stores a code in AppSettingsPrefs, clears the AppEventBus list
 * and reloads. The tab buttons set the shared AppConstants.currentTab and restart
 * NewDashboardActivity in a cleared task, ending this screen.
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
import com.dalrolio.topkatcinemasmatersplayer.adapters.MovieFavAdapter2;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.database.FavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MoviesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;
import com.dalrolio.topkatcinemasmatersplayer.utils.animations.Transformations.GifImageView;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.AppEventBus;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.CategoryCache;

import java.util.ArrayList;

/**
 * Activity whose movieList is filled on a worker thread by loadMovies and read on the UI thread in
 * onPostExecute, and whose dialog field holds the most recent sort dialog.
 */
public class FavMoviesubCatActivity extends AppCompatActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_search)
    ImageView iv_search;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.iv_movie)
    ImageView iv_movie;
    @BindView(R.id.iv_series)
    ImageView iv_series;
    @BindView(R.id.iv_favourite)
    ImageView iv_favourite;
    @BindView(R.id.iv_playlist)
    ImageView iv_playlist;
    @BindView(R.id.iv_home)
    ImageView iv_home;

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
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.ll_movie)
    LinearLayout ll_movie;
    @BindView(R.id.ll_series)
    LinearLayout ll_series;
    @BindView(R.id.ll_playlist)
    LinearLayout ll_playlist;
    @BindView(R.id.ll_favourites)
    LinearLayout ll_favourites;
    @BindView(R.id.ll_home)
    LinearLayout ll_home;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.tv_no_fav_found)
    TextView tv_no_fav_found;
    @BindView(R.id.iv_option)
    ImageView iv_option;
    @BindView(R.id.ll_no_data_found)
    LinearLayout ll_no_data_found;

    /**
     * The activity itself, set in onCreate before anything else uses it. It is passed to
     * preferences, the adapter, the database helper and the dialogs.
     */
    private Context context;

    /**
     * Replaced as a whole by loadMovies rather than filled. After a database read the same list
     * reference is also handed to AppEventBus, and it may be null or empty when loading finds
     * nothing.
     */
    private ArrayList<MoviesDataModelClass> movieList;
    private FavouritesDatabaseHelper store;
    /**
     * Only showSortDialog assigns this. Its save and cancel listeners read the field when clicked,
     * so they dismiss whichever sort dialog was created last.
     */
    private AlertDialog dialog;
    /**
     * A new adapter is built on every successful load and wrapped in animation adapters before it
     * is attached.
     */
    private MovieFavAdapter2 adapter;
    /**
     * Read only by onKeyUp, which makes ll_movie focusable when this is non-null.
     */
    Menu menu;
    /**
     * The menu key is handled here before normal dispatch. Focus moves to the Movies tab first,
     * then the down and up events go straight to onKeyDown and onKeyUp instead of super. All other
     * keys take the normal dispatch path.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        boolean isDown = event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode==KeyEvent.KEYCODE_MENU)
        {
            ll_movie.requestFocus();
            ll_movie.requestFocusFromTouch();
            if (isDown)
            {
                return onKeyDown(keyCode, event);
            }
            else
            {
                return onKeyUp(keyCode, event);
            }
        }
        else
        {
            return super.dispatchKeyEvent(event);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the layout inflates with it.
        // ButterKnife.bind must run before any bound view is used below.
        PlaylistHelper.applyTheme(FavMoviesubCatActivity.this);
        setContentView(R.layout.activity_fav_movie);
        ButterKnife.bind(this);
        context=FavMoviesubCatActivity.this;
        tv_title.setText(getResources().getString(R.string.movies_favorites));
        iv_search.setVisibility(View.GONE);

        movieList = new ArrayList<>();
        GifImageView gifImageView = findViewById(R.id.gifImageView);
        gifImageView.setImageResource(R.drawable.sorry);
        store = new FavouritesDatabaseHelper(context);
        // The grid gets one more column than the configured count. For example, a count of 4 gives
        // a 5-column GridLayoutManager.
        int columnCount= PlaylistHelper.getColumnCount(context);
        recyclerView.setLayoutManager(new GridLayoutManager(FavMoviesubCatActivity.this, columnCount+1));
        swipeRefreshLayout.setColorSchemeResources(R.color.textColorPrimary);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorAccent);
        // A swipe does not reload by itself. confirmRefresh asks first, and answering no only
        // stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                confirmRefresh();
            }
        });
        // The bottom-bar icons reflect the shared AppConstants.currentTab as set before this
        // screen opened.
        updateTabIcons();
        // Runs last because the task's onPreExecute touches ll_progress, recyclerView and
        // ll_no_data_found, which are bound above.
        reloadMovies();
    }

    /**
     * Returns true for the menu key, so the default menu handling is not reached. Focus is always
     * moved to the Movies tab.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (menu!=null)
            {
                ll_movie.setFocusable(true);
            }
            ll_movie.requestFocus();
            ll_movie.requestFocusFromTouch();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * One handler for every bound click. Each tab leaves this screen, while iv_option only opens a
     * popup.
     */
    @OnClick({ R.id.iv_back, R.id.ll_movie,R.id.ll_series,R.id.ll_home,R.id.iv_option,R.id.ll_favourites,R.id.ll_playlist})
    public void onclick(final View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_movie:
                goToMovies();
                break;
            case R.id.ll_series:
                goToSeries();
                break;
            case R.id.ll_playlist:
                goToPlaylist();
                break;
            case R.id.ll_favourites:
                goToFavourites();
                break;
            case R.id.ll_home:
                goToHome();
                break;
            case R.id.iv_option:
                showOptionsMenu();
                break;
        }
    }
    /**
     * currentTab values used by the tab methods: 1 movies, 2 series, 3 favourites, 4 playlist, 5
     * home. updateTabIcons reads the same numbers.
     */
    private void goToHome() {
        AppConstants.currentTab=5;
        Intent intent=new Intent(FavMoviesubCatActivity.this, NewDashboardActivity.class);
        // NEW_TASK together with CLEAR_TASK starts the dashboard as the only activity in a fresh
        // task, so back cannot return here. currentTab is set before the start. The four other tab
        // methods differ only in the number they assign.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
    private void goToFavourites() {
        AppConstants.currentTab=3;
        Intent intent=new Intent(FavMoviesubCatActivity.this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
    private void goToMovies() {
        AppConstants.currentTab=1;
        Intent intent=new Intent(FavMoviesubCatActivity.this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
    private void goToSeries() {
        AppConstants.currentTab=2;
        Intent intent=new Intent(FavMoviesubCatActivity.this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
    private void goToPlaylist() {
        AppConstants.currentTab=4;
        Intent intent=new Intent(FavMoviesubCatActivity.this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
    /**
     * The dialog is not cancelable, so the user must pick an answer. "yes" clears the movie
     * categories in CategoryCache, empties movieList and reloads. loadMovies still checks the
     * AppEventBus list first, so the database is read only if that list is null or empty.
     */
    private void confirmRefresh() {
        new AlertDialog.Builder(FavMoviesubCatActivity.this,R.style.AlertDialogCustom)
                .setCancelable(false)
                .setTitle("Confirm to Refreshing...")
                .setIcon(R.drawable.ic_question)
                .setMessage("Do you want to Refresh Movies from locally ?")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Without this the spinner would keep turning, because no load is started
                        // when the user declines.
                        if (swipeRefreshLayout.isRefreshing())
                        {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                })
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs on the UI thread before the new task starts, so the grid's current
                        // list is emptied before the reload replaces it.
                        CategoryCache.getInstance().setMovieCategories(null);
                        movieList.clear();
                       reloadMovies();
                    }
                }).show();
    }
    /**
     * Builds the popup from MenuBuilder and MenuPopupHelper so setForceShowIcon can show item
     * icons. The popup is anchored on iv_option and inflated afresh on each tap.
     */
    @SuppressLint("RestrictedApi")
    private void showOptionsMenu() {
        MenuBuilder menuBuilder =new MenuBuilder(context);
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.menu_subcatactivity, menuBuilder);
        MenuPopupHelper optionsMenu = new MenuPopupHelper(context, menuBuilder, iv_option);
        optionsMenu.setForceShowIcon(true);

        // Set Item Click Listener
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.sort:
                        showSortDialog();
                        return true;
                    // Unlike the bottom-bar home tab, this start uses no task flags. The dashboard
                    // goes on top of the existing stack, and only this activity is finished.
                    case R.id.home:
                        AppConstants.currentTab=5;
                        startActivity(new Intent(FavMoviesubCatActivity.this, NewDashboardActivity.class));
                        finish();
                        return true;
                    case R.id.logout:
                        confirmLogout();
                        return true;
                    // Items not handled here return false, which leaves them to the menu's default
                    // handling.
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
     * The sort dialog shows the stored code as the checked option. Save maps the checked button
     * back to a code, stores it, drops the cached list and reloads, so the next load comes from
     * the database.
     */
    private void showSortDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomAlertDialogbox);
        LayoutInflater inflater = LayoutInflater.from(FavMoviesubCatActivity.this);
        final View dialogView = inflater.inflate(R.layout.sort_alert_box, null);
        final RadioGroup rg_radiogroup = dialogView.findViewById(R.id.rg_radiogroup);
        final Button btn_save = dialogView.findViewById(R.id.btn_save);
        final Button btn_cancel = dialogView.findViewById(R.id.btn_cancel);
        final RadioButton rb_default = dialogView.findViewById(R.id.rb_Default);
        final RadioButton rb_top_added  = dialogView.findViewById(R.id.rb_top_added );
        // The top-added option is hidden. If the stored code is "1", that hidden button is still
        // checked, and pressing save keeps "1" because its text still matches.
        rb_top_added.setVisibility(View.GONE);
        final RadioButton rb_atoz  = dialogView.findViewById(R.id.rb_atoz );
        final RadioButton rb_ztoa  = dialogView.findViewById(R.id.rb_ztoa );

        btn_save.setOnFocusChangeListener(new ButtonFocusAnimator(btn_save, btn_save, context));
        btn_cancel.setOnFocusChangeListener(new ButtonFocusAnimator(btn_cancel, btn_cancel, context));
        // Codes are "0" default, "1" top added, "2" A to Z and "3" Z to A. Any other stored value,
        // such as "7", preselects the default button.
        String sort = AppSettingsPrefs.getFavSort(context);
        switch (sort){
            case "0" :
                rb_default.setChecked(true);
                break;
            case "1" :
                rb_top_added .setChecked(true);
                break;
            case "2" :
                rb_atoz.setChecked(true);
                break;
            case "3" :
                rb_ztoa .setChecked(true);
                break;
            default:
                rb_default.setChecked(true);
                break;

        }
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog !=null &&dialog.isShowing())
                {
                    dialog.dismiss();
                }
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is chosen by comparing the checked button's visible text with the
                // string resources, not by its id. Checking rb_atoz, whose text equals sort_atoz,
                // stores "2". A button whose text matches none of the three stores "0".
                final int selectedId = rg_radiogroup.getCheckedRadioButtonId();
                RadioButton radioButton = dialogView.findViewById(selectedId);

                if (radioButton.getText() .toString().equals(getResources().getString(R.string.sort_top_added)))
                {
                    AppSettingsPrefs.setFavSort("1",context);
                }
                else if (radioButton.getText() .toString().equals(getResources().getString(R.string.sort_atoz)))
                {
                    AppSettingsPrefs.setFavSort("2",context);
                }
                else if (radioButton.getText() .toString().equals(getResources().getString(R.string.sort_ztoa)))
                {
                    AppSettingsPrefs.setFavSort("3",context);
                }
                else
                {
                    AppSettingsPrefs.setFavSort("0",context);
                }
                if (dialog !=null &&dialog.isShowing())
                {
                    dialog.dismiss();
                }
                // Clearing the shared list makes loadMovies skip its cache branch and query the
                // database again.
                AppEventBus.getInstance().setMovies(null);
                reloadMovies();
            }
        });


        // The dialog is stored in the field before the listeners can run, because both buttons
        // dismiss it through that field.
        builder.setView(dialogView);
        dialog = builder.create();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The dialog's current window attributes are copied first, so only the width and height
        // change. They are applied after show() so they act on the window as shown.
        lp.copyFrom(dialog.getWindow().getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height =  WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setAttributes(lp);
        // With cancel disabled, back or an outside tap will not close the dialog. Only save or
        // cancel does.
        dialog.setCancelable(false);
    }


    /**
     * Unlike the refresh prompt this dialog is cancelable. "No" only dismisses it, and "yes" hands
     * the rest to PlaylistHelper.logout.
     */
    public void confirmLogout() {
        new AlertDialog.Builder(FavMoviesubCatActivity.this,R.style.AlertDialogCustom)
                .setCancelable(true)
                .setTitle("Confirm to Logout...")
                .setIcon(R.drawable.ic_question)
                .setMessage("Are you sure you want to logout ?")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        PlaylistHelper.logout(context);
                    }
                }).show();
    }
    public void reloadMovies() {
        // Each call builds a new task, since an AsyncTask runs only once. THREAD_POOL_EXECUTOR
        // lets it run alongside other AsyncTasks instead of waiting in the serial queue.
        new LoadFavMoviesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * A non-static inner class, so it can reach the activity's views and movieList from its
     * callbacks.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadFavMoviesTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            return loadMovies();
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            ll_progress.setVisibility(View.GONE);
            if (swipeRefreshLayout.isRefreshing()){
                swipeRefreshLayout.setRefreshing(false);
                PlaylistHelper.showToast(context,"Refresh Favorite Movies successfully");
            }
            if (!success || movieList == null || movieList.size() <= 0) {
                updateEmptyState(Boolean.FALSE);
            } else {

                updateEmptyState(Boolean.TRUE);
                adapter = new MovieFavAdapter2(movieList, context, FavMoviesubCatActivity.this);
                SlideInUpAnimator itemAnimator = new SlideInUpAnimator(new OvershootInterpolator(1));
                recyclerView.setItemAnimator(itemAnimator);
                AnimationAdapter slideInBottomAnimatorAdapter;
                // The preference is compared without regard to case. "SlideInLeftAnimatorAdapter"
                // and "SlideInRightAnimatorAdapter" pick those slides, and any other value slides
                // in from the bottom. Each slide runs for 1000 ms and is wrapped in
                // ScaleInAnimationAdapter. setFirstOnly(false) replays the animation on every
                // bind, not only an item's first appearance.
                String movieCatAnimation= AppSettingsPrefs.getMovieCatAnimation(context);
                if (movieCatAnimation.equalsIgnoreCase("SlideInLeftAnimatorAdapter"))
                {
                    AnimationAdapter slideInLeftAnimatorAdapter = new SlideInLeftAnimationAdapter(adapter);
                    slideInLeftAnimatorAdapter.setDuration(1000);
                    slideInLeftAnimatorAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(slideInLeftAnimatorAdapter));
                }
                else if (movieCatAnimation.equalsIgnoreCase("SlideInRightAnimatorAdapter")){
                    AnimationAdapter slideInRightAnimatorAdapter = new SlideInRightAnimationAdapter(adapter);
                    slideInRightAnimatorAdapter.setDuration(1000);
                    slideInRightAnimatorAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(slideInRightAnimatorAdapter));
                }
                else
                {
                 slideInBottomAnimatorAdapter = new SlideInBottomAnimationAdapter(adapter);
                    slideInBottomAnimatorAdapter.setDuration(1000);
                    slideInBottomAnimatorAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(slideInBottomAnimatorAdapter));

                }

                // Called once the chosen adapter chain is attached.
                adapter.notifyDataSetChanged();

            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ll_progress.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            ll_no_data_found.setVisibility(View.GONE);
        }
    }

    // Load Movies
    public Boolean loadMovies() {
        try {
        // cached favourites first
        movieList = AppEventBus.getInstance().getMovies();
        if (movieList!=null && movieList.size()>0)
        {
            return true;
        }
        // fall back to the database and cache the result
        movieList = store.getFavourites();
        if (movieList!=null && movieList.size()>0)
        {
            // The database list is stored in AppEventBus. Later loads return it without a query
            // until the sort dialog sets the shared list to null.
            AppEventBus.getInstance().setMovies(movieList);
            return true;
        }
        } catch (Exception e) {
          return Boolean.FALSE;
        }
        return Boolean.FALSE;
        }

    /**
     * True shows the swipe layout and grid and hides the panel. False does the reverse, so
     * pull-to-refresh is hidden along with the grid while the panel shows. The false branch
     * changes nothing if ll_no_data_found is null.
     */
    void updateEmptyState(Boolean dataFound) {
       if (dataFound)
        {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            ll_no_data_found.setVisibility(View.GONE);
        }
        else
        {
            if (ll_no_data_found != null)
            {

                ll_no_data_found.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Only values 1 to 5 change the icons. Any other currentTab leaves the layout's default
     * images and colours.
     */
    public void updateTabIcons() {
        if (AppConstants.currentTab == 1) {
            iv_movie.setImageResource(R.drawable.ic_movies);
            iv_series.setImageResource(R.drawable.ic_series_unseleceted);
            iv_favourite.setImageResource(R.drawable.ic_heart_grey_unselected);
            iv_playlist.setImageResource(R.drawable.ic_play_playlist_unselected);
            tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_movie.setTextColor(getResources().getColor(R.color.textColorPrimary));
            tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
            iv_home.setImageResource(R.drawable.ic_home_unselected);
            tv_home.setTextColor(getResources().getColor(R.color.colorGrey));

        } else if (AppConstants.currentTab == 2) {

            iv_movie.setImageResource(R.drawable.ic_movies_unselected);
            iv_series.setImageResource(R.drawable.ic_series_selected);
            iv_favourite.setImageResource(R.drawable.ic_heart_grey_unselected);
            iv_playlist.setImageResource(R.drawable.ic_play_playlist_unselected);
            tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_series.setTextColor(getResources().getColor(R.color.colorWhite));
            iv_home.setImageResource(R.drawable.ic_home_unselected);
            tv_home.setTextColor(getResources().getColor(R.color.colorGrey));
        } else if (AppConstants.currentTab == 3) {
            iv_movie.setImageResource(R.drawable.ic_movies_unselected);
            iv_series.setImageResource(R.drawable.ic_series_unseleceted);
            iv_favourite.setImageResource(R.drawable.ic_heart_white_selected);
            iv_playlist.setImageResource(R.drawable.ic_play_playlist_unselected);
            tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_favourites.setTextColor(getResources().getColor(R.color.textColorPrimary));
            iv_home.setImageResource(R.drawable.ic_home_unselected);
            tv_home.setTextColor(getResources().getColor(R.color.colorGrey));
        } else if (AppConstants.currentTab == 4) {
            iv_movie.setImageResource(R.drawable.ic_movies_unselected);
            iv_series.setImageResource(R.drawable.ic_series_unseleceted);
            iv_playlist.setImageResource(R.drawable.ic_play_playlist_selected);
            iv_favourite.setImageResource(R.drawable.ic_heart_grey_unselected);
            tv_playlist.setTextColor(getResources().getColor(R.color.textColorPrimary));
            tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
            iv_home.setImageResource(R.drawable.ic_home_unselected);
            tv_home.setTextColor(getResources().getColor(R.color.colorGrey));
        } else if (AppConstants.currentTab == 5) {
            iv_movie.setImageResource(R.drawable.ic_movies_unselected);
            iv_series.setImageResource(R.drawable.ic_series_unseleceted);
            iv_favourite.setImageResource(R.drawable.ic_heart_grey_unselected);
            iv_playlist.setImageResource(R.drawable.ic_play_playlist_unselected);
            tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
            iv_home.setImageResource(R.drawable.ic_home_selected);
            tv_home.setTextColor(getResources().getColor(R.color.colorWhite));
        }

    }

    /**
     * Focus styling for the sort dialog's buttons, where target and button are the same view.
     * Gaining focus sets button1_drawable and white text. Losing focus sets button2_drawable and
     * the theme's accent colour.
     */
    private static class ButtonFocusAnimator implements View.OnFocusChangeListener {
        private final View target;
        Button button;
        Context context;
        public ButtonFocusAnimator(View target, Button button, Context context) {
            this.target = target;
            this.button = button;
            this.context = context;
        }

        /**
         * The alpha only animates, to 0.6 over 150 ms, when hasFocus is true. With false the
         * method starts no animator.
         */
        private void animateAlpha(final boolean hasFocus) {
            final float alphaValue = hasFocus ? 0.6f : 0.5f;
            if (hasFocus)
            {
                ObjectAnimator focusAnimator = ObjectAnimator.ofFloat( target, "alpha", alphaValue );
                focusAnimator.setDuration( 150 );
                focusAnimator.start();
            }
        }

        /**
         * Animates to the given absolute scale, not by a factor, over 150 ms. The Y version below
         * works the same way.
         */
        private void animateScaleX(final float scale) {
            final ObjectAnimator animator = ObjectAnimator.ofFloat( target, "scaleX", scale );
            animator.setDuration( 150 );
            animator.start();
        }

        private void animateScaleY(final float scale) {
            final ObjectAnimator animator = ObjectAnimator.ofFloat( target, "scaleY", scale );
            animator.setDuration( 150 );
            animator.start();
        }
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @SuppressLint("ResourceType")
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            animateScaleX( hasFocus ? 1f : 1f );
            if (hasFocus){
                Log.e("id is",""+target.getTag());
                // A null button returns early, after the scale animation has already started, so
                // only the background and text colour are skipped.
                if (button ==null)
                {
                    return;
                }
                button.setBackgroundResource(R.drawable.button1_drawable);
                button.setTextColor(context.getResources().getColor(R.color.colorWhite));
            }
            else
            {
                animateScaleY( hasFocus ? 1f : 1f );
                animateAlpha(hasFocus);
                if (button ==null)
                {
                    return;
                }
                button.setBackgroundResource(R.drawable.button2_drawable);
                // Reads colorAccentBackground from the current theme. If the theme does not define
                // it, getColor falls back to 0, which is fully transparent.
                button.setTextColor(context.obtainStyledAttributes(new int[]{R.attr.colorAccentBackground}).getColor(0, 0));
            }

        }
    }
}
