/*
 * Small callable objects each capture a few values when built and later forward them to one setter
 * or list operation on the shared CloseFriendViewModel.instance singleton, mostly under an int
 * index supplied by the caller. The action classes coordinate with BridgeHost instead. They
 * prepare an item at once, then hand host.runDelayed or host.runDelayedInsert a callback that
 * receives its own index and does the tree lookups and view-model calls later. The
 * collect-and-sort steps fill two parallel lists that the deferred callback reads, so sorting
 * happens once, before the delay.
 */
package app.bridge

import bc.Bounds
import bc.ControlBundle
import bc.ControlItem
import bc.Vector3
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import mapping.CloseFriendViewModel

/**
 * Passes the index it is invoked with together with the Boolean captured at construction; the
 * other FlagSet classes follow this shape except FlagSetA1.
 */
class FlagSetA0(private val flag: Boolean) : (Int) -> Unit {
    override fun invoke(p1: Int) = CloseFriendViewModel.instance.setFlagA0(p1, flag)
}

class FlagSetA1(private val flag: Boolean) : (Int) -> Unit {
    /**
     * Unlike the other flag setters, the Boolean is passed as an Int: true becomes 1 and false
     * becomes 0.
     */
    override fun invoke(p1: Int) = CloseFriendViewModel.instance.setFlagA1(p1, if (flag) 1 else 0)
}

class TextFloatApplyB2(private val text: String, private val amount: Float) : (Int) -> Unit {
    override fun invoke(p1: Int) = CloseFriendViewModel.instance.setTextFloatB2(p1, text, amount)
}

class FlagSetB0(private val flag: Boolean) : (Int) -> Unit {
    override fun invoke(p1: Int) = CloseFriendViewModel.instance.setFlagB0(p1, flag)
}

class ColorTextApplyA2(private val text: String, private val color: Bounds) : (Int) -> Unit {
    /**
     * The three channels are read from the captured Bounds at invoke time, each converted with
     * toInt(), and passed as separate arguments after the text.
     */
    override fun invoke(p1: Int) = CloseFriendViewModel.instance.setColorText(p1, text, color.red().toInt(), color.green().toInt(), color.blue().toInt())
}

class PrepareTask(
    private val name: String,
    private val host: BridgeHost,
    private val latch: CountDownLatch
) : Runnable {
    /**
     * The latch is counted down only after prepareItem returns normally. A thread awaiting it
     * therefore sees the preparation finished, and an exception from prepareItem leaves the count
     * unchanged.
     */
    override fun run() {
        host.prepareItem(name)
        latch.countDown()
    }
}

class TextFloatApplyC2(private val text: String, private val amount: Float) : (Int) -> Unit {
    override fun invoke(p1: Int) = CloseFriendViewModel.instance.setTextFloatC2(p1, text, amount)
}

class FlagSetC0(private val flag: Boolean) : (Int) -> Unit {
    override fun invoke(p1: Int) = CloseFriendViewModel.instance.setFlagC0(p1, flag)
}

class FloatArrayApplyD2(private val values: FloatArray) : (Int) -> Unit {
    override fun invoke(p1: Int) = CloseFriendViewModel.instance.setFloatArrayD2(p1, values)
}

class FlagSetD0(private val flag: Boolean) : (Int) -> Unit {
    override fun invoke(p1: Int) = CloseFriendViewModel.instance.setFlagD0(p1, flag)
}

class FloatArrayApplyE2(private val values: FloatArray) : (Int) -> Unit {
    override fun invoke(p1: Int) = CloseFriendViewModel.instance.setFloatArrayE2(p1, values)
}

class FlagSetE0(private val flag: Boolean) : (Int) -> Unit {
    override fun invoke(p1: Int) = CloseFriendViewModel.instance.setFlagE0(p1, flag)
}

class TextFloatApplyF2(private val text: String, private val amount: Float) : (Int) -> Unit {
    override fun invoke(p1: Int) = CloseFriendViewModel.instance.setTextFloatF2(p1, text, amount)
}

