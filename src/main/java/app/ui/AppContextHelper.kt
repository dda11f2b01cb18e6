/*
 * Passes the application context on; if it is not an Application, the log SDK receives null.
 */
package app.ui

import android.app.Application
import android.content.Context
import logging.AppSdk

/** Hands the application to the parts that keep it (the log SDK). */
object AppContextHelper {
    fun init(context: Context) {
        AppSdk.setApplication(context.applicationContext as? Application)
    }
}
