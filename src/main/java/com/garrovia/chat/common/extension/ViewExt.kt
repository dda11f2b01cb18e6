/*
 * Padding, item spacing and animation helpers for views, lists and Lottie.
 */
package com.garrovia.chat.common.extension

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.viewscope.DisplayUtils
import com.airbnb.lottie.LottieAnimationView
import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Left and right padding of px pixels; top and bottom stay. */
fun View.setHorizontalPadding(px: Int) = setPadding(px, paddingTop, px, paddingBottom)

/** The same padding of px pixels on all four sides. */
fun View.setRootPadding(px: Int) = setPadding(px, px, px, px)

/** A padding of dp on all four sides of the list; items scroll through it. */
fun RecyclerView.setEdgePadding(dp: Int) {
    val px = DisplayUtils.dpToPx(dp)
    setPadding(px, px, px, px)
    // Lets items draw into the padding while scrolling, so the padding shows only at the list's
    // ends.
    clipToPadding = false
}

/** Keeps dp between neighbouring items (half of it around each item). */
fun RecyclerView.addSpaceDecoration(dp: Int) {
    // Integer halving: if dpToPx gives 30, each item gets 15 on every side, so neighbours sit 30
    // apart; an odd result loses one pixel.
    val half = DisplayUtils.dpToPx(dp) / 2
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(half, half, half, half)
        }
    })
}

/** Runs action once, when the animation next ends. */
fun LottieAnimationView.doOnAnimationEnd(action: () -> Unit) {
    addAnimatorListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Removing itself first makes the action run for one end only.
            removeAnimatorListener(this)
            action()
        }
    })
}
