/*
 * Shows the app version, a check-for-updates entry and a protocol text with three link spans.
 * Several quick taps on the version label open a build info dialog. initView sets the label and
 * its tap handler, initListeners wires up the update check and the spans, and initData does
 * nothing. Tap times are kept in a fixed array of maxTapCount uptime stamps, which onVersionTapped
 * shifts like a queue.
 */
package com.garrovia.chat.mine.ui.about.view

import com.lxj.xpopup.XPopup
import android.os.SystemClock
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.dialog.BuildInfoDialog
import com.garrovia.chat.common.dialog.UpdateDialog
import com.garrovia.chat.common.extension.setClickableText
import minebinding.AboutBinding
import mineres.R
import app.ui.AppInstallChecker
import app.user.AppNavigator
import app.viewscope.DisplayUtils
import app.viewscope.ClickSpan
import app.viewscope.ViewClickUtils

@Route(path = "/mine/about")
class AboutActivity : BaseActivity<AboutBinding>() {

    private val maxTapCount = 5
    private val tapWindowMs = 3000L
    private var tapTimes = LongArray(maxTapCount)

    override fun createBinding(): AboutBinding = AboutBinding.inflate(layoutInflater)

    override fun getStatusBarColor(): Int = R.color.about_status_bar

    override fun initView() {
        binding.versionTv.text = AppInstallChecker.versionName() + "版本"
        binding.versionTv.setOnClickListener { onVersionTapped(it) }
    }

    override fun initListeners() {
        ViewClickUtils.setOnSingleClickListener(binding.checkUpdateView) { onCheckUpdateClick(it) }
        val spec_color = R.color.protocol_link
        // Every span uses the same link color and opens its own link through AppNavigator when its
        // text is tapped.
        binding.protocolTv.setClickableText(
            text = DisplayUtils.getResString(this, R.string.protocol_text),
            false,
            ClickSpan(DisplayUtils.getColor(this, spec_color), DisplayUtils.getResString(this, R.string.fourth_link_text)) {
                AppNavigator.openFourthLink()
            },
            ClickSpan(DisplayUtils.getColor(this, spec_color), DisplayUtils.getResString(this, R.string.second_link_text)) {
                AppNavigator.openSecondLink()
            },
            ClickSpan(DisplayUtils.getColor(this, spec_color), DisplayUtils.getResString(this, R.string.third_link_text)) {
                AppNavigator.openThirdLink()
            },
        )
    }

    override fun initData() {}

    private fun onCheckUpdateClick(view: View) {
        UpdateDialog.show(this, true)
    }

    // Five taps within the time window open the build info dialog.
    private fun onVersionTapped(view: View) {
        System.arraycopy(tapTimes, 1, tapTimes, 0, tapTimes.size - 1)
        tapTimes[tapTimes.size - 1] = SystemClock.uptimeMillis()
        // The oldest of the last five stamps decides. Taps at t, t+500, t+1000, t+1500 and t+2500
        // pass, since t >= t+2500-3000.
        if (tapTimes[0] >= SystemClock.uptimeMillis() - tapWindowMs) {
            // Clearing the stamps means five fresh taps are needed before the dialog opens again.
            tapTimes = LongArray(maxTapCount)
            XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asCustom(BuildInfoDialog(this))
                .show()
        }
    }

}
