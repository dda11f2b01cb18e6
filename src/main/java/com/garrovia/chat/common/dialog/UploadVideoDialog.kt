/*
 * Bottom popup that shows a video-requirement tip with its duration and aspect-ratio parts
 * highlighted, plus pick and cancel buttons. show wraps a new instance in a default XPopup
 * builder. Pick runs the caller's doPickVideo and then dismisses, while cancel only dismisses.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BottomPopupView
import com.garrovia.chat.common.extension.setHighlightText
import databinding.DialogUploadVideoBinding
import app.viewscope.setOnSingleClickListener
import app.viewscope.DisplayUtils
import com.lxj.xpopup.XPopup
import res.R

class UploadVideoDialog(
    context: Context,
    val doPickVideo: () -> Unit,
) : BottomPopupView(context) {
    private fun onCancelClick(v: View) {
        dismiss()
    }
    private fun onPickClick(v: View) {
        // doPickVideo runs before dismiss, while the popup is still attached.
        doPickVideo()
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogUploadVideoBinding.bind(popupImplView as View)
        // The last two strings are substrings of the tip that get colored with R.color.highlight.
        binding.tipsTv.setHighlightText(
            "温馨提示：视频时长需要在5-15秒，视频宽高比1:1展示效果最佳！",
            DisplayUtils.getColor(context, R.color.highlight), false,
            "5-15", "宽高比1:1"
        )
        binding.cancelBtn.setOnClickListener { onCancelClick(it) }
        binding.pickBtn.setOnSingleClickListener { onPickClick(it) }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_upload_video

    companion object {

        fun show(context: Context, doPickVideo: () -> Unit) {
            XPopup.Builder(context)
                .asCustom(UploadVideoDialog(context, doPickVideo))
                .show()
        }
    }
}
