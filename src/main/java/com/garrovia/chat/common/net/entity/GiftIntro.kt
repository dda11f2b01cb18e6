/*
 * name, price and rate are strings shown as they arrive; GiftBoxIntroResponse's gifts list
 * defaults to empty when absent.
 */
package com.garrovia.chat.common.net.entity

/** One gift a gift box may give: its name, value and chance, as shown. */
data class GiftIntro(val name: String, val price: String, val rate: String)

/** A gift box's contents (/gift/boxIntro). */
class GiftBoxIntroResponse {
    var title: String? = null
    var intro: String? = null
    var gifts: List<GiftIntro> = emptyList()
}
