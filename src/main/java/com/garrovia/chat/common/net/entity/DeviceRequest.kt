/*
 * Mutable holder for a device report; every field starts empty or 0, so a caller sets only what it
 * has and the rest still go out with their defaults.
 */
package com.garrovia.chat.common.net.entity

/** The device report (launch stages, see CommonConfigManager.LaunchStage). */
class DeviceRequest {
    var deviceToken: String = ""
    var oaid: String = ""
    var type: Int = 0
    var device3: String = ""
    var model: String = ""
    var fingerprint: String = ""
    var ua: String = ""
    var device2: String = ""
    var yidun_token: String = ""
    var androidId: String = ""
    var imei: String = ""
    var shumeiDevice: String = ""
}
