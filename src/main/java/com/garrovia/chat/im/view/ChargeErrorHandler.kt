/*
 * Turns a send-failure code into a follow-up action. The common-words code opens the user dialog,
 * and the cash-shortage code starts the recharge flow through RechargeTypeHandler.
 */
package com.garrovia.chat.im.view

import com.garrovia.chat.common.http.entity.HttpError
import app.user.CommonConfigManager

/**
 * 发送失败错误处理
 */
class ChargeErrorHandler(private val fragment: MessageFragment) : (Int?, String?) -> Unit {
    /**
     * Any other code, including null, does nothing, and the text s is never read.
     */
    private fun handleError(integer: Int?, s: String?) {
        if (integer == HttpError.SEND_COMMON_WORDS.code) {
            fragment.getChatViewModel().showUserDialog(null, 0)
        } else if (integer == HttpError.CASH_NOT_ENOUGH_ERROR.code) {
            CommonConfigManager.getRechargeType(RechargeTypeHandler)
        }
    }

    override fun invoke(integer: Int?, s: String?) {
        handleError(integer, s)
    }
}
