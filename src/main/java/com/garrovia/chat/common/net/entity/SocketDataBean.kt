package com.garrovia.chat.common.net.entity

/** A realtime socket notice about a chat message: the peer's uid and the message's clientId. */
class SocketDataBean {
    var uid: String? = null
    var clientId: String? = null
}
