/*
 * The same input always gives the same id: a type 3 UUID built from MD5.
 */
package app.ui

import java.util.UUID

/** Turns the device facts into a stable device id (a name-based UUID of them). */
object DeviceIdEncoder {
    fun encode(deviceInfo: String): String = UUID.nameUUIDFromBytes(deviceInfo.toByteArray(Charsets.UTF_8)).toString()
}
