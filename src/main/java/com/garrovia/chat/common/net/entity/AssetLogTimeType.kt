package com.garrovia.chat.common.net.entity

/** One filter of the wallet record list: its label and the type sent back to the server. */
data class AssetLogTimeType(
    val name: String,
    val type: Int
)
