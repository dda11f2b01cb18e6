/*
 * Holds the collection switch for the whole process. init keeps the application context and turns
 * collection on, while setEnabled only flips the switch.
 */
package app.ui

import android.content.Context
import android.os.Build
import app.startup.AppSettings
import com.garrovia.chat.common.net.entity.CloudCustomData
import kotlinx.coroutines.CoroutineScope

/**
 * Device facts for the backend. Started after the user agreed to the protocol ([init]);
 * [setEnabled] turns collection on or off for a later launch.
 */
object DeviceInfoProvider {
    /**
     * Keeps the application context only, so no Activity is held.
     */
    private var context: Context? = null
    /**
     * Stays false until init or setEnabled(true); while it is false, getOaid returns an empty
     * string without reading settings.
     */
    private var enabled = false

    fun init(context: Context) {
        this.context = context.applicationContext
        enabled = true
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /** The terminal description sent with login and code requests: make, model and Android release. */
    fun getDeviceInfo(): String = "${Build.BRAND} ${Build.MODEL} Android ${Build.VERSION.RELEASE}"

    /** The stored OAID, once collection is on. */
    fun getOaid(): String? = if (enabled) AppSettings.getOaid() else ""

    /**
     * The NetEase Yidun anti-fraud token. The Yidun SDK is not part of this build, so there is no
     * token.
     */
    fun getYidunToken(): String = ""

    /** Puts the Yidun token into a message's cloud data. */
    suspend fun fillYidunToken(scope: CoroutineScope, data: CloudCustomData) {
        // Overwrites any token already in data; the shown getYidunToken always supplies an empty
        // string.
        data.yidun_token = getYidunToken()
    }
}
