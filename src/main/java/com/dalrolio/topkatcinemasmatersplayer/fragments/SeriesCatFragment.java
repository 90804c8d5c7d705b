/*
 * Shows the series categories in a searchable, pull-to-refresh list and lets the user sort,
 * refresh or log out. onCreateView binds the views and starts LoadCategoriesTask. That task runs
 * loadCategories on a worker thread to fill the shared categories field from CategoryCache2, or
 * else from SeriesDatabaseHelper, then builds an animated SeriesCategoryAdapter on the UI thread.
 * Typing in the search field, or tapping the search icon, filters that adapter, so nothing is
 * filtered until a load has produced one. Saving a sort choice clears the cache and runs the same
 * task again, so the list is rebuilt from the database.
 */
package com.dalrolio.topkatcinemasmatersplayer.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInRightAnimationAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.adapters.SeriesCategoryAdapter;
import com.dalrolio.topkatcinemasmatersplayer.activities.LoginActivity;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesCategoriesModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;
import com.dalrolio.topkatcinemasmatersplayer.utils.animations.Transformations.GifImageView;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.CategoryCache2;

import java.util.ArrayList;

public class SeriesCatFragment extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_cat_found)
    TextView tv_no_cat_found;
    @BindView(R.id.ll_search_appbar)
    LinearLayout ll_search_appbar;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.et_searchText)
    EditText et_searchText;
    @BindView(R.id.rl_appbar)
    RelativeLayout rl_appbar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_option)
    ImageView iv_option;

    @BindView(R.id.ll_no_data_found)
    LinearLayout ll_no_data_found;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;

    /**
     * Stays null until a load returns a non-empty list; the search and text-change paths check for
     * null before filtering.
     */
    SeriesCategoryAdapter adapter;
    SeriesDatabaseHelper categoryDb;

    /**
     * Written by loadCategories on the worker thread and read by onPostExecute on the UI thread;
     * after a database load it is also the list handed to CategoryCache2.
     */
    ArrayList<SeriesCategoriesModelClass> categories;
    Context context;
    View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here and used by the task, the menus and the dialogs, so those paths need
        // the fragment to be attached when they run.
        context = getContext();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_series_cat, container, false);
        ButterKnife.bind(this, rootView);

        GifImageView gifImageView = rootView.findViewById(R.id.gifImageView);
        gifImageView.setImageResource(R.drawable.sorry);

        // The null checks keep the database helper and the list across a new view, because
        // onCreateView can run again for the same fragment instance.
        if (categoryDb == null)
            categoryDb = new SeriesDatabaseHelper(getContext());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        if (categories == null)
            categories = new ArrayList<>();

        et_searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke and passes the empty-result label along with the
                // text; keystrokes made before the first successful load are ignored because no
                // adapter exists yet.
                if (adapter != null)
                    adapter.filter(s.toString(), tv_no_cat_found);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.textColorPrimary);

        // A pull does not reload straight away; it only opens the confirmation dialog, which
        // decides what happens next.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showRefreshDialog();
            }
        });

        // Each new view starts a fresh load, which is served from the cache when one is present.
        new LoadCategoriesTask().execute();
        return rootView;

    }

    /**
     * Declared non-static so it can read and write the fragment's fields and views; the lint
     * suppression covers the leak warning this causes.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadCategoriesTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Runs off the UI thread; the result is true only when categories ends up holding at
            // least one entry.
            return loadCategories();
        }

        @Override
        protected void onPostExecute(Boolean loaded) {
            super.onPostExecute(loaded);

            ll_progress.setVisibility(View.GONE);
            setResultsVisible(true);
            // The success toast appears only if the refresh spinner is still showing when the load
            // finishes.
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
                PlaylistHelper.showToast(context, getString(R.string.refresh_series_successfully));
            }

            if (loaded && categories != null && categories.size() > 0) {
                adapter = new SeriesCategoryAdapter(categories, context, tv_no_cat_found, SeriesCatFragment.this);
                // The stored string picks the slide direction, matched case-insensitively:
                // "SlideInRightAnimatorAdapter" gives a right slide, and any other value, unknown
                // ones included, falls through to a bottom slide. Each choice is also wrapped in a
                // scale-in, so rows slide and scale over 1000 ms, and setFirstOnly(false) replays
                // the animation each time a row is bound, not only when it first appears.
                String type = AppSettingsPrefs.getMovieCatAnimation(context);
                if (type.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
                    AnimationAdapter animationAdapter = new SlideInLeftAnimationAdapter(adapter);
                    animationAdapter.setDuration(1000);
                    animationAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(animationAdapter));

                } else if (type.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
                    AnimationAdapter animationAdapter = new SlideInRightAnimationAdapter(adapter);
                    animationAdapter.setDuration(1000);
                    animationAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(animationAdapter));
                } else {
                    AnimationAdapter animationAdapter = new SlideInBottomAnimationAdapter(adapter);
                    animationAdapter.setDuration(1000);
                    animationAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(animationAdapter));
                }

            } else {
                // Reached when the load threw or produced no entries, so the no-data layout
                // replaces the list.
                setResultsVisible(false);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ll_progress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the category list and reports whether it has any entries. A non-empty cache is used
     * as it stands. Otherwise the database list gets extra entries. For example, a database list
     * of [Drama, Comedy] plus series stored under "-2" becomes [ALL(-1), Drama, Comedy,
     * UnCategories(-2)] and is cached.
     */
    private boolean loadCategories() {
        try {
            // A cached list is returned unchanged because the synthetic ALL and UnCategories
            // entries were added before it was stored, so they are not added twice.
            categories = CategoryCache2.getInstance().getCategories();
            if (categories == null || categories.size() <= 0)
                categories = categoryDb.getCategories();
            else
                return true;

            // The UnCategories entry is added at the end, and only when the database reports
            // series under id "-2".
            if (categoryDb.getSeriesCount("-2") != 0) {
                SeriesCategoriesModelClass seriesCategoriesModelClass = new SeriesCategoriesModelClass();
                seriesCategoriesModelClass.setCategoryName("UnCategories");
                seriesCategoriesModelClass.setCategoryId("-2");
                categories.add(seriesCategoriesModelClass);
            }

            // ALL goes first with id "-1". Only a non-empty list is cached, so an empty result
            // sends the next load back to the database.
            if (categories != null && categories.size() > 0) {
                SeriesCategoriesModelClass seriesCategoriesModelClass = new SeriesCategoriesModelClass();
                seriesCategoriesModelClass.setCategoryName("ALL");
                seriesCategoriesModelClass.setCategoryId("-1");
                categories.add(0, seriesCategoriesModelClass);
                CategoryCache2.getInstance().setCategories(categories);
                return true;
            } else {
                return false;
            }
        } catch (Exception ignored) {

        }
        // Any exception during loading ends up here, and the caller treats it the same as an empty
        // result.
        return false;
    }

    /**
     * Both branches also hide the progress layout, so a caller does not need to hide it
     * separately.
     */
    public void setResultsVisible(Boolean visible) {
        if (visible) {
            recyclerView.setVisibility(View.VISIBLE);
            ll_no_data_found.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            ll_no_data_found.setVisibility(View.VISIBLE);
        }
        ll_progress.setVisibility(View.GONE);
    }

    /**
     * One handler serves all four bound views. The search icon has no field, so it is matched by
     * its resource id instead.
     */
    @OnClick({R.id.iv_search, R.id.iv_cancel, R.id.iv_searchicon, R.id.iv_option})
    public void onclick(View view) {
        if (view.getId() == iv_search.getId()) {
            // Swaps the title bar for the search bar; cancel swaps them back but does not clear
            // the typed text or the current filter.
            rl_appbar.setVisibility(View.GONE);
            ll_search_appbar.setVisibility(View.VISIBLE);

        } else if (view.getId() == iv_cancel.getId()) {

            rl_appbar.setVisibility(View.VISIBLE);
            ll_search_appbar.setVisibility(View.GONE);
        } else if (view.getId() == R.id.iv_searchicon) {
            search();
        } else if (view.getId() == iv_option.getId()) {
            showSortMenu();
        }
    }

    /**
     * Runs the filter once with whatever text is in the field, for users who tap the icon instead
     * of relying on live filtering.
     */
    private void search() {
        if (adapter != null)
            adapter.filter(et_searchText.getText().toString(), tv_no_cat_found);
    }

    /**
     * The dialog cannot be dismissed by tapping outside it, so one button is always chosen, and
     * both buttons stop the spinner so it never stays on. "Yes" hands off to
     * PlaylistHelper.resetAndImport with the series-only action; this method starts no reload
     * itself.
     */
    private void showRefreshDialog() {
        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                .setCancelable(false)
                .setTitle("Confirm to Refreshing...").setIcon(R.drawable.ic_question)
                .setMessage(R.string.do_you_want_to_refresh_series)
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }).setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                PlaylistHelper.resetAndImport(getActivity(), AppConstants.dropOnlySeriesAction);

            }
        }).show();
    }

    /**
     * MenuBuilder and MenuPopupHelper are restricted support-library classes, hence the
     * suppression; setForceShowIcon makes the popup show the item icons.
     */
    @SuppressLint("RestrictedApi")
    private void showSortMenu() {
        MenuBuilder menuBuilder = new MenuBuilder(context);
        MenuInflater inflater = new MenuInflater(getContext());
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
                    // Starts the login screen and finishes the host activity, so Back does not
                    // return to this list.
                    case R.id.logout:
                        startActivity(new Intent(context, LoginActivity.class));
                        getActivity().finish();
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
     * Shows a full-screen popup of sort choices, preselects the stored one, and on save stores the
     * new code and reloads the list.
     */
    private void showSortDialog() {
        LinearLayout viewGroup = getActivity().findViewById(R.id.ll_sorting_layout);
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View sortView = layoutInflater.inflate(R.layout.sort_alert_box, viewGroup);
        final PopupWindow changeSortPopUp = new PopupWindow(context);
        changeSortPopUp.setContentView(sortView);

        changeSortPopUp.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        changeSortPopUp.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);

        changeSortPopUp.showAtLocation(sortView, Gravity.CENTER, 0, 0);
        final RadioGroup radioGroup = sortView.findViewById(R.id.rg_radiogroup);
        Button btn_save = sortView.findViewById(R.id.btn_save);
        Button btn_cancel = sortView.findViewById(R.id.btn_cancel);

        RadioButton rb_default = sortView.findViewById(R.id.rb_Default);
        RadioButton rb_top_added = sortView.findViewById(R.id.rb_top_added);
        // The "top added" choice is hidden, so the user can pick only default, A to Z or Z to A.
        rb_top_added.setVisibility(View.GONE);
        RadioButton rb_atoz = sortView.findViewById(R.id.rb_atoz);
        RadioButton rb_ztoa = sortView.findViewById(R.id.rb_ztoa);

        // Preselects the button for the stored code, with the default choice for any unknown code.
        // This keeps one button checked, which the save handler needs so its lookup finds a
        // button.
        switch (AppSettingsPrefs.getSeriesCatSort(context)) {
            case "0":
                rb_default.setChecked(true);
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
                rb_default.setChecked(true);
                break;
        }


        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSortPopUp.dismiss();
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Maps the checked button to a code by comparing its label with the string
                // resources. For example, a button whose label equals sort_atoz gives "2", and any
                // label that matches none gives "0".
                int selectedId = radioGroup.getCheckedRadioButtonId();
                RadioButton radioButton = sortView.findViewById(selectedId);
                String data = "0";
                if (radioButton.getText().toString().equals(getResources().getString(R.string.sort_top_added))) {
                    data = "1";
                } else if (radioButton.getText().toString().equals(getResources().getString(R.string.sort_atoz))) {
                    data = "2";
                } else if (radioButton.getText().toString().equals(getResources().getString(R.string.sort_ztoa))) {
                    data = "3";
                }
                AppSettingsPrefs.setSeriesCatSort(data, context);
                changeSortPopUp.dismiss();
                // The cached list was sorted in place, so it is dropped to let "Default" restore the
                // stored order.
                CategoryCache2.getInstance().setCategories(null);
                // The reload goes through the same task, so the progress layout and the no-data
                // fallback apply again.
                new LoadCategoriesTask().execute();
            }
        });
    }
}
