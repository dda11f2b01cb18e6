package com.garrovia.chat.common.net.entity

/** A feedback: its text and the addresses of its uploaded pictures. */
data class FeedbackRequest(val content: String, val pics: List<String> = emptyList())
