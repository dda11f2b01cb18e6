/*
 * Shows full-screen images in a popup, built on BaseImagePopup, with a page indicator, a close
 * button and a share button tied to a user id. createAndShow passes the images and the source view
 * to the base popup, then shows it with a black navigation bar and destroys it on dismiss. The
 * share button is visible only when uid is set and differs from the current user's id; tapping it
 * sends a heart to that user. The binding exists only between onCreate and onDestroy.
 */
package com.garrovia.chat.common.dialog

import com.lxj.xpopup.XPopup
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import databinding.ImagePopupBinding
import app.user.AppActivityManager
import app.user.UserManager
import res.R
import app.viewscope.DisplayUtils
import app.viewscope.setOnSingleClickListener

class ImagePopup(context: Context) : BaseImagePopup(context) {
    /**
     * Setting this updates the share button at once if the view already exists.
     */
    var uid: String? = null
        set(value) {
            field = value
            refreshDeleteVisibility()
        }
    /**
     * Null before onCreate and after onDestroy, so view access goes through safe calls.
     */
    private var binding: ImagePopupBinding? = null

    companion object {
        fun createAndShow(context: Context,
                          imageView: ImageView,
                          rvPhoto: RecyclerView? = null,
                          imagePosition: Int = 0,
                          imageList: List<String>,
                          @IdRes imageViewId: Int? = null): ImagePopup {
            val popup = ImagePopup(context)
            popup.showImages(imageView, rvPhoto, imageViewId, imagePosition, imageList)
            XPopup.Builder(context).navigationBarColor(Color.BLACK).isLightNavigationBar(true).isDestroyOnDismiss(true).asCustom(popup).show()
            return popup
        }

        /**
         * Opens a single image at position 0 with no list to track.
         */
        fun showFromUrl(context: Context, imageView: ImageView, url: String): ImagePopup {
            return createAndShow(context, imageView, null, 0, listOf(url))
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.image_popup
    }

    private fun onShareClick(view: View) {
        // Does nothing without a target user or without a top activity to send from.
        uid ?: return
        val activity: FragmentActivity = AppActivityManager.instance.topActivity ?: return
        UserManager.instance.sendHeart(activity, binding!!.root, uid!!)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    fun refreshDeleteVisibility() {
        // Hides the share button for no user and for the current user's own images.
        if (uid == null || uid == UserManager.instance.getUid()) {
            binding?.btnShare?.visibility = View.GONE
        } else {
            binding?.btnShare?.visibility =
                if (uid == UserManager.instance.getUid()) View.GONE else View.VISIBLE

        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = ImagePopupBinding.bind(popupContentView)
        binding?.apply {
            initViews()
            // Pushes the page indicator down by the status bar height so it is not covered by the
            // status bar.
            tvPager.updateLayoutParams<ConstraintLayout.LayoutParams> {
                setMargins(0, DisplayUtils.getStatusBarHeight(context), 0, 0)
            }
            // Needed here because a uid set before onCreate found no binding to update.
            refreshDeleteVisibility()
            binding?.btnShare?.setOnSingleClickListener(onClick = ::onShareClick)
            btnClose.setOnClickListener(::onCloseClick)
        }
    }

    override fun getPagerView(): TextView? {
        return binding?.tvPager
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so the destroyed popup's views are no longer held.
        binding = null
    }


}
