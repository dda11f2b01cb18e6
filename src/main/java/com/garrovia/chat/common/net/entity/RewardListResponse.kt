/*
 * Response pairing a type code with a nullable list of reward entries.
 */
package com.garrovia.chat.common.net.entity

data class RewardListResponse(
    val type: Int,
    val data: MutableList<RewardBean>?,
)
