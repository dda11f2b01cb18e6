package com.garrovia.chat.common.net.entity

/** Per-user option lists from the server. */
data class UserConfigBean(
    val audioGuideTipOption: List<String> = emptyList(),
    val reportReasonOption: List<String> = emptyList(),
    val hotCareerOption: List<String> = emptyList(),
    val feedbackContactUs: String? = null,
    val heightOption: List<String> = emptyList(),
    val datingPurposeOption: List<String> = emptyList(),
    val assetsOptionSelect: List<String> = emptyList()
)
