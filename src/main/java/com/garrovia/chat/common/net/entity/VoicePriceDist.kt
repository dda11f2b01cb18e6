/*
 * One voice price option; allowChoose 0 blocks choosing it and 1 allows it.
 */
package com.garrovia.chat.common.net.entity

data class VoicePriceDist(
    val id: Int,
    val name: String,
    //0不能选择,1可以选择
    val allowChoose: Int
)
