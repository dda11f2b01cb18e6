/*
 * Drops down a shadowed popup listing strings and reports the tapped position to the caller. When
 * no dialog exists yet, init builds its own FullScreenDialog and sets its window type before
 * showing. onCreate fills a vertical list from the strings.
 */
package com.garrovia.chat.common.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.impl.PartShadowPopupView
import chat.dialog.StringListAdapter
import com.lxj.xpopup.core.FullScreenDialog
import databinding.PopupWalletTypeBinding
import res.R

@SuppressLint("ViewConstructor")
class TopPopUpView(
    context: Context,
    private val list: List<String>,
    private val selectListener: ((Int) -> Unit)?,
) : PartShadowPopupView(context) {

    init {
        if (dialog == null) {
            dialog = FullScreenDialog(this.context).setContent(this)
            // 1000: sub-window type (TYPE_APPLICATION_PANEL)
            dialog!!.window?.setType(1000)
        }

    }

    private lateinit var popupWalletTypeBinding: PopupWalletTypeBinding

    override fun onCreate() {
        super.onCreate()
        popupWalletTypeBinding = PopupWalletTypeBinding.bind(popupImplView)
        popupWalletTypeBinding.rvList.apply {
            // A tap passes the index to the listener if one is set, and the popup dismisses either
            // way.
            adapter = StringListAdapter(list) { index ->
                selectListener?.invoke(index)
                dismiss()
            }
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL, false
            )
        }
    }

    override fun getImplLayoutId(): Int {

        return R.layout.popup_top
    }
}
