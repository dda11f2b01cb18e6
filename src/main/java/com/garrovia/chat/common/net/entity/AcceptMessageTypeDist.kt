/*
 * Pairs an integer key with a string value, both required and non-null.
 */
package com.garrovia.chat.common.net.entity

data class AcceptMessageTypeDist(
    val key: Int,
    val value: String,
)
