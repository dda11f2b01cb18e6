package com.garrovia.chat.common.net.entity

import java.io.Serializable

/** The signed-in user's base profile. */
data class UserBaseInfoResponse(
    val uid: String = "",
    val nickname: String? = null,
    val avatar: String? = null,
    val sex: Int = 0,
    val birthday: String? = null,
    val height: String? = null,
    val purpose: String? = null,
    val phone: String? = null,
    val assets: String? = null,
    val homeProvinceId: Int = 0,
    val homeCityId: Int = 0,
    val nowProvinceId: Int = 0,
    val nowCityId: Int = 0,
    var teenState: Int = 0,
    var state: Int = 0,
    val isFigureAuditStatus: Boolean = false,
    val isRealName: Boolean = false,
    val isRealPortrait: Boolean = false,
    val bgVideo: String? = null,
    var isVip: Boolean = false,
    val ttno: String? = null,
    var avatarStatus: Int = 0,
    var idCardState: Int = 0,
    var idCardName: String? = null,
    var idCardNumber: String? = null,
    val idCardAvatar: String? = null,
    val decoration: DecorationBean? = null,
    val introduce: String? = null,
    val career: String? = null,
    /** The tip others see, and the voice sign's address and length in seconds (none: null, 0). */
    val sign: String? = null,
    val voiceSign: String? = null,
    val voiceSignLength: Int = 0
) : Serializable
