/*
 * Response to saving an edit, carrying one reward tip string.
 */
package com.garrovia.chat.common.net.entity

data class SaveEditResponse(
    val userInfoRewardTips: String,
)
