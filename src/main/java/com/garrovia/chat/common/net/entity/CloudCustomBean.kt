/*
 * Mutable holder built with no arguments. Only the two decorations start as null; the other
 * strings start empty, and the other numbers start at zero except expireTime.
 */
package com.garrovia.chat.common.net.entity

class CloudCustomBean {
    //私信自定义参数
    var senderDecoration: DecorationBean? = null
    var receiverDecoration: DecorationBean? = null
    var client = 0
    var gold: String? = ""
    var degree: String? = ""
    var degreeIcon: String? = ""
    var redPacket: Int? = 0
    var avatar: String? = "" //聊天的头像
    var avatarBlur: String? = "" //聊天头像高斯模糊
    var customerMsgKey: String? = "" //客服消息key
    /**
     * Starts at -1, while every other numeric field starts at 0.
     */
    var expireTime: Long? = -1
    var heartBeatStatus: Int? = 0
    var timestamp: Long? = 0
    var autofate: Int? = 0
    var receiverRemark: String? = ""
}
