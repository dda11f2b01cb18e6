package com.garrovia.chat.common.net.entity

/** A change of the settings: only the fields set are sent (prices by their ids, switches 1 or 0). */
class SetPermissionInfoRequest {
    var enableFateRecommend: Int? = null
    var isEnableVoiceCall: Int? = null
    var isEnableVideoCall: Int? = null
    var messageChargePrice: String? = null
    var voiceCallPrice: String? = null
    var videoCallPrice: String? = null
    var isHideLocation: Int? = null
    var isHideNobilityLevel: Int? = null
    var isHideVisitor: Int? = null
    var isHideHome: Int? = null
}
