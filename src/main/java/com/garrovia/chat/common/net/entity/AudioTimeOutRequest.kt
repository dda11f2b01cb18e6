package com.garrovia.chat.common.net.entity

/** The room of a call that was not answered in time, or that the called side refused. */
data class AudioTimeOutRequest(
    val roomId: String,
)
