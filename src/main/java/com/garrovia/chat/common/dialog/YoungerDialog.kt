/*
 * Shows a centred notice whose acknowledge button closes it. show builds the popup so that a tap
 * outside does not dismiss it.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.yunzhimemg.chuai.R

/** The youth-protection notice, shown once: text and an acknowledge button. */
class YoungerDialog(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_younger

    override fun onCreate() {
        super.onCreate()
        // The button only dismisses; nothing else happens here.
        findViewById<TextView>(R.id.tv_younger_know).setOnClickListener { dismiss() }
    }

    companion object {
        fun show(context: Context) {
            XPopup.Builder(context).dismissOnTouchOutside(false).asCustom(YoungerDialog(context)).show()
        }
    }
}
