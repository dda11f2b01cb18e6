/*
 * Fills a centred popup with the picture, message and button text when it is created. Confirm runs
 * the callback and then closes; cancel only closes.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.yunzhimemg.chuai.R

/**
 * Tells the user a permission was refused: a picture ([requestCode], a drawable), [message], and
 * a confirm button ([confirmText], "去设置" when null) that runs [onConfirm] (usually opening the
 * settings); cancel just closes.
 */
class BasePermissionRefusedDialog(
    context: Context,
    val message: String,
    val requestCode: Int,
    val confirmText: String? = null,
    val onConfirm: () -> Unit = {}
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_permission_refused

    override fun onCreate() {
        super.onCreate()
        // requestCode is used as a drawable resource id, so it must name a drawable.
        popupImplView.findViewById<ImageView>(R.id.iv_permission).setImageResource(requestCode)
        popupImplView.findViewById<TextView>(R.id.tv_permission_message).text = message
        val confirm = popupImplView.findViewById<TextView>(R.id.tv_permission_confirm)
        // A null confirmText keeps whatever text the layout gives the button.
        if (confirmText != null) confirm.text = confirmText
        confirm.setOnClickListener {
            // Runs before dismiss, so the callback acts while the popup is still showing.
            onConfirm()
            dismiss()
        }
        popupImplView.findViewById<TextView>(R.id.tv_permission_cancel).setOnClickListener { dismiss() }
    }
}
