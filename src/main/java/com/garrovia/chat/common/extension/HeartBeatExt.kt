package com.garrovia.chat.common.extension

import android.view.View
import android.widget.TextView

/** The heartbeat mark of a user row: 1 the viewer sent a heart, 2 the user sent one to the viewer. */
fun TextView.setHeartBeatStatus(status: Int) {
    when (status) {
        1 -> {
            text = "已心动"
            visibility = View.VISIBLE
        }
        2 -> {
            text = "对你心动"
            visibility = View.VISIBLE
        }
        else -> visibility = View.GONE
    }
}
