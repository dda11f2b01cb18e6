package com.garrovia.chat.common.net.entity

/** One day of the sign-in week: its reward picture and text, and 1 signed, 0 not yet, 2 missed. */
data class SignIn(
    val pic: String? = null,
    val numText: String? = null,
    val isCheckIn: Int = 0
)
