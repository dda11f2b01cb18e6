/*
 * Defines two event keys, and its helpers post them with their payloads: the old domain string, or
 * a SocketDataBean that may be null. The single bus is created lazily and is reached through
 * instance or get().
 */
package app.event

import android.app.Activity
import app.events.EventBus
import app.startup.UidEncoder
import app.user.AppNavigator
import com.garrovia.chat.common.net.entity.SocketDataBean

/**
 * The app's in-process event bus: one [EventBus] for the whole process. Logout clears its
 * listeners; a domain switch is posted on it as [DOMAIN_CHANGE] with the replaced API domain.
 */
class AppEventBus private constructor() : EventBus() {

    fun postDomainChange(oldDomain: String) {
        post(DOMAIN_CHANGE, oldDomain)
    }

    /** A task reward (TaskRedPacketDialog) was opened. */
    fun postOpenRedPacket(data: SocketDataBean?) {
        post(OPEN_RED_PACKET, data)
    }

    /** The task page, where the rewards are. */
    fun openRedPacketPage(activity: Activity) {
        // Opens the task URL from UidEncoder through AppNavigator.
        AppNavigator.openWebPage(UidEncoder.getTaskUrl())
    }

    companion object {
        const val DOMAIN_CHANGE = "DOMAIN_CHANGE"
        const val OPEN_RED_PACKET = "OPEN_RED_PACKET"

        @JvmStatic
        val instance: AppEventBus by lazy { AppEventBus() }

        @JvmStatic
        fun get(): AppEventBus = instance
    }
}
