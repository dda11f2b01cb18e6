package com.garrovia.chat.common.net.entity

/**
 * One diamond pack on sale: [num] diamonds plus [awardDiamond] free, for [price] (e.g. "¥30"; in the
 * top-up screen's gold-coin exchange, the gold coins it costs), with an optional text [tag].
 */
data class GoodsBean(
    val id: Int = 0,
    val num: Int = 0,
    val awardDiamond: Int = 0,
    val price: String = "",
    val tagIcon: String? = null,
    val bottomTip: String? = null,
    val isSelected: Boolean = false,
    val tag: String? = null
)
