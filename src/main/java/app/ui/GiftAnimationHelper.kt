/*
 * Plays gift visuals inside a given parent ViewGroup. A banner is built from a bitmap loaded by
 * Glide when UserManager reports ready; otherwise a fallback layout is shown and removed when its
 * giftIv animation ends. Each shown view fills the parent (-1 is MATCH_PARENT on both axes) and
 * removes itself on animation end, on cancel, or on a failed load. showBannersSequentially and
 * showNextUrl work through the caller's mutable URL list, removing one URL every 100 ms.
 * playPressAnimation stands apart as a touch-feedback effect.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import app.databinding.GiftBannerBinding
import app.databinding.GiftFallbackBinding
import app.image.GlideUtils
import app.user.UserManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garrovia.chat.common.extension.doOnAnimationEnd
import java.lang.ref.WeakReference

/**
 * 礼物动效的管理类
 */
object GiftAnimationHelper {

    /**
     * Only the most recent banner root is kept, and only weakly, so it may read null once that
     * view is collected; the fallback path never sets it.
     */
    var currentViewRef: WeakReference<View>? = null


    /**
     * 按压缩放动效
     */
    fun playPressAnimation(v: View, pressDown: Boolean = true) {
        // With pressDown true the view goes from alpha 1 to 0.8 and scale 1 to 0.95; with false it
        // goes back. Each animator starts from a fixed value rather than the view's current one,
        // so a release during a press first jumps to 0.8 and 0.95.
        val alphaAnim =
            ObjectAnimator.ofFloat(v, "alpha", if (pressDown) 1f else 0.8f, if (pressDown) 0.8f else 1f)
        val scaleXAnim =
            ObjectAnimator.ofFloat(v, "scaleX", if (pressDown) 1f else 0.95f, if (pressDown) 0.95f else 1f)
        val scaleYAnim =
            ObjectAnimator.ofFloat(v, "scaleY", if (pressDown) 1f else 0.95f, if (pressDown) 0.95f else 1f)
        val animatorSet = AnimatorSet().apply {
            playTogether(alphaAnim, scaleXAnim, scaleYAnim)
            duration = 250
            interpolator = DecelerateInterpolator()
        }
        animatorSet.start()
    }


    /**
     *  礼物图片加载之后播放横幅动效，条件不满足时改用 Lottie 展示
     */
    fun showBannerFromUrl(parent: ViewGroup, url: String?, pkSizeAnim: Boolean = true) {
        if (UserManager.instance.isReady()) {
            val binding = GiftBannerBinding.inflate(LayoutInflater.from(parent.context))
            // This is overwritten on every banner, so an earlier banner that is still playing is
            // no longer referenced here.
            currentViewRef = WeakReference(binding.root)
            // The view is added before the image loads, so it stays empty until the image is
            // ready; a failed load removes it.
            parent.addView(binding.root, ViewGroup.LayoutParams(-1, -1))
            GlideUtils.loadBitmapTarget(binding.giftIv, url,object :CustomTarget<Bitmap>(){
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // The view shows the bitmap after GiftBitmapScaler.scale has processed it with
                    // the root's context, not the raw resource.
                    binding.root.context.let { binding.giftIv.setImageBitmap(GiftBitmapScaler.scale(it,resource)) }
                    // Each animator has six values, evenly spaced in fraction, so over 2000 ms
                    // each step is about 400 ms before interpolation. Alpha fades in during the
                    // first step and out during the last. Scale goes 0.7 to 1 to 0.9 to 1 over the
                    // first three steps. translationY stays at 0 until the last step, then moves
                    // 470 px up when pkSizeAnim is true, or down when it is false.
                    val rushAnim = AnimatorSet().apply {
                        playTogether(
                            ObjectAnimator.ofFloat(binding.giftIv, "alpha", 0f, 1f, 1f, 1f,1f,0f),
                            ObjectAnimator.ofFloat(binding.giftIv, "scaleX", 0.7f, 1f, 0.9f, 1f,1f,1f),
                            ObjectAnimator.ofFloat(binding.giftIv, "scaleY", 0.7f, 1f, 0.9f, 1f,1f,1f),
                            ObjectAnimator.ofFloat(binding.giftIv, "translationY", 0f,0f,0f,0f,0f,if (pkSizeAnim) -470f else 470f)
                        )
                        duration = 2000
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}
                            override fun onAnimationEnd(animation: Animator) {
                                // Removal happens on end and on cancel.
                                parent.removeView(binding.root)
                            }

                            override fun onAnimationCancel(animation: Animator) {
                                parent.removeView(binding.root)
                            }
                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                    }
                    rushAnim.start()
                }

                override fun onLoadCleared(placeholder: Drawable?) {}

                // onLoadCleared does nothing, so the banner is removed only here or when the
                // animation ends or is cancelled.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    parent.removeView(binding.root)
                }

            })

        } else {
            // The fallback path ignores url and pkSizeAnim.
            showFallbackGift(parent)
        }
    }


    /**
     *  使用 Lottie 动画展示礼物，回调中移除视图
     *
     * @param parent
     */
    fun showFallbackGift(parent: ViewGroup) {
        val binding = GiftFallbackBinding.inflate(LayoutInflater.from(parent.context))
        parent.addView(binding.root, ViewGroup.LayoutParams(-1, -1))
        binding.giftIv.doOnAnimationEnd {
            parent.removeView(binding.root)
        }
    }

    /**
     * 按顺序展示动画
     *
     * @param urls
     */
    fun showBannersSequentially(parent: ViewGroup, urls: MutableList<String>) {
        // An empty list ends the chain, which also stops removeAt(0) in showNextUrl from running
        // on an empty list.
        if (urls.size > 0) {
            parent.postDelayed({
                showNextUrl(parent, urls)
            }, 100)
        }
    }

    /**
     * Each call shows one banner with pkSizeAnim left at true, then schedules the next URL 100 ms
     * later. It does not wait for the image to load or the 2000 ms animation to finish, so banners
     * can overlap. The list is emptied as it goes.
     */
    private fun showNextUrl(parent: ViewGroup, urls: MutableList<String>) {
        val url = urls.removeAt(0)
        showBannerFromUrl(parent, url)
        showBannersSequentially(parent, urls)
    }

}
