/*
 * Opens the app-details settings screen for this package.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Opens this app's page in the system settings, where refused permissions can be granted. */
object PermissionSettings {
    fun openSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        // A context outside an Activity must start the screen in a new task.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Not wrapped: if nothing handles the intent, the exception reaches the caller.
        context.startActivity(intent)
    }
}
