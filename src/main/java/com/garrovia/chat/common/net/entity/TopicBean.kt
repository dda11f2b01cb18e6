package com.garrovia.chat.common.net.entity

/** One entry of the chat screen's topic strip: the common word's id and the text shown. */
data class TopicBean(val id: Int, val content: String)
