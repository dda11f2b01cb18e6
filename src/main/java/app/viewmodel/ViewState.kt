/*
 * A LiveData of one Boolean whose observe helper maps true and false to two callbacks the screen
 * sets in a Slots block; a slot left unset does nothing. Like any LiveData, a new observer first
 * receives the last value already set.
 */
package app.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * The outcome of a one-off action (a submit): true once it is done, false when it ended otherwise
 * and may be tried again. [observeViewState] runs executeSlot for the first, resetStateSlot for the
 * second.
 */
class ViewState : MutableLiveData<Boolean>() {
    class Slots {
        var executeSlot: () -> Unit = {}
        var resetStateSlot: () -> Unit = {}
    }

    fun observeViewState(owner: LifecycleOwner, block: Slots.() -> Unit) {
        val slots = Slots().apply(block)
        observe(owner) { done -> if (done) slots.executeSlot() else slots.resetStateSlot() }
    }
}
