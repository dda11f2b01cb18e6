/*
 * Immutable value holder for five strings describing one app activity entry.
 */
package com.garrovia.chat.common.net.entity

data class AppActivityBean(
    val title: String,
    val imageUrl: String,
    val subTitle: String,
    val router: String,
    val jumpTxt: String
)
