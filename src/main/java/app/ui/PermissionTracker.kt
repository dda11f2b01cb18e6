/*
 * Writes one true flag per permission under PERMISSION_REQUESTED_ followed by its name; the
 * context is unused.
 */
package app.ui

import android.content.Context

/** Remembers which permissions the app has asked for. */
object PermissionTracker {
    fun report(context: Context, vararg permissions: String) {
        for (permission in permissions) SpUtil.putBoolean("PERMISSION_REQUESTED_$permission", true)
    }
}
