package com.garrovia.chat.common.net.entity

/**
 * One line of the wallet's record (asset log): what happened ([title]), the change as shown
 * ([change], e.g. "+60钻石"), when ([createTime]) and its [category] (1 withdraw, 2 recharge,
 * 3 spending, 4 income, 5 other).
 */
data class AssetLog(
    val id: Int = 0,
    val title: String = "",
    val change: String = "",
    val createTime: String = "",
    val category: Int = 0
)
