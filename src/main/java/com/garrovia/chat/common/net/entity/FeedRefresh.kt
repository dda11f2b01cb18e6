/*
 * Declaration order fixes each value's ordinal: Praise is 0 through Heart at 3.
 */
package com.garrovia.chat.common.net.entity

/** The part of a moment row a partial update (adapter payload) redraws. */
enum class FeedRefresh {
    Praise,
    Comment,
    Private,
    Heart
}
