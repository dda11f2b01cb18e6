/*
 * Callers always get an empty string, never null.
 */
package app.ui

/**
 * The Shumei device fingerprint. The Shumei SDK is not part of this build, so there is no
 * fingerprint: the id is empty.
 */
object ShumeiHelper {
    fun getDeviceId(): String? = ""
}
