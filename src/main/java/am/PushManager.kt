/*
 * A single process-wide instance holds the last id passed to setRegisterId. reportRegisterId
 * forwards it to CommonConfigManager only when it is non-null and not blank, so a call before
 * registration does nothing.
 */
package am

import app.user.CommonConfigManager

/**
 * The id that a vendor push service registered this device under (set by its register callback):
 * reportRegisterId makes it the device's push token, which the device reports to the server carry.
 */
class PushManager private constructor() {
    private var registerId: String? = null

    fun setRegisterId(id: String?) {
        registerId = id
    }

    fun reportRegisterId() {
        registerId?.takeIf { it.isNotBlank() }?.let { CommonConfigManager.setPushDeviceToken(it) }
    }

    companion object {
        private val instance = PushManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
