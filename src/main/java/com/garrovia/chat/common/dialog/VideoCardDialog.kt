/*
 * Shows a centered card that lists up to three entries from a VideoCardResponse, each with a
 * title, a description and a status line. onCreate binds the inflated layout, then bindItems fills
 * the rows and wires the close button. Every dismissal runs onDialogDismiss before the base
 * dismiss handling. show opens the card with outside touches disabled, so tapping around it does
 * not close it.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import android.widget.TextView
import app.viewscope.ViewClickUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.net.entity.VideoCardBean
import com.garrovia.chat.common.net.entity.VideoCardResponse
import databinding.VideoCardBinding
import res.R

class VideoCardDialog(
    context: Context,
    val bean: VideoCardResponse?,
    val onDialogDismiss: () -> Unit = { }
) : CenterPopupView(context) {

    private lateinit var binding: VideoCardBinding

    override fun onCreate() {
        super.onCreate()
        binding = VideoCardBinding.bind(popupImplView)
        if (bean?.list.isNullOrEmpty()) {
            dismiss()
        }
        bindItems()
    }

    override fun onDismiss() {
        onDialogDismiss.invoke()
        super.onDismiss()
    }

    private fun bindItems() {
        // The index picks a fixed row: entries 0 to 2 fill rows 1 to 3, and any entry from index 3
        // on is skipped, so a list of five shows only the first three.
        bean?.list?.forEachIndexed { index, item ->
            when (index) {
                0 -> bindItemRow(binding.tvItemTitle1, binding.tvItemContent1, binding.tvStatus1, item)
                1 -> bindItemRow(binding.tvItemTitle2, binding.tvItemContent2, binding.tvStatus2, item)
                2 -> bindItemRow(binding.tvItemTitle3, binding.tvItemContent3, binding.tvStatus3, item)
            }
        }
        ViewClickUtils.setOnSingleClickListener(binding.closeButton) {
            dismiss()
        }
    }

    private fun bindItemRow(
        titleView: TextView,
        descView: TextView,
        statusView: TextView,
        item: VideoCardBean
    ) {
        titleView.text = item.title
        descView.text = item.desc
        statusView.text = item.status
        // Unavailable items keep their text but are drawn at half opacity.
        statusView.alpha = if (item.available) 1.0f else 0.5f
    }

    companion object {
        fun show(
            context: Context,
            bean: VideoCardResponse?,
            onDialogDismiss: () -> Unit = { }
        ) {
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .asCustom(VideoCardDialog(context, bean, onDialogDismiss))
                .show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.f1
    }
}
