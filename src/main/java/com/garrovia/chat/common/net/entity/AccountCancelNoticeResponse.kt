/*
 * Holds one non-null text string, the whole content of this response.
 */
package com.garrovia.chat.common.net.entity

data class AccountCancelNoticeResponse(
    val text: String,
)
