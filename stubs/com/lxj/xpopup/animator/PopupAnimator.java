// Stand-in for XPopup's PopupAnimator (com.lxj.xpopup, not served by a registry); written from the app's calls.
package com.lxj.xpopup.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Custom show/dismiss animation of a popup's content. The popup sets targetView (its content
 * view), calls initAnimator() and animateShow() once it is laid out, and animateDismiss() when it
 * is dismissed.
 */
public abstract class PopupAnimator {
    /** True while an animator passed through observerAnimator is running. */
    public boolean animating;
    /** The view being animated: the popup's content view. */
    public View targetView;

    public PopupAnimator() {
    }

    public abstract void initAnimator();

    public abstract void animateShow();

    public abstract void animateDismiss();

    /** Keeps {@link #animating} up to date while the given animator runs; returns it. */
    protected ViewPropertyAnimator observerAnimator(ViewPropertyAnimator animator) {
        return animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }
        });
    }
}
