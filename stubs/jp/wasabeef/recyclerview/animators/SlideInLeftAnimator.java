package jp.wasabeef.recyclerview.animators;

/**
 * Stand-in for recyclerview-animators 2.x SlideInLeftAnimator (jp.wasabeef, not served on Maven
 * Central): a BaseItemAnimator, so the support library's item animations run.
 */
public class SlideInLeftAnimator extends BaseItemAnimator {
}
