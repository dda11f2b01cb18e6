/*
 * Fills and prepares two new item lists, then schedules a RebuildCallback with them via
 * scheduleForHandle. Collection must precede preparation.
 */
package app.bridge

import model.SyncSettings

class RebuildTask(
    private val host: BridgeHost,
    private val settings: SyncSettings,
    private val value: Long,
    private val flag: Boolean?,
) : Function1<Int, Unit> {
    /**
     * The incoming int is not read; the handle used later comes from scheduleForHandle.
     */
    override fun invoke(p1: Int) {
        val first = arrayListOf<Any>()
        val second = arrayListOf<Any>()
        BridgeHost.collectItems(host, settings, first, second)
        BridgeHost.prepareItems(host, first, second)
        // RebuildCallback keeps these same list references and applies them once scheduleForHandle
        // invokes it with a handle.
        BridgeHost.scheduleForHandle(
            host,
            value,
            RebuildCallback(
                host = host,
                flag = flag,
                first = first,
                second = second,
            ),
        )
    }
}
