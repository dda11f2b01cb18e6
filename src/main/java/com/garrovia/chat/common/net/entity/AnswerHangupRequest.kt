/*
 * Carries nullable roomId and streamId, plus a required integer type.
 */
package com.garrovia.chat.common.net.entity

data class AnswerHangupRequest(
    val roomId: String?,
    val streamId: String?,
    val type: Int,
)
