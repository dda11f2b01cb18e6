/*
 * Wraps a single non-null token string in its own data class.
 */
package com.garrovia.chat.common.net.entity

data class AliToken(
    val token: String,
)
