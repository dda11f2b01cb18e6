/*
 * Holds a code reply's countdown, which is 60 when not supplied.
 */
package com.garrovia.chat.common.net.entity

data class CodeResponse(
    val countDown: Int = 60
)
