/*
 * All fields are mutable with defaults: null texts and level 0 until filled.
 */
package com.garrovia.chat.common.net.entity

/** The intimacy with a chat peer: its value, level and the text shown for it. */
class IMQinMiBean {
    var degree: String? = null
    var degreeLevel: Int = 0
    var degreeTip: String? = null
}
