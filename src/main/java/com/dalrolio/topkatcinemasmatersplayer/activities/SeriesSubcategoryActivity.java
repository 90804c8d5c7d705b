/*
 * Shows the series of one category, or of all series when opened with the search action, in a grid
 * on a screen that can be driven by D-pad, with a tab bar, a search bar and an options menu.
 * onCreate binds the views, reads the category from the intent, sets up the grid and the focus
 * moves, highlights the tab, then calls startLoading. LoadSeriesTask fills seriesList from
 * SeriesDatabaseHelper on a background thread and then, on the main thread, wraps a new
 * SeriesAdapter2 in animation adapters. Search text, the search icon and the cancel button filter
 * through that adapter, and the sort dialog saves a code to AppSettingsPrefs and reloads. Tab
 * clicks write the shared AppConstants.currentTab and restart NewDashboardActivity, while logout
 * clears the caches and opens the login screen.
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
import com.dalrolio.topkatcinemasmatersplayer.adapters.SeriesAdapter2;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;
import com.dalrolio.topkatcinemasmatersplayer.utils.animations.Transformations.GifImageView;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.AppEventBus;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.CategoryCache;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.CategoryCache2;

import java.util.ArrayList;

public class SeriesSubcategoryActivity extends AppCompatActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Starts empty and is replaced as a whole by loadSeriesData on the background thread.
     * onPostExecute reads it afterwards on the main thread, so the two never run at once for the
     * same task.
     */
    ArrayList<SeriesDataModelClass> seriesList = new ArrayList<>();
    @BindView(R.id.tv_no_movie_found)
    TextView tv_no_movie_found;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_option)
    LinearLayout ll_option;
    @BindView(R.id.iv_option)
    ImageView iv_option;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_movie)
    LinearLayout ll_movie;
    @BindView(R.id.tv_movie)
    TextView tv_movie;
    @BindView(R.id.ll_series)
    LinearLayout ll_series;
    @BindView(R.id.tv_series)
    TextView tv_series;
    Context context;
    /**
     * Set in onCreate to "-1" for the search action, or otherwise to the "CategeoryId" extra. That
     * extra can be null when it is absent, and loadSeriesData then skips the query.
     */
    String categoryId = "";
    String categoryName = "";
    @BindView(R.id.iv_movie)
    ImageView iv_movie;
    @BindView(R.id.iv_series)
    ImageView iv_series;
    @BindView(R.id.iv_searchicon)
    ImageView iv_searchicon;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.ll_search_appbar)
    LinearLayout ll_search_appbar;
    @BindView(R.id.et_searchText)
    EditText et_searchText;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    private SeriesDatabaseHelper dbHelper;
    @BindView(R.id.rl_appbar)
    RelativeLayout rl_appbar;
    @BindView(R.id.ll_home)
    LinearLayout ll_home;
    @BindView(R.id.ll_playlist)
    LinearLayout ll_playlist;
    @BindView(R.id.iv_playlist)
    ImageView iv_playlist;
    @BindView(R.id.iv_home)
    ImageView iv_home;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.tv_playlist)
    TextView tv_playlist;
    /**
     * Holds the launching intent's action, which is null when the activity was started without
     * one.
     */
    String action = "";
    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    /**
     * Null until the first load succeeds. Each filter call checks for null, so text typed before
     * loading ends filters nothing.
     */
    private SeriesAdapter2 adapter;
    @BindView(R.id.ll_favourites)
    LinearLayout ll_favourites;
    @BindView(R.id.tv_favourites)
    TextView tv_favourites;
    @BindView(R.id.iv_favourite)
    ImageView iv_favourite;
    @BindView(R.id.ll_no_data_found)
    LinearLayout ll_no_data_found;

    /**
     * Assigned in showSortDialog before the dialog is shown, so the Save and Cancel listeners that
     * read this field always find the current dialog.
     */
    private AlertDialog sortDialog;

    /**
     * Applies the whole current search text at once. The no-data layout is handed to the adapter
     * along with the query.
     */
    private void filterSeries() {
        if (adapter != null) {
            adapter.filterSeries(et_searchText.getText().toString(), ll_no_data_found);
        }
    }

    /**
     * The menu key moves focus to the home tab and is consumed, so the system menu handling never
     * sees it. Every other key goes to the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            ll_home.setFocusable(true);
            ll_home.requestFocus();
            ll_home.requestFocusFromTouch();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void goToSeries() {
        // currentTab marks the active tab: 1 movies, 2 series, 3 favourites, 4 playlist and 5
        // home. highlightSelectedTab and onclick compare against these same values, so it is set
        // before the dashboard starts.
        AppConstants.currentTab = 2;
        Intent intent = new Intent(this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @SuppressLint("RestrictedApi")
    private void showOptionsMenu() {
        // The XML menu is inflated into a standalone MenuBuilder so it can be shown as a popup
        // anchored to the options icon with its icons forced on. These support-library classes are
        // restricted API, which is why the lint warning is suppressed.
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater menuInflater = new MenuInflater(this);
        menuInflater.inflate(R.menu.menu_subcatactivity, menuBuilder);

        MenuPopupHelper menuPopupHelper = new MenuPopupHelper(this, menuBuilder, iv_option);
        menuPopupHelper.setForceShowIcon(true);

        // Home sets currentTab to 5 and starts the dashboard without the clear-task flag that
        // goToHome uses.
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                // Returning true marks the item as handled and closes the popup; any id not listed
                // here returns false.
                switch (item.getItemId()) {
                    case R.id.home:
                        AppConstants.currentTab = 5;
                        startActivity(new Intent(SeriesSubcategoryActivity.this, NewDashboardActivity.class));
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

        menuPopupHelper.show();
    }

    /**
     * Pre-checks the radio button for the stored series sort code ("0" default, "1" top added, "2"
     * A to Z, "3" Z to A) and writes a new code on Save. For example, checking A to Z stores "2",
     * closes the dialog and starts a fresh load. The top-added button is hidden, but a stored "1"
     * still checks it.
     */
    private void showSortDialog() {
        AlertDialog.Builder sortDialogBuilder = new AlertDialog.Builder(context, R.style.CustomAlertDialogbox);
        View sortView = LayoutInflater.from(this).inflate(R.layout.sort_alert_box, null);
        final RadioGroup rg_radiogroup = sortView.findViewById(R.id.rg_radiogroup);
        final Button btn_save = sortView.findViewById(R.id.btn_save);
        final Button btn_cancel = sortView.findViewById(R.id.btn_cancel);

        RadioButton rb_Default = sortView.findViewById(R.id.rb_Default);
        RadioButton rb_top_added = sortView.findViewById(R.id.rb_top_added);
        rb_top_added.setVisibility(View.GONE);
        RadioButton rb_atoz = sortView.findViewById(R.id.rb_atoz);
        RadioButton rb_ztoa = sortView.findViewById(R.id.rb_ztoa);

        // The same button is passed as both the view to animate and the button to restyle.
        btn_save.setOnFocusChangeListener(new FocusButtonListener(btn_save, btn_save, context));
        btn_cancel.setOnFocusChangeListener(new FocusButtonListener(btn_cancel, btn_cancel, context));

        // A missing or unknown stored code falls back to checking Default.
        switch (AppSettingsPrefs.getSeriesSort(context)) {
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
        }
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sortDialog.dismiss();
            }
        });
        // A one-element array lets the anonymous click listener assign the chosen code, since a
        // captured local must be final.
        final String[] value = {""};
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedId = rg_radiogroup.getCheckedRadioButtonId();

                // find the radiobutton by returned id
                RadioButton radioButton = sortView.findViewById(selectedId);
                // The choice is mapped back by comparing the button's label with string resources,
                // so the layout labels must equal these strings. Any label that matches none of
                // them, Default included, stores "0".
                if (radioButton.getText().toString().equals(getResources().getString(R.string.sort_top_added))) {
                    value[0] = "1";
                    AppSettingsPrefs.setSeriesSort(value[0], context);
                } else {
                    if (radioButton.getText().toString().equals(getResources().getString(R.string.sort_atoz))) {
                        value[0] = "2";
                        AppSettingsPrefs.setSeriesSort(value[0], context);

                    } else {
                        if (radioButton.getText().toString().equals(getResources().getString(R.string.sort_ztoa))) {
                            value[0] = "3";
                            AppSettingsPrefs.setSeriesSort(value[0], context);

                        } else {
                            value[0] = "0";
                            AppSettingsPrefs.setSeriesSort(value[0], context);

                        }

                    }

                }

                sortDialog.dismiss();
                // A new LoadSeriesTask runs and builds a new adapter, so the old adapter and its
                // search filter are replaced.
                startLoading();
            }
        });
        sortDialogBuilder.setView(sortView);
        sortDialog = sortDialogBuilder.create();
        //show dialog
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The dialog window's current attributes are copied and then widened to the full screen
        // width with height wrapped to the content.
        layoutParams.copyFrom(sortDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        sortDialog.show();
        // The new attributes are applied after show(), so the full-width layout replaces the one
        // the dialog opened with.
        sortDialog.getWindow().setAttributes(layoutParams);
        // Back presses and outside touches no longer close the dialog, so only Save or Cancel
        // does.
        sortDialog.setCancelable(false);
    }

    private void goToFavourites() {
        AppConstants.currentTab = 3;

        Intent intent = new Intent(this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void goToHome() {
        AppConstants.currentTab = 5;

        Intent intent = new Intent(this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Runs on the AsyncTask's background thread and opens a new helper on each call. It returns
     * true only when the query gives a non-null, non-empty list. An exception, an empty result or
     * a null categoryId all give false. With a null categoryId, seriesList keeps its earlier
     * contents and is still checked.
     */
    private Boolean loadSeriesData() {
        try {
            dbHelper = new SeriesDatabaseHelper(context);
            if (categoryId != null) {
                seriesList = dbHelper.getSeriesByCategory(categoryId);


            }
            if (seriesList != null && seriesList.size() > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    private void goToMovies() {
        AppConstants.currentTab = 1;
        Intent intent = new Intent(this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void goToPlaylist() {
        AppConstants.currentTab = 4;

        Intent intent = new Intent(this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Uses the framework AlertDialog, not the support one, and can be cancelled by back or an
     * outside touch. "yes" opens the login screen, stores the login flag as "no", nulls the three
     * shared caches and finishes this screen.
     */
    public void confirmLogout() {
        new android.app.AlertDialog.Builder(context, R.style.AlertDialogCustom)
                .setCancelable(true)
                .setTitle("Confirm to Logout...")
                .setIcon(R.drawable.ic_question)
                .setMessage("Are you sure you want to logout ?")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(SeriesSubcategoryActivity.this, LoginActivity.class));
                        AppSettingsPrefs.setUserLogin("no", context);
                        CategoryCache.getInstance().setMovieCategories(null);
                        AppEventBus.getInstance().setMovies(null);
                        CategoryCache2.getInstance().setCategories(null);
                        finish();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Each call makes a new task instance, because an AsyncTask can be executed only once. It is
     * called from onCreate and after saving a sort.
     */
    public void startLoading() {
        new LoadSeriesTask().execute();
    }

    /**
     * A non-static inner class, so it keeps a reference to this activity while it runs, which is
     * the lint warning being suppressed. onPreExecute shows the spinner, doInBackground loads the
     * data, and onPostExecute hides the spinner and binds the grid or shows the empty state.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadSeriesTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // The inner try only matters if loadSeriesData throws, and that method already
                // turns exceptions into false.
                return loadSeriesData();
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            PlaylistHelper.dismissProgressIfShowing();

            // Unboxing is safe because doInBackground only ever returns true or false, never null.
            if (result) {
                adapter = new SeriesAdapter2(seriesList, context);
                OvershootInterpolator interpolator = new OvershootInterpolator(1f);

                SlideInUpAnimator animator = new SlideInUpAnimator(interpolator);
                recyclerView.setItemAnimator(animator);

                // Only the exact names SlideInLeftAnimatorAdapter or SlideInRightAnimatorAdapter,
                // ignoring case, pick left or right. Any other stored value picks slide-in from
                // the bottom.
                String selectedAnimation = AppSettingsPrefs.getMovieCatAnimation(context);

                if (selectedAnimation.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
                    AnimationAdapter slideInLeftAdapter = new SlideInLeftAnimationAdapter(adapter);
                    slideInLeftAdapter.setDuration(1000);
                    // Each slide adapter runs for 1000 ms with setFirstOnly(false), so items
                    // animate on every bind, not only the first time. It is then wrapped again in
                    // a scale-in adapter, so items both slide and scale.
                    slideInLeftAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(slideInLeftAdapter));
                } else if (selectedAnimation.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
                    AnimationAdapter slideInRightAdapter = new SlideInRightAnimationAdapter(adapter);
                    slideInRightAdapter.setDuration(1000);
                    slideInRightAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(slideInRightAdapter));
                } else {
                    AnimationAdapter slideInBottomAdapter = new SlideInBottomAnimationAdapter(adapter);
                    slideInBottomAdapter.setDuration(1000);
                    slideInBottomAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(slideInBottomAdapter));
                }
                // Notifies the inner SeriesAdapter2, not the wrapping animation adapter set on the
                // grid.
                adapter.notifyDataSetChanged();
            } else {
                PlaylistHelper.dismissProgressIfShowing();
                // On failure the grid is hidden and the no-data layout with the sorry image is
                // shown.
                recyclerView.setVisibility(View.GONE);
                ll_no_data_found.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PlaylistHelper.showSpinKitDialog(SeriesSubcategoryActivity.this);
        }
    }

    /**
     * Catches the menu key before the focused view gets it and moves focus to the home tab. The
     * press is then routed to onKeyDown and the release to onKeyUp; every other key is dispatched
     * as usual.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        boolean keyDown = event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            ll_home.requestFocus();
            ll_home.requestFocusFromTouch();
            return keyDown ? this.onKeyDown(keyCode, event) : this.onKeyUp(keyCode, event);
        } else {
            return super.dispatchKeyEvent(event);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the layout inflates with it, and
        // ButterKnife binds after setContentView because it looks the views up in that layout.
        PlaylistHelper.applyTheme(this);
        setContentView(R.layout.activity_moive_subcategory);
        ButterKnife.bind(this);
        context = this;
        iv_menu.setVisibility(View.GONE);
        iv_back.setVisibility(View.VISIBLE);
        GifImageView gifImageView = findViewById(R.id.gifImageView);
        gifImageView.setImageResource(R.drawable.sorry);

        // The layout is shared with the movie screen, so its empty-state text is replaced with the
        // series message.
        tv_no_movie_found.setText(getResources().getString(R.string.no_series_found));

        Intent intent = getIntent();
        action = intent.getAction();
        // The search action lists every category under the id "-1" with the title "All".
        // performClick runs the search case of onclick, which swaps the app bar for the search
        // bar; this works because the views are already bound.
        if (action != null && action.equalsIgnoreCase(AppConstants.actionSearch)) {
            categoryId = "-1";
            categoryName = "All";
            iv_search.performClick();
        } else {
            categoryId = intent.getStringExtra("CategeoryId");
            categoryName = intent.getStringExtra("categoryName");
        }


        // The grid gets one more column than the helper returns, so a count of 3 gives 4 columns.
        int col = PlaylistHelper.getColumnCount(context);
        col = col + 1;
        recyclerView.setLayoutManager(new GridLayoutManager(this, col));

        // A null or empty category name shows the title "Movies".
        if ((categoryName != null) && (!categoryName.equalsIgnoreCase(""))) {
            tv_title.setText(categoryName);
        } else {
            tv_title.setText("Movies");
        }

        // Filters on every keystroke with the full current text. The before and after callbacks do
        // nothing.
        et_searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null) {
                    adapter.filterSeries(s.toString(), ll_no_data_found);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // D-pad moves between the bottom row and the tab row. Back and options jump up to the
        // series tab when the key is released, while the tabs jump down to back when the key is
        // pressed. Returning true consumes the key so the default focus search does not move focus
        // as well, and other keys return false for normal handling.
        ll_option.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            ll_series.requestFocus();
                            ll_series.requestFocusFromTouch();
                            return true;
                    }
                }

                return false;
            }
        });
        ll_back.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            ll_series.requestFocus();
                            ll_series.requestFocusFromTouch();
                            return true;
                    }
                }

                return false;
            }
        });

        ll_series.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            ll_back.requestFocus();
                            ll_back.requestFocusFromTouch();
                            return true;
                    }
                }

                return false;
            }
        });
        // The home, movie, favourites and playlist tabs use the same press-down move to back as
        // the series tab.
        ll_home.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            ll_back.requestFocus();
                            ll_back.requestFocusFromTouch();
                            return true;
                    }
                }

                return false;
            }
        });
        ll_movie.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            ll_back.requestFocus();
                            ll_back.requestFocusFromTouch();
                            return true;
                    }
                }

                return false;
            }
        });
        ll_favourites.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            ll_back.requestFocus();
                            ll_back.requestFocusFromTouch();
                            return true;
                    }
                }

                return false;
            }
        });
        ll_playlist.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            ll_back.requestFocus();
                            ll_back.requestFocusFromTouch();
                            return true;
                    }
                }

                return false;
            }
        });
        // The tab is highlighted from the currentTab left by the previous screen before loading
        // starts.
        highlightSelectedTab();
        startLoading();


    }

    /**
     * ButterKnife routes clicks from all the listed ids to this one method, and both the image and
     * its layout share a case where both are listed.
     */
    @OnClick({R.id.iv_back, R.id.ll_back, R.id.iv_cancel, R.id.iv_option, R.id.ll_option, R.id.iv_search,
            R.id.ll_search, R.id.iv_searchicon, R.id.ll_searchicon, R.id.ll_favourites, R.id.ll_home,
            R.id.ll_movie, R.id.ll_playlist, R.id.ll_series})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_home:
                // A tab click is ignored when currentTab already names that tab, so the dashboard
                // is not restarted for the current tab.
                if (AppConstants.currentTab != 5) {
                    goToHome();
                }
                break;
            case R.id.ll_movie:
                if (AppConstants.currentTab != 1) {
                    goToMovies();
                }
                break;

            case R.id.ll_series:
                if (AppConstants.currentTab != 2) {
                    goToSeries();
                }
                break;
            case R.id.ll_option:
            case R.id.iv_option:
                showOptionsMenu();
                break;
            case R.id.ll_search:
            case R.id.iv_search:
                // The search case swaps the normal app bar for the search bar, and the cancel case
                // swaps them back and resets the adapter filter to an empty query.
                rl_appbar.setVisibility(View.GONE);
                ll_search_appbar.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_cancel:
                rl_appbar.setVisibility(View.VISIBLE);
                ll_search_appbar.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.filterSeries("", ll_no_data_found);
                }
                break;
            case R.id.iv_searchicon:
            // The search icon re-applies whatever text is in the search field.
            case R.id.ll_searchicon:
                filterSeries();
                break;
            case R.id.ll_playlist:
                if (AppConstants.currentTab != 4) {
                    goToPlaylist();
                }
                break;
            case R.id.ll_favourites:
                if (AppConstants.currentTab != 3) {
                    goToFavourites();
                }
                break;
        }
    }

    /**
     * Tabs 1 to 4 each mark their own icon and text as selected and the other three grey, then
     * fall through to mark home unselected. Tab 5 greys all four and selects home, returning early
     * to skip that step. Any other value returns without changing anything. The series tab uses
     * white as its selected text colour, while the other three use the primary text colour.
     */
    public void highlightSelectedTab() {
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
            tv_favourites.setTextColor(getResources().getColor(R.color.textColorPrimary));
            tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
        } else if (AppConstants.currentTab == 4) {
            iv_movie.setImageResource(R.drawable.ic_movies_unselected);
            iv_series.setImageResource(R.drawable.ic_series_unseleceted);
            iv_favourite.setImageResource(R.drawable.ic_heart_grey_unselected);
            iv_playlist.setImageResource(R.drawable.ic_play_playlist_selected);
            tv_playlist.setTextColor(getResources().getColor(R.color.textColorPrimary));
            tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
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
            return;
        } else {
            return;
        }
        iv_home.setImageResource(R.drawable.ic_home_unselected);
        tv_home.setTextColor(getResources().getColor(R.color.colorGrey));

    }

    /**
     * Gives focus feedback to the sort dialog buttons. In this screen, view and button are
     * the same button.
     */
    private static class FocusButtonListener implements View.OnFocusChangeListener {
        /**
         * Button is restyled on focus changes and may be null, in which case only the animations
         * run.
         */
        Button button;
        Context context;
        /**
         * The view that the scale and alpha animations act on.
         */
        private final View view;

        public FocusButtonListener(View view, Button button, Context context) {
            this.view = view;
            this.button = button;
            this.context = context;
        }

        /**
         * When focused is true it fades the view to alpha 0.6 over 150 ms, and when false it does
         * nothing.
         */
        private void animateAlpha(boolean focused) {
            if (focused) {
                float alpha = focused ? 0.6f : 0.5f;
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", alpha);
                objectAnimator.setDuration(150);
                objectAnimator.start();
            }
        }

        /**
         * Animates to an absolute scale over 150 ms, so 1f returns the view to its normal width
         * whatever its current scale.
         */
        private void animateScaleX(float scale) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "scaleX", scale);
            objectAnimator.setDuration(150);
            objectAnimator.start();
        }

        /**
         * Animates to an absolute scale over 150 ms, so 1f returns the view to its normal height
         * whatever its current scale.
         */
        private void animateScaleY(float scale) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "scaleY", scale);
            objectAnimator.setDuration(150);
            objectAnimator.start();
        }

        @SuppressLint("ResourceType")
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The width scale is reset on both focus gain and loss, and the height scale only on
            // loss.
            animateScaleX(1f);
            if (hasFocus) {
                Log.e("id is", "" + view.getTag());
                if (button == null) {
                    return;
                }
                // A focused button gets the button1 background with white text.
                button.setBackgroundResource(R.drawable.button1_drawable);
                button.setTextColor(context.getResources().getColor(R.color.colorWhite));
            } else {
                animateScaleY(1f);
                animateAlpha(hasFocus);
                if (button == null) {
                    return;
                }
                button.setBackgroundResource(R.drawable.button2_drawable);
                // An unfocused button gets the button2 background and takes its text colour from
                // the theme's colorAccentBackground attribute. If that attribute is not in the
                // theme, getColor falls back to 0, which is fully transparent.
                button.setTextColor(context.obtainStyledAttributes(new int[]{R.attr.colorAccentBackground}).getColor(0, 0));
            }
        }
    }


}
