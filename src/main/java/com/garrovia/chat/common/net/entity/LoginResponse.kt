package com.garrovia.chat.common.net.entity

import java.io.Serializable

/**
 * The answer of every login call. isNew marks an account made by this login; isPunished 0 means
 * the account may log in. loginType is set by the app (which method was used).
 */
data class LoginResponse(
    val uid: String? = null,
    val token: String? = null,
    val isNew: Boolean = false,
    val isPunished: Int = 0,
    val punishData: Any? = null,
    val baseInfo: UserBaseInfoResponse? = null,
    var loginType: Int = 0
) : Serializable
