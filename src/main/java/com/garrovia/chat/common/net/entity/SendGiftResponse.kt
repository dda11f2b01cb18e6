package com.garrovia.chat.common.net.entity

/** A sent gift (/gift/send): the gift, how many, and the sender's balance after paying. */
class SendGiftResponse {
    var gift: Gift? = null
    var count: Int = 0
    var balance: BalanceBean? = null
}
