/*
 * Hosts the main dashboard, which swaps one fragment into the container for each bottom tab and
 * adds a shaped side drawer, a sort dialog, and confirm dialogs for refresh and logout. The static
 * AppConstants.currentTab is the shared state: every select method writes it, onCreate reads it to
 * reopen the same tab, and the sort dialog and click handler branch on it. Focus is pushed back to
 * ll_menu after resume, drawer actions and the menu key, so key navigation always has a starting
 * point. Back closes the drawer, then returns to Home, then needs a second press within two
 * seconds to exit.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.fragments.FavMovieSeriesCatFragment;
import com.dalrolio.topkatcinemasmatersplayer.fragments.HomeFragment;
import com.dalrolio.topkatcinemasmatersplayer.fragments.MovieCatFragment;
import com.dalrolio.topkatcinemasmatersplayer.fragments.PlaylistsFragment;
import com.dalrolio.topkatcinemasmatersplayer.fragments.SeriesCatFragment;
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.AppEventBus;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.CategoryCache;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.CategoryCache2;

import softpro.naseemali.ShapedNavigationView;
import softpro.naseemali.ShapedViewSettings;

/**
 * Dashboard with a bottom tab bar and a side drawer. The current tab lives in the static
 * AppConstants.currentTab: 1 movies, 2 series, 3 favourites, 4 playlists, 5 home.
 */
public class NewDashboardActivity extends AppCompatActivity {

