package com.garrovia.chat.common.net.entity

/** Which withdrawal channels are open (1 open, 0 closed). */
data class WithdrawalWay(
    val alipay: Int = 0,
    val bank: Int = 0
)
