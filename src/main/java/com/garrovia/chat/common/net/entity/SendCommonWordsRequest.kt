/*
 * Request naming a target user and an id, with yidun_token defaulting to null.
 */
package com.garrovia.chat.common.net.entity

data class SendCommonWordsRequest(
    val toUserId:String,
    val id: String,
    val yidun_token: String? = null,
)
