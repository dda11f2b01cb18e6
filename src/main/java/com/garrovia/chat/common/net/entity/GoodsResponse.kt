package com.garrovia.chat.common.net.entity

/** The diamond shop: the packs, the pay platforms offered and the platform chosen by default. */
data class GoodsResponse(
    val products: List<GoodsBean> = emptyList(),
    val platforms: List<Platform> = emptyList(),
    val defaultPay: String = Platform.ALI_PAY
)
