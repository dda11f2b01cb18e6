/*
 * Room and stream callbacks for call screens; each method has an empty default body, so an
 * implementer overrides only the events it handles and the others do nothing.
 */
package com.garrovia.chat.common.manager.zego

import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoStream
import org.json.JSONObject

/** What a call screen hears from the RTC room; each event is optional. */
interface TTZegoEventListener {
    fun onPublishFailed(errorCode: Int) {}

    fun onRoomDisconnected(errorCode: Int) {}

    fun onRoomLoginSuccess() {}

    fun onRoomConnecting(errorCode: Int) {}

    fun onLoginRoomFailed(errorCode: Int) {}

    fun onRoomStreamUpdate(
        roomID: String?,
        updateType: ZegoUpdateType?,
        streamList: ArrayList<ZegoStream>?,
        extendedData: JSONObject?
    ) {}
}
