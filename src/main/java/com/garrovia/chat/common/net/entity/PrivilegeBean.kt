package com.garrovia.chat.common.net.entity

/** One VIP privilege shown in the dialog's banner: [title], [desc] and an optional [icon] address. */
data class PrivilegeBean(
    val title: String = "",
    val desc: String = "",
    val icon: String? = null
)
