package app.event

import app.events.EventBus

/**
 * The app's in-process event bus: one [EventBus] for the whole process. Logout clears its
 * listeners; a domain switch is posted on it as [DOMAIN_CHANGE] with the replaced API domain.
 */
class AppEventBus private constructor() : EventBus() {

    fun postDomainChange(oldDomain: String) {
        post(DOMAIN_CHANGE, oldDomain)
    }

    companion object {
        const val DOMAIN_CHANGE = "DOMAIN_CHANGE"

        @JvmStatic
        val instance: AppEventBus by lazy { AppEventBus() }
    }
}
