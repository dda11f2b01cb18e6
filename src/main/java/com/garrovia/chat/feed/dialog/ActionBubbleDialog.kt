/*
 * Shows a small bubble attached above an anchor view with a like action and a second action that
 * deletes the viewer's own content or reports someone else's, passing the choice to the caller as
 * an integer. The companion show builds and displays it through XPopup, onCreate binds the layout
 * and wires the clicks, and every click calls the callback before dismissing. The codes are 0 for
 * like, 1 for delete and 2 for report.
 */
package com.garrovia.chat.feed.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.garrovia.chat.common.base.ThemeColors
import com.lxj.xpopup.enums.PopupAnimation
import app.user.UserManager
import resource.R
import databinding.ActionBubbleBinding

class ActionBubbleDialog(
    context: Context,
    val uid: String,
    val action: (Int) -> Unit
) : AttachPopupView(context) {

    /**
     * Stays null until onCreate binds the inflated layout, so the ?. calls do nothing before then.
     */
    private var binding: ActionBubbleBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_action_bubble

    override fun onCreate() {
        super.onCreate()

        binding = ActionBubbleBinding.bind(popupImplView)

        binding?.apply {
            // Own content can be deleted, content of other users can be reported
            val isSelf = uid == UserManager.instance.getUid()
            if (isSelf) {
                deleteView.text = "删除"
            } else {
                deleteView.text = "举报"
            }

            likeView.setOnClickListener {
                action.invoke(0)
                dismiss()
            }
            // Uses the same isSelf flag as the label, so the code sent always matches the text
            // shown: 1 under the delete label and 2 under the report label.
            deleteView.setOnClickListener {
                if (isSelf) {
                    action.invoke(1)
                } else {
                    action.invoke(2)
                }
                dismiss()
            }
        }
    }

    /**
     * Returning true places the bubble above the anchor view rather than below it.
     */
    override fun isShowUpToTarget() = true

    companion object {
        /**
         * Each call builds a new dialog, which is destroyed on dismiss, so stale bindings are
         * never reused; NoAnimation makes it appear at once over a blurred, shaded background.
         */
        fun show(context: Context, view: View, uid: String, action: (Int) -> Unit) {
            XPopup.Builder(context)
                .atView(view)
                .dismissOnTouchOutside(true)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .hasBlurBg(true)
                .navigationBarColor(ThemeColors.background())
                .popupAnimation(PopupAnimation.NoAnimation)
                .isLightStatusBar(false)
                .asCustom(ActionBubbleDialog(context, uid, action))
                .show()
        }
    }
}
