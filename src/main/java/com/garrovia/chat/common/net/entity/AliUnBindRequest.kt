package com.garrovia.chat.common.net.entity

/**
 * Request with one field, type, which is 5 unless another value is passed.
 */
data class AliUnBindRequest(
    val type: Int = 5,
)
