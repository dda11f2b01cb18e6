package com.garrovia.chat.common.net.entity

/** The data of a recommend socket message: the users offered for a batch of hearts. */
data class BaseData(
    val recommend: List<UserBean>? = null
)
