/*
 * Connects an AnimationActivity to its layout. The constructor finds each required view under
 * source, stores it in the activity's field, and gives the three option views a click listener
 * that forwards to onclick. Those option views are also kept in private fields so unbind can
 * detach their listeners after nulling the activity's fields.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrolio.topkatcinemasmatersplayer.R;

public class AnimationActivity_ViewBinding implements Unbinder {
  private AnimationActivity target;

  /**
   * Kept only so unbind can reach this view and remove its click listener; the two fields below
   * serve the same purpose.
   */
  private View viewSlideInBottom;

  private View viewSlideInLeft;

  private View viewSlideInRight;

  @UiThread
  public AnimationActivity_ViewBinding(final AnimationActivity target, View source) {
    this.target = target;

    View view;
    // Uses findRequiredView plus castView because the same view is needed both as the field and as
    // the click source. The description names the method as well, so an error for a missing view
    // mentions it.
    view = Utils.findRequiredView(source, R.id.tv_SlideInLeftAnimator, "field 'tv_SlideInLeftAnimator' and method 'onclick'");
    target.tv_SlideInLeftAnimator = Utils.castView(view, R.id.tv_SlideInLeftAnimator, "field 'tv_SlideInLeftAnimator'", TextView.class);
    viewSlideInLeft = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so rapid taps do not run onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // clickedView is the option view itself, so onclick's switch on getId hits one of its
        // three cases.
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_SlideInRightAnimator, "field 'tv_SlideInRightAnimator' and method 'onclick'");
    target.tv_SlideInRightAnimator = Utils.castView(view, R.id.tv_SlideInRightAnimator, "field 'tv_SlideInRightAnimator'", TextView.class);
    viewSlideInRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_SlideInBottomAnimation, "field 'tv_SlideInBottomAnimation' and method 'onclick'");
    target.tv_SlideInBottomAnimation = Utils.castView(view, R.id.tv_SlideInBottomAnimation, "field 'tv_SlideInBottomAnimation'", TextView.class);
    viewSlideInBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_slide_in_bottom = Utils.findRequiredViewAsType(source, R.id.iv_slide_in_bottom, "field 'iv_slide_in_bottom'", ImageView.class);
    target.iv_slide_in_left = Utils.findRequiredViewAsType(source, R.id.iv_slide_in_left, "field 'iv_slide_in_left'", ImageView.class);
    target.iv_slide_in_right = Utils.findRequiredViewAsType(source, R.id.iv_slide_in_right, "field 'iv_slide_in_right'", ImageView.class);
  }

  @Override
  public void unbind() {
    AnimationActivity target = this.target;
    // Nulling target first marks the binding as cleared, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_SlideInLeftAnimator = null;
    target.tv_SlideInRightAnimator = null;
    target.tv_SlideInBottomAnimation = null;
    target.tv_title = null;
    target.iv_back = null;
    target.iv_slide_in_bottom = null;
    target.iv_slide_in_left = null;
    target.iv_slide_in_right = null;

    // Removes the listeners, which hold the activity, so the views no longer call into it after
    // unbinding.
    viewSlideInLeft.setOnClickListener(null);
    viewSlideInLeft = null;
    viewSlideInRight.setOnClickListener(null);
    viewSlideInRight = null;
    viewSlideInBottom.setOnClickListener(null);
    viewSlideInBottom = null;
  }
}
