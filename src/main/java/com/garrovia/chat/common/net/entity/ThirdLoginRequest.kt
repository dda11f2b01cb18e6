package com.garrovia.chat.common.net.entity

/** Login with a third party's authorisation code (type 1 = WeChat). */
data class ThirdLoginRequest(
    val code: String,
    val type: Int,
    val terminal: String? = null,
    val symbol: String = ""
)
