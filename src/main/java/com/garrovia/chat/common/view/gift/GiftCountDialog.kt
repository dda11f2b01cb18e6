/*
 * Shows a popup attached to its anchor, with a vertical list of count options from the
 * dialog_gift_count layout. The adapter reports the tapped index, which goes to onSelect before
 * the popup dismisses itself.
 */
package com.garrovia.chat.common.view.gift

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.AttachPopupView
import res.R
import ui.panel.CountAdapter

/** The gift count picker over the count button: a list of [options]; a pick hands its index on and closes. */
class GiftCountDialog(context: Context, private val options: List<Int>, private val onSelect: (Int) -> Unit) : AttachPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.dialog_gift_count

    /**
     * The list is wired in onCreate, once popupImplView holds the inflated layout.
     */
    override fun onCreate() {
        super.onCreate()
        val list = popupImplView.findViewById<RecyclerView>(R.id.rv_count_options)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = CountAdapter(options) { index ->
            onSelect(index)
            dismiss()
        }
    }
}
