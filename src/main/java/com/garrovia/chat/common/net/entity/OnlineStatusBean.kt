package com.garrovia.chat.common.net.entity

/** A chat partner's online state (onlineState 1 online) and the remark the user gave them. */
class OnlineStatusBean {
    var userId: String = ""
    var onlineState: Int = 0
    var remark: String? = null
}

/** The online states of the users asked for. */
class OnlineListResponse {
    var list: List<OnlineStatusBean>? = null
}
