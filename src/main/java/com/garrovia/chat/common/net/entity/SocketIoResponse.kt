package com.garrovia.chat.common.net.entity

/** One message of the app socket: its code and the notice it carries. */
class SocketIoResponse {
    var code: Int = 0
    var data: SocketDataBean? = null
}
