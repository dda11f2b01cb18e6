package com.garrovia.chat.common.net.entity

/** The user's wallet: diamonds and amount (earnings), as the server formats them for display. */
data class BalanceBean(
    val diamond: String = "0",
    val amount: String = "0"
)
