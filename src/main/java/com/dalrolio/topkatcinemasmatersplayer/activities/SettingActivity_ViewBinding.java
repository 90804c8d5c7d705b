/*
 * Looks up the views of SettingActivity from a root view, stores each in the activity field of the
 * same name, and sends clicks on 41 of them to the activity's onclick(View). The clickable views
 * fall into expandable rows, each made of a container, a label and usually an arrow image that are
 * wired separately, and option items inside those rows, each a clickable container with an unwired
 * image beside it. The constructor binds everything in one pass. unbind nulls the activity's
 * fields and then removes every listener through the copies kept in this class, after which the
 * object cannot be unbound again.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrolio.topkatcinemasmatersplayer.R;

/**
 * Binds SettingActivity's views and routes clicks on the 41 header and option ids to
 * target.onclick.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; non-null only between the constructor and unbind, and its nullness is
   * unbind's double-call check.
   */
  private SettingActivity target;

  /**
   * The viewXxx fields copy the 41 clickable views because unbind nulls the activity's fields
   * before it removes listeners and needs these to reach the views.
   */
  private View viewCardAnimation;

  private View viewRlDataUpdate;

  private View viewLlIndianLanguage;

  private View viewLlWave;

  private View viewLlWavesIndefinite;

  private View viewLlBottomRound;

  private View viewLlConcave;

  private View viewLlConvex;

  private View viewLlRoundedrect;

  private View viewLlFullRound;

  private View viewLlDefault;

  private View viewLlMxPlayer;

  private View viewLlVlcPlayer;

  /**
   * Drawer style row: container, label and arrow image are three separate click sources for one
   * row.
   */
  private View viewRlSelectDrawerStyle;

  private View viewTvSelectDrawerStyle;

  private View viewIvSelectDrawerStyle;

  /**
   * Player row, with the same three-part shape as the drawer style row.
   */
  private View viewRlSelectPlayer;

  private View viewIvSelectplayerDown;

  private View viewTvSelectPlayer;

  private View viewLlOrangeTheme;

  private View viewLlPurpleTheme;

  private View viewLlRedTheme;

  private View viewLlBlackTheme;

  private View viewLlBlueTheme;

  private View viewLlEnglishLanguage;

  /**
   * App theme row: container, arrow and label, each with its own listener.
   */
  private View viewRlApptheme;

  private View viewIvAppthemeDown;

  private View viewTvTheme;

  private View viewIvLangaugeDown;

  /**
   * Language row; the arrow's id is spelled iv_langauge_down, so the field, the description string
   * and R.id all use that spelling.
   */
  private View viewRlLanguage;

  private View viewTvLanguage;

  private View viewIvBack;

  /**
   * Animation row: label and container here, plus card_animation above; it has no arrow image.
   */
  private View viewTvAnimation;

  private View viewRlAnimation;

  /**
   * ll_zero through ll_six are seven option containers; the iv_zero to iv_six images beside them
   * are activity fields only and have no copy here.
   */
  private View viewLlZero;

  private View viewLlOne;

  private View viewLlTwo;

  private View viewLlThree;

  private View viewLlFour;

  private View viewLlFive;

  private View viewLlSix;

  /**
   * Runs on the main thread since it sets listeners on views. Lookups go through ButterKnife's
   * Utils: a missing id throws IllegalStateException quoting the description string, a view of
   * another class fails in castView the same way, and either failure leaves every later field
   * unassigned.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable view: it is looked up untyped, cast into the
    // activity field, saved in the matching viewXxx field and then given its listener.
    View view;
    // The app theme row is bound first. rl_apptheme, tv_theme and iv_apptheme_down (bound later)
    // each reach onclick under their own id, so onclick must accept all three for the whole row to
    // respond as one.
    view = Utils.findRequiredView(source, R.id.rl_apptheme, "field 'rl_apptheme' and method 'onclick'");
    target.rl_apptheme = Utils.castView(view, R.id.rl_apptheme, "field 'rl_apptheme'", RelativeLayout.class);
    viewRlApptheme = view;
    // DebouncingOnClickListener keeps one enabled flag for all its instances and posts its
    // re-enabling to the main thread, so of two taps landing before that post runs only the first
    // reaches onclick, even if they hit different rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_theme, "field 'tv_theme' and method 'onclick'");
    target.tv_theme = Utils.castView(view, R.id.tv_theme, "field 'tv_theme'", TextView.class);
    viewTvTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // tv_language and tv_select_player are the labels of the language and player rows, clickable
    // like their containers and arrows.
    view = Utils.findRequiredView(source, R.id.tv_language, "field 'tv_language' and method 'onclick'");
    target.tv_language = Utils.castView(view, R.id.tv_language, "field 'tv_language'", TextView.class);
    viewTvLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_player, "field 'tv_select_player' and method 'onclick'");
    target.tv_select_player = Utils.castView(view, R.id.tv_select_player, "field 'tv_select_player'", TextView.class);
    viewTvSelectPlayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // Containers of the language and player rows; a tap on the padding around the label arrives
    // with these ids rather than the label's.
    view = Utils.findRequiredView(source, R.id.rl_language, "field 'rl_language' and method 'onclick'");
    target.rl_language = Utils.castView(view, R.id.rl_language, "field 'rl_language'", RelativeLayout.class);
    viewRlLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_player, "field 'rl_select_player' and method 'onclick'");
    target.rl_select_player = Utils.castView(view, R.id.rl_select_player, "field 'rl_select_player'", RelativeLayout.class);
    viewRlSelectPlayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // The arrow images of the language, drawer style, player and theme rows are clickable as well,
    // which gives each of those rows a third id for onclick.
    view = Utils.findRequiredView(source, R.id.iv_langauge_down, "field 'iv_langauge_down' and method 'onclick'");
    target.iv_langauge_down = Utils.castView(view, R.id.iv_langauge_down, "field 'iv_langauge_down'", ImageView.class);
    viewIvLangaugeDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_drawer_style, "field 'iv_select_drawer_style' and method 'onclick'");
    target.iv_select_drawer_style = Utils.castView(view, R.id.iv_select_drawer_style, "field 'iv_select_drawer_style'", ImageView.class);
    viewIvSelectDrawerStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selectplayer_down, "field 'iv_selectplayer_down' and method 'onclick'");
    target.iv_selectplayer_down = Utils.castView(view, R.id.iv_selectplayer_down, "field 'iv_selectplayer_down'", ImageView.class);
    viewIvSelectplayerDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_apptheme_down, "field 'iv_apptheme_down' and method 'onclick'");
    target.iv_apptheme_down = Utils.castView(view, R.id.iv_apptheme_down, "field 'iv_apptheme_down'", ImageView.class);
    viewIvAppthemeDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // The five theme tick images get no listener; taps land on the ll_*_theme containers bound
    // below, and the activity can reach these images only through its fields.
    target.iv_red_tick = Utils.findRequiredViewAsType(source, R.id.iv_red_tick, "field 'iv_red_tick'", ImageView.class);
    target.iv_black_tick = Utils.findRequiredViewAsType(source, R.id.iv_black_tick, "field 'iv_black_tick'", ImageView.class);
    target.iv_purple_tick = Utils.findRequiredViewAsType(source, R.id.iv_purple_tick, "field 'iv_purple_tick'", ImageView.class);
    target.iv_orange_tick = Utils.findRequiredViewAsType(source, R.id.iv_orange_tick, "field 'iv_orange_tick'", ImageView.class);
    target.iv_blue_tick = Utils.findRequiredViewAsType(source, R.id.iv_blue_tick, "field 'iv_blue_tick'", ImageView.class);
    // Drawer style options ll_bottom_round, ll_wave, ll_roundedrect and, further down, ll_default,
    // ll_convex, ll_concave, ll_full_round and ll_waves_indefinite are each a clickable container.
    // Their iv_ images are bound later as plain fields, so a container and its image are not
    // looked up next to each other.
    view = Utils.findRequiredView(source, R.id.ll_bottom_round, "field 'll_bottom_round' and method 'onclick'");
    target.ll_bottom_round = Utils.castView(view, R.id.ll_bottom_round, "field 'll_bottom_round'", LinearLayout.class);
    viewLlBottomRound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wave, "field 'll_wave' and method 'onclick'");
    target.ll_wave = Utils.castView(view, R.id.ll_wave, "field 'll_wave'", LinearLayout.class);
    viewLlWave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_roundedrect, "field 'll_roundedrect' and method 'onclick'");
    target.ll_roundedrect = Utils.castView(view, R.id.ll_roundedrect, "field 'll_roundedrect'", LinearLayout.class);
    viewLlRoundedrect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // Theme option containers. Their order here differs from the field order above and from
    // unbind, which has no effect because every block looks up and wires its view on its own.
    view = Utils.findRequiredView(source, R.id.ll_red_theme, "field 'll_red_theme' and method 'onclick'");
    target.ll_red_theme = Utils.castView(view, R.id.ll_red_theme, "field 'll_red_theme'", LinearLayout.class);
    viewLlRedTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_purple_theme, "field 'll_purple_theme' and method 'onclick'");
    target.ll_purple_theme = Utils.castView(view, R.id.ll_purple_theme, "field 'll_purple_theme'", LinearLayout.class);
    viewLlPurpleTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // The id and field are spelled ll_Orange_theme with a capital O while the saved copy is
    // viewLlOrangeTheme; a rename has to change the layout id, the activity field and the
    // description string together.
    view = Utils.findRequiredView(source, R.id.ll_Orange_theme, "field 'll_Orange_theme' and method 'onclick'");
    target.ll_Orange_theme = Utils.castView(view, R.id.ll_Orange_theme, "field 'll_Orange_theme'", LinearLayout.class);
    viewLlOrangeTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_blue_theme, "field 'll_blue_theme' and method 'onclick'");
    target.ll_blue_theme = Utils.castView(view, R.id.ll_blue_theme, "field 'll_blue_theme'", LinearLayout.class);
    viewLlBlueTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_black_theme, "field 'll_black_theme' and method 'onclick'");
    target.ll_black_theme = Utils.castView(view, R.id.ll_black_theme, "field 'll_black_theme'", LinearLayout.class);
    viewLlBlackTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // Language options ll_English_language and ll_indian_language; the images paired with them are
    // iv_english_language and iv_hindi_language, bound further down.
    view = Utils.findRequiredView(source, R.id.ll_English_language, "field 'll_English_language' and method 'onclick'");
    target.ll_English_language = Utils.castView(view, R.id.ll_English_language, "field 'll_English_language'", LinearLayout.class);
    viewLlEnglishLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_indian_language, "field 'll_indian_language' and method 'onclick'");
    target.ll_indian_language = Utils.castView(view, R.id.ll_indian_language, "field 'll_indian_language'", LinearLayout.class);
    viewLlIndianLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // Player options start here with ll_vlc_player; ll_mx_player follows a few blocks later, and
    // their images iv_vlc_player and iv_mx_player come after iv_back.
    view = Utils.findRequiredView(source, R.id.ll_vlc_player, "field 'll_vlc_player' and method 'onclick'");
    target.ll_vlc_player = Utils.castView(view, R.id.ll_vlc_player, "field 'll_vlc_player'", LinearLayout.class);
    viewLlVlcPlayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // ll_default sits among the drawer style options, between the two player containers; grouping
    // in this constructor follows no row order.
    view = Utils.findRequiredView(source, R.id.ll_default, "field 'll_default' and method 'onclick'");
    target.ll_default = Utils.castView(view, R.id.ll_default, "field 'll_default'", LinearLayout.class);
    viewLlDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_convex, "field 'll_convex' and method 'onclick'");
    target.ll_convex = Utils.castView(view, R.id.ll_convex, "field 'll_convex'", LinearLayout.class);
    viewLlConvex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_concave, "field 'll_concave' and method 'onclick'");
    target.ll_concave = Utils.castView(view, R.id.ll_concave, "field 'll_concave'", LinearLayout.class);
    viewLlConcave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mx_player, "field 'll_mx_player' and method 'onclick'");
    target.ll_mx_player = Utils.castView(view, R.id.ll_mx_player, "field 'll_mx_player'", LinearLayout.class);
    viewLlMxPlayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_full_round, "field 'll_full_round' and method 'onclick'");
    target.ll_full_round = Utils.castView(view, R.id.ll_full_round, "field 'll_full_round'", LinearLayout.class);
    viewLlFullRound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // iv_back goes to the same onclick as every option, so leaving the screen is decided there by
    // its id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onclick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // Images for the drawer style, player and language options above, all bound without listeners
    // and all required to be ImageView.
    target.iv_concave = Utils.findRequiredViewAsType(source, R.id.iv_concave, "field 'iv_concave'", ImageView.class);
    target.iv_convex = Utils.findRequiredViewAsType(source, R.id.iv_convex, "field 'iv_convex'", ImageView.class);
    target.iv_wave = Utils.findRequiredViewAsType(source, R.id.iv_wave, "field 'iv_wave'", ImageView.class);
    target.iv_roundedrect = Utils.findRequiredViewAsType(source, R.id.iv_roundedrect, "field 'iv_roundedrect'", ImageView.class);
    target.iv_bottom_round = Utils.findRequiredViewAsType(source, R.id.iv_bottom_round, "field 'iv_bottom_round'", ImageView.class);
    target.iv_full_round = Utils.findRequiredViewAsType(source, R.id.iv_full_round, "field 'iv_full_round'", ImageView.class);
    target.iv_default = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'iv_default'", ImageView.class);
    target.iv_vlc_player = Utils.findRequiredViewAsType(source, R.id.iv_vlc_player, "field 'iv_vlc_player'", ImageView.class);
    target.iv_mx_player = Utils.findRequiredViewAsType(source, R.id.iv_mx_player, "field 'iv_mx_player'", ImageView.class);
    target.iv_hindi_language = Utils.findRequiredViewAsType(source, R.id.iv_hindi_language, "field 'iv_hindi_language'", ImageView.class);
    target.iv_english_language = Utils.findRequiredViewAsType(source, R.id.iv_english_language, "field 'iv_english_language'", ImageView.class);
    // The four ll_hide_* containers are plain fields; no listener here shows or hides them, so
    // expanding or collapsing a row is left to onclick.
    target.ll_hide_apptheme_option = Utils.findRequiredViewAsType(source, R.id.ll_hide_apptheme_option, "field 'll_hide_apptheme_option'", LinearLayout.class);
    target.ll_hide_Language_option = Utils.findRequiredViewAsType(source, R.id.ll_hide_Language_option, "field 'll_hide_Language_option'", LinearLayout.class);
    target.ll_hide_select_player = Utils.findRequiredViewAsType(source, R.id.ll_hide_select_player, "field 'll_hide_select_player'", LinearLayout.class);
    target.ll_hide_select_drawer_style = Utils.findRequiredViewAsType(source, R.id.ll_hide_select_drawer_style, "field 'll_hide_select_drawer_style'", LinearLayout.class);
    // The animation row has three click sources: rl_animation and tv_Animation here and
    // card_animation further down.
    view = Utils.findRequiredView(source, R.id.rl_animation, "field 'rl_animation' and method 'onclick'");
    target.rl_animation = Utils.castView(view, R.id.rl_animation, "field 'rl_animation'", RelativeLayout.class);
    viewRlAnimation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Animation, "field 'tv_Animation' and method 'onclick'");
    target.tv_Animation = Utils.castView(view, R.id.tv_Animation, "field 'tv_Animation'", TextView.class);
    viewTvAnimation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // Container and label of the drawer style row; with iv_select_drawer_style above they complete
    // its three ids.
    view = Utils.findRequiredView(source, R.id.rl_select_drawer_style, "field 'rl_select_drawer_style' and method 'onclick'");
    target.rl_select_drawer_style = Utils.castView(view, R.id.rl_select_drawer_style, "field 'rl_select_drawer_style'", RelativeLayout.class);
    viewRlSelectDrawerStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_drawer_style, "field 'tv_select_drawer_style' and method 'onclick'");
    target.tv_select_drawer_style = Utils.castView(view, R.id.tv_select_drawer_style, "field 'tv_select_drawer_style'", TextView.class);
    viewTvSelectDrawerStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // card_animation is the only CardView bound here; castView checks it against CardView, so the
    // layout must use that class or a subclass at this id.
    view = Utils.findRequiredView(source, R.id.card_animation, "field 'card_animation' and method 'onclick'");
    target.card_animation = Utils.castView(view, R.id.card_animation, "field 'card_animation'", CardView.class);
    viewCardAnimation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // iv_waves_indefinite is looked up before its container ll_waves_indefinite, the reverse of
    // the later pairs; each lookup stands alone, so the order changes nothing.
    target.iv_waves_indefinite = Utils.findRequiredViewAsType(source, R.id.iv_waves_indefinite, "field 'iv_waves_indefinite'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_waves_indefinite, "field 'll_waves_indefinite' and method 'onclick'");
    target.ll_waves_indefinite = Utils.castView(view, R.id.ll_waves_indefinite, "field 'll_waves_indefinite'", LinearLayout.class);
    viewLlWavesIndefinite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // The data update row has a single click source, rl_data_update; ll_hide_data_update and
    // iv_data_update below are plain fields.
    view = Utils.findRequiredView(source, R.id.rl_data_update, "field 'rl_data_update' and method 'onclick'");
    target.rl_data_update = Utils.castView(view, R.id.rl_data_update, "field 'rl_data_update'", RelativeLayout.class);
    viewRlDataUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.ll_hide_data_update = Utils.findRequiredViewAsType(source, R.id.ll_hide_data_update, "field 'll_hide_data_update'", LinearLayout.class);
    target.iv_data_update = Utils.findRequiredViewAsType(source, R.id.iv_data_update, "field 'iv_data_update'", ImageView.class);
    // ll_zero to ll_six each pair with one of iv_zero to iv_six, bound right after its container:
    // seven clickable containers and seven plain images.
    view = Utils.findRequiredView(source, R.id.ll_zero, "field 'll_zero' and method 'onclick'");
    target.ll_zero = Utils.castView(view, R.id.ll_zero, "field 'll_zero'", LinearLayout.class);
    viewLlZero = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.iv_zero = Utils.findRequiredViewAsType(source, R.id.iv_zero, "field 'iv_zero'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_one, "field 'll_one' and method 'onclick'");
    target.ll_one = Utils.castView(view, R.id.ll_one, "field 'll_one'", LinearLayout.class);
    viewLlOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_two, "field 'll_two' and method 'onclick'");
    target.ll_two = Utils.castView(view, R.id.ll_two, "field 'll_two'", LinearLayout.class);
    viewLlTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_three, "field 'll_three' and method 'onclick'");
    target.ll_three = Utils.castView(view, R.id.ll_three, "field 'll_three'", LinearLayout.class);
    viewLlThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.iv_three = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'iv_three'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_four, "field 'll_four' and method 'onclick'");
    target.ll_four = Utils.castView(view, R.id.ll_four, "field 'll_four'", LinearLayout.class);
    viewLlFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.iv_four = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'iv_four'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_five, "field 'll_five' and method 'onclick'");
    target.ll_five = Utils.castView(view, R.id.ll_five, "field 'll_five'", LinearLayout.class);
    viewLlFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.iv_five = Utils.findRequiredViewAsType(source, R.id.iv_five, "field 'iv_five'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_six, "field 'll_six' and method 'onclick'");
    target.ll_six = Utils.castView(view, R.id.ll_six, "field 'll_six'", LinearLayout.class);
    viewLlSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // The last lookup; reaching the end of the constructor means every id was present with the
    // expected class.
    target.iv_six = Utils.findRequiredViewAsType(source, R.id.iv_six, "field 'iv_six'", ImageView.class);
  }

  /**
   * Throws IllegalStateException on a second call because this.target is cleared before any field.
   * The 72 activity fields are nulled, then the 41 listeners are removed; each listener captured
   * the activity as target, so removing them drops the views' hold on it.
   */
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_apptheme = null;
    target.tv_theme = null;
    target.tv_language = null;
    target.tv_select_player = null;
    target.rl_language = null;
    target.rl_select_player = null;
    target.iv_langauge_down = null;
    target.iv_select_drawer_style = null;
    target.iv_selectplayer_down = null;
    target.iv_apptheme_down = null;
    // The tick images and other plain fields are nulled like the clickable ones, though only the
    // clickable ones have a listener to clear further down.
    target.iv_red_tick = null;
    target.iv_black_tick = null;
    target.iv_purple_tick = null;
    target.iv_orange_tick = null;
    target.iv_blue_tick = null;
    target.ll_bottom_round = null;
    target.ll_wave = null;
    target.ll_roundedrect = null;
    target.ll_red_theme = null;
    target.ll_purple_theme = null;
    target.ll_Orange_theme = null;
    target.ll_blue_theme = null;
    target.ll_black_theme = null;
    target.ll_English_language = null;
    target.ll_indian_language = null;
    target.ll_vlc_player = null;
    target.ll_default = null;
    target.ll_convex = null;
    target.ll_concave = null;
    target.ll_mx_player = null;
    target.ll_full_round = null;
    target.iv_back = null;
    target.iv_concave = null;
    target.iv_convex = null;
    target.iv_wave = null;
    target.iv_roundedrect = null;
    target.iv_bottom_round = null;
    target.iv_full_round = null;
    target.iv_default = null;
    target.iv_vlc_player = null;
    target.iv_mx_player = null;
    target.iv_hindi_language = null;
    target.iv_english_language = null;
    // The ll_hide_* containers are nulled here too; the activity must not use them after unbind.
    target.ll_hide_apptheme_option = null;
    target.ll_hide_Language_option = null;
    target.ll_hide_select_player = null;
    target.ll_hide_select_drawer_style = null;
    target.rl_animation = null;
    target.tv_Animation = null;
    target.rl_select_drawer_style = null;
    target.tv_select_drawer_style = null;
    target.tv_title = null;
    target.card_animation = null;
    target.iv_waves_indefinite = null;
    target.ll_waves_indefinite = null;
    target.rl_data_update = null;
    target.ll_hide_data_update = null;
    target.iv_data_update = null;
    target.ll_zero = null;
    target.iv_zero = null;
    target.ll_one = null;
    target.iv_one = null;
    target.ll_two = null;
    target.iv_two = null;
    target.ll_three = null;
    target.iv_three = null;
    target.ll_four = null;
    target.iv_four = null;
    target.ll_five = null;
    target.iv_five = null;
    target.ll_six = null;
    target.iv_six = null;

    // Removal order differs from binding order, which does not matter since each view is handled
    // on its own. The viewXxx copies are needed because the activity fields for these views are
    // already null.
    viewCardAnimation.setOnClickListener(null);
    viewCardAnimation = null;
    viewRlDataUpdate.setOnClickListener(null);
    viewRlDataUpdate = null;
    viewLlIndianLanguage.setOnClickListener(null);
    viewLlIndianLanguage = null;
    viewLlWave.setOnClickListener(null);
    viewLlWave = null;
    viewLlWavesIndefinite.setOnClickListener(null);
    viewLlWavesIndefinite = null;
    viewLlBottomRound.setOnClickListener(null);
    viewLlBottomRound = null;
    viewLlConcave.setOnClickListener(null);
    viewLlConcave = null;
    viewLlConvex.setOnClickListener(null);
    viewLlConvex = null;
    viewLlRoundedrect.setOnClickListener(null);
    viewLlRoundedrect = null;
    viewLlFullRound.setOnClickListener(null);
    viewLlFullRound = null;
    viewLlDefault.setOnClickListener(null);
    viewLlDefault = null;
    viewLlMxPlayer.setOnClickListener(null);
    viewLlMxPlayer = null;
    viewLlVlcPlayer.setOnClickListener(null);
    viewLlVlcPlayer = null;
    viewRlSelectDrawerStyle.setOnClickListener(null);
    viewRlSelectDrawerStyle = null;
    viewTvSelectDrawerStyle.setOnClickListener(null);
    viewTvSelectDrawerStyle = null;
    viewIvSelectDrawerStyle.setOnClickListener(null);
    viewIvSelectDrawerStyle = null;
    viewRlSelectPlayer.setOnClickListener(null);
    viewRlSelectPlayer = null;
    viewIvSelectplayerDown.setOnClickListener(null);
    viewIvSelectplayerDown = null;
    viewTvSelectPlayer.setOnClickListener(null);
    viewTvSelectPlayer = null;
    viewLlOrangeTheme.setOnClickListener(null);
    viewLlOrangeTheme = null;
    viewLlPurpleTheme.setOnClickListener(null);
    viewLlPurpleTheme = null;
    viewLlRedTheme.setOnClickListener(null);
    viewLlRedTheme = null;
    viewLlBlackTheme.setOnClickListener(null);
    viewLlBlackTheme = null;
    viewLlBlueTheme.setOnClickListener(null);
    viewLlBlueTheme = null;
    viewLlEnglishLanguage.setOnClickListener(null);
    viewLlEnglishLanguage = null;
    viewRlApptheme.setOnClickListener(null);
    viewRlApptheme = null;
    viewIvAppthemeDown.setOnClickListener(null);
    viewIvAppthemeDown = null;
    viewTvTheme.setOnClickListener(null);
    viewTvTheme = null;
    viewIvLangaugeDown.setOnClickListener(null);
    viewIvLangaugeDown = null;
    viewRlLanguage.setOnClickListener(null);
    viewRlLanguage = null;
    viewTvLanguage.setOnClickListener(null);
    viewTvLanguage = null;
    // iv_back is among them, so after unbind the back arrow no longer reaches onclick.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvAnimation.setOnClickListener(null);
    viewTvAnimation = null;
    viewRlAnimation.setOnClickListener(null);
    viewRlAnimation = null;
    // The seven numbered options are cleared last; after this every saved view is null and the
    // binding holds no view.
    viewLlZero.setOnClickListener(null);
    viewLlZero = null;
    viewLlOne.setOnClickListener(null);
    viewLlOne = null;
    viewLlTwo.setOnClickListener(null);
    viewLlTwo = null;
    viewLlThree.setOnClickListener(null);
    viewLlThree = null;
    viewLlFour.setOnClickListener(null);
    viewLlFour = null;
    viewLlFive.setOnClickListener(null);
    viewLlFive = null;
    viewLlSix.setOnClickListener(null);
    viewLlSix = null;
  }
}

