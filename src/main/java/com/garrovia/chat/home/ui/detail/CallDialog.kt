/*
 * Offers a bottom popup for starting a voice or video call with the user described by a
 * UserDetailBean. The companion show() opens it through XPopup only when at least one call type is
 * enabled. onCreate binds the dialog_call layout and hides the button of each disabled call type.
 * It also appends any price to the button labels and wires single-click listeners. Both call
 * buttons go through startCall, which hands the user's uid, nickname and avatar to CallManager,
 * and then the popup dismisses itself.
 */
package com.garrovia.chat.home.ui.detail

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.databinding.DialogCallBinding
import app.user.CallManager
import app.startup.UidEncoder
import app.user.AppNavigator
import app.viewscope.ViewClickUtils
import com.lxj.xpopup.XPopup
import res.R
import com.lxj.xpopup.core.BottomPopupView
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.net.entity.TTCallSourceType
import com.garrovia.chat.common.net.entity.UserDetailBean
import com.garrovia.chat.common.util.AppToast

class CallDialog(val activity: FragmentActivity, val bean: UserDetailBean) : BottomPopupView(activity) {

    companion object {
        fun show(activity: FragmentActivity, bean: UserDetailBean) {
            // When both flags are false, only a toast is shown and no popup is built, so onCreate
            // never runs with both call buttons hidden.
            if (!bean.isVideoCall && !bean.isAudioCall) {
                AppToast.show("对方暂时不方便接听")
                return
            }
            XPopup.Builder(activity).asCustom(CallDialog(activity, bean)).show()
        }
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onTipClick(v: View) {
        AppNavigator.openWebPage(UidEncoder.getPreventScamUrl())
    }

    private fun onVoiceCallClick(v: View) {
        startCall(false)
        dismiss()
    }

    private fun onVideoCallClick(v: View) {
        startCall(true)
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        // popupImplView holds the content inflated from the layout that getImplLayoutId returns,
        // so the binding refers to dialog_call's views.
        val binding = DialogCallBinding.bind(popupImplView)
        binding.voiceCallButton.isVisible = bean.isAudioCall
        binding.videoCallButton.isVisible = bean.isVideoCall
        // The price is added in parentheses only when it is non-blank: a price of "20" gives the
        // label plus "(20)", while null or "  " leaves the bare label.
        binding.voiceCallButton.text = "语音通话" + if (bean.voiceCallPrice.isNullOrBlank()) "" else "(${bean.voiceCallPrice})"
        binding.videoCallButton.text = "视频通话" + if (bean.videoCallPrice.isNullOrBlank()) "" else "(${bean.videoCallPrice})"
        ViewClickUtils.setOnSingleClickListener(binding.closeButton, false) { onCloseClick(it) }
        ViewClickUtils.setOnSingleClickListener(binding.tipButton, false) { onTipClick(it) }
        ViewClickUtils.setOnSingleClickListener(binding.voiceCallButton, false) { onVoiceCallClick(it) }
        ViewClickUtils.setOnSingleClickListener(binding.videoCallButton, false) { onVideoCallClick(it) }
    }

    /**
     * isVideo alone selects voice or video; the source type, the user-detail front page and the
     * empty extra are the same for every call from this dialog.
     */
    fun startCall(isVideo: Boolean) {
        CallManager.instance().call(
            activity,
            isVideo,
            bean.uid,
            bean.nickname,
            bean.avatar,
            TTCallSourceType.profileView,
            frontPage = BuyDiamondViewFrontPage.USER_DETAIL_GO.frontPage,
            extra = ""
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_call
    }

}
