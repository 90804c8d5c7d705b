/*
 * Lets the user pick one of three slide-in list animations. Each option's click handler writes a
 * key string to AppSettingsPrefs, shows a toast, sets AppConstants.isDashboardRestartPending and
 * refreshes the check icons. updateSlideIcons reads the same preference back so one icon is
 * visible at a time. Each option also gets a FocusScaleListener that animates its scale as focus
 * moves between options.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;

public class AnimationActivity extends AppCompatActivity {
    @BindView(R.id.tv_SlideInLeftAnimator)
    TextView tv_SlideInLeftAnimator;
    @BindView(R.id.tv_SlideInRightAnimator)
    TextView tv_SlideInRightAnimator;
    @BindView(R.id.tv_SlideInBottomAnimation)
    TextView tv_SlideInBottomAnimation;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_slide_in_bottom)
    ImageView iv_slide_in_bottom;
    @BindView(R.id.iv_slide_in_left)
    ImageView iv_slide_in_left;
    @BindView(R.id.iv_slide_in_right)
    ImageView iv_slide_in_right;
    /**
     * Set to this in onCreate and passed to the preference and toast helpers.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlaylistHelper.applyTheme(this);
        setContentView(R.layout.activity_animation);
        ButterKnife.bind(this);
        // Must be assigned before updateSlideIcons at the end of onCreate, which reads preferences
        // through this field.
        context=this;
        tv_title.setText("Animation");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Each listener keeps its own option view and animates that view, not the one passed to
        // onFocusChange.
        this.tv_SlideInBottomAnimation.setOnFocusChangeListener(new FocusScaleListener(tv_SlideInBottomAnimation));
        this.tv_SlideInRightAnimator.setOnFocusChangeListener(new FocusScaleListener(tv_SlideInRightAnimator));
        this.tv_SlideInLeftAnimator.setOnFocusChangeListener(new FocusScaleListener(tv_SlideInLeftAnimator));
        // Shows the icon for the stored choice on first display, before any click.
        updateSlideIcons();
    }
    /**
     * The three ids are wired here by the binding class, and v.getId() selects which key string to
     * save. Example: clicking tv_SlideInRightAnimator stores "SlideInRightAnimatorAdapter", so
     * updateSlideIcons then shows only iv_slide_in_right.
     */
    @OnClick({R.id.tv_SlideInLeftAnimator,R.id.tv_SlideInRightAnimator,R.id.tv_SlideInBottomAnimation})
    public void onclick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_SlideInLeftAnimator:
                // The stored string must match what updateSlideIcons and
                // EpisodeActivity.showEpisodes compare against (ignoring case); any other value
                // falls to the bottom-slide branch in both.
                AppSettingsPrefs.setMovieCatAnimation("SlideInLeftAnimatorAdapter",context);
                PlaylistHelper.showToast(context,"Selected SlideInLeftAnimator");
                // Set on every selection, including picking the option that is already current;
                // this class never clears it.
                AppConstants.isDashboardRestartPending=true;
                updateSlideIcons();
                break;
            case R.id.tv_SlideInRightAnimator:
                AppSettingsPrefs.setMovieCatAnimation("SlideInRightAnimatorAdapter",context);
                PlaylistHelper.showToast(context,"Selected SlideInRightAnimator");
                AppConstants.isDashboardRestartPending=true;
                updateSlideIcons();
                break;
            case R.id.tv_SlideInBottomAnimation:
                AppSettingsPrefs.setMovieCatAnimation("SlideInBottomAnimationAdapter",context);
                PlaylistHelper.showToast(context,"Selected SlideInBottomAnimation");
                AppConstants.isDashboardRestartPending=true;
                updateSlideIcons();
                break;
        }
    }

    /**
     * Any stored value other than the left or right key, including a value that was never set,
     * selects the bottom icon. This matches the bottom-slide default in EpisodeActivity. INVISIBLE
     * rather than GONE keeps each icon's space so the rows do not shift.
     */
    private void updateSlideIcons() {
        String storedAnimation= AppSettingsPrefs.getMovieCatAnimation(context);
        if(storedAnimation.equalsIgnoreCase("SlideInLeftAnimatorAdapter"))
        {
            iv_slide_in_bottom.setVisibility(View.INVISIBLE);
            iv_slide_in_left.setVisibility(View.VISIBLE);
            iv_slide_in_right.setVisibility(View.INVISIBLE);
        }else if(storedAnimation.equalsIgnoreCase("SlideInRightAnimatorAdapter"))
        {
            iv_slide_in_bottom.setVisibility(View.INVISIBLE);
            iv_slide_in_left.setVisibility(View.INVISIBLE);
            iv_slide_in_right.setVisibility(View.VISIBLE);
        }
        else
        {
            iv_slide_in_bottom.setVisibility(View.VISIBLE);
            iv_slide_in_left.setVisibility(View.INVISIBLE);
            iv_slide_in_right.setVisibility(View.INVISIBLE);
        }
    }

    // Scales a view up while it has focus and back down when it loses it
    private static class FocusScaleListener implements View.OnFocusChangeListener {
        Button button;
        Context context;

        private final View view;

        public FocusScaleListener(View view) {
            this.view = view;
        }

        private void animateAlpha(boolean hasFocus) {
            if (hasFocus) {
                float alpha = hasFocus ? 0.6f : 0.5f;
                ObjectAnimator animator = ObjectAnimator.ofFloat(this.view, "alpha", new float[]{alpha});
                animator.setDuration(150);
                animator.start();
            }
        }

        /**
         * Passing a single value lets ObjectAnimator take the start value from the view, so a
         * focus change mid-animation continues from the current scale over 150 ms.
         */
        private void animateScaleX(float scale) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.view, "scaleX", new float[]{scale});
            animator.setDuration(150);
            animator.start();
        }

        /**
         * Same as animateScaleX, for the vertical axis.
         */
        private void animateScaleY(float scale) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.view, "scaleY", new float[]{scale});
            animator.setDuration(150);
            animator.start();
        }

        @Override
        @SuppressLint({"ResourceType"})
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                animateScaleX(1.06F);
            } else {
                animateScaleX(1.0F);
                animateScaleY(1.0F);
                animateAlpha(hasFocus);
            }
        }
    }

}
