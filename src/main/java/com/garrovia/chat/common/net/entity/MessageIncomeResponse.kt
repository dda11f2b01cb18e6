package com.garrovia.chat.common.net.entity

/** The reply income of the asked gold messages (/tecent/getMessageIncome). */
class MessageIncomeResponse {
    var list: List<MessageIncomeBean> = emptyList()
}
