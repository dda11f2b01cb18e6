/*
 * Shows a loading popup on the top activity that back press and outside touches cannot close. It
 * keeps a weak reference so the static dismiss can close it later. show does nothing when there is
 * no top activity, and each show replaces the reference. dismiss therefore closes only the latest
 * instance, and does nothing if that instance was never shown or has been garbage-collected.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import app.user.AppActivityManager
import com.lxj.xpopup.XPopup
import el.DialogEffectsLoadingBinding
import yk.R
import java.lang.ref.WeakReference

class EffectsLoadingDialog(context: Context) : CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        DialogEffectsLoadingBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_effects_loading
    }

    companion object {
        var dialogRef: WeakReference<EffectsLoadingDialog>? = null
        fun dismiss() {
            dialogRef?.get()?.let {
                it.dismiss()
            }
        }

        fun show() {
            val activity = AppActivityManager.instance.topActivity
            activity?.let {
                val dialog = EffectsLoadingDialog(it)
                XPopup.Builder(it)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(dialog).show()
                dialogRef = WeakReference(dialog)
            }
        }
    }

}
