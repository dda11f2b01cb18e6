/*
 * Describes the sending client. The yidun_token, degreeIcon and token fields are var, so they can
 * change after construction, and client defaults to 1.
 */
package com.garrovia.chat.common.net.entity

import app.ui.DeviceInfoProvider
import kotlinx.coroutines.CoroutineScope

data class CloudCustomData(
    val client: Int = 1,
    val osv: String,// 系统版本
    val isInnerChatDailyExpression: Int,
    val clientId: String,
    val senderDecoration: SendDecoration,// 发送者装扮
    var yidun_token: String? = null,
    var degreeIcon: String = "",
    var token: String? = null
) {
    /**
     * Suspends; passes the given scope and this instance to DeviceInfoProvider.fillYidunToken.
     */
    suspend fun setYidunToken(scope: CoroutineScope) {
        DeviceInfoProvider.fillYidunToken(scope, this)
    }
}
