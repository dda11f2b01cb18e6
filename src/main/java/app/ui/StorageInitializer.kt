/*
 * Must run before any MMKV instance is opened.
 */
package app.ui

import android.content.Context
import com.tencent.mmkv.MMKV

/** Opens the key-value storage (MMKV). */
object StorageInitializer {
    fun init(context: Context) {
        MMKV.initialize(context)
    }
}
