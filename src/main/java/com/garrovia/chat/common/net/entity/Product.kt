package com.garrovia.chat.common.net.entity

/** A top-up pack paid with money: [amount] yuan for [goldCoin] diamonds (bonus included), an optional [tag]. */
data class Product(
    val id: Int = 0,
    val amount: String = "",
    val goldCoin: Int = 0,
    val tag: String? = null
)
