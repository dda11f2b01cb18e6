/*
 * Small TextView helpers for chat rows: a width cap and message-id tag, reused for call records,
 * and the heart-state label.
 */
package com.garrovia.chat.common.extension

import android.view.View
import android.widget.TextView
import app.viewscope.DisplayUtils
import com.garrovia.chat.common.net.entity.ImMessageInfo

/** A chat text row: at most two thirds of the screen wide; its tag is the message's id. */
fun TextView.bindMessageInfo(info: ImMessageInfo?) {
    // Integer maths: a 1080-pixel screen gives 720, and a 1000-pixel one gives 666.
    maxWidth = DisplayUtils.getScreenWidth(context) * 2 / 3
    tag = info?.id
}

/** A call record row: at most two thirds of the screen wide; its tag is the message's id. */
fun TextView.notifyCustomStatusView(info: ImMessageInfo?) {
    bindMessageInfo(info)
}

/** The heart state with the chat peer: 1 "已心动", 2 "相互心动", else hidden. */
fun TextView.setHeartBeatStatus(status: Int) {
    // Any other status, 0 included, hides the view and leaves its old text.
    when (status) {
        1 -> {
            text = "已心动"
            visibility = View.VISIBLE
        }
        2 -> {
            text = "相互心动"
            visibility = View.VISIBLE
        }
        else -> visibility = View.GONE
    }
}
