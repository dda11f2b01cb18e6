package com.garrovia.chat.common.net.entity

/** How the user tops up: nativePay 1 = in-app purchase, otherwise the recharge web page. */
data class RechargeType(
    val nativePay: Int
)
