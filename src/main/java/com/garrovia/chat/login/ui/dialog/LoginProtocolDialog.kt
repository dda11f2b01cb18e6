/*
 * Shows a protocol popup with three tappable links, a close icon and a confirm button, inside a
 * card sized to the screen. Confirm runs onAgree and then dismisses, while the close icon only
 * dismisses, so onAgree never runs. Nothing here stores the choice, so each show() call builds and
 * opens a new popup.
 */
package com.garrovia.chat.login.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.extension.setClickableText
import app.viewscope.ClickSpan
import app.viewscope.DisplayUtils
import app.viewscope.setOnSingleClickListener
import no.R
import oo.RefreshLayout
import app.user.AppNavigator

/**
 * 协议弹窗
 */
class LoginProtocolDialog(
    context: Context,
    val onAgree: () -> Unit
) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        val binding = RefreshLayout.bind(popupImplView)
        binding.closeIv.run {
            setColorFilter(context.getColor(R.color.close_icon_tint))
            // Closing skips onAgree, so the caller sees no agreement.
            setOnSingleClickListener(onClick = this@LoginProtocolDialog::onCancelClick)
        }
        binding.confirmBtn.setOnSingleClickListener(onClick = this::onConfirmClick)
        // The third span adds a link that the agreement popup in the cover package does not have.
        binding.contentTv.setClickableText(
            DisplayUtils.getResString(context, R.string.login_protocol_content),
            false,
            clickSpans = arrayOf(
                ClickSpan(DisplayUtils.getColor(context, R.color.protocol_link_color), DisplayUtils.getResString(context, R.string.fourth_link_title)) {
                    AppNavigator.openFourthLink()
                },
                ClickSpan(DisplayUtils.getColor(context, R.color.protocol_link_color), DisplayUtils.getResString(context, R.string.second_link_title)) {
                    AppNavigator.openSecondLink()
                },
                ClickSpan(DisplayUtils.getColor(context, R.color.protocol_link_color), DisplayUtils.getResString(context, R.string.third_link_title)) {
                    AppNavigator.openThirdLink()
                }
            ),
        )
        binding.cardLayout.run {
            // The card takes 72% of the screen width, truncated toward zero: a 1080 px screen
            // gives 777 px, from 777.6.
            layoutParams.width = (DisplayUtils.getScreenWidth(this@LoginProtocolDialog.context) * 0.72f).toInt()
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        onAgree()
        dismiss()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_login_protocol

    companion object {
        /**
         * The builder adds a black shadow background but does not turn off back-press or
         * outside-touch dismissal, and those paths do not run onConfrim.
         */
        fun show(context: Context, onConfrim: () -> Unit) {
            XPopup.Builder(context).shadowBgColor(Color.BLACK).hasShadowBg(true)
                .asCustom(LoginProtocolDialog(context, onConfrim)).show()
        }
    }
}
