/*
 * Builds the overlay-permission intent for this app's own package.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Opens the system page where this app may be allowed to draw over other apps (floating windows). */
object OverlayPermission {
    fun openSettings(context: Context) {
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
        // A context outside an Activity can only start an activity in a new task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If no activity handles the intent, the failure is swallowed and nothing opens.
        runCatching { context.startActivity(intent) }
    }
}