class FlagSetF0(private val flag: Boolean) : (Int) -> Unit {
    override fun invoke(p1: Int) = CloseFriendViewModel.instance.setFlagF0(p1, flag)
}

class FlagSetG0(private val flag: Boolean) : (Int) -> Unit {
    override fun invoke(p1: Int) = CloseFriendViewModel.instance.setFlagG0(p1, flag)
}

class FloatApplyH2(private val amount: Float) : (Int) -> Unit {
    override fun invoke(p1: Int) = CloseFriendViewModel.instance.setFloatH2(p1, amount)
}

class FlagSetH0(private val flag: Boolean) : (Int) -> Unit {
    override fun invoke(p1: Int) = CloseFriendViewModel.instance.setFlagH0(p1, flag)
}

class FloatApplyI2(private val amount: Float) : (Int) -> Unit {
    override fun invoke(p1: Int) = CloseFriendViewModel.instance.setFloatI2(p1, amount)
}

class FlagSetI0(private val flag: Boolean) : (Int) -> Unit {
    override fun invoke(p1: Int) = CloseFriendViewModel.instance.setFlagI0(p1, flag)
}

class FlagSetJ0(private val flag: Boolean) : (Int) -> Unit {
    override fun invoke(p1: Int) = CloseFriendViewModel.instance.setFlagJ0(p1, flag)
}

class IntApplyJ2(private val value: Int) : (Int) -> Unit {
    override fun invoke(p1: Int) = CloseFriendViewModel.instance.setIntJ2(p1, value)
}

class FloatApplyK2(private val amount: Float) : (Int) -> Unit {
    override fun invoke(p1: Int) = CloseFriendViewModel.instance.setFloatK2(p1, amount)
}

class FlagSetK0(private val flag: Boolean) : (Int) -> Unit {
    override fun invoke(p1: Int) = CloseFriendViewModel.instance.setFlagK0(p1, flag)
}

class Vector3ApplyL2(private val vector: Vector3) : (Int) -> Unit {
    /**
     * Each component is read when invoked and converted to Float, so changes to the Vector3 after
     * construction are seen.
     */
    override fun invoke(p1: Int) = CloseFriendViewModel.instance.setVector3L2(p1, vector.x().toFloat(), vector.y().toFloat(), vector.z().toFloat())
}

class FloatApplyM2(private val amount: Float) : (Int) -> Unit {
    override fun invoke(p1: Int) = CloseFriendViewModel.instance.setFloatM2(p1, amount)
}

class FloatApplyN2(private val amount: Float) : (Int) -> Unit {
    override fun invoke(p1: Int) = CloseFriendViewModel.instance.setFloatN2(p1, amount)
}

class FlagSetO0(private val flag: Boolean) : (Int) -> Unit {
    override fun invoke(p1: Int) = CloseFriendViewModel.instance.setFlagO0(p1, flag)
}

class FloatApplyO2(private val amount: Float) : (Int) -> Unit {
    override fun invoke(p1: Int) = CloseFriendViewModel.instance.setFloatO2(p1, amount)
}

class FloatApplyP2(private val amount: Float) : (Int) -> Unit {
    override fun invoke(p1: Int) = CloseFriendViewModel.instance.setFloatP2(p1, amount)
}

class RunSceneAction(private val host: BridgeHost, private val id: String) : () -> Unit {
    override fun invoke() {
        // The invalidation is wrapped in a lambda, so it runs only when runScene calls it, not
        // when this action is invoked.
        host.runScene { host.invalidateItem(id) }
    }
}

