/*
 * Gathers items into two new lists, prepares them, then schedules a QueueItemApply that carries
 * those lists. Collection must come before preparation, and scheduling comes last.
 */
package app.bridge

import model.SyncSettings

class LoadAllTask(
    private val host: BridgeHost,
    private val settings: SyncSettings,
    private val value: Long,
    private val flag: Boolean?,
) : Function0<Unit> {
    override fun invoke() {
        // New lists are built on every call, so repeated runs never share state.
        val first = arrayListOf<Any>()
        val second = arrayListOf<Any>()
        BridgeHost.collectItems(host, settings, first, second)
        BridgeHost.prepareItems(host, first, second)
        // QueueItemApply holds these same list objects, so it sees whatever collect and prepare
        // left in them.
        BridgeHost.schedule(
            host,
            value,
            QueueItemApply(
                host = host,
                flag = flag,
                first = first,
                second = second,
            ),
        )
    }
}
