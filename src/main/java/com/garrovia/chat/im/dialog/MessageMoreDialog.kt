package com.garrovia.chat.im.dialog

import android.content.Context
import android.view.View
import com.garrovia.chat.common.base.BaseBottomPopupView
import com.garrovia.chat.common.dialog.SetRemarkDialog
import com.garrovia.chat.common.net.entity.ImRecentConversation
import imbinding.BubbleLinearTextBinding
import res.R
import router.ArouterNavigator
import app.user.UserManager

/**
 * Bottom popup of actions on a chat partner; block, pin and report go through runIfAllowed, while
 * profile and remark open directly.
 */
class MessageMoreDialog(
    context: Context,
    val targetUid: String,
    val remark: String?,
    val conversation: ImRecentConversation?,
    val onBlack: () -> Unit,
    val onPin: () -> Unit
) : BaseBottomPopupView(context), View.OnClickListener {

    private var binding: BubbleLinearTextBinding? = null

    override fun onCreate() {
        super.onCreate()
        binding = BubbleLinearTextBinding.bind(popupImplView)
        binding?.text1?.setOnClickListener(this)
        binding?.text5?.setOnClickListener(this)
        binding?.text2?.setOnClickListener(this)
        binding?.text6?.setOnClickListener(this)
        binding?.text4?.setOnClickListener(this)
        binding?.text3?.setOnClickListener(this)

        // The block label reflects the cached chat state, not the conversation argument; a null
        // state shows the plain block text.
        val conversationState = UserManager.holder.value.chatResponse
        if (conversationState != null && conversationState.meBlackTargetUser == 1) {
            binding?.text1?.text = context.getString(R.string.blocked)
        } else {
            binding?.text1?.text = context.getString(R.string.block_him)
        }

        // Pin text toggles on the current pinned state so the same item both pins and unpins.
        if (conversation != null) {
            binding?.text3?.text = if (conversation.isPinned) {
                context.getString(R.string.disable_pin)
            } else {
                context.getString(R.string.pin)
            }
        }
        // Without a conversation there is nothing to pin, so the item is hidden rather than left
        // with its layout text.
        if (conversation == null) binding?.text3?.visibility = View.GONE
    }

    override fun getImplLayoutId(): Int = R.layout.bubble_linear_text

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.text_1 -> UserManager.holder.value.runIfAllowed {
                onBlack()
                dismiss()
            }
            R.id.text_3 -> UserManager.holder.value.runIfAllowed {
                onPin()
                dismiss()
            }
            R.id.report -> UserManager.holder.value.runIfAllowed {
                ArouterNavigator.navigate("/common/report", targetUid)
                dismiss()
            }
            R.id.text2 -> {
                ArouterNavigator.navigate("/home/userDetail") { withString("uid", targetUid) }
                dismiss()
            }
            R.id.clear_bubble -> dismiss()
            R.id.text4 -> {
                // The remark dialog is shown before this popup dismisses, using this popup's
                // context.
                SetRemarkDialog.show(context, targetUid, remark)
                dismiss()
            }
        }
    }
}
