/*
 * Shows a tip above a given view with no animation, no shadow and a 15 dp offset, and remembers
 * the latest tip through a soft reference. show displays the new tip, closes the remembered one
 * and then remembers the new one. Touches on the tip reach the optional card stack's touch
 * listener and are then dispatched to the activity.
 */
package com.garrovia.chat.home.ui.home.dialog

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import com.lxj.xpopup.core.AttachPopupView
import com.garrovia.chat.common.net.entity.UserDetailBean
import com.garrovia.chat.common.view.card.CardLayoutManager
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.XPopup
import resource.R
import app.viewscope.DisplayUtils
import java.lang.ref.SoftReference

class HiTipsDialog(val activity: Activity, val layoutManager: CardLayoutManager<UserDetailBean>?) :
    AttachPopupView(activity) {

    companion object {
        /**
         * The tip can be garbage-collected, and then get() returns null and the static dismiss
         * does nothing.
         */
        var currentDialog: SoftReference<HiTipsDialog>? = null

        fun dismiss() {
            currentDialog?.get()?.dismiss()
        }

        fun show(activity: Activity, atView: View, layoutManager: CardLayoutManager<UserDetailBean>? = null) {
            val view = HiTipsDialog(activity, layoutManager)

            XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .atView(atView)
                .popupAnimation(PopupAnimation.NoAnimation)
                .popupPosition(PopupPosition.Top)
                .hasShadowBg(false)
                .offsetY(DisplayUtils.dpToPx(activity, 15f))
                .asCustom(view).show()
            // Close the previously shown tip before remembering the new one.
            dismiss()

            // This assignment must come after dismiss(), or the call would close the tip just
            // shown.
            currentDialog = SoftReference(view)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_hi_tips
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Forward touches to the card stack and to the activity underneath.
        layoutManager?.getTouchListener()?.onTouch(this, event)
        // Returns whether the activity handled the touch.
        return activity.dispatchTouchEvent(event)
    }
}