    /**
     * Read only in onKeyUp, where a non-null value makes ll_menu focusable before focus is
     * requested.
     */
    Menu menu;
    /**
     * Every bound view is null until ButterKnife.bind runs in onCreate, so no method that touches
     * these fields may run before that call.
     */
    @BindView(R.id.tv_account_info)
    TextView tv_account_info;
    @BindView(R.id.tv_refesh_movie)
    TextView tv_refesh_movie;
    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    @BindView(R.id.ll_menu)
    LinearLayout ll_menu;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_main_search)
    LinearLayout ll_main_search;
    @BindView(R.id.ll_sort)
    LinearLayout ll_sort;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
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

    @BindView(R.id.iv_movie)
    ImageView iv_movie;
    @BindView(R.id.iv_series)
    ImageView iv_series;
    @BindView(R.id.iv_playlist)
    ImageView iv_playlist;
    @BindView(R.id.iv_favourite)
    ImageView iv_favourite;
    @BindView(R.id.iv_home)
    ImageView iv_home;

    @BindView(R.id.tv_movie)
    TextView tv_movie;
    @BindView(R.id.tv_series)
    TextView tv_series;
    @BindView(R.id.tv_playlist)
    TextView tv_playlist;
    @BindView(R.id.tv_favourites)
    TextView tv_favourites;
    @BindView(R.id.tv_home)
    TextView tv_home;

    /**
     * Drawer view whose shape type onCreate sets from the saved drawer style.
     */
    @BindView(R.id.nav_view)
    ShapedNavigationView nav_view;
    @BindView(R.id.tv_appname)
    TextView tv_appname;
    @BindView(R.id.tv_nav_home)
    TextView tv_nav_home;
    @BindView(R.id.tv_nav_movie)
    TextView tv_nav_movie;
    @BindView(R.id.tv_nav_series)
    TextView tv_nav_series;
    @BindView(R.id.tv_setting)
    TextView tv_setting;
    @BindView(R.id.tv_logout)
    TextView tv_logout;

    @BindView(R.id.iv_sort)
    ImageView iv_sort;
    @BindView(R.id.ll_bottom_navigation)
    LinearLayout ll_bottom_navigation;

    /**
     * Assigned in showSortDialog only after the Save and Cancel listeners are created; those
     * listeners read this field when clicked, which works because a click can only arrive once the
     * dialog is shown.
     */
    private AlertDialog sortDialog;
    /**
     * Set to this activity in onCreate and used by the sort dialog, the focus listeners and
     * logout.
     */
    Context context;

    /**
     * True from the first back press on Home until the delayed reset in onBackPressed clears it.
     */
    private boolean exitPending = false;
    String navStyle = "";


    /**
     * Order matters here: the theme is applied before setContentView so the layout inflates with
     * it, views are bound before any of them is touched, and the tab is restored last because it
     * replaces the fragment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        PlaylistHelper.applyTheme(this);
        setContentView(R.layout.content_new_dashboard);
        ButterKnife.bind(this);
        context = this;

        // The style string is compared ignoring case, so "WAVE" and "wave" both give WAVES; an
        // unknown style takes the final else branch and ends as ARC_CONCAVE, the same as
        // "arcConcave".
        navStyle = AppSettingsPrefs.getDrawerStyle(this);

        if (navStyle.equalsIgnoreCase("arcConvex")) {
            nav_view.getSettings().setShapeType(ShapedViewSettings.ARC_CONVEX);
        } else if (navStyle.equalsIgnoreCase("roundedRect")) {
            nav_view.getSettings().setShapeType(ShapedViewSettings.ROUNDED_RECT);
        } else if (navStyle.equalsIgnoreCase("wave")) {
            nav_view.getSettings().setShapeType(ShapedViewSettings.WAVES);
        } else if (navStyle.equalsIgnoreCase("bottom_round")) {
            nav_view.getSettings().setShapeType(ShapedViewSettings.BOTTOM_ROUND);
        } else if (navStyle.equalsIgnoreCase("full_round")) {
            nav_view.getSettings().setShapeType(ShapedViewSettings.FULL_ROUND);
        } else if (navStyle.equalsIgnoreCase("waves_indefinite")) {
            nav_view.getSettings().setShapeType(ShapedViewSettings.WAVES_INDEFINITE);
        } else if (navStyle.equalsIgnoreCase("arcConcave")) {
            nav_view.getSettings().setShapeType(ShapedViewSettings.ARC_CONCAVE);
        } else {
            nav_view.getSettings().setShapeType(ShapedViewSettings.ARC_CONCAVE);
        }

        // 1 = movies, 2 = series, 3 = favourites, 4 = playlists, 5 = home
        if(AppConstants.currentTab==1)
            selectMovies();
        else if(AppConstants.currentTab==4)
            selectPlaylists();
        else if(AppConstants.currentTab==3) {
            selectFavourites();
        }
        else if(AppConstants.currentTab==2)
            selectSeries();
        else   {
            // Any other value, such as 0 before a tab was ever chosen or 5 for Home, opens Home.
            selectHome();
        }
    }


    /**
     * The locale is reapplied only when the saved language is not "en"; "EN" is also skipped
     * because the check ignores case.
     */
    @Override
    protected void onPause() {
        super.onPause();
      String languageSelected =  AppSettingsPrefs.getLanguage(this);
      if(!languageSelected.equalsIgnoreCase("en"))
      {
          PlaylistHelper.applyLocale(this);
      }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // isDashboardRestartPending is consumed once, and then the dashboard restarts itself from
        // its own intent. currentTab is static, so the new instance reopens the same tab in
        // onCreate.
        if(AppConstants.isDashboardRestartPending){
            AppConstants.isDashboardRestartPending = false;
            finish();
            startActivity(getIntent());
            ll_menu.requestFocus();
            ll_menu.requestFocusFromTouch();
        }


    }

    /**
     * Restyles a button on focus change and animates a view; the sort dialog passes the same
     * button as both view and button. Being static, it holds the context only through the
     * constructor argument.
     */
    private static class FocusEffectListener implements View.OnFocusChangeListener {

        private final View view;
        Button button;
        Context context;
        public FocusEffectListener(View v,Button button,Context context) {
            view = v;
            this.button = button;
            this.context = context;
        }

        @Override
        @SuppressLint("ResourceType")
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onFocusChange(View v, boolean hasFocus) {
            // scaleX returns to 1.0 over 150 ms on both gain and loss of focus, while scaleY is
            // reset only on loss.
            animateScaleX(1.0f);
            if (hasFocus){
                Log.e("id is", ""+view.getTag());
                // With a null button the restyle is skipped, but the animation above has already
                // started.
                if (button ==  null) return;
                    button.setBackgroundResource(R.drawable.button1_drawable);
                  button.setTextColor(context.getResources().getColor(R.color.colorWhite));

            } else {
                animateScaleY(1.0f);
                animateAlpha(hasFocus);
                if (button == null) return;
                    button.setBackgroundResource(R.drawable.button2_drawable);
                    button.setTextColor(context.getResources().getColor(R.color.colorBlack));

            }
        }

        /**
         * Animates scaleX to the given value over 150 ms.
         */
        private void animateScaleX(float scaleX) {
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", scaleX);
            scaleXAnimator.setDuration(150);
            scaleXAnimator.start();
        }

        /**
         * Animates scaleY to the given value over 150 ms.
         */
        private void animateScaleY(float scaleY) {
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", scaleY);
            scaleYAnimator.setDuration(150);
            scaleYAnimator.start();
        }

        /**
         * Starts a 150 ms alpha animation only when focused is true, and in that case the ternary
         * yields 0.6; with false nothing is started.
         */
        private void animateAlpha(boolean focused) {
            if (focused) {
                float alpha = focused ? 0.6f : 0.5f;
                ObjectAnimator alphaAction = ObjectAnimator.ofFloat(view, "alpha", alpha);
                alphaAction.setDuration(150);
                alphaAction.start();
            }
        }
    }


    /*Logic to Save Pref sort*/
    private void showSortDialog() {
        // Builds the sort dialog, checks the radio button for the current tab's saved code, and on
        // Save writes the chosen code, dismisses, clears that tab's cache and reselects the tab.
        // It is not cancelable, so only Save or Cancel closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(false);
        final View view = LayoutInflater.from(this).inflate(R.layout.sort_alert_box, null);
        final RadioGroup group = view.findViewById(R.id.rg_radiogroup);
        Button btn_save = view.findViewById(R.id.btn_save);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        RadioButton rb_Default = view.findViewById(R.id.rb_Default);
        RadioButton rb_top_added = view.findViewById(R.id.rb_top_added);
        // Top added is hidden, so the user cannot pick it, though a saved "1" still checks it
        // while it stays out of sight.
        rb_top_added.setVisibility(View.GONE);
        RadioButton rb_atoz = view.findViewById(R.id.rb_atoz);
        RadioButton rb_ztoa = view.findViewById(R.id.rb_ztoa);

        btn_save.setOnFocusChangeListener(new FocusEffectListener(btn_save,btn_save,context));
        btn_cancel.setOnFocusChangeListener(new FocusEffectListener(btn_cancel,btn_cancel,context));

        //Read the saved sort order

        String sort_value = "0";
        // Each tab keeps its own sort preference. With currentTab 5 nothing is read, so the
        // dialog shows Default.
        if (AppConstants.currentTab == 1) {
            sort_value = AppSettingsPrefs.getMovieCatSort(context);
        } else if (AppConstants.currentTab == 2) {
            sort_value = AppSettingsPrefs.getSeriesCatSort(context);
        } else if (AppConstants.currentTab == 3) {
            sort_value = AppSettingsPrefs.getFavSort(context);
        } else if (AppConstants.currentTab == 4) {
            sort_value = AppSettingsPrefs.getPlaylistCatSort(context);
        }

        // Any code other than "0" to "3", for example "7", checks Default.
        switch (sort_value) {
            case "0":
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
            default:
                rb_Default.setChecked(true);
                break;
        }

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortDialog.dismiss();

            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked id comes from the group, and the button is looked up in the dialog
                // view by that id.
                int selectRadio = group.getCheckedRadioButtonId();
                RadioButton checkedButton = view.findViewById(selectRadio);

                // The choice is matched by the button's label against string resources, not by id,
                // so each label in the layout must equal its string; a label that matches none
                // writes "0".
                if (checkedButton.getText().toString().equals(getResources().getString(R.string.sort_top_added))) {

                    // Codes are "1" top added, "2" A to Z, "3" Z to A and "0" default, the same
                    // values the switch above reads back. With currentTab 5 nothing is written.
                    if (AppConstants.currentTab == 1) {
                        AppSettingsPrefs.setMovieCatSort("1", context);

                    } else if (AppConstants.currentTab == 2) {
                        AppSettingsPrefs.setSeriesCatSort("1", context);

                    } else if (AppConstants.currentTab == 3) {
                        AppSettingsPrefs.setFavSort("1", context);

                    } else if (AppConstants.currentTab == 4) {
                        AppSettingsPrefs.setPlaylistCatSort("1", context);
                    }
                } else if (checkedButton.getText().toString().equals(getResources().getString(R.string.sort_atoz))) {

                    if (AppConstants.currentTab == 1) {
                        AppSettingsPrefs.setMovieCatSort("2", context);

                    } else if (AppConstants.currentTab == 2) {
                        AppSettingsPrefs.setSeriesCatSort("2", context);

                    } else if (AppConstants.currentTab == 3) {
                        AppSettingsPrefs.setFavSort("2", context);

                    } else if (AppConstants.currentTab == 4) {
                        AppSettingsPrefs.setPlaylistCatSort("2", context);
                    }

                } else if (checkedButton.getText().toString().equals(getResources().getString(R.string.sort_ztoa))) {
                    if (AppConstants.currentTab == 1) {
                        AppSettingsPrefs.setMovieCatSort("3", context);

                    } else if (AppConstants.currentTab == 2) {
                        AppSettingsPrefs.setSeriesCatSort("3", context);

                    } else if (AppConstants.currentTab == 3) {
                        AppSettingsPrefs.setFavSort("3", context);

                    } else if (AppConstants.currentTab == 4) {
                        AppSettingsPrefs.setPlaylistCatSort("3", context);
                    }
                } else {
                    if (AppConstants.currentTab == 1) {
                        AppSettingsPrefs.setMovieCatSort("0", context);

                    } else if (AppConstants.currentTab == 2) {
                        AppSettingsPrefs.setSeriesCatSort("0", context);

                    } else if (AppConstants.currentTab == 3) {
                        AppSettingsPrefs.setFavSort("0", context);

                    } else if (AppConstants.currentTab == 4) {
                        AppSettingsPrefs.setPlaylistCatSort("0", context);
                    }

                }
                // The dialog is dismissed before the tab is rebuilt.
                sortDialog.dismiss();

                // The tab's cached data is set to null and the tab is reselected, which replaces
                // the fragment with a new instance. Playlists clear no cache here.
                if (AppConstants.currentTab == 1) {
                    CategoryCache.getInstance().setMovieCategories(null);
                    selectMovies();
                } else if (AppConstants.currentTab == 2) {
                    CategoryCache2.getInstance().setCategories(null);
                    selectSeries();
                } else if (AppConstants.currentTab == 3) {
                    AppEventBus.getInstance().setMovies(null);
                    selectFavourites();
                } else if (AppConstants.currentTab == 4) {
                    selectPlaylists();
                }

            }
        });
        // The window attributes are copied from the created dialog and widened to full width with
        // content height.
        builder.setView(view);
        sortDialog = builder.create();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(sortDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The new attributes are applied after show(), once the dialog window has been shown.
        sortDialog.show();
        sortDialog.getWindow().setAttributes(layoutParams);
        sortDialog.setCancelable(false);


    }


    /**
     * Replaces whatever fragment is in R.id.container without adding to the back stack, so back
     * presses never pop fragments; onBackPressed handles tab changes instead.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }


    /**
     * Each select method sets currentTab and redraws every bottom-bar icon and label, so only one
     * tab looks selected. Series shows both search and sort.
     */
    private void selectSeries() {
        AppConstants.currentTab = 2;
        tv_title.setText(getResources().getString(R.string.series));
        ll_main_search.setVisibility(View.VISIBLE);
        ll_sort.setVisibility(View.VISIBLE);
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
        replaceFragment(new SeriesCatFragment());
    }




    /**
     * Favourites hides both sort and search, so the sort layout cannot be clicked while this tab
     * is shown.
     */
    private void selectFavourites() {
        AppConstants.currentTab = 3;
        tv_title.setText(getResources().getString(R.string.favorites));
        ll_sort.setVisibility(View.GONE);
        ll_main_search.setVisibility(View.GONE);
        iv_movie.setImageResource(R.drawable.ic_movies_unselected);
        iv_series.setImageResource(R.drawable.ic_series_unseleceted);
        iv_favourite.setImageResource(R.drawable.ic_heart_white_selected);
        iv_playlist.setImageResource(R.drawable.ic_play_playlist_unselected);
        tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_favourites.setTextColor(getResources().getColor(R.color.textColorPrimary));
        tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
        iv_home.setImageResource(R.drawable.ic_home_unselected);
        tv_home.setTextColor(getResources().getColor(R.color.colorGrey));
        replaceFragment(new FavMovieSeriesCatFragment());
    }

    /**
     * Home uses currentTab 5 and hides search and sort.
     */
    private void selectHome() {
        AppConstants.currentTab = 5;
        tv_title.setText(getResources().getString(R.string.home));
        ll_sort.setVisibility(View.GONE);
        ll_main_search.setVisibility(View.GONE);
        iv_home.setImageResource(R.drawable.ic_home_selected);
        tv_home.setTextColor(getResources().getColor(R.color.colorWhite));
        iv_movie.setImageResource(R.drawable.ic_movies_unselected);
        iv_series.setImageResource(R.drawable.ic_series_unseleceted);
        iv_favourite.setImageResource(R.drawable.ic_heart_grey_unselected);
        iv_playlist.setImageResource(R.drawable.ic_play_playlist_unselected);
        tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
        replaceFragment(new HomeFragment());
    }


    /**
     * Movies shows sort and search, and its selected label uses textColorPrimary rather than
     * white.
     */
    private void selectMovies() {
        AppConstants.currentTab = 1;
        tv_title.setText(getResources().getString(R.string.movies));
        ll_sort.setVisibility(View.VISIBLE);
        ll_main_search.setVisibility(View.VISIBLE);
        MovieCatFragment movieCatFragment = new MovieCatFragment();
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
        replaceFragment(movieCatFragment);
    }



    /**
     * Playlists keeps sort visible but hides search, since the click handler opens search only for
     * movies and series.
     */
    private void selectPlaylists() {
        AppConstants.currentTab = 4;
        tv_title.setText(getResources().getString(R.string.playlist));
        ll_sort.setVisibility(View.VISIBLE);
        ll_main_search.setVisibility(View.GONE);
        iv_movie.setImageResource(R.drawable.ic_movies_unselected);
        iv_series.setImageResource(R.drawable.ic_series_unseleceted);
        iv_favourite.setImageResource(R.drawable.ic_heart_grey_unselected);
        iv_playlist.setImageResource(R.drawable.ic_play_playlist_selected);
        tv_playlist.setTextColor(getResources().getColor(R.color.textColorPrimary));
        tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
        iv_home.setImageResource(R.drawable.ic_home_unselected);
        tv_home.setTextColor(getResources().getColor(R.color.colorGrey));
        replaceFragment(new PlaylistsFragment());
    }


    /**
     * ButterKnife routes clicks on every listed id to this method, which branches on the clicked
     * view's id.
     */
    @OnClick({R.id.iv_menu, R.id.ll_menu, R.id.ll_sort, R.id.ll_main_search, R.id.ll_movie, R.id.ll_series,
            R.id.ll_playlist, R.id.ll_favourites, R.id.ll_home, R.id.tv_account_info, R.id.tv_refesh_movie
    ,R.id.tv_nav_home,R.id.tv_nav_movie,R.id.tv_nav_series,R.id.tv_logout,R.id.tv_setting,R.id.iv_sort,R.id.tv_movie})
    public void onclick(View view) {

        Intent intent;
        switch (view.getId()) {
            case R.id.iv_menu:
            case R.id.ll_menu:
                // After the drawer opens, focus moves onto its first item, tv_nav_home, so key
                // navigation starts inside the drawer.
                drawer.openDrawer(Gravity.START);
                drawer.setFocusable(true);
                drawer.requestFocus();
                drawer.requestFocusFromTouch();
                tv_nav_home.setFocusable(true);
                tv_nav_home.requestFocus();
                tv_nav_home.requestFocusFromTouch();
                break;
           case R.id.tv_refesh_movie:
               confirmRefresh();
                break;

            case R.id.iv_sort:
            case R.id.ll_sort:
                // Sort is skipped on Favourites; on other tabs the dialog reads and writes that
                // tab's own preference.
                if (AppConstants.currentTab != 3) {
                    showSortDialog();
                }
                break;
            case R.id.ll_main_search:
                // Search opens the matching subcategory screen with the search action for movies
                // and series; on other tabs the click does nothing.
                if (AppConstants.currentTab == 1) {
                    intent = new Intent(this, MovieSubcategoryActivity.class);
                    intent.setAction(AppConstants.actionSearch);
                    startActivity(intent);
                } else if (AppConstants.currentTab == 2) {
                    intent = new Intent(this, SeriesSubcategoryActivity.class);
                    intent.setAction
                            (AppConstants.actionSearch);
                    startActivity(intent);
                }
                break;
            case R.id.ll_movie:
            case R.id.tv_movie:
                // Only the movie entries close an open drawer here; the other bottom-bar cases
                // leave it as it is.
                if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                }
                // Clicking the tab that is already current does nothing, so the fragment is not
                // rebuilt.
                if (AppConstants.currentTab != 1){
                    selectMovies();
                 }

                break;
            case R.id.ll_series:
                if (AppConstants.currentTab != 2) {
                    selectSeries();
                }
                break;
            case R.id.ll_playlist:
                if (AppConstants.currentTab != 4) {
                    selectPlaylists();
                }
                break;
            case R.id.ll_favourites:
                if (AppConstants.currentTab != 3) {
                    selectFavourites();
                }
                break;
            case R.id.ll_home:

                if (AppConstants.currentTab != 5) {
                    selectHome();
                }

                break;
            // Drawer items close the drawer, clear its focus and hand focus back to ll_menu before
            // acting, so focus does not stay on a hidden drawer item.
            case R.id.tv_account_info:
                if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                }
                drawer.clearFocus();
                tv_nav_home.clearFocus();
                ll_menu.setFocusable(true);
                ll_menu.requestFocus();
                ll_menu.requestFocusFromTouch();
                intent = new Intent(this, AccountInfoActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_logout:
                confirmLogout();
                break;

            // Drawer entries call the select method without checking currentTab, so picking the
            // current tab rebuilds its fragment.
            case R.id.tv_nav_home:
                if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                }
                drawer.clearFocus();
                tv_nav_home.clearFocus();
                ll_menu.setFocusable(true);
                ll_menu.requestFocus();
                ll_menu.requestFocusFromTouch();
                selectHome();
                break;

            case R.id.tv_nav_movie:
                if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                }
                drawer.clearFocus();
                tv_nav_home.clearFocus();
                ll_menu.setFocusable(true);
                ll_menu.requestFocus();
                ll_menu.requestFocusFromTouch();
                selectMovies();
                break;

            case R.id.tv_nav_series:
                if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                }
                drawer.clearFocus();
                tv_nav_home.clearFocus();
                ll_menu.setFocusable(true);
                ll_menu.requestFocus();
                ll_menu.requestFocusFromTouch();
                selectSeries();
                break;
            case R.id.tv_setting:

                if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                }
                drawer.clearFocus();
                tv_nav_home.clearFocus();
                ll_menu.setFocusable(true);
                ll_menu.requestFocus();
                ll_menu.requestFocusFromTouch();
                intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
                break;
        }
    }



    /**
     * Uses the framework android.app.AlertDialog with a custom style, unlike the sort dialog. Yes
     * runs PlaylistHelper.resetAndImport with AppConstants.dropAllAction and then dismisses; No
     * only dismisses.
     */
    public void confirmRefresh() {
        new android.app.AlertDialog.Builder(NewDashboardActivity.this, R.style.AlertDialogCustom).setCancelable(true).setTitle("Confirm to Refreshing...").setIcon(R.drawable.ic_question)
                .setMessage("Do you want to proceed ?").setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PlaylistHelper.resetAndImport(NewDashboardActivity.this,AppConstants.dropAllAction);
                dialogInterface.dismiss();

            }
        }).show();
    }




    /**
     * Yes calls PlaylistHelper.logout with the activity context and leaves the dialog to whatever
     * logout does next; No only dismisses.
     */
    public void confirmLogout() {
        new android.app.AlertDialog.Builder(NewDashboardActivity.this, R.style.AlertDialogCustom).setCancelable(true).setTitle("Confirm to Logout...").setIcon(R.drawable.ic_question)
                .setMessage("Are you sure you want to logout ?").setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PlaylistHelper.logout(context);
            }
        }).show();
    }


    /**
     * Each return to the screen puts focus on ll_menu.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ll_menu.requestFocus();
        ll_menu.requestFocusFromTouch();
    }

    /**
     * The menu key is handled before normal dispatch: focus goes to ll_menu, then the event goes
     * straight to onKeyDown or onKeyUp by its action, bypassing super.dispatchKeyEvent. All other
     * keys use normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        boolean is_key_down = event.getAction() == KeyEvent.ACTION_DOWN;

        if (keyCode == KeyEvent.KEYCODE_MENU) {
            ll_menu.requestFocus();
            ll_menu.requestFocusFromTouch();
            return is_key_down ? onKeyDown(keyCode, event) : onKeyUp(keyCode, event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * A released menu key is consumed and returns true after focus is moved to ll_menu; other keys
     * fall through to the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:

                if (menu != null) {
                    ll_menu.setFocusable(true);

                }
                ll_menu.requestFocus();
                ll_menu.requestFocusFromTouch();
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }

    }


    /**
     * Back works in stages: with the drawer open it only closes it; off Home it goes to Home; on
     * Home the first press shows a toast and sets exitPending, and a second press while it is
     * still set exits. For example, Movies then three quick presses gives Home, the toast, then
     * exit.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
            drawer.clearFocus();
            tv_account_info.clearFocus();
            ll_menu.setFocusable(true);
            ll_menu.requestFocus();
            ll_menu.requestFocusFromTouch();

        } else {
            if (AppConstants.currentTab != 5) {
                selectHome();
            } else {

                if (exitPending) {
                    // The task is moved to the back, then the process is killed, with System.exit
                    // following.
                    moveTaskToBack(true);
                    Process.killProcess(Process.myPid());
                    System.exit(1);
                    return;
                } else {
                    exitPending = true;
                    Toast.makeText(this, "Please press BACK again to exit", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // This runs after every back press that does not exit, including drawer closes and tab
        // changes, and clears exitPending 2000 ms later, so the second press on Home has to come
        // within that time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                exitPending = false;
            }
        }, 2000);

    }


}
