/*
 * Sets the default night mode for every AppCompat activity in the process; the context is not
 * read.
 */
package app.ui

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

/** The app has one light theme: dark mode is off whatever the system says. */
object ThemeInitializer {
    fun init(context: Context) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
}
