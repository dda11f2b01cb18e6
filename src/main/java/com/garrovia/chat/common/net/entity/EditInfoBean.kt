/*
 * Plain mutable holder: the editor sets type in the constructor, then fills info and, for a voice
 * sign, the two audio fields.
 */
package com.garrovia.chat.common.net.entity

/**
 * One edited profile item, handed on the "EDIT_INFO_KEY" bus: its type (5 the voice sign), its value
 * (info: for a voice sign the uploaded file's address), and for a voice sign its length in whole
 * seconds and the recorded file (or the address the sign plays from).
 */
class EditInfoBean(var type: Int = 0) {
    var info: String? = null
    var audioLength: Int = 0
    var audioLocalPath: String? = null
}
