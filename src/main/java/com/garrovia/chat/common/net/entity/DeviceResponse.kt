package com.garrovia.chat.common.net.entity

/** The server's receipt of a device report: the stage it recorded. */
data class DeviceResponse(
    val type: Int = 0
)
