/*
 * Once a daily expression is sent, marks it as sent on the stored chat response and hides the
 * history list; the callback value is ignored.
 */
package com.garrovia.chat.im.view

import android.view.View

/**
 * 每日话题发送成功处理
 */
class DailyExpressionHandler(private val fragment: MessageFragment) : (Any) -> Unit {
    fun hideTopic(value: Any) {
        fragment.getChatResponse()?.hasSendChatDailyExpression = 1
        fragment.getBinding().historyList.visibility = View.GONE
    }

    override fun invoke(value: Any) {
        hideTopic(value)
    }
}
