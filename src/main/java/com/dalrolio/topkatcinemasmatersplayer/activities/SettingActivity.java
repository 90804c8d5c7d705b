/*
 * Lets the user choose a colour theme, a language, a player, a drawer style and an automatic
 * data-loading time shift, and saves each choice through AppSettingsPrefs. onCreate applies the
 * stored theme, then inflates and binds the layout with ButterKnife. It also gives each header row
 * and option row a focus listener that scales the row. Every click reaches onclick, which switches
 * on the view id. A header click hides the other panels and toggles its own, refreshing the icons
 * from the stored value; an option click saves its value, shows a toast, then closes its panel,
 * restarts the activity, or both.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;

/**
 * Each panel is a header row plus a hidden LinearLayout of option rows. The header's layout, label
 * and arrow ids all share one case in onclick. The arrow shows ic_up while the panel is open and
 * ic_down while it is closed.
 */
public class SettingActivity extends AppCompatActivity {
    /**
     * Open-state flags for four of the five panels; the fifth, dataUpdateExpanded, is declared
     * further down. Each header click reads its flag to choose between expanding and collapsing.
     * They are boxed Booleans set to false here and only ever assigned true or false, so the
     * unboxing in !flag never meets null.
     */
    Boolean apptthemeExpanded = false;
    Boolean selectPlayerExpanded = false;
    Boolean languageExpanded = false;
    Boolean drawerStyleExpanded = false;
    @BindView(R.id.rl_apptheme)
    RelativeLayout rl_apptheme;
    @BindView(R.id.tv_theme)
    TextView tv_theme;
    @BindView(R.id.tv_language)
    TextView tv_language;
    @BindView(R.id.tv_select_player)
    TextView tv_select_player;
    @BindView(R.id.rl_language)
    RelativeLayout rl_language;
    @BindView(R.id.rl_select_player)
    RelativeLayout rl_select_player;
    @BindView(R.id.iv_langauge_down)
    ImageView iv_langauge_down;
    @BindView(R.id.iv_select_drawer_style)
    ImageView iv_select_drawer_style;
    @BindView(R.id.iv_selectplayer_down)
    ImageView iv_selectplayer_down;
    @BindView(R.id.iv_apptheme_down)
    ImageView iv_apptheme_down;
    /**
     * Tick images for the five theme options. updateThemeTicks makes exactly one of them VISIBLE
     * and sets the other four to GONE, whatever theme string is stored.
     */
    @BindView(R.id.iv_red_tick)
    ImageView iv_red_tick;
    @BindView(R.id.iv_black_tick)
    ImageView iv_black_tick;
    @BindView(R.id.iv_purple_tick)
    ImageView iv_purple_tick;
    @BindView(R.id.iv_orange_tick)
    ImageView iv_orange_tick;
    @BindView(R.id.iv_blue_tick)
    ImageView iv_blue_tick;
    @BindView(R.id.ll_bottom_round)
    LinearLayout ll_bottom_round;
    @BindView(R.id.ll_wave)
    LinearLayout ll_wave;
    @BindView(R.id.ll_roundedrect)
    LinearLayout ll_roundedrect;
    @BindView(R.id.ll_red_theme)
    LinearLayout ll_red_theme;
    @BindView(R.id.ll_purple_theme)
    LinearLayout ll_purple_theme;
    @BindView(R.id.ll_Orange_theme)
    LinearLayout ll_Orange_theme;
    @BindView(R.id.ll_blue_theme)
    LinearLayout ll_blue_theme;
    @BindView(R.id.ll_black_theme)
    LinearLayout ll_black_theme;
    /**
     * Language option rows: ll_English_language stores the code "en" and ll_indian_language stores
     * "hi".
     */
    @BindView(R.id.ll_English_language)
    LinearLayout ll_English_language;
    @BindView(R.id.ll_indian_language)
    LinearLayout ll_indian_language;
    /**
     * Player option rows: ll_vlc_player, ll_default and ll_mx_player store the strings "vlc",
     * "default" and "mx".
     */
    @BindView(R.id.ll_vlc_player)
    LinearLayout ll_vlc_player;
    @BindView(R.id.ll_default)
    LinearLayout ll_default;
    @BindView(R.id.ll_convex)
    LinearLayout ll_convex;
    @BindView(R.id.ll_concave)
    LinearLayout ll_concave;
    @BindView(R.id.ll_mx_player)
    LinearLayout ll_mx_player;
    @BindView(R.id.ll_full_round)
    LinearLayout ll_full_round;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Drawer-style indicator images, together with iv_waves_indefinite further down.
     * updateDrawerStyleIcons gives exactly one of these seven ic_right_arrow_circle and the rest
     * ic_empty_circle.
     */
    @BindView(R.id.iv_concave)
    ImageView iv_concave;
    @BindView(R.id.iv_convex)
    ImageView iv_convex;
    @BindView(R.id.iv_wave)
    ImageView iv_wave;
    @BindView(R.id.iv_roundedrect)
    ImageView iv_roundedrect;
    @BindView(R.id.iv_bottom_round)
    ImageView iv_bottom_round;
    @BindView(R.id.iv_full_round)
    ImageView iv_full_round;
    /**
     * Player indicator images. The stored player gets ic_tick_inside_circle and the others
     * ic_empty_circle; they are set only when the player panel expands.
     */
    @BindView(R.id.iv_default)
    ImageView iv_default;
    @BindView(R.id.iv_vlc_player)
    ImageView iv_vlc_player;
    @BindView(R.id.iv_mx_player)
    ImageView iv_mx_player;
    /**
     * Language indicator images, refreshed on every click of the language header, before its panel
     * toggles.
     */
    @BindView(R.id.iv_hindi_language)
    ImageView iv_hindi_language;
    @BindView(R.id.iv_english_language)
    ImageView iv_english_language;
    /**
     * Containers holding each panel's option rows. A panel is open when its container is VISIBLE
     * and closed when GONE, and GONE also removes the space the container takes in the layout.
     */
    @BindView(R.id.ll_hide_apptheme_option)
    LinearLayout ll_hide_apptheme_option;
    @BindView(R.id.ll_hide_Language_option)
    LinearLayout ll_hide_Language_option;
    @BindView(R.id.ll_hide_select_player)
    LinearLayout ll_hide_select_player;
    @BindView(R.id.ll_hide_select_drawer_style)
    LinearLayout ll_hide_select_drawer_style;
    @BindView(R.id.rl_animation)
    RelativeLayout rl_animation;
    @BindView(R.id.tv_Animation)
    TextView tv_Animation;
    @BindView(R.id.rl_select_drawer_style)
    RelativeLayout rl_select_drawer_style;
    @BindView(R.id.tv_select_drawer_style)
    TextView tv_select_drawer_style;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.card_animation)
    CardView card_animation;
    /**
     * The activity itself, assigned in onCreate and passed wherever a Context is needed for
     * preferences, toasts and locale changes.
     */
    Context appContext;
    @BindView(R.id.iv_waves_indefinite)
    ImageView iv_waves_indefinite;
    @BindView(R.id.ll_waves_indefinite)
    LinearLayout ll_waves_indefinite;

    //Data update Views
    @BindView(R.id.rl_data_update)
    RelativeLayout rl_data_update;
    /**
     * Container for the seven shift rows ll_zero to ll_six. Inside each row, the matching image
     * iv_zero to iv_six shows the tick when that shift is the stored one.
     */
    @BindView(R.id.ll_hide_data_update)
    LinearLayout ll_hide_data_update;
    @BindView(R.id.iv_data_update)
    ImageView iv_data_update;
    /**
     * Each shift row maps to the number in its name: ll_zero stores 0, and so on up to ll_six,
     * which stores 6.
     */
    @BindView(R.id.ll_zero)
    LinearLayout ll_zero;
    @BindView(R.id.iv_zero)
    ImageView iv_zero;
    @BindView(R.id.ll_one)
    LinearLayout ll_one;
    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.ll_two)
    LinearLayout ll_two;
    @BindView(R.id.iv_two)
    ImageView iv_two;
    @BindView(R.id.ll_three)
    LinearLayout ll_three;
    @BindView(R.id.iv_three)
    ImageView iv_three;
    @BindView(R.id.ll_four)
    LinearLayout ll_four;
    @BindView(R.id.iv_four)
    ImageView iv_four;
    @BindView(R.id.ll_five)
    LinearLayout ll_five;
    @BindView(R.id.iv_five)
    ImageView iv_five;
    @BindView(R.id.ll_six)
    LinearLayout ll_six;

    /**
     * Open-state flag for the data-update panel. Its header toggles it and collapseDataUpdate
     * clears it.
     */
    Boolean dataUpdateExpanded = false;
    @BindView(R.id.iv_six)
    ImageView iv_six;

    /**
     * Android creates activities through a public no-argument constructor, so all setup is left to
     * onCreate.
     */
    public SettingActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so that whatever it changes on the activity is already in
        // place when the layout's views are inflated.
        PlaylistHelper.applyTheme(this);
        setContentView(R.layout.activity_setting);
        // Must follow setContentView. ButterKnife looks up every @BindView id in the inflated
        // layout and wires the @OnClick method, and until this call every bound field is null.
        ButterKnife.bind(this);
        appContext = this;
        // The title is read from string resources, so it follows the locale in force when the
        // activity is created.
        tv_title.setText(getResources().getString(R.string.settings));
        //Apply focus listener
        rl_apptheme.setOnFocusChangeListener(new FocusAnimationListener(rl_apptheme));
        // Each header row gets its own FocusAnimationListener bound to that row, so the scale
        // animation always runs on the row whose focus changed.
        rl_language.setOnFocusChangeListener(new FocusAnimationListener(rl_language));
        rl_select_player.setOnFocusChangeListener(new FocusAnimationListener(rl_select_player));
        rl_select_drawer_style.setOnFocusChangeListener(new FocusAnimationListener(rl_select_drawer_style));
        rl_animation.setOnFocusChangeListener(new FocusAnimationListener(rl_animation));
        rl_data_update.setOnFocusChangeListener(new FocusAnimationListener(rl_data_update));

        // Option rows inside the panels get the same kind of listener, one instance per row.
        ll_blue_theme.setOnFocusChangeListener(new FocusAnimationListener(ll_blue_theme));
        ll_Orange_theme.setOnFocusChangeListener(new FocusAnimationListener(ll_Orange_theme));
        ll_purple_theme.setOnFocusChangeListener(new FocusAnimationListener(ll_purple_theme));
        ll_red_theme.setOnFocusChangeListener(new FocusAnimationListener(ll_red_theme));
        ll_black_theme.setOnFocusChangeListener(new FocusAnimationListener(ll_black_theme));
        ll_English_language.setOnFocusChangeListener(new FocusAnimationListener(ll_English_language));
        ll_indian_language.setOnFocusChangeListener(new FocusAnimationListener(ll_indian_language));
        ll_default.setOnFocusChangeListener(new FocusAnimationListener(ll_default));
        ll_vlc_player.setOnFocusChangeListener(new FocusAnimationListener(ll_vlc_player));
        ll_mx_player.setOnFocusChangeListener(new FocusAnimationListener(ll_mx_player));
        ll_concave.setOnFocusChangeListener(new FocusAnimationListener(ll_concave));
        ll_convex.setOnFocusChangeListener(new FocusAnimationListener(ll_convex));
        ll_full_round.setOnFocusChangeListener(new FocusAnimationListener(ll_full_round));
        ll_bottom_round.setOnFocusChangeListener(new FocusAnimationListener(ll_bottom_round));
        ll_roundedrect.setOnFocusChangeListener(new FocusAnimationListener(ll_roundedrect));
        ll_wave.setOnFocusChangeListener(new FocusAnimationListener(ll_wave));

        ll_waves_indefinite.setOnFocusChangeListener(new FocusAnimationListener(ll_waves_indefinite));

        // The seven data-shift rows, ll_zero to ll_six, are registered one by one in the same way
        // as the rows above.
        ll_zero.setOnFocusChangeListener(new FocusAnimationListener(ll_zero));

        ll_one.setOnFocusChangeListener(new FocusAnimationListener(ll_one));

        ll_two.setOnFocusChangeListener(new FocusAnimationListener(ll_two));

        ll_three.setOnFocusChangeListener(new FocusAnimationListener(ll_three));

        ll_four.setOnFocusChangeListener(new FocusAnimationListener(ll_four));

        ll_five.setOnFocusChangeListener(new FocusAnimationListener(ll_five));

        ll_six.setOnFocusChangeListener(new FocusAnimationListener(ll_six));


        //End focus listener

    }

    /**
     * ButterKnife sends a click on any of these ids to onclick. A view whose id is not listed,
     * such as the ll_hide_ containers, never reaches the switch, so a new option row needs its id
     * added here as well as a case below.
     */
    @OnClick({R.id.card_animation, R.id.rl_data_update, R.id.ll_indian_language, R.id.ll_wave,
            R.id.ll_waves_indefinite, R.id.ll_bottom_round, R.id.ll_concave, R.id.ll_convex,
            R.id.ll_roundedrect, R.id.ll_full_round, R.id.ll_default, R.id.ll_mx_player, R.id.ll_vlc_player,
            R.id.rl_select_drawer_style, R.id.tv_select_drawer_style, R.id.iv_select_drawer_style,
            R.id.rl_select_player, R.id.iv_selectplayer_down, R.id.tv_select_player, R.id.ll_Orange_theme,
            R.id.ll_purple_theme, R.id.ll_red_theme, R.id.ll_black_theme, R.id.ll_blue_theme,
            R.id.ll_English_language, R.id.rl_apptheme, R.id.iv_apptheme_down, R.id.tv_theme,
            R.id.iv_langauge_down, R.id.rl_language, R.id.tv_language, R.id.iv_back, R.id.tv_Animation,
            R.id.rl_animation, R.id.ll_zero, R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four,
            R.id.ll_five, R.id.ll_six})
    public void onclick(View v) {
        // Header, option and navigation clicks all share this switch. Cases that group several ids
        // (the layout, label and arrow of one header) behave the same whichever part was tapped.
        switch (v.getId()) {
            // The animation card opens AnimationActivity without touching any panel, unlike the
            // rl_animation row further down.
            case R.id.card_animation:
                startActivity(new Intent(this, AnimationActivity.class));
                break;
            // Data-update header: hides the theme, player and language panels and resets their
            // arrows, but leaves the drawer-style panel as it is.
            case R.id.rl_data_update:
                ll_hide_apptheme_option.setVisibility(View.GONE);
                ll_hide_select_player.setVisibility(View.GONE);
                ll_hide_Language_option.setVisibility(View.GONE);
                iv_langauge_down.setImageResource(R.drawable.ic_down);
                iv_selectplayer_down.setImageResource(R.drawable.ic_down);
                iv_apptheme_down.setImageResource(R.drawable.ic_down);
                // The icons are refreshed before the toggle, so they are set whether this click
                // opens or closes the panel.
                updateDataShiftIcons();
                if (!dataUpdateExpanded) {
                    dataUpdateExpanded = true;
                    ll_hide_data_update.setVisibility(View.VISIBLE);
                    iv_data_update.setImageResource(R.drawable.ic_up);
                } else {
                    dataUpdateExpanded = false;
                    ll_hide_data_update.setVisibility(View.GONE);
                    iv_data_update.setImageResource(R.drawable.ic_down);
                }
                break;
            // Hindi choice: stores "hi" before applyLocale and restartActivity run, so both run
            // after the new value is saved. The language panel is not collapsed here, unlike the
            // drawer-style, player and theme choices.
            case R.id.ll_indian_language:
                PlaylistHelper.showToast(appContext, "Hindi Language Selected");
                AppSettingsPrefs.setLanguage("hi", appContext);
                PlaylistHelper.applyLocale(appContext);
                // isDashboardRestartPending is set to true in every theme, language and drawer-style
                // case, but not in the player or data-shift cases.
                AppConstants.isDashboardRestartPending = true;
                PlaylistHelper.restartActivity(this);
                break;
            // Drawer-style choices store a key string, close the panel through collapseDrawerStyle
            // and show a toast. They do not call restartActivity; their only restart-related step
            // is setting the pending-restart flag.
            case R.id.ll_wave:
                AppConstants.isDashboardRestartPending = true;
                // Each key stored here must match a branch in updateDrawerStyleIcons; otherwise
                // the concave option is shown as selected the next time the panel opens.
                AppSettingsPrefs.setDrawerStyle("wave", appContext);
                collapseDrawerStyle();
                PlaylistHelper.showToast(appContext, "Wave Style Selected");
                break;
            case R.id.ll_waves_indefinite:
                AppConstants.isDashboardRestartPending = true;
                AppSettingsPrefs.setDrawerStyle("waves_indefinite", appContext);
                collapseDrawerStyle();
                PlaylistHelper.showToast(appContext, "Wave Indefinite Style Selected");
                break;
            case R.id.ll_bottom_round:
                AppConstants.isDashboardRestartPending = true;
                AppSettingsPrefs.setDrawerStyle("bottom_round", appContext);
                collapseDrawerStyle();
                PlaylistHelper.showToast(appContext, "Bottom Rounded Style Selected");
                break;
            case R.id.ll_concave:
                AppConstants.isDashboardRestartPending = true;
                // updateDrawerStyleIcons has no "arcConcave" branch. This key falls into its final
                // else, which is the branch that marks iv_concave.
                AppSettingsPrefs.setDrawerStyle("arcConcave", appContext);
                collapseDrawerStyle();
                PlaylistHelper.showToast(appContext, "Concave Style Selected");
                break;
            case R.id.ll_convex:
                AppConstants.isDashboardRestartPending = true;
                AppSettingsPrefs.setDrawerStyle("arcConvex", appContext);
                collapseDrawerStyle();
                PlaylistHelper.showToast(appContext, "Convex Style Selected");
                break;
            case R.id.ll_roundedrect:
                AppConstants.isDashboardRestartPending = true;
                AppSettingsPrefs.setDrawerStyle("roundedRect", appContext);
                collapseDrawerStyle();
                PlaylistHelper.showToast(appContext, "RoundedRect Style Selected");
                break;
            case R.id.ll_full_round:
                AppConstants.isDashboardRestartPending = true;
                AppSettingsPrefs.setDrawerStyle("full_round", appContext);
                collapseDrawerStyle();
                PlaylistHelper.showToast(appContext, "Full Rounded Style Selected");
                break;
            // Player choices store "default", "mx" or "vlc" and close the panel. They set no
            // restart flag and do not restart the activity.
            case R.id.ll_default:
                AppSettingsPrefs.setSelectedPlayer("default", appContext);
                collapseSelectPlayer();
                PlaylistHelper.showToast(appContext, "Default Player Selected");
                break;
            case R.id.ll_mx_player:
                AppSettingsPrefs.setSelectedPlayer("mx", appContext);
                collapseSelectPlayer();
                PlaylistHelper.showToast(appContext, "MX Player Selected");
                break;
            case R.id.ll_vlc_player:
                AppSettingsPrefs.setSelectedPlayer("vlc", appContext);
                collapseSelectPlayer();
                PlaylistHelper.showToast(appContext, "VLC Player Selected");
                break;
            // Drawer-style header: closes the theme, player, language and data-update panels and
            // resets their arrows, then toggles its own panel.
            case R.id.rl_select_drawer_style:
            case R.id.tv_select_drawer_style:
            case R.id.iv_select_drawer_style:
                ll_hide_apptheme_option.setVisibility(View.GONE);
                ll_hide_select_player.setVisibility(View.GONE);
                ll_hide_Language_option.setVisibility(View.GONE);
                iv_langauge_down.setImageResource(R.drawable.ic_down);
                iv_selectplayer_down.setImageResource(R.drawable.ic_down);
                iv_apptheme_down.setImageResource(R.drawable.ic_down);

                ll_hide_data_update.setVisibility(View.GONE);
                iv_data_update.setImageResource(R.drawable.ic_down);
                if (!drawerStyleExpanded) {
                    drawerStyleExpanded = true;
                    ll_hide_select_drawer_style.setVisibility(View.VISIBLE);
                    iv_select_drawer_style.setImageResource(R.drawable.ic_up);
                    // The icons are refreshed only when the panel opens, since a closed panel's
                    // icons are not visible.
                    updateDrawerStyleIcons();
                } else {
                    drawerStyleExpanded = false;
                    ll_hide_select_drawer_style.setVisibility(View.GONE);
                    iv_select_drawer_style.setImageResource(R.drawable.ic_down);
                }

                break;
            // Player header: closes the data-update, theme, drawer-style and language panels and
            // resets their arrows before toggling its own panel.
            case R.id.rl_select_player:
            case R.id.iv_selectplayer_down:
            case R.id.tv_select_player:
                ll_hide_data_update.setVisibility(View.GONE);
                iv_data_update.setImageResource(R.drawable.ic_down);
                ll_hide_apptheme_option.setVisibility(View.GONE);
                ll_hide_select_drawer_style.setVisibility(View.GONE);
                ll_hide_Language_option.setVisibility(View.GONE);
                iv_select_drawer_style.setImageResource(R.drawable.ic_down);
                iv_langauge_down.setImageResource(R.drawable.ic_down);
                iv_apptheme_down.setImageResource(R.drawable.ic_down);

                if (!selectPlayerExpanded) {
                    selectPlayerExpanded = true;
                    ll_hide_select_player.setVisibility(View.VISIBLE);
                    iv_selectplayer_down.setImageResource(R.drawable.ic_up);
                    // The stored player string is compared without case. "VLC" or "vlc" marks VLC,
                    // "mx" marks MX, and any other value, "default" included, marks the default
                    // player.
                    String player = AppSettingsPrefs.getSelectedPlayer(appContext);
                    if (player.equalsIgnoreCase("vlc")) {
                        iv_default.setImageResource(R.drawable.ic_empty_circle);
                        iv_vlc_player.setImageResource(R.drawable.ic_tick_inside_circle);
                        iv_mx_player.setImageResource(R.drawable.ic_empty_circle);
                    } else if (player.equalsIgnoreCase("mx")) {
                        iv_default.setImageResource(R.drawable.ic_empty_circle);
                        iv_vlc_player.setImageResource(R.drawable.ic_empty_circle);
                        iv_mx_player.setImageResource(R.drawable.ic_tick_inside_circle);
                    } else {
                        iv_default.setImageResource(R.drawable.ic_tick_inside_circle);
                        iv_vlc_player.setImageResource(R.drawable.ic_empty_circle);
                        iv_mx_player.setImageResource(R.drawable.ic_empty_circle);
                    }
                } else {
                    selectPlayerExpanded = false;
                    iv_selectplayer_down.setImageResource(R.drawable.ic_down);
                    ll_hide_select_player.setVisibility(View.GONE);
                }
                break;
            // Theme choices store a colour key, hide the theme panel, clear its open flag, set the
            // pending-restart flag, show a toast and restart the activity. onCreate calls
            // PlaylistHelper.applyTheme before inflating the layout.
            case R.id.ll_Orange_theme:
                // Keys here must match updateThemeTicks. "orange", "purple", "red" and "black"
                // have their own branches, and any other value, "blue" included, ticks the blue
                // option.
                AppSettingsPrefs.setTheme("orange", appContext);
                ll_hide_apptheme_option.setVisibility(View.GONE);
                apptthemeExpanded = false;
                AppConstants.isDashboardRestartPending = true;
                Toast.makeText(appContext, "Orange Theme selected", Toast.LENGTH_SHORT).show();
                PlaylistHelper.restartActivity(this);
                break;

            case R.id.ll_purple_theme:
                AppSettingsPrefs.setTheme("purple", appContext);
                ll_hide_apptheme_option.setVisibility(View.GONE);
                apptthemeExpanded = false;
                AppConstants.isDashboardRestartPending = true;
                Toast.makeText(appContext, "Purple Theme selected", Toast.LENGTH_SHORT).show();
                PlaylistHelper.restartActivity(this);
                break;

            case R.id.ll_red_theme:
                AppSettingsPrefs.setTheme("red", appContext);
                ll_hide_apptheme_option.setVisibility(View.GONE);
                apptthemeExpanded = false;
                AppConstants.isDashboardRestartPending = true;
                Toast.makeText(appContext, "Red Theme selected", Toast.LENGTH_SHORT).show();
                PlaylistHelper.restartActivity(this);
                break;

            case R.id.ll_black_theme:
                AppConstants.isDashboardRestartPending = true;
                AppSettingsPrefs.setTheme("black", appContext);
                ll_hide_apptheme_option.setVisibility(View.GONE);
                apptthemeExpanded = false;
                Toast.makeText(appContext, "Black Theme selected", Toast.LENGTH_SHORT).show();
                PlaylistHelper.restartActivity(this);
                break;

            case R.id.ll_blue_theme:
                AppSettingsPrefs.setTheme("blue", appContext);
                ll_hide_apptheme_option.setVisibility(View.GONE);
                apptthemeExpanded = false;
                AppConstants.isDashboardRestartPending = true;
                Toast.makeText(appContext, "Blue Theme selected", Toast.LENGTH_SHORT).show();
                PlaylistHelper.restartActivity(this);
                break;

            // English choice: stores "en". The language header later ticks English for any stored
            // code other than "hi".
            case R.id.ll_English_language:
                AppConstants.isDashboardRestartPending = true;
                PlaylistHelper.showToast(appContext, "English Language Selected");
                AppSettingsPrefs.setLanguage("en", appContext);
                PlaylistHelper.applyLocale(appContext);
                PlaylistHelper.restartActivity(this);
                break;
            // Theme header: closes the data-update, language, drawer-style and player panels and
            // resets their arrows. It then toggles the theme panel, refreshing the ticks only when
            // the panel opens.
            case R.id.rl_apptheme:
            case R.id.iv_apptheme_down:
            case R.id.tv_theme:
                ll_hide_data_update.setVisibility(View.GONE);
                iv_data_update.setImageResource(R.drawable.ic_down);
                ll_hide_Language_option.setVisibility(View.GONE);
                ll_hide_select_drawer_style.setVisibility(View.GONE);
                ll_hide_select_player.setVisibility(View.GONE);
                iv_langauge_down.setImageResource(R.drawable.ic_down);
                iv_select_drawer_style.setImageResource(R.drawable.ic_down);
                iv_selectplayer_down.setImageResource(R.drawable.ic_down);
                if (!apptthemeExpanded) {
                    apptthemeExpanded = true;
                    ll_hide_apptheme_option.setVisibility(View.VISIBLE);
                    iv_apptheme_down.setImageResource(R.drawable.ic_up);
                    updateThemeTicks();
                } else {
                    apptthemeExpanded = false;
                    ll_hide_apptheme_option.setVisibility(View.GONE);
                    iv_apptheme_down.setImageResource(R.drawable.ic_down);
                }

                break;
            // Language header: closes the other four panels and resets their arrows, then sets the
            // ticks before the toggle, so they are set on both open and close.
            case R.id.iv_langauge_down:
            case R.id.rl_language:
            case R.id.tv_language:
                ll_hide_data_update.setVisibility(View.GONE);
                iv_data_update.setImageResource(R.drawable.ic_down);
                ll_hide_apptheme_option.setVisibility(View.GONE);
                ll_hide_select_drawer_style.setVisibility(View.GONE);
                ll_hide_select_player.setVisibility(View.GONE);
                iv_select_drawer_style.setImageResource(R.drawable.ic_down);
                iv_selectplayer_down.setImageResource(R.drawable.ic_down);
                iv_apptheme_down.setImageResource(R.drawable.ic_down);
                // Only "hi", in any case, marks Hindi; every other stored code marks English.
                if (AppSettingsPrefs.getLanguage(appContext).equalsIgnoreCase("hi")) {
                    iv_hindi_language.setImageResource(R.drawable.ic_tick_inside_circle);
                    iv_english_language.setImageResource(R.drawable.ic_empty_circle);
                } else {
                    iv_hindi_language.setImageResource(R.drawable.ic_empty_circle);
                    iv_english_language.setImageResource(R.drawable.ic_tick_inside_circle);
                }
                if (!languageExpanded) {
                    languageExpanded = true;
                    ll_hide_Language_option.setVisibility(View.VISIBLE);
                    iv_langauge_down.setImageResource(R.drawable.ic_up);
                } else {
                    languageExpanded = false;
                    ll_hide_Language_option.setVisibility(View.GONE);
                    iv_langauge_down.setImageResource(R.drawable.ic_down);
                }

                break;
            // Back opens NewDashboardActivity and calls finish, which removes this settings screen
            // from the back stack.
            case R.id.iv_back:
                startActivity(new Intent(SettingActivity.this, NewDashboardActivity.class));
                finish();
                break;
            // The animation row closes all five panels and resets their arrows before opening
            // AnimationActivity.
            case R.id.tv_Animation:
            case R.id.rl_animation:

                ll_hide_apptheme_option.setVisibility(View.GONE);
                ll_hide_select_drawer_style.setVisibility(View.GONE);
                ll_hide_select_player.setVisibility(View.GONE);
                ll_hide_Language_option.setVisibility(View.GONE);
                iv_langauge_down.setImageResource(R.drawable.ic_down);
                iv_select_drawer_style.setImageResource(R.drawable.ic_down);
                iv_selectplayer_down.setImageResource(R.drawable.ic_down);
                iv_apptheme_down.setImageResource(R.drawable.ic_down);

                ll_hide_data_update.setVisibility(View.GONE);
                iv_data_update.setImageResource(R.drawable.ic_down);
                startActivity(new Intent(SettingActivity.this, AnimationActivity.class));
                break;
            // Each shift row closes the panel first, then stores its value. The values run from 0
            // to 6, the same range updateDataShiftIcons recognises.
            case R.id.ll_zero:
                collapseDataUpdate();
                AppSettingsPrefs.setDataLoadedDateShift(0, appContext);
                PlaylistHelper.showToast(appContext, "Updated Auto Data Loading time Shift");
                break;
            case R.id.ll_one:
                collapseDataUpdate();
                AppSettingsPrefs.setDataLoadedDateShift(1, appContext);
                PlaylistHelper.showToast(appContext, "Updated Auto Data Loading time Shift");
                break;
            case R.id.ll_two:
                collapseDataUpdate();
                AppSettingsPrefs.setDataLoadedDateShift(2, appContext);
                PlaylistHelper.showToast(appContext, "Updated Auto Data Loading time Shift");
                break;
            case R.id.ll_three:
                collapseDataUpdate();
                AppSettingsPrefs.setDataLoadedDateShift(3, appContext);
                PlaylistHelper.showToast(appContext, "Updated Auto Data Loading time Shift");
                break;
            case R.id.ll_four:
                collapseDataUpdate();
                AppSettingsPrefs.setDataLoadedDateShift(4, appContext);
                PlaylistHelper.showToast(appContext, "Updated Auto Data Loading time Shift");
                break;
            case R.id.ll_five:
                collapseDataUpdate();
                AppSettingsPrefs.setDataLoadedDateShift(5, appContext);
                PlaylistHelper.showToast(appContext, "Updated Auto Data Loading time Shift");
                break;
            case R.id.ll_six:
                collapseDataUpdate();
                AppSettingsPrefs.setDataLoadedDateShift(6, appContext);
                PlaylistHelper.showToast(appContext, "Updated Auto Data Loading time Shift");
                break;

        }
    }

    /**
     * Closes the data-update panel and clears its flag, so the next click on its header expands
     * the panel again.
     */
    public void collapseDataUpdate() {
        dataUpdateExpanded = false;
        ll_hide_data_update.setVisibility(View.GONE);
        iv_data_update.setImageResource(R.drawable.ic_down);
    }

    /**
     * Closes the drawer-style panel after a choice. With drawerStyleExpanded cleared, the next
     * header click takes the expand branch and refreshes the icons.
     */
    public void collapseDrawerStyle() {
        drawerStyleExpanded = false;
        ll_hide_select_drawer_style.setVisibility(View.GONE);
        iv_select_drawer_style.setImageResource(R.drawable.ic_down);
    }

    /**
     * Closes the player panel after a choice. With selectPlayerExpanded false, the next header
     * click re-reads the stored player.
     */
    public void collapseSelectPlayer() {
        ll_hide_select_player.setVisibility(View.GONE);
        selectPlayerExpanded = false;
        iv_selectplayer_down.setImageResource(R.drawable.ic_down);
    }

    /**
     * Marks the stored drawer style with ic_right_arrow_circle and every other style with
     * ic_empty_circle, matching keys without case. The six branches other than waves_indefinite
     * leave iv_waves_indefinite to the shared last step. The waves_indefinite branch sets that
     * image itself and returns early, so the last step cannot clear it.
     */
    public void updateDrawerStyleIcons() {
        String drawerStyle = AppSettingsPrefs.getDrawerStyle(appContext);
        if (drawerStyle.equalsIgnoreCase("arcConvex")) {
            iv_concave.setImageResource(R.drawable.ic_empty_circle);
            iv_convex.setImageResource(R.drawable.ic_right_arrow_circle);
            iv_full_round.setImageResource(R.drawable.ic_empty_circle);
            iv_bottom_round.setImageResource(R.drawable.ic_empty_circle);
            iv_roundedrect.setImageResource(R.drawable.ic_empty_circle);
            iv_wave.setImageResource(R.drawable.ic_empty_circle);
        } else if (drawerStyle.equalsIgnoreCase("full_round")) {
            iv_concave.setImageResource(R.drawable.ic_empty_circle);
            iv_convex.setImageResource(R.drawable.ic_empty_circle);
            iv_full_round.setImageResource(R.drawable.ic_right_arrow_circle);
            iv_bottom_round.setImageResource(R.drawable.ic_empty_circle);
            iv_roundedrect.setImageResource(R.drawable.ic_empty_circle);
            iv_wave.setImageResource(R.drawable.ic_empty_circle);
        } else if (drawerStyle.equalsIgnoreCase("bottom_round")) {
            iv_concave.setImageResource(R.drawable.ic_empty_circle);
            iv_convex.setImageResource(R.drawable.ic_empty_circle);
            iv_full_round.setImageResource(R.drawable.ic_empty_circle);
            iv_bottom_round.setImageResource(R.drawable.ic_right_arrow_circle);
            iv_roundedrect.setImageResource(R.drawable.ic_empty_circle);
            iv_wave.setImageResource(R.drawable.ic_empty_circle);
        } else if (drawerStyle.equalsIgnoreCase("roundedRect")) {
            iv_concave.setImageResource(R.drawable.ic_empty_circle);
            iv_convex.setImageResource(R.drawable.ic_empty_circle);
            iv_full_round.setImageResource(R.drawable.ic_empty_circle);
            iv_bottom_round.setImageResource(R.drawable.ic_empty_circle);
            iv_roundedrect.setImageResource(R.drawable.ic_right_arrow_circle);
            iv_wave.setImageResource(R.drawable.ic_empty_circle);
        } else if (drawerStyle.equalsIgnoreCase("wave")) {
            iv_concave.setImageResource(R.drawable.ic_empty_circle);
            iv_convex.setImageResource(R.drawable.ic_empty_circle);
            iv_full_round.setImageResource(R.drawable.ic_empty_circle);
            iv_bottom_round.setImageResource(R.drawable.ic_empty_circle);
            iv_roundedrect.setImageResource(R.drawable.ic_empty_circle);
            iv_wave.setImageResource(R.drawable.ic_right_arrow_circle);
        } else if (drawerStyle.equalsIgnoreCase("waves_indefinite")) {
            iv_concave.setImageResource(R.drawable.ic_empty_circle);
            iv_convex.setImageResource(R.drawable.ic_empty_circle);
            iv_full_round.setImageResource(R.drawable.ic_empty_circle);
            iv_bottom_round.setImageResource(R.drawable.ic_empty_circle);
            iv_roundedrect.setImageResource(R.drawable.ic_empty_circle);
            iv_wave.setImageResource(R.drawable.ic_empty_circle);
            iv_waves_indefinite.setImageResource(R.drawable.ic_right_arrow_circle);
            return;
        } else {
            iv_concave.setImageResource(R.drawable.ic_right_arrow_circle);
            iv_convex.setImageResource(R.drawable.ic_empty_circle);
            iv_full_round.setImageResource(R.drawable.ic_empty_circle);
            iv_bottom_round.setImageResource(R.drawable.ic_empty_circle);
            iv_roundedrect.setImageResource(R.drawable.ic_empty_circle);
            iv_wave.setImageResource(R.drawable.ic_empty_circle);
        }
        // Shared last step for every branch except waves_indefinite.
        iv_waves_indefinite.setImageResource(R.drawable.ic_empty_circle);
    }

    /**
     * Shows the tick for the stored theme and hides the other four ticks, matching keys without
     * case. The black branch hides the four colour ticks itself and returns; every other branch
     * leaves the black tick to the last step.
     */
    public void updateThemeTicks() {
        String theme = AppSettingsPrefs.getTheme(appContext);
        if (theme.equalsIgnoreCase("orange")) {
            iv_blue_tick.setVisibility(View.GONE);
            iv_orange_tick.setVisibility(View.VISIBLE);
            iv_purple_tick.setVisibility(View.GONE);
            iv_red_tick.setVisibility(View.GONE);
        } else if (theme.equalsIgnoreCase("purple")) {
            iv_blue_tick.setVisibility(View.GONE);
            iv_orange_tick.setVisibility(View.GONE);
            iv_purple_tick.setVisibility(View.VISIBLE);
            iv_red_tick.setVisibility(View.GONE);
        } else if (theme.equalsIgnoreCase("red")) {
            iv_blue_tick.setVisibility(View.GONE);
            iv_orange_tick.setVisibility(View.GONE);
            iv_purple_tick.setVisibility(View.GONE);
            iv_red_tick.setVisibility(View.VISIBLE);
        } else if (theme.equalsIgnoreCase("black")) {
            iv_blue_tick.setVisibility(View.GONE);
            iv_orange_tick.setVisibility(View.GONE);
            iv_purple_tick.setVisibility(View.GONE);
            iv_red_tick.setVisibility(View.GONE);
            iv_black_tick.setVisibility(View.VISIBLE);
            return;
        } else {
            iv_blue_tick.setVisibility(View.VISIBLE);
            iv_orange_tick.setVisibility(View.GONE);
            iv_purple_tick.setVisibility(View.GONE);
            iv_red_tick.setVisibility(View.GONE);
        }
        iv_black_tick.setVisibility(View.GONE);
    }

    /**
     * Ticks the icon for the stored shift and empties the others, using nested != checks. For 0 to
     * 4 the branch sets iv_zero to iv_four and then falls out to the last two lines, which clear
     * iv_five and iv_six. For 5 and 6 the branch sets all seven icons and returns. Example: a
     * stored 4 passes the checks for 0 to 3 and hits the else that ticks iv_four; the last two
     * lines then empty iv_five and iv_six.
     */
    private void updateDataShiftIcons() {
        int dataLoadedDateShift = AppSettingsPrefs.getDataLoadedDateShift(appContext);
        if (dataLoadedDateShift != 0) {
            if (dataLoadedDateShift != 1) {
                if (dataLoadedDateShift != 2) {
                    if (dataLoadedDateShift != 3) {
                        if (dataLoadedDateShift != 4) {
                            if (dataLoadedDateShift != 5) {
                                // Only 6 sets icons here; the return below is shared with values
                                // outside 0 to 6.
                                if (dataLoadedDateShift == 6) {
                                    iv_zero.setImageResource(R.drawable.ic_empty_circle);
                                    iv_one.setImageResource(R.drawable.ic_empty_circle);
                                    iv_two.setImageResource(R.drawable.ic_empty_circle);
                                    iv_three.setImageResource(R.drawable.ic_empty_circle);
                                    iv_four.setImageResource(R.drawable.ic_empty_circle);
                                    iv_five.setImageResource(R.drawable.ic_empty_circle);
                                    iv_six.setImageResource(R.drawable.ic_tick_inside_circle);
                                }
                                // Any value outside 0 to 6, such as 7 or -1, reaches this return
                                // without changing any icon, so the icons keep whatever they
                                // showed before.
                                return;
                            }
                            // Shift 5 sets all seven icons itself and returns, because the shared
                            // last lines would otherwise empty iv_five.
                            iv_zero.setImageResource(R.drawable.ic_empty_circle);
                            iv_one.setImageResource(R.drawable.ic_empty_circle);
                            iv_two.setImageResource(R.drawable.ic_empty_circle);
                            iv_three.setImageResource(R.drawable.ic_empty_circle);
                            iv_four.setImageResource(R.drawable.ic_empty_circle);
                            iv_five.setImageResource(R.drawable.ic_tick_inside_circle);
                            iv_six.setImageResource(R.drawable.ic_empty_circle);
                            return;
                        } else {
                            iv_zero.setImageResource(R.drawable.ic_empty_circle);
                            iv_one.setImageResource(R.drawable.ic_empty_circle);
                            iv_two.setImageResource(R.drawable.ic_empty_circle);
                            iv_three.setImageResource(R.drawable.ic_empty_circle);
                            iv_four.setImageResource(R.drawable.ic_tick_inside_circle);
                        }
                    } else {
                        iv_zero.setImageResource(R.drawable.ic_empty_circle);
                        iv_one.setImageResource(R.drawable.ic_empty_circle);
                        iv_two.setImageResource(R.drawable.ic_empty_circle);
                        iv_three.setImageResource(R.drawable.ic_tick_inside_circle);
                        iv_four.setImageResource(R.drawable.ic_empty_circle);
                    }
                } else {
                    iv_zero.setImageResource(R.drawable.ic_empty_circle);
                    iv_one.setImageResource(R.drawable.ic_empty_circle);
                    iv_two.setImageResource(R.drawable.ic_tick_inside_circle);
                    iv_three.setImageResource(R.drawable.ic_empty_circle);
                    iv_four.setImageResource(R.drawable.ic_empty_circle);
                }
            } else {
                iv_zero.setImageResource(R.drawable.ic_empty_circle);
                iv_one.setImageResource(R.drawable.ic_tick_inside_circle);
                iv_two.setImageResource(R.drawable.ic_empty_circle);
                iv_three.setImageResource(R.drawable.ic_empty_circle);
                iv_four.setImageResource(R.drawable.ic_empty_circle);
            }
        } else {
            iv_zero.setImageResource(R.drawable.ic_tick_inside_circle);
            iv_one.setImageResource(R.drawable.ic_empty_circle);
            iv_two.setImageResource(R.drawable.ic_empty_circle);
            iv_three.setImageResource(R.drawable.ic_empty_circle);
            iv_four.setImageResource(R.drawable.ic_empty_circle);
        }
        // Shared tail for shifts 0 to 4, whose branches set only iv_zero to iv_four.
        iv_five.setImageResource(R.drawable.ic_empty_circle);
        iv_six.setImageResource(R.drawable.ic_empty_circle);
    }

    /**
     * Focus listener that gives a row a short scale animation. It is a static nested class, so it
     * keeps no reference to the activity, only the view passed in.
     */
    private static class FocusAnimationListener implements View.OnFocusChangeListener {
        /**
         * The view to animate, fixed at construction. onFocusChange animates this view rather than
         * its v argument; for every registration in onCreate the two are the same view.
         */
        private final View target;
        Button button;
        Context context;

        public FocusAnimationListener(View view) {
            target = view;
            button = button;
            context = context;
        }

        private void animateAlpha(boolean hasFocus) {
            if (hasFocus) {
                float alpha = 1f;
                if (hasFocus) {
                    alpha = 0.6f;
                } else {
                    alpha = 0.5f;
                }
                ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(target, "alpha", alpha);
                alphaAnimation.setDuration(150);
                alphaAnimation.start();
            }

        }

        /**
         * Animates the target's scaleX from its current value to the given scale over 150 ms.
         * ObjectAnimator finds the setter through the property name "scaleX".
         */
        private void animateScaleX(float scale) {
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(target, "scaleX", scale);
            scaleXAnimator.setDuration(150);
            scaleXAnimator.start();
        }

        /**
         * Same as animateScaleX, but for scaleY. onFocusChange uses it only to bring the height
         * scale back to 1.0 when focus is lost.
         */
        private void animateScaleY(float scale) {
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(target, "scaleY", scale);
            scaleYAnimator.setDuration(150);
            scaleYAnimator.start();
        }

        /**
         * On focus gain the row widens to 106 percent of its width; nothing changes its height. On
         * focus loss, scaleX and scaleY are both animated back to 1.0 over 150 ms.
         */
        @Override
        @SuppressLint("ResourceType")
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                animateScaleX(1.06f);
            } else {

                animateScaleX(1.0f);
                animateScaleY(1.0f);
                animateAlpha(hasFocus);
            }

        }
    }
}
