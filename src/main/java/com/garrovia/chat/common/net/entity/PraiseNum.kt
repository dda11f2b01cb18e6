package com.garrovia.chat.common.net.entity

/** The answer to praising a moment: the viewer's state (1 praised) and the moment's count. */
data class PraiseNum(
    val praiseState: Int = 0,
    val praiseCount: Int = 0
)
