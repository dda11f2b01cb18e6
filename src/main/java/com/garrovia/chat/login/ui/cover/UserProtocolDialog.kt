/*
 * Shows a first-launch agreement popup whose text has two tappable links and an agree button and a
 * disagree button. The companion show() checks the stored agreement flag and either opens the
 * popup or runs onAgree at once. Agreeing stores the flag, records a stat, runs onAgree and
 * dismisses. Disagreeing dismisses and exits the app.
 */
package com.garrovia.chat.login.ui.cover

import android.content.Context
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.extension.setClickableText
import app.viewscope.ClickSpan
import app.viewscope.DisplayUtils
import app.viewscope.setOnSingleClickListener
import no.R
import oo.CallManager
import tracking.StatTracker
import app.user.AppActivityManager
import app.user.AppNavigator
import app.startup.AppSettings

class UserProtocolDialog(context: Context,
                         val onAgree: () -> Unit) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        val binding = CallManager.bind(popupImplView)
        bindViews(binding)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Clearing the flag here means isAgreed is true only while a popup opened through show()
        // is still up.
        isAgreed = false
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_user_protocol

    /**
     * Lets the popup grow to the full screen width, not a narrower default cap.
     */
    override fun getMaxWidth(): Int {
        return DisplayUtils.getScreenWidth(context)
    }

    /**
     * Each ClickSpan pairs a link title string with the navigator call that its tap triggers.
     */
    fun bindViews(binding: CallManager) {
        binding.contentTv.setClickableText(
            DisplayUtils.getResString(context, R.string.user_protocol_content),
            true,
            clickSpans = arrayOf(
                ClickSpan(DisplayUtils.getColor(context, R.color.protocol_link_color), DisplayUtils.getResString(context, R.string.fourth_link_title)) {
                    AppNavigator.openFourthLink()
                },
                ClickSpan(DisplayUtils.getColor(context, R.color.protocol_link_color), DisplayUtils.getResString(context, R.string.second_link_title)) {
                    AppNavigator.openSecondLink()
                }
            ),
        )
        binding.disagreeBtn.setOnSingleClickListener(onClick = this::onRejectClick)
        binding.agreeBtn.setOnSingleClickListener(onClick = this::onAcceptClick)
    }

    /**
     * Dismisses first, then exits the app, so no callback ever runs on this path.
     */
    private fun onRejectClick(view: View) {
        dismiss()
        AppActivityManager.instance.exitApp()
    }

    private fun onAcceptClick(view: View) {
        // Agreement is stored here, so later show() calls and launches skip the dialog.
        AppSettings.setAgreedToProtocol(true)
        // Runs before onAgree, so the event is recorded even if the callback throws.
        StatTracker.track(31)
        onAgree()
        dismiss()
    }

    companion object {

        /**
         * Despite its name, this flag only says that show() opened a popup that has not yet been
         * dismissed.
         */
        @JvmStatic
        var isAgreed: Boolean = false

        /**
         * Returns true when the popup was shown and onAgree is deferred to the agree button, and
         * false when agreement was already stored and onAgree has already run.
         */
        fun show(context: Context, onAgree: () -> Unit): Boolean {
            val needAgree = !AppSettings.isAgreedToProtocol()
            if (needAgree) {
                isAgreed = true

                // Back press and outside touches are disabled, so the user must tap agree or
                // disagree to leave.
                XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                    .asCustom(UserProtocolDialog(context = context, onAgree = onAgree)).show()
            } else {
                onAgree()
            }
            return needAgree
        }
    }
}
