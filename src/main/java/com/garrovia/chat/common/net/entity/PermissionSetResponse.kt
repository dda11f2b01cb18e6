package com.garrovia.chat.common.net.entity

/**
 * The message, call and privacy settings: the chosen prices (their names and ids), the price
 * lists to choose from, and the switches (1 on, 0 off).
 */
data class PermissionSetResponse(
    val messageChargePrice: String? = null,
    var messageChargePriceId: String? = null,
    val messagePriceDist: List<VoicePriceDist> = emptyList(),
    val voiceCallPrice: String? = null,
    var voiceCallPriceId: String? = null,
    val voicePriceDist: List<VoicePriceDist> = emptyList(),
    val videoCallPrice: String? = null,
    var videoCallPriceId: String? = null,
    val videoPriceDist: List<VoicePriceDist> = emptyList(),
    val isEnableVoiceCall: Int = 1,
    val isEnableVideoCall: Int = 1,
    val isEnableFateRecommend: Int = 1,
    val isHideLocation: Int = 0,
    val isHideNobilityLevel: Int = 0,
    val isHideVisitor: Int = 0,
    val isHideHome: Int = 0
)
