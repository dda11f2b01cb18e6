package com.garrovia.chat.common.net.entity

/** A sign-in's reward: its title, subtitle, icon and the bottom link's text. */
data class SignSuccess(
    val title: String = "",
    val subTitle: String = "",
    val icon: String? = null,
    val bottomTitle: String = ""
)
