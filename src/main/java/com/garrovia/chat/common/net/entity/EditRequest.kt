package com.garrovia.chat.common.net.entity

/**
 * A profile edit: only the fields set are changed. sign is the tip others see, sent with the voice
 * sign (the uploaded file's address and its length in seconds) the tip screen holds.
 */
data class EditRequest(
    val nickname: String? = null,
    val introduce: String? = null,
    val career: String? = null,
    val sign: String? = null,
    val voiceSign: String? = null,
    val voiceSignLength: Int? = null
)
