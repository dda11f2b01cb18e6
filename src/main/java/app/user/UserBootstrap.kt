/*
 * Reads the cached user id from MMKV at start and hands it to the log SDK, or an empty id when
 * none is cached.
 */
package app.user

import android.content.Context
import app.ui.MmkvStore
import logging.AppSdk

/** Restores the last signed-in user's id for the log SDK at start. */
object UserBootstrap {
    fun init(context: Context) {
        AppSdk.setUserId(MmkvStore.getString2("USER_ID_CACHE", "") ?: "")
    }
}
