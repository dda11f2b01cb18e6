/*
 * Centered loading popup that shows either a plain indicator or a message, optionally with a
 * report icon above the text. The companion's show returns the displayed popup so the caller can
 * dismiss it later. That popup blocks outside taps and dims the background.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import databinding.LoadingBinding
import res.R

class LoadingDialog(context: Context, val msg: String? = null, val isReport: Boolean = false) : CenterPopupView(context) {

    /**
     * Nullable backing field that is cleared in onDestroy, so binding throws if it is read before
     * onCreate or after onDestroy.
     */
    private var _binding: LoadingBinding? = null

    val binding: LoadingBinding
        get() = _binding!!

    override fun onCreate() {
        super.onCreate()
        _binding = LoadingBinding.bind(popupImplView)
        if (msg == null) {
            binding.viewTop.visibility = View.VISIBLE
            binding.tvMsg.visibility = View.GONE
        } else {
            binding.viewTop.visibility = View.GONE
            binding.tvMsg.visibility = View.VISIBLE
            binding.tvMsg.text = msg
            // isReport only matters when msg is non-null, and it places the drawable above the
            // text.
            if (isReport)
                binding.tvMsg.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.report_loading, 0, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun getImplLayoutId(): Int {
        return R.layout.loading
    }

    companion object {
        fun show(context: Context, msg: String? = null, isReport: Boolean = false): BasePopupView {
            // Not destroyed on dismiss, so dismissing the returned popup does not by itself
            // trigger onDestroy and the binding reset.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(false)
                .hasStatusBar(true)
                .dismissOnTouchOutside(false)
                .hasShadowBg(true)
                .asCustom(LoadingDialog(context, msg, isReport))
                .show()
        }
    }

}
