package com.garrovia.chat.common.net.entity

/**
 * An order the server created: [orderNo]; [payChannel] 1 = pay in the platform's app with
 * [payInfo] (the signed order string), otherwise open [payUrl].
 */
data class PayInfoBean(
    val orderNo: String = "",
    val payChannel: Int = 1,
    val payInfo: String? = null,
    val payUrl: String? = null
)
