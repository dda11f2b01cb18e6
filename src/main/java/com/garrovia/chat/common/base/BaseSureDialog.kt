/*
 * Shows a confirm-only dialog through BaseDialog with the cancel button hidden, and returns it so
 * callers can dismiss it themselves.
 */
package com.garrovia.chat.common.base

import android.content.Context

/** A notice with one button: [sureBlock] runs when it is tapped. */
object BaseSureDialog {
    fun show(context: Context, title: String, content: String, sureText: String, sureBlock: () -> Unit = {}): BaseDialog =
        BaseDialog.createAndShow(
            context, title, content, confirmTxt = sureText, showCancel = false, onConfirm = sureBlock
        )
}
