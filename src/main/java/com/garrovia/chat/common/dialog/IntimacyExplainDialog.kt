/*
 * Shows a centered, static explanation popup built from the intimacy_explain layout, created and
 * displayed through the companion's show. Tapping outside does not close it, so the close button
 * is its visible way to dismiss.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import android.view.View
import app.viewscope.setOnSingleClickListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import databinding.IntimacyExplainBinding
import res.R

class IntimacyExplainDialog(context: Context) : CenterPopupView(context) {

    private lateinit var binding: IntimacyExplainBinding

    override fun onCreate() {
        super.onCreate()
        binding = IntimacyExplainBinding.bind(popupImplView)
        binding.btnClose.setOnSingleClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun getImplLayoutId(): Int = R.layout.intimacy_explain

    companion object {
        fun show(context: Context) {
            // A new instance is built on each call, so every show gets fresh views.
            val explainDialog = IntimacyExplainDialog(context)
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .asCustom(explainDialog)
                .show()
        }
    }
}
