package com.garrovia.chat.common.net.entity

/**
 * The notice of a realtime socket message: a chat message's peer (uid) and clientId (1012 revoke),
 * a text (content for 1005, msg for the call warnings 1002/1011), a popup's icon, title, tip,
 * explain, validity and button (1004 diamond gift, 1007 notice with its router link), the user a
 * free video trial was used with (1009), and a task reward's amount, unit and taskId.
 */
class SocketDataBean {
    var uid: String? = null
    var clientId: String? = null
    var content: String? = null
    var msg: String? = null
    var icon: String? = null
    var title: String? = null
    var tip: String? = null
    var explain: String? = null
    var validityText: String? = null
    var buttonText: String? = null
    var router: String? = null
    var targetUserId: String? = null
    var amount: String? = null
    var unit: String? = null
    var taskId: Int? = null
}
