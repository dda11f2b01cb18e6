// Stand-in for the rendering engine's scene host that app/bridge's actions and tasks drive (a native
// engine, not served by a registry): it draws nothing. It keeps the scene's tree of item ids, the
// items prepared and invalidated, a handle for each bundle it collected, and what was applied or
// bound under each handle; delayed blocks run on the main looper after their delay, each with a new
// handle.
package app.bridge

import android.os.Handler
import android.os.Looper
import bc.ControlBundle
import model.SyncSettings

class BridgeHost {
    private val tree = ArrayList<String>()
    val prepared = LinkedHashSet<String>()
    val invalidated = ArrayList<String>()
    val bundles = LinkedHashMap<String, Int>()
    val anchors = HashMap<Int, ControlBundle>()
    val applied = HashMap<Int, List<Any>>()
    private var lastHandle = 0

    fun root(): MutableList<String> = tree
    fun tree(): List<String> = tree
    fun ensureVisible(root: MutableList<String>, id: String) { if (id !in root) root.add(id) }
    fun ensureAttached(root: MutableList<String>, id: String) = ensureVisible(root, id)
    fun prepareItem(id: String) { prepared.add(id) }
    fun invalidateItem(id: String) { invalidated.add(id) }
    fun runScene(block: () -> Unit) = block()

    fun runDelayed(delay: Long, block: (Int) -> Unit) {
        val handle = ++lastHandle
        Handler(Looper.getMainLooper()).postDelayed({ block(handle) }, delay)
    }
    fun runDelayedInsert(delay: Long, block: (Int) -> Unit) = runDelayed(delay, block)

    /** Adds the bundle's handle to items and the bundle to parts, at the same position. */
    fun collectItems(bundle: ControlBundle, items: ArrayList<Int>, parts: ArrayList<Any>) {
        items.add(bundles.getOrPut(bundle.path) { bundles.size + 1 })
        parts.add(bundle)
    }
    /** Sorts both lists by handle, keeping each part beside its item. */
    fun sortItems(items: ArrayList<Int>, parts: ArrayList<Any>) {
        val pairs = items.zip(parts).sortedBy { it.first }
        items.clear(); parts.clear()
        pairs.forEach { items.add(it.first); parts.add(it.second) }
    }
    fun applyAnchor(index: Int, anchor: ControlBundle) { anchors[index] = anchor }
    fun bindAnchor(index: Int, anchor: ControlBundle) = applyAnchor(index, anchor)
    fun applyItemsInsert(index: Int, items: ArrayList<Int>, parts: ArrayList<Any>) { applied[index] = parts.toList() }
    fun bindItems(index: Int, items: ArrayList<Int>, parts: ArrayList<Any>) = applyItemsInsert(index, items, parts)
    fun applyCollected(index: Int, items: ArrayList<Int>, parts: ArrayList<Any>, group: ControlBundle) {
        applyAnchor(index, group)
        applyItemsInsert(index, items, parts)
    }

    companion object {
        /** The handles of the settings' bundles into first, the bundles into second. */
        fun collectItems(host: BridgeHost, settings: SyncSettings, first: ArrayList<Any>, second: ArrayList<Any>) {
            for (bundle in settings.bundles) {
                first.add(host.bundles.getOrPut(bundle.path) { host.bundles.size + 1 })
                second.add(bundle)
            }
        }
        fun prepareItems(host: BridgeHost, first: ArrayList<Any>, second: ArrayList<Any>) {
            second.forEach { host.prepareItem((it as ControlBundle).path) }
        }
        fun scheduleForHandle(host: BridgeHost, value: Long, callback: (Int) -> Unit) = host.runDelayed(value, callback)
        fun applyItems(host: BridgeHost, value: Int, first: MutableList<Any>, second: MutableList<Any>, flag: Boolean?) {
            host.applied[value] = second.toList()
        }
    }
}
