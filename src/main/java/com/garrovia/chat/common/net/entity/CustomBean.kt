package com.garrovia.chat.common.net.entity

/**
 * The custom part of an IM message. type tells what it is (13: a call warning for userId that
 * lasts duration seconds; its content names the warned side with %s); gifts carry their title,
 * image and animation (svga, svgaLevel).
 */
class CustomBean {
    var type: Int = 0
    var userId: String? = null
    var title: String? = null
    var content: String = ""
    var image: String? = null
    var svga: String? = null
    var svgaLevel: Int? = null
    var duration: Long = 0L
}
