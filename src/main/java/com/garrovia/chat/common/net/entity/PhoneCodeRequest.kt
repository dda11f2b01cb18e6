package com.garrovia.chat.common.net.entity

/** Asks for an SMS code; type 1 = login. */
data class PhoneCodeRequest(
    val type: Int,
    val phone: String,
    val terminal: String? = null
)
