/*
 * Shows a centred XPopup with a user's nick and avatar and asks whether to call them. show stores
 * the result callback and then displays the popup, so the callback is in place before any button
 * can fire. Confirm marks the call as made, routes to CALL_PATH with the call bean under INFO_KEY,
 * reports true and dismisses. Every close passes through onDismiss, which reports false only when
 * confirm never ran.
 */
package app.user

import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.garrovia.chat.common.net.entity.AudioVideoCallBean
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.yunzhimemg.chuai.R
import databinding.DialogRewardCallBinding
import routing.RouteNavigator

/**
 * Asks before calling a recommended user. Confirm opens the call screen with [callBean]; the
 * result passed to [show]'s callback is true then, false when the popup closes any other way.
 */
class RewardCallDialog(val activity: FragmentActivity, val callBean: AudioVideoCallBean) : CenterPopupView(activity) {
    private var onResult: (Boolean) -> Unit = {}
    /**
     * Set before dismiss() on confirm so that onDismiss, which runs however the popup closes, does
     * not report false after true.
     */
    private var called = false

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_reward_call
    }

    override fun onCreate() {
        super.onCreate()
        // popupImplView is the view XPopup inflated from dialog_reward_call, so the binding binds
        // to it instead of inflating the layout again.
        val binding = DialogRewardCallBinding.bind(popupImplView)
        binding.tvName.text = callBean.userNick
        Glide.with(binding.ivAvatar).load(callBean.avatar).into(binding.ivAvatar)
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener {
            called = true
            RouteNavigator.getInstance().build(CALL_PATH)
                .withParcelable("INFO_KEY", callBean)
                .navigation(activity)
            onResult(true)
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        if (!called) onResult(false)
    }

    fun show(onResult: (Boolean) -> Unit) {
        this.onResult = onResult
        XPopup.Builder(activity).asCustom(this).show()
    }

    companion object {
        /** The call screen (VideoChatActivity). */
        const val CALL_PATH = "/video/chat"
    }
}
