package com.garrovia.chat.home.ui.home.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import resource.R

class RecentContactDialog(context: Context, val onDeleteItem: () -> Unit = {}) : CenterPopupView(context),
    View.OnClickListener {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_recent_contact
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.tv_delete).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_delete -> {
                // The callback runs before dismiss(), so the caller acts on the delete while the
                // dialog is still up.
                onDeleteItem.invoke()
                dismiss()
            }
        }
    }
}
