/*
 * Wraps a single integer comment count.
 */
package com.garrovia.chat.common.net.entity

data class CommentNumber(
    val commentNum: Int
)
