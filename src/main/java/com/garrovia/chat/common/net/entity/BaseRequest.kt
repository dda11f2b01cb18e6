package com.garrovia.chat.common.net.entity

/** The body of the simple POST calls; only the fields a call sets are sent. */
data class BaseRequest(
    val token: String? = null,
    val carrier: String? = null,
    val terminal: String? = null,
    val account: String? = null,
    val password: String? = null,
    val code: String? = null,
    val uid: String? = null,
    val id: Int? = null,
    val isAllowOtherSee: Int? = null,
    val content: String? = null
)
