package com.garrovia.chat.common.net.entity

/** An API answer or request body; its fields are added with the screens that use it. */
class PinnedConversationRequest
