/*
 * Call after the base URL changes; it only forwards to ServiceLocator.reload.
 */
package app.user

import app.service.ServiceLocator

/** (Re)builds the API clients, so they use the current base URL. */
object NetworkInitializer {
    fun init() {
        ServiceLocator.reload()
    }
}
