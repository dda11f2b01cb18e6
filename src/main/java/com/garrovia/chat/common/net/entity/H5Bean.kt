package com.garrovia.chat.common.net.entity

import com.google.gson.JsonObject

/**
 * A message from an H5 page to the app (JsBridge.dealMessage, JSON). [action] says what to do:
 * 0 open [route] with [data], 1/2 share ([title], [subtitle], [imageUrl], [url], [imageBase64],
 * [copy]), 3 open [url] ([isImmersive]), 4 match state ([isMatchCall], [isMatching]), 5 VIP charge
 * ([renewVip], else an order for [goodsId] paid with [payMethod]: 1 WeChat, 2 Alipay), 10 store
 * share ([data]), 14 external browser ([url]), 15 report ([data]), others without fields.
 */
data class H5Bean(
    val action: Int = -1,
    val route: String = "",
    val data: JsonObject? = null,
    val url: String = "",
    val isImmersive: Boolean = true,
    val isMatchCall: Boolean = false,
    val isMatching: Boolean = false,
    val title: String? = null,
    val subtitle: String? = null,
    val imageUrl: String? = null,
    val imageBase64: String? = null,
    val copy: String? = null,
    val renewVip: Boolean = false,
    val payMethod: Int = 0,
    val goodsId: Int = 0
)