class RunReplaceAction(
    private val host: BridgeHost,
    private val item: ControlItem,
    private val delay: Long,
    private val target: ControlItem
) : () -> Unit {
    override fun invoke() {
        // These two steps run immediately; everything inside the runDelayedInsert callback waits
        // for the delay.
        host.ensureVisible(host.root(), item.id)
        host.prepareItem(item.id)
        host.runDelayedInsert(delay) { index ->
            val targetIndex = host.tree().indexOf(target.id)
            // Only a result above 0 proceeds: a missing id, or one at position 0, skips the
            // removal.
            if (targetIndex > 0) {
                // The target is attached before its children are removed, using the index handed
                // to the callback.
                host.ensureAttached(host.root(), target.id)
                CloseFriendViewModel.instance.removeChildren(index, intArrayOf(targetIndex))
            }

            val itemIndex = host.tree().indexOf(item.id)
            if (itemIndex > 0)
                CloseFriendViewModel.instance.removeItems(index, intArrayOf(itemIndex))

            // Runs whether or not either removal happened.
            host.invalidateItem(target.id)
        }
    }
}

class RunRemoveAction(
    private val host: BridgeHost,
    private val item: ControlItem,
    private val delay: Long,
    private val target: ControlItem
) : () -> Unit {
    override fun invoke() {
        host.ensureVisible(host.root(), item.id)
        host.prepareItem(item.id)
        // Same steps as RunReplaceAction, but scheduled through runDelayed and using the release
        // calls instead of the remove calls.
        host.runDelayed(delay) { index ->
            val targetIndex = host.tree().indexOf(target.id)
            if (targetIndex > 0) {
                host.ensureAttached(host.root(), target.id)
                CloseFriendViewModel.instance.releaseChildren(index, intArrayOf(targetIndex))
            }

            val itemIndex = host.tree().indexOf(item.id)
            if (itemIndex > 0)
                CloseFriendViewModel.instance.releaseItems(index, intArrayOf(itemIndex))

            host.invalidateItem(target.id)
        }
    }
}

class RunInsertAction(
    private val host: BridgeHost,
    private val item: ControlBundle,
    private val delay: Long,
    private val anchor: ControlBundle
) : (Int) -> Unit {
    // The passed index is not used; the work runs again under the index given by runDelayed.
    override fun invoke(p1: Int) {
        // The items and parts lists are filled and sorted together, which keeps each item paired
        // with its part.
        val items = ArrayList<Int>()
        val parts = ArrayList<Any>()
        host.collectItems(item, items, parts)
        host.sortItems(items, parts)

        // The callback reuses the lists built above, so collection is not repeated after the
        // delay. The anchor is applied before the items.
        host.runDelayed(delay) { index ->
            host.applyAnchor(index, anchor)
            host.applyItemsInsert(index, items, parts)
        }
    }
}

class LoadAllTask(
    private val host: BridgeHost,
    private val item: ControlBundle,
    private val delay: Long,
    private val anchor: ControlBundle
) : () -> Unit {
    /**
     * Mirrors RunInsertAction but takes no index, schedules through runDelayedInsert, and binds
     * rather than applies.
     */
    override fun invoke() {
        val items = ArrayList<Int>()
        val parts = ArrayList<Any>()
        host.collectItems(item, items, parts)
        host.sortItems(items, parts)

        host.runDelayedInsert(delay) { index ->
            host.bindAnchor(index, anchor)
            host.bindItems(index, items, parts)
        }
    }
}

class ApplyCollectedAction(
    private val host: BridgeHost,
    private val items: ArrayList<Int>,
    private val parts: ArrayList<Any>,
    private val group: ControlBundle
) : (Int) -> Unit {
    /**
     * Only references to the lists are stored, so changes the caller makes before invocation are
     * seen here.
     */
    override fun invoke(p1: Int) {
        host.applyCollected(p1, items, parts, group)
    }
}

class RunColorAction(private val index: Int, private val amount: Float, private val secondAmount: Float) : () -> Unit {
    override fun invoke() {
        // All three values are fixed at construction; invoking twice sends the same call twice.
        CloseFriendViewModel.instance.setTextColor(index, amount, secondAmount)
    }
}
