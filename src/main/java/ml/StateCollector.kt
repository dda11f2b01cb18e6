/*
 * Turns a flow of ApiResponse values into observer callbacks. The caller's block configures one
 * StateObserver. A coroutine in the owner's lifecycleScope then feeds every emission to that
 * observer's dispatch, and it stops when the scope is cancelled as the owner is destroyed.
 */
package ml

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.garrovia.chat.common.http.entity.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import unnamed.StateObserver

/** Collects a flow of backend answers while the owner lives, each one handed to [StateObserver]. */
object StateCollector {

    fun <T> collect(flow: Flow<ApiResponse<T>>, owner: LifecycleOwner, block: StateObserver<T>.() -> Unit) {
        // The observer is built and configured once, before collection starts, so every emission
        // reaches the same handlers.
        val observer = StateObserver<T>().apply(block)
        owner.lifecycleScope.launch {
            flow.collect { observer.dispatch(it) }
        }
    }
}
