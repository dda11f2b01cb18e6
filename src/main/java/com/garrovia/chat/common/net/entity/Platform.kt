package com.garrovia.chat.common.net.entity

/**
 * A pay platform: [type] is its pay mode ("alipay", "wxpay", "bankpay", "goldCoinExchange"),
 * [platformName] its title and [name] an optional second line (e.g. a bank card).
 */
data class Platform(
    val id: Int = 0,
    val type: String = "",
    val platformName: String = "",
    val name: String? = null
) {
    companion object {
        const val ALI_PAY = "alipay"
        const val WECHAT_PAY = "wxpay"
    }
}
