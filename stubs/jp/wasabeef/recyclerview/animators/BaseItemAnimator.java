package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.animation.Interpolator;

/**
 * Stand-in for recyclerview-animators 2.x BaseItemAnimator (jp.wasabeef, not served on Maven
 * Central). The support library's DefaultItemAnimator does the add, remove, move and change
 * animations; an interpolator given with setInterpolator is used for the adds and removes.
 */
public abstract class BaseItemAnimator extends DefaultItemAnimator {

    private Interpolator interpolator;

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // In the library each subclass supplies its own add and remove animation; this stub plays
        // DefaultItemAnimator's fade for every subclass.
        boolean pending = super.animateAdd(holder);
        useInterpolator(holder);
        return pending;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        boolean pending = super.animateRemove(holder);
        useInterpolator(holder);
        return pending;
    }

    /** The item view's next property animation, the one DefaultItemAnimator starts, takes it. */
    private void useInterpolator(RecyclerView.ViewHolder holder) {
        if (interpolator != null) {
            holder.itemView.animate().setInterpolator(interpolator);
        }
    }
}
