/*
 * Shows the movie categories as a searchable, animated list, with an options menu for sorting and
 * logout and a pull-to-refresh that re-imports movies. onCreateView binds the views, wires up
 * search and refresh, and starts CategoryLoadTask. That task builds the list off the main thread
 * through loadCategories and then installs an adapter on the main thread. The categories field is
 * shared between these steps, and CategoryCache holds the finished list so later loads skip the
 * database. Saving a new sort clears the cache and runs the load again.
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
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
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
import jp.wasabeef.recyclerview.animators.BaseItemAnimator;
import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.adapters.MovieCategoryAdapter2;
import com.dalrolio.topkatcinemasmatersplayer.activities.LoginActivity;
import com.dalrolio.topkatcinemasmatersplayer.database.MovieDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieCategriesModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;
import com.dalrolio.topkatcinemasmatersplayer.utils.animations.Transformations.GifImageView;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.CategoryCache;

import java.util.ArrayList;

public class MovieCatFragment extends Fragment {

  @BindView(R.id.iv_option)
  ImageView iv_option;

  @BindView(R.id.iv_cancel)
  ImageView iv_cancel;

  @BindView(R.id.iv_search)
  ImageView iv_search;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  @BindView(R.id.tv_no_movie_cat_found)
  TextView tv_no_movie_cat_found;

  @BindView(R.id.tv_title)
  TextView tv_title;

  @BindView(R.id.ll_no_data_found)
  LinearLayout ll_no_data_found;

  @BindView(R.id.ll_search_appbar)
  LinearLayout ll_search_appbar;

  @BindView(R.id.rl_appbar)
  RelativeLayout rl_appbar;

  @BindView(R.id.et_searchText)
  EditText et_searchText;

  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout swipeRefreshLayout;

  /**
   * adapter stays null until a load succeeds, and the search paths check for that before
   * filtering.
   */
  View rootView;
  MovieDatabaseHelper database;
  Context context;
  ArrayList<MovieCategriesModelClass> categories;
  MovieCategoryAdapter2 adapter;

  /**
   * context is captured once here and later used by the adapter, the menu and the dialogs, so
   * those paths rely on onCreate having run first.
   */
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = getContext();
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_movie_cat, container, false);
    ButterKnife.bind(this, rootView);

    tv_title.setText(getResources().getString(R.string.movies));
    // The field survives view recreation, so the helper is created only once per fragment
    // instance.
    if (database == null) {
      database = new MovieDatabaseHelper(getContext());
    }
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    recyclerView.setHasFixedSize(true);

    GifImageView gifImageView = rootView.findViewById(R.id.gifImageView);
    gifImageView.setImageResource(R.drawable.sorry);

    if (categories == null) {
      categories = new ArrayList<MovieCategriesModelClass>();
    }

    et_searchText.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      // Filters on every keystroke using the full current text. Before the first successful load,
      // adapter is null and typing has no effect.
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (adapter != null) {
          adapter.filterCategories(s.toString(), ll_no_data_found);
        }
      }

      @Override public void afterTextChanged(Editable s) {

      }
    });

    swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
    swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
    swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorWhite);
    // A pull does not reload at once; it asks for confirmation first. The spinner keeps spinning
    // until a dialog button stops it.
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        showRefreshDialog();
      }
    });

    // Runs on the shared thread pool, so loading does not wait behind serial AsyncTasks. The list
    // only appears in onPostExecute.
    new CategoryLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    return rootView;
  }

  /**
   * Runs on the background thread and returns true when a non-empty list is ready in categories,
   * trying the cache first and then the database. A cache hit returns the stored list, which
   * already carries the ALL entry, so ALL is never added twice. Any exception ends in false, and
   * so does a null list from the database.
   */
  private boolean loadCategories() {
    try {
      categories = CategoryCache.getInstance().getMovieCategories();

      if (categories != null && categories.size() > 0) {
        return true;
      }

      categories = database.getCategories();
      // Movies filed under category id "-2" get a synthetic UnCategories entry at the end, added
      // only when at least one such movie exists.
      if (database.countMoviesInCategory("-2") != 0) {
        MovieCategriesModelClass category = new MovieCategriesModelClass();
        category.setCategoryName("UnCategories");
        category.setCategoryId("-2");
        categories.add(category);
      }

      // Example: the database returns Action and Drama, and three movies sit under "-2". The list
      // becomes ALL, Action, Drama, UnCategories, with ALL at index 0 using id "-1", and that list
      // is cached.
      if (categories != null && categories.size() > 0) {
        MovieCategriesModelClass category = new MovieCategriesModelClass();
        category.setCategoryName("ALL");
        category.setCategoryId("-1");
        categories.add(0, category);
        CategoryCache.getInstance().setMovieCategories(categories);
        return true;
      }
    } catch (Exception ignored) {
    }
    return false;
  }

  /**
   * One handler serves four views. The search icon applies the typed text at once, while cancel
   * only swaps the bars back and leaves the typed text in the field.
   */
  @OnClick({ R.id.iv_cancel, R.id.iv_search, R.id.iv_searchicon, R.id.iv_option })
  public void onclick(View view) {
    switch (view.getId()) {
      case R.id.iv_search:
        rl_appbar.setVisibility(View.GONE);
        ll_search_appbar.setVisibility(View.VISIBLE);
        break;
      case R.id.iv_cancel:
        rl_appbar.setVisibility(View.VISIBLE);
        ll_search_appbar.setVisibility(View.GONE);
        break;
      case R.id.iv_searchicon:
        filterCategories();
        break;
      case R.id.iv_option:
        showSortMenu();
        break;
    }
  }

  /**
   * A non-static inner task, so it reads and writes the fragment's fields directly; the lint
   * warning about leaking the fragment is suppressed.
   */
  @SuppressLint("StaticFieldLeak")
  private class CategoryLoadTask extends AsyncTask<Void, Void, Boolean> {

    /**
     * Shows the spin dialog on the main thread before loading. onPostExecute dismisses it whatever
     * the result.
     */
    @Override protected void onPreExecute() {
      super.onPreExecute();
      PlaylistHelper.showSpinKitDialog(getActivity());
    }

    @Override protected Boolean doInBackground(Void... params) {
      return loadCategories();
    }

    @Override protected void onPostExecute(Boolean result) {
      super.onPostExecute(result);
      PlaylistHelper.dismissProgressIfShowing();
      // Success needs both a true result and a non-empty list; otherwise the empty-state panel
      // replaces the list.
      if (result && categories != null && categories.size() > 0) {

        adapter = new MovieCategoryAdapter2(categories, context);

        // Item changes slide in from the left with an overshoot. This is separate from the adapter
        // wrappers below, which animate rows as they are bound.
        Interpolator interpolator = new OvershootInterpolator();
        BaseItemAnimator animator = new SlideInLeftAnimator();
        animator.setInterpolator(interpolator);
        recyclerView.setItemAnimator(animator);

        // The stored name is matched case-insensitively, and any other value falls through to
        // slide-in-from-bottom. Every branch wraps the slide adapter in a scale-in adapter with an
        // 800 ms duration. With setFirstOnly(false), rows animate each time they are bound, not
        // just the first time.
        String catAnimation = AppSettingsPrefs.getMovieCatAnimation(context);
        if (catAnimation.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
          AnimationAdapter mAnimatorAdapter = new SlideInLeftAnimationAdapter(adapter);
          mAnimatorAdapter.setDuration(800);
          mAnimatorAdapter.setFirstOnly(false);
          recyclerView.setAdapter(new ScaleInAnimationAdapter(mAnimatorAdapter));
        } else if (catAnimation.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
          AnimationAdapter mAnimatorAdapter = new SlideInRightAnimationAdapter(adapter);
          mAnimatorAdapter.setDuration(800);
          mAnimatorAdapter.setFirstOnly(false);
          recyclerView.setAdapter(new ScaleInAnimationAdapter(mAnimatorAdapter));
        } else {
          AnimationAdapter mAnimatorAdapter = new SlideInBottomAnimationAdapter(adapter);
          mAnimatorAdapter.setDuration(800);
          mAnimatorAdapter.setFirstOnly(false);
          recyclerView.setAdapter(new ScaleInAnimationAdapter(mAnimatorAdapter));
        }
      } else {
        ll_no_data_found.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Used by the search-icon click; it does nothing if no load has produced an adapter yet.
   */
  private void filterCategories() {
    if (adapter != null) {
      adapter.filterCategories(et_searchText.getText().toString(), ll_no_data_found);
    }
  }

  /**
   * The dialog cannot be cancelled, so one of the two buttons always runs and stops the pull
   * spinner. Yes hands the work to PlaylistHelper.resetAndImport with the movie-only action
   * constant; this fragment does not reload the list itself afterwards.
   */
  private void showRefreshDialog() {
    new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
        .setCancelable(false)
        .setTitle(R.string.confirm_to_refreshing)
        .setIcon(R.drawable.ic_question)
        .setMessage(R.string.do_you_want_refresh_movies)
        .setNegativeButton("No", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {

            if (swipeRefreshLayout.isRefreshing()) {
              swipeRefreshLayout.setRefreshing(false);
            }
          }
        })
        .setPositiveButton("yes", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {

            if (swipeRefreshLayout != null) {
              if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
              }
            }
            PlaylistHelper.resetAndImport(getActivity(), AppConstants.dropOnlyMovieAction);
          }
        })
        .show();
  }

  /**
   * MenuBuilder and MenuPopupHelper are restricted support-library APIs, hence the suppression.
   * They let the popup anchor to iv_option and force item icons to show.
   */
  @SuppressLint("RestrictedApi")
  private void showSortMenu() {

    MenuBuilder menuBuilder = new MenuBuilder(context);
    MenuInflater inflater = new MenuInflater(getContext());
    inflater.inflate(R.menu.menu_subcatactivity, menuBuilder);
    MenuPopupHelper optionsMenu = new MenuPopupHelper(context, menuBuilder, iv_option);
    optionsMenu.setForceShowIcon(true);

    menuBuilder.setCallback(new MenuBuilder.Callback() {
      @Override
      public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {

        int id = item.getItemId();
        switch (id) {
          case R.id.sort:
            showSortDialog();
            return true;
          // Logout opens the login screen and finishes the host activity. Items other than sort
          // and logout return false, which leaves them unhandled.
          case R.id.logout:
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
            getActivity().finish();
            return true;
        }
        return false;
      }

      // Builds a full-screen popup of radio buttons for the movie category sort and preselects the
      // stored choice. On save, it stores the new choice and reloads.
      private void showSortDialog() {
        LinearLayout layout = getActivity().findViewById(R.id.ll_sorting_layout);
        LayoutInflater inflater =
            (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View sortDialogView = inflater.inflate(R.layout.sort_alert_box, layout);
        final PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setContentView(sortDialogView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(sortDialogView, Gravity.CENTER, 0, 0);

        final RadioGroup group = sortDialogView.findViewById(R.id.rg_radiogroup);
        Button btn_save = sortDialogView.findViewById(R.id.btn_save);
        Button btn_cancel = sortDialogView.findViewById(R.id.btn_cancel);
        RadioButton rb_default = sortDialogView.findViewById(R.id.rb_Default);
        RadioButton rb_top_added = sortDialogView.findViewById(R.id.rb_top_added);
        // The top-added option is hidden, yet a stored "1" still checks this hidden button below.
        rb_top_added.setVisibility(View.GONE);
        RadioButton rb_atoz = sortDialogView.findViewById(R.id.rb_atoz);
        RadioButton rb_ztoa = sortDialogView.findViewById(R.id.rb_ztoa);

        // set already selected sort...
        String sortValue = AppSettingsPrefs.getMovieCatSort(context);
        // Stored codes: "1" is top added, "2" is A to Z and "3" is Z to A. Any other value, such
        // as "0", checks Default.
        switch (sortValue) {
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
        }

        btn_cancel.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            popupWindow.dismiss();
          }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The choice is mapped by comparing the checked button's label with string resources,
            // not by its id. For example, the sort_atoz label saves "2", and a label matching none
            // of the three strings saves "0".
            int selectId = group.getCheckedRadioButtonId();
            RadioButton selected = sortDialogView.findViewById(selectId);

            String value;
            if (selected.getText().toString().equals(getResources().getString(R.string.sort_top_added))) {
              value = "1";
            } else if (selected.getText().toString().equals(getResources().getString(R.string.sort_atoz))) {
              value = "2";
            } else if (selected.getText().toString().equals(getResources().getString(R.string.sort_ztoa))) {
              value = "3";
            } else {
              value = "0";
            }
            // Order matters: the preference is saved before the reload can read it. The cache is
            // cleared before the task runs, because loadCategories returns any non-empty cached
            // list without touching the database.
            AppSettingsPrefs.setMovieCatSort(value, context);
            popupWindow.dismiss();
            // The cached list was sorted in place, so it is dropped to let "Default" restore the
            // stored order.
            CategoryCache.getInstance().setMovieCategories(null);
            // Unlike the first load, this uses execute(), which runs on AsyncTask's serial
            // executor.
            new CategoryLoadTask().execute();
          }
        });
      }

      // Required by MenuBuilder.Callback; there is nothing to do when the menu mode changes.
      @Override
      public void onMenuModeChange(MenuBuilder menu) {
      }
    });
    optionsMenu.show();
  }
}
