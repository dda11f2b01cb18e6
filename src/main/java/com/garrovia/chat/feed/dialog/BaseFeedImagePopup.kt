/*
 * Extends the shared image popup with a collapsible caption and a tap on the image that shows or
 * hides the overlay. bindText fills an expandable text view, hides its container when the text is
 * empty and flips the expand state on each tap of the container. onCreate adds the image-tap
 * toggle only when the loader is a FeedImageLoader.
 */
package com.garrovia.chat.feed.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.ui.FeedImageLoader
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.garrovia.chat.common.dialog.BaseImagePopup
import com.ctetin.expandabletextviewlibrary.app.StatusType as ExpandStatus

abstract class BaseFeedImagePopup(context: Context) : BaseImagePopup(context) {

    /**
     * Starts collapsed and changes only in the container's tap handler; bindText does not reset
     * it.
     */
    var statusType = ExpandStatus.STATUS_CONTRACT

    fun bindText(
        layoutTextContext: FrameLayout,
        tv: ExpandableTextView,
        content: String
    ) {
        tv.content = content
        // Empty content hides the whole container, so no blank caption or tap target remains.
        layoutTextContext.visibility = if (content.isNotEmpty()) View.VISIBLE else View.GONE
        layoutTextContext.setOnClickListener {
            statusType = if (statusType == ExpandStatus.STATUS_CONTRACT) {
                ExpandStatus.STATUS_EXPAND
            } else {
                ExpandStatus.STATUS_CONTRACT
            }
            tv.setCurrStatus(statusType)
        }
    }

    override fun onCreate() {
        super.onCreate()
        val imageLoader = imageLoader
        if (imageLoader is FeedImageLoader) {
            // A tap on the image shows or hides the overlay view
            imageLoader.setOnTap {
                val view = customView
                // Only INVISIBLE becomes VISIBLE; a VISIBLE or GONE overlay becomes INVISIBLE, so
                // a GONE overlay shows again on the second tap.
                view.visibility = if (view.visibility == View.INVISIBLE) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }
        }
    }

}
