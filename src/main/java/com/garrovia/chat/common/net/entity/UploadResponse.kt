package com.garrovia.chat.common.net.entity

/** The address of an uploaded file. */
data class UploadResponse(val url: String = "")
