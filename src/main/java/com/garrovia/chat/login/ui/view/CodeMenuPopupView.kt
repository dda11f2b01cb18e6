/*
 * An attach-style popup built from popup_code_menu with a single copy entry, whose tap goes
 * through the single-click helper, dismisses the popup, then calls the onCopy callback its creator
 * supplied.
 */
package com.garrovia.chat.login.ui.view

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.AttachPopupView
import loginres.R
import app.viewscope.ViewClickUtils

class CodeMenuPopupView(
    context: Context,
    val onCopy: () -> Unit
) : AttachPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_code_menu

    override fun onCreate() {
        super.onCreate()
        // Close the popup first, then run the copy callback.
        ViewClickUtils.setOnSingleClickListener(findViewById<View>(R.id.copy_tv)) {
            dismiss()
            onCopy()
        }
    }
}
