/*
 * Both fields are var with defaults, status 0 and url null, until filled.
 */
package com.garrovia.chat.common.net.entity

/** The user's figure (portrait) check: its state and the page that explains it. */
class FigureApplyResponse {
    var status: Int = 0
    var url: String? = null
}
