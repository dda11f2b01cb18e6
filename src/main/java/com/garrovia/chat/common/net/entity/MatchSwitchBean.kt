package com.garrovia.chat.common.net.entity

/** The answer to a match request: whether the user is now matching. */
data class MatchSwitchBean(val isMatching: Boolean = false)
