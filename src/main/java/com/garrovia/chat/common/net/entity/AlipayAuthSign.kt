package com.garrovia.chat.common.net.entity

/**
 * Keeps signContent and sign together as two required, non-null strings.
 */
data class AlipayAuthSign(
    val signContent: String,
    val sign: String,
)
