package app.ui

import android.content.Context

/** Remembers which permissions the app has asked for. */
object PermissionTracker {
    fun report(context: Context, permission: String) {
        SpUtil.putBoolean("PERMISSION_REQUESTED_$permission", true)
    }
}
