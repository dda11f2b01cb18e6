package com.garrovia.chat.common.net.entity

/**
 * A coupon of the user: [name], what it takes off ([amount], e.g. "5元"), its [condition] text and
 * when it runs out ([expireTime], epoch milliseconds).
 */
data class CouponBean(
    val id: Int = 0,
    val name: String = "",
    val amount: String = "",
    val condition: String? = null,
    val expireTime: Long = 0
)
