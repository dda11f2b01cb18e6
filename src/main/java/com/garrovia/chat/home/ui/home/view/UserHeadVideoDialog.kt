/*
 * Shows a user's banners in a full-screen XPopup viewer and plays a banner's video when its page
 * is selected. create builds the dialog with a UserBannerProvider as image loader and shows it.
 * onCreate makes the provider's ready callback trigger onPageSelected, which starts or stops the
 * provider's player for the current banner. Dismissal stops playback, and pause or resume events
 * are forwarded to the provider.
 */
package com.garrovia.chat.home.ui.home.view

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.core.BasePopupView
import com.garrovia.chat.common.dialog.BaseImagePopup
import com.garrovia.chat.common.net.entity.UserDetailBanner
import app.banner.UserBannerProvider
import com.google.android.exoplayer2.MediaItem
import com.lxj.xpopup.XPopup
import resource.R

class UserHeadVideoDialog(context: Context, private val list: List<UserDetailBanner>) : BaseImagePopup(context) {

    companion object {
        fun create(
            context: Context,
            list: List<UserDetailBanner>,
            imageView: ImageView,
            imagePosition: Int = 0,
            @IdRes imageViewId: Int? = null,
            onDismiss: (() -> Unit)? = null
        ): UserHeadVideoDialog {
            return UserHeadVideoDialog(context, list).apply {
                // imagePosition defaults to 0, so without it the viewer opens on the first banner.
                showImages(imageView, null, imageViewId, imagePosition, list, UserBannerProvider())
            }.also { popupView ->
                XPopup.Builder(context)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onDismiss(popupView: BasePopupView?) {
                            super.onDismiss(popupView)
                            // The caller's onDismiss runs after the base callback, and only when
                            // one was passed.
                            onDismiss?.invoke()
                        }
                    })
                    .navigationBarColor(Color.BLACK)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true)
                    .asCustom(popupView)
                    .show()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        (imageLoader as? UserBannerProvider)?.apply {
            // Once the provider reports ready, the current page is evaluated again so its video
            // can start.
            onReady = { this@UserHeadVideoDialog.onPageSelected() }
        }
    }

    override fun getPagerView(): TextView? = null

    /**
     * The unchecked cast throws unless imageLoader is a UserBannerProvider. Stopping the player
     * here keeps the video from playing after the popup closes.
     */
    override fun onDismiss() {
        super.onDismiss()
        (imageLoader as UserBannerProvider).player?.stop()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_user_head_video

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        imageLoader?.let {
            // runCatching swallows both a failed cast and any exception from the provider's
            // onPause.
            runCatching {
                (it as UserBannerProvider).onPause()
            }
        }
    }

    // Playback resumes only when the current banner carries a video
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // The current banner is looked up by its real position, so the list must hold an entry at
        // that index when the dialog resumes.
        if (list[realPosition].bgVideo != null) {
            imageLoader?.let {
                runCatching {
                    (it as UserBannerProvider).onResume()
                }
            }
        }
    }

    override fun onPageSelected() {
        super.onPageSelected()
        val position = realPosition
        // The list is indexed by realPosition, so that position must be inside the list's bounds.
        val obj: UserDetailBanner = list[position]
        val videoUrl = obj.bgVideo
        // For banners [image, video], selecting page 1 loads, prepares and plays the video URI,
        // and returning to page 0 stops the player.
        if (videoUrl != null) {
            (imageLoader as UserBannerProvider).player?.apply {
                setMediaItem(MediaItem.fromUri(videoUrl))
                prepare()
                play()
            }
        } else {
            (imageLoader as UserBannerProvider).player?.stop()
        }
    }

    fun getList(): List<UserDetailBanner> {
        return list 
    }
}
