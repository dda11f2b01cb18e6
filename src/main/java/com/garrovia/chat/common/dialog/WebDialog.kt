/*
 * Opens a URL in a centered popup holding a web view, a state layout, a progress bar and a close
 * button. show attaches the popup to whichever activity is on top and does nothing when there is
 * none. The view setup and page load go through WebController.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import app.user.AppActivityManager
import app.viewscope.DisplayUtils
import app.viewscope.setOnSingleClickListener
import web.WebController
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import databinding.WebDialogBinding
import common.R

class WebDialog(context: Context, val url: String) : CenterPopupView(context) {


    companion object {
        fun show(url: String) {
            val activity = AppActivityManager.instance.topActivity
            if (activity != null) {
                // Building and showing the popup is posted to the UI thread, so show may be called
                // from any thread.
                activity.runOnUiThread {
                    val dialog = WebDialog(activity, url)
                    XPopup.Builder(activity)
                        .asCustom(dialog)
                        .show()
                }
            }
        }
    }

    val mViewModel = WebController()

    override fun getImplLayoutId() = R.layout.dialog_web

    override fun getMaxWidth(): Int {
        // On a 1080 px screen where 32 dp is 96 px, the popup is at most 984 px wide.
        return DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(32)
    }

    override fun onCreate() {
        super.onCreate()
        val binding = WebDialogBinding.bind(popupImplView)

        // The page loaded is the URL as rewritten by buildUrl, not the raw argument.
        val urlDS = mViewModel.buildUrl(url)
        // The web view is wired to its state layout and progress bar before the URL is loaded into
        // it.
        mViewModel.setupWebView(
            binding.webView,
            binding.layoutState.llState,
            binding.progressBar
        )
        mViewModel.loadUrl(binding.webView, urlDS)
        binding.btnClose.setOnSingleClickListener { dismiss() }
    }

}
