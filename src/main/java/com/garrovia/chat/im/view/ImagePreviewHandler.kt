package com.garrovia.chat.im.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import res.R2
import com.garrovia.chat.common.dialog.ImagePopup

/**
 * 图片预览处理
 */
class ImagePreviewHandler(
    private val context: Context,
    private val view: View,
    private val fragment: MessageFragment
) : (List<String>, Int) -> Unit {

    private fun showImagePopup(url: List<String>, i: Int) {
        // view is cast to ImageView, so passing any other view type throws ClassCastException. The
        // popup is attached to the binding's message list.
        ImagePopup.createAndShow(
            context,
            view as ImageView,
            fragment.getBinding().messageList,
            i,
            url,
            R2.id.image
        )
    }

    override fun invoke(url: List<String>, i: Int) {
        showImagePopup(url, i)
    }
}
