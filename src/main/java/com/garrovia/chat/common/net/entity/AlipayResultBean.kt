/*
 * Wraps one nested pay response, where sub_msg is the only nullable field.
 */
package com.garrovia.chat.common.net.entity

data class AlipayResultBean(
    val alipay_trade_app_pay_response: AlipayTradeAppPayResponse,
) {
    /**
     * Because it is inner, each instance needs an outer instance.
     */
    inner class AlipayTradeAppPayResponse(
        val code: String,
        val msg: String,
        val sub_code: String,
        val sub_msg: String?,
    )
}
