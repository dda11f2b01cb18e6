/*
 * panels defaults to an empty list and balance to null when absent.
 */
package com.garrovia.chat.common.net.entity

/** The gift panel (/gift/panel): its tabs and the user's balance. */
class GiftPanelResponse {
    var panels: List<PanelGifts> = emptyList()
    var balance: BalanceBean? = null
}
