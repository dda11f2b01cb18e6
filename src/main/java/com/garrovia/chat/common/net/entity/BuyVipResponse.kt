package com.garrovia.chat.common.net.entity

/** A VIP purchase: its order and whether it is paid. */
data class BuyVipResponse(
    val orderNo: String? = null,
    val isPaid: Boolean = false
)
