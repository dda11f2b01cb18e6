package com.garrovia.chat.common.net.entity

/**
 * The top-up screen: the packs paid with money ([products]), the packs exchanged for gold coins
 * (the user's earnings, [goods]), the pay platforms, and the user's [diamond] and [goldCoin] balance.
 */
data class TopupInfo(
    val products: List<Product> = emptyList(),
    val goods: List<GoodsBean> = emptyList(),
    val platforms: List<Platform> = emptyList(),
    val diamond: String = "0",
    val goldCoin: String = "0"
)
