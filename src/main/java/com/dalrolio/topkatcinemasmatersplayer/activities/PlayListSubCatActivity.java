/*
 * Shows the saved items of one playlist category in an animated grid, with options to sort, delete
 * the whole category, log out and jump to dashboard sections. onCreate reads the category id and
 * name from the launching intent, sizes the grid and starts LoadMoviesTask. That task's background
 * step, fetchMovies, fills movieList from PlaylistDatabase, and its UI step either wraps
 * PlaylistAdapter2 in animation adapters or shows the empty view. Deleting all items and saving a
 * sort choice both run that task again. Navigation goes through NewDashboardActivity, and the
 * section to open is chosen by writing the static AppConstants.currentTab before each start.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInRightAnimationAdapter;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.adapters.PlaylistAdapter2;
import com.dalrolio.topkatcinemasmatersplayer.database.PlaylistDatabase;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieSeriesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;

import java.util.ArrayList;

public class PlayListSubCatActivity extends AppCompatActivity {


    /**
     * Holds the most recently built sort dialog. Its Save and Cancel listeners read this field to
     * dismiss it, and each showSortDialog call replaces it.
     */
    private AlertDialog sortDialog;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_no_data_found)
    LinearLayout ll_no_data_found;
    @BindView(R.id.tv_no_movie_found)
    TextView tv_no_movie_found;

    @BindView(R.id.iv_option)
    ImageView iv_option;

    /**
     * Rebuilt on every successful load, so it wraps the list returned by the latest fetchMovies.
     */
    PlaylistAdapter2 movieAdapter;
    Context context;
    Menu menu;
    /**
     * Opened in onCreate and opened again by each fetchMovies call, which replaces this reference;
     * confirmDeleteAll uses whichever instance is current.
     */
    private PlaylistDatabase movieDb;
    /**
     * Set from the intent in onCreate and becomes null if that extra is absent, in which case
     * fetchMovies leaves movieList unchanged.
     */
    String categoryId = "";
    String categoryName = "";

    //Footer
    @BindView(R.id.iv_movie)
    ImageView iv_movie;
    @BindView(R.id.ll_movie)
    LinearLayout ll_movie;

    @BindView(R.id.iv_series)
    ImageView iv_series;
    @BindView(R.id.ll_series)
    LinearLayout ll_series;

    @BindView(R.id.iv_favourite)
    ImageView iv_favourite;
    @BindView(R.id.ll_favourites)
    LinearLayout ll_favourites;

    @BindView(R.id.iv_playlist)
    ImageView iv_playlist;
    @BindView(R.id.ll_playlist)
    LinearLayout ll_playlist;

    @BindView(R.id.iv_home)
    ImageView iv_home;
    @BindView(R.id.ll_home)
    LinearLayout ll_home;

    @BindView(R.id.tv_home)
    TextView tv_home;

    @BindView(R.id.tv_series)
    TextView tv_series;

    @BindView(R.id.tv_movie)
    TextView tv_movie;

    @BindView(R.id.tv_favourites)
    TextView tv_favourites;

    @BindView(R.id.tv_playlist)
    TextView tv_playlist;

    @BindView(R.id.iv_sort_big)
    ImageView iv_sort_big;
    /**
     * Starts empty and is replaced as a whole by fetchMovies on the background thread;
     * onPostExecute then hands it to a new adapter.
     */
    ArrayList<MovieSeriesDataModelClass> movieList = new ArrayList<>();

    @SuppressLint("RestrictedApi")
    private void showOptionsMenu() {
        // Builds the popup from MenuBuilder and MenuPopupHelper, which are support-library
        // internal classes (hence the RestrictedApi suppression), so icons can be forced visible
        // and the popup anchored to iv_option.
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.menu_playlistsubcat, menuBuilder);
        @SuppressLint("RestrictedApi")
        MenuPopupHelper optionsMenu = new MenuPopupHelper(this, menuBuilder, iv_option);
        optionsMenu.setForceShowIcon(true);

        // Set Item Click Listener
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                // Returning true marks the item as handled; unknown ids return false so the menu
                // framework can process them.
                switch (item.getItemId()) {

                    case R.id.deleteAll:
                        confirmDeleteAll(categoryId);
                        return true;
                    case R.id.home:
                        // The dashboard section to open is passed through the static currentTab,
                        // which must be set before startActivity.
                        AppConstants.currentTab = 5;
                        // Unlike the footer navigation methods, this start sets no task-clearing
                        // flags, and finish() alone removes this screen.
                        startActivity(new Intent(PlayListSubCatActivity.this, NewDashboardActivity.class));
                        finish();
                        return true;
                    case R.id.logout:
                        confirmLogout();
                        return true;
                    case R.id.sort:
                        showSortDialog();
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

    //Sort
    private void showSortDialog() {
        // Builds the sort chooser from sort_alert_box. The Top Added option is hidden, so only
        // Default, A to Z and Z to A can be picked here.
        AlertDialog.Builder sortDialogBuilder = new AlertDialog.Builder(context, R.style.CustomAlertDialogbox);
        final View sortView = LayoutInflater.from(PlayListSubCatActivity.this).inflate(R.layout.sort_alert_box, null);

        final RadioGroup sortGroup = sortView.findViewById(R.id.rg_radiogroup);
        Button btn_save = sortView.findViewById(R.id.btn_save);
        Button btn_cancel = sortView.findViewById(R.id.btn_cancel);
        RadioButton rb_Default = sortView.findViewById(R.id.rb_Default);
        RadioButton rb_top_added = sortView.findViewById(R.id.rb_top_added);
        rb_top_added.setVisibility(View.GONE);
        RadioButton rb_atoz = sortView.findViewById(R.id.rb_atoz);
        RadioButton rb_ztoa = sortView.findViewById(R.id.rb_ztoa);
        // The same button is passed as both the animated view and the styled button, so focus
        // changes restyle and rescale the button itself.
        btn_save.setOnFocusChangeListener(new ButtonFocusListener(btn_save, btn_save, context));
        btn_cancel.setOnFocusChangeListener(new ButtonFocusListener(btn_cancel, btn_cancel, context));
        // Preselects the button that matches the stored code: "1" top added, "2" A to Z, "3" Z to
        // A. Any other value, including an unset one, selects Default.
        String sortType = AppSettingsPrefs.getPlaylistSubCatSort(context);
        switch (sortType) {
            case "1":
                rb_top_added.setChecked(true);
                break;
            case "2":
                rb_atoz.setChecked(true);
                break;
            case "3":
                rb_ztoa.setChecked(true);
                break;
            default:
                rb_Default.setChecked(true);
                break;
        }

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null and isShowing guards make a second tap harmless once the dialog is
                // already closed.
                if (sortDialog != null && sortDialog.isShowing()) {
                    sortDialog.dismiss();
                }
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The choice is mapped back to a code by comparing the checked button's label with
                // string resources, so the stored codes depend on those labels. For example, a
                // button whose text equals sort_atoz stores "2", and a label that matches none of
                // them stores "0".
                int selectedId = sortGroup.getCheckedRadioButtonId();
                RadioButton radioButton = sortView.findViewById(selectedId);
                if (radioButton.getText().toString().equals(getResources().getString(R.string.sort_top_added))) {
                    AppSettingsPrefs.setPlaylistSubCatSort("1", context);
                } else if (radioButton.getText().toString().equals(getResources().getString(R.string.sort_atoz))) {
                    AppSettingsPrefs.setPlaylistSubCatSort("2", context);
                } else if (radioButton.getText().toString().equals(getResources().getString(R.string.sort_ztoa))) {
                    AppSettingsPrefs.setPlaylistSubCatSort("3", context);
                } else {
                    AppSettingsPrefs.setPlaylistSubCatSort("0", context);
                }

                // sortDialog holds the dialog currently shown by showSortDialog, so both buttons
                // dismiss this sort dialog.
                if (sortDialog != null && sortDialog.isShowing()) {
                    sortDialog.dismiss();
                }
                // Reloads the grid after saving. This execute() call runs on AsyncTask's default
                // serial executor, unlike reloadMovies, which uses the thread pool.
                new PlayListSubCatActivity.LoadMoviesTask().execute();
            }
        });

        sortDialogBuilder.setView(sortView);
        sortDialog = sortDialogBuilder.create();
        // Copies the dialog window's current attributes and widens them to full screen width with
        // content height; they are applied after show(), once the window is displayed.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(sortDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        sortDialog.show();
        sortDialog.getWindow().setAttributes(layoutParams);
        // Non-cancelable, so back presses and outside touches do not close it; only Save or Cancel
        // dismiss the dialog.
        sortDialog.setCancelable(false);
    }

    /**
     * Styles a dialog button for focus-driven navigation. A focused button gets the filled
     * drawable and white text; an unfocused one gets the other drawable and the theme's
     * colorAccentBackground text color.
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

        @SuppressLint("ResourceType")
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Runs on every focus change and restores horizontal scale to 1.0 over 150 ms before
            // the branch for gaining or losing focus.
            animateScaleX(1.0f);
            if (hasFocus) {
                // Logs the view's tag at error level each time it gains focus.
                Log.e("id is", view.getTag() + "");

                // With a null button, only the scale animation is applied.
                if (button == null) {
                    return;
                }

                button.setBackgroundResource(R.drawable.button1_drawable);
                button.setTextColor(context.getResources().getColor(R.color.colorWhite));
            } else {
                animateScaleY(1.0f);
                animateAlpha(hasFocus);

                if (button == null) {
                    return;
                }
                button.setBackgroundResource(R.drawable.button2_drawable);
                // Reads the text color from the theme attribute colorAccentBackground; if the
                // theme does not define it, getColor returns the default of 0.
                button.setTextColor(context.obtainStyledAttributes(new int[]{R.attr.colorAccentBackground}).getColor(0, 0));
            }
        }

        /**
         * Animates the view's vertical scale to the given value over 150 ms; losing focus passes
         * 1.0 to return it to normal size.
         */
        private void animateScaleY(float scale) {
            ObjectAnimator animatory = ObjectAnimator.ofFloat(view, "scaleY", scale);
            animatory.setDuration(150);
            animatory.start();
        }

        private void animateAlpha(boolean hasFocus) {
            if (hasFocus) {
                float alpha = hasFocus ? 0.6f : 0.5f;
                //animate alpha using ObjectAnimator
                ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(view, "alpha", alpha);

                animatorAlpha.setDuration(150);
                animatorAlpha.start();
            }
        }

        /**
         * Same as animateScaleY for the horizontal axis; every focus change calls it with 1.0.
         */
        private void animateScaleX(float scale) {
            ObjectAnimator animatory = ObjectAnimator.ofFloat(view, "scaleX", scale);
            animatory.setDuration(150);
            animatory.start();
        }
    }

    // Favourites click Listener
    private void openFavourites() {
        // Each footer method writes its section code before starting the dashboard; the codes
        // match the branches of updateTabIcons (1 movies, 2 series, 3 favourites, 4 playlists, 5
        // home). NEW_TASK combined with CLEAR_TASK clears the existing task, so the dashboard
        // starts as the task's only activity.
        AppConstants.currentTab = 3;
        Intent intent = new Intent(this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    // Home click Listener
    private void openHome() {
        // Code 5 selects home, the same value the options-menu Home item writes.
        AppConstants.currentTab = 5;
        Intent intent = new Intent(this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    // Movie click Listener
    private void openMovies() {
        // Code 1 selects movies; the dashboard is restarted in a cleared task, as in the other
        // footer methods.
        AppConstants.currentTab = 1;
        Intent intent = new Intent(this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    // Playlist click Listener
    private void openPlaylists() {
        // Code 4 selects playlists.
        AppConstants.currentTab = 4;
        Intent intent = new Intent(this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    // Series click Listener
    private void openSeries() {
        // Code 2 selects series.
        AppConstants.currentTab = 2;
        Intent intent = new Intent(this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    // setting icons and titles of bottom menu items
    public void updateTabIcons() {
        // Paints the footer from AppConstants.currentTab. Codes 1 to 4 highlight one of movies,
        // series, favourites or playlists and then reach the home reset at the end. Code 5 greys
        // those four and highlights home. Any other value returns without changing the footer,
        // leaving it as the layout defines it.
        if (AppConstants.currentTab == 1) {
            iv_movie.setImageResource(R.drawable.ic_movies);
            iv_series.setImageResource(R.drawable.ic_series_unseleceted);

            iv_favourite.setImageResource(R.drawable.ic_heart_grey_unselected);
            iv_playlist.setImageResource(R.drawable.ic_play_playlist_unselected);

            tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_movie.setTextColor(getResources().getColor(R.color.textColorPrimary));
            tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));

        } else if (AppConstants.currentTab == 2) {
            iv_movie.setImageResource(R.drawable.ic_movies_unselected);
            iv_series.setImageResource(R.drawable.ic_series_selected);

            iv_favourite.setImageResource(R.drawable.ic_heart_grey_unselected);
            iv_playlist.setImageResource(R.drawable.ic_play_playlist_unselected);

            tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
            // Series marks its label with colorWhite, while the movies, favourites and playlists
            // branches use textColorPrimary.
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

            iv_home.setImageResource(R.drawable.ic_home_selected);
            tv_home.setTextColor(getResources().getColor(R.color.colorWhite));
            // Returns early so home's selected state is not overwritten by the reset below.
            return;
        } else {
            return;
        }

        // Reached only for codes 1 to 4, which deselect home.
        iv_home.setImageResource(R.drawable.ic_home_unselected);
        tv_home.setTextColor(getResources().getColor(R.color.colorGrey));
    }

    // Asks for confirmation, then deletes all items of the category
    public void confirmDeleteAll(final String categoryId) {
        // Asks before deleting. "No" only dismisses; "yes" deletes every item stored under the
        // given category, synchronously on the UI thread.
        new AlertDialog.Builder(
                PlayListSubCatActivity.this, R.style.AlertDialogCustom)
                // Setting Dialog Title
                .setCancelable(true)
                .setTitle(R.string.confirm_to_delete)
                .setIcon(R.drawable.ic_question)
                // Setting Dialog Message
                .setMessage(R.string.are_you_sure_you_want_to_delete)
                .setNegativeButton("No",
                        (dialog, which) -> {
                            dialog.dismiss();
                        })
                .setPositiveButton("yes",
                        (dialog, which) -> {
                            // A positive result counts as success: it sets the shared isNotifyOn
                            // flag, shows a toast and reloads, and the reload then shows the empty
                            // view for the emptied category. Zero or less shows the error toast
                            // and leaves the grid as it is.
                            if (movieDb.deleteCategoryItems(categoryId) > 0) {
                                AppConstants.isNotifyOn = true;
                                PlaylistHelper.showToast(context, getString(R.string.all_movies_deleted));
                                reloadMovies();
                            } else {
                                PlaylistHelper.showToast(context, getString(R.string.error_on_deleting_movie_please_try_again));
                            }
                        }).show();
    }

    // Loads the category's items in the background
    public void reloadMovies() {
        // Uses the thread-pool executor, so this load does not wait in line behind other
        // AsyncTasks on the serial executor.
        new LoadMoviesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // For Loading the items of the category
    @SuppressLint("StaticFieldLeak")
    private class LoadMoviesTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // Any exception from fetchMovies becomes false, which onPostExecute treats the
                // same as an empty category.
                return fetchMovies();
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean hasMovies) {
            super.onPostExecute(hasMovies);
            PlaylistHelper.dismissProgressIfShowing();
            if (hasMovies) {
                // Each successful load builds a new adapter over the current movieList instead of
                // updating the old one.
                movieAdapter = new PlaylistAdapter2(movieList, context, PlayListSubCatActivity.this);
                OvershootInterpolator interpolator = new OvershootInterpolator(1.f);
                SlideInUpAnimator itemAnimator = new SlideInUpAnimator(interpolator);
                recyclerView.setItemAnimator(itemAnimator);
                // The animation preference is shared with the movie category screen and matched
                // case-insensitively. Any value other than the left or right adapter names gets
                // slide-in-from-bottom.
                String selectedanimation = AppSettingsPrefs.getMovieCatAnimation(context);
                if (selectedanimation.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
                    SlideInLeftAnimationAdapter slideInLeftAnimatorAdapter = new SlideInLeftAnimationAdapter(movieAdapter);
                    slideInLeftAnimatorAdapter.setDuration(1000);
                    // setFirstOnly(false) animates items every time they are bound while
                    // scrolling, not only on first display. The outer ScaleInAnimationAdapter adds
                    // a scale effect on top of the 1000 ms slide.
                    slideInLeftAnimatorAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(slideInLeftAnimatorAdapter));

                } else if (selectedanimation.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
                    SlideInRightAnimationAdapter slideInRightAnimatorAdapter = new SlideInRightAnimationAdapter(movieAdapter);
                    slideInRightAnimatorAdapter.setDuration(1000);
                    slideInRightAnimatorAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(slideInRightAnimatorAdapter));

                } else {
                    SlideInBottomAnimationAdapter slideInBottomAnimatorAdapter = new SlideInBottomAnimationAdapter(movieAdapter);
                    slideInBottomAnimatorAdapter.setDuration(1000);
                    slideInBottomAnimatorAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(slideInBottomAnimatorAdapter));
                }

                movieAdapter.notifyDataSetChanged();

            } else {
                // Repeats the spinner dismissal, then hides the grid and shows ll_no_data_found.
                PlaylistHelper.dismissProgressIfShowing();
                recyclerView.setVisibility(View.GONE);
                ll_no_data_found.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PlaylistHelper.showSpinKitDialog(PlayListSubCatActivity.this);
        }
    }


    /**
     * Runs on the background thread. It opens a fresh PlaylistDatabase, loads the category's items
     * into movieList and returns true only for a non-null, non-empty list: a category with 3 items
     * gives true, one with none gives false. With a null categoryId the previous movieList is
     * kept, so the result reflects the last load.
     */
    public Boolean fetchMovies() {
        try {
            movieDb = new PlaylistDatabase(context);
            if (categoryId != null) {
                movieList = movieDb.getItemsByCategory(categoryId);
            }
            if (movieList != null && movieList.size() > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * "yes" hands logout to PlaylistHelper.logout with the activity context; "No" or an outside
     * touch only closes the dialog.
     */
    public void confirmLogout() {
        new AlertDialog.Builder(this, R.style.AlertDialogCustom)
                // Setting Dialog Title
                .setCancelable(true)
                .setTitle("Confirm to Logout...")
                .setIcon(R.drawable.ic_question)
                // Setting Dialog Message
                .setMessage("Are you sure you want to logout ?")
                .setNegativeButton("No",
                        (dialog, which) -> {
                            dialog.dismiss();
                        })
                .setPositiveButton("yes",
                        (dialog, which) -> {
                            PlaylistHelper.logout(context);
                        }).show();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Intercepts the Menu key before normal dispatch. It moves focus to the movie footer item,
        // then routes down events to onKeyDown and up events to onKeyUp; every other key goes
        // through the default dispatch.
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        boolean isKeyDown = (action == KeyEvent.ACTION_DOWN);
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            ll_movie.requestFocus();
            ll_movie.requestFocusFromTouch();
            if (isKeyDown) {
                return onKeyDown(keyCode, event);
            } else {
                return onKeyUp(keyCode, event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Masks the screen-size bucket out of screenLayout. Only the large bucket is locked to
        // landscape; small, normal and xlarge devices are locked to portrait, all before
        // super.onCreate.
        int screenSize = this.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;

        if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        PlaylistHelper.applyTheme(this);
        setContentView(R.layout.activity_play_list);
        // ButterKnife.bind must follow setContentView because it looks up the annotated views in
        // the inflated layout; it also wires the @OnClick handler.
        ButterKnife.bind(this);

        context = this;
        movieDb = new PlaylistDatabase(context);

        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, so both fields can be null after these
        // lines.
        categoryId = intent.getStringExtra("CategeoryId");
        categoryName = intent.getStringExtra("categoryName");

        // Falls back to the title "Movies" when the name is null or empty.
        if (categoryName != null && !categoryName.equalsIgnoreCase("")) {
            tv_title.setText(categoryName);
        } else {
            tv_title.setText("Movies");
        }

        // Uses one more column than PlaylistHelper.getColumnCount reports; a count of 3, for
        // example, gives a 4-column grid.
        int gridColumns = PlaylistHelper.getColumnCount(context);
        gridColumns = gridColumns + 1;
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, gridColumns);
        recyclerView.setLayoutManager(mLayoutManager);

        // Refreshes the footer from whatever section code is currently stored, before the first
        // load starts.
        updateTabIcons();

        reloadMovies();
    }

    // Menu option
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consumes Menu key releases by focusing the movie footer item; other keys get the default
        // handling.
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
     * One ButterKnife handler serves back, sort, options and the five footer items, and dispatches
     * by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_sort_big, R.id.iv_option, R.id.ll_movie, R.id.ll_series, R.id.ll_favourites, R.id.ll_playlist, R.id.ll_home})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back leaves through the normal back handling, without the task clearing that the
                // footer items use.
                onBackPressed();
                break;

            case R.id.iv_option:
                showOptionsMenu();
                break;

            case R.id.iv_sort_big:
                showSortDialog();
                break;

            case R.id.ll_movie:
                openMovies();
                break;

            case R.id.ll_series:
                openSeries();
                break;

            case R.id.ll_favourites:
                openFavourites();
                break;

            case R.id.ll_playlist:
                openPlaylists();
                break;
            case R.id.ll_home:
                openHome();
                break;

        }
    }
}
