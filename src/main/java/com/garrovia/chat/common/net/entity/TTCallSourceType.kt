package com.garrovia.chat.common.net.entity

/** Where a call was started from, sent along with the call. */
object TTCallSourceType {
    const val messageView = 1
    const val callHistory = 2
    const val callListView = 3
    const val profileView = 4
    const val fateRecommendPop = 5
}
