package jp.wasabeef.recyclerview.animators;

import android.view.animation.Interpolator;

/**
 * Stand-in for recyclerview-animators 2.x SlideInUpAnimator (jp.wasabeef, not served on Maven
 * Central): a BaseItemAnimator that uses the given interpolator.
 */
public class SlideInUpAnimator extends BaseItemAnimator {

    public SlideInUpAnimator(Interpolator interpolator) {
        setInterpolator(interpolator);
    }
}
