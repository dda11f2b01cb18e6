/*
 * isAgreed only reads the stored consent. attach starts AppInitializer's background setup without
 * checking consent itself.
 */
package agreement

import android.app.Application
import app.startup.AppInitializer
import app.startup.AppSettings

/** The consent gate: once the user agreed, each launch starts the SDKs in the background. */
object AgreementGate {
    fun isAgreed(): Boolean = AppSettings.isAgreedToProtocol()

    fun attach(app: Application) {
        AppInitializer.initInBackground(app)
    }
}
