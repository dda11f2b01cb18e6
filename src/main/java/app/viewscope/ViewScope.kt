package app.viewscope

import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import com.garrovia.chat.common.http.entity.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import yk.R

const val LOG_TAG = "ViewScope"

@JvmField
val KEY_VIEW_SCOPE = R.id.view_scope_tag

/**
 * The key with which the scope will be stored in the view's tag.
 */
val viewScopeKey: Int
    get() = KEY_VIEW_SCOPE

/**
 * Extension for obtaining a CoroutineScope associated with a View.
 * If not obtained previously, a new scope will be created and stored
 * in the View tag. The scope will be closed and the tag removed
 * when the View detaches from its window.
 * If you access this from a View that may not be associated with a window,
 * beware that the coroutine scope you obtain may not be cleaned up, and
 * a message will be logged.
 */
fun View.getOrCreateViewScope(): CoroutineScope {
    //æŸ¥çœ‹æ˜¯å¦æœ‰ï¼Œå¦‚æœæœ‰ç›´æ¥è¿”å›ï¼Œæ— éœ€å†æ¬¡åˆ›å»º
    val storedValue = getTag(KEY_VIEW_SCOPE)
    // A non-null tag that is not a CoroutineScope is logged and then overwritten by the new scope
    // below.
    if (storedValue != null) {
        if (storedValue is CoroutineScope) {
            return storedValue
        }
        Log.e(LOG_TAG, "check why the value of KEY_VIEW_SCOPE is ${storedValue::class.java.name}")
    }

    //åˆ›å»ºåç¨‹ä½œç”¨åŸŸ
    val newScope = CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    //è®¾ç½®åˆ°tagä¸­
    setTag(KEY_VIEW_SCOPE, newScope)

    // Cleanup relies only on a detach event, so a view that never attaches keeps this scope alive.
    if (!ViewCompat.isAttachedToWindow(this)) {
        Log.w(LOG_TAG, "Creating a CoroutineScope before ${this::class.java.name} attaches " +
                "to a window. Coroutine jobs won't be canceled if the view has never been " +
                "attached to a window.")
    }

    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    addOnAttachStateChangeListener(object: View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) =
                Unit

        override fun onViewDetachedFromWindow(view: View) {
            // The listener removes itself so a later re-attach neither re-closes this scope nor
            // leaks the listener.
            removeOnAttachStateChangeListener(this)
            // Clearing the tag before closing makes the next call after a re-attach create a fresh
            // scope instead of returning a closed one.
            setTag(viewScopeKey, null)
            newScope.close()
        }
    })
    return newScope
}

/**
 * Makes a suspend call in a coroutine of this scope and passes its result to [onSuccess].
 * [start] is called when the request flow starts and [complete] when it completes.
 */
fun <T> CoroutineScope.launchRequest(
        onRequest: suspend () -> ApiResponse<T>,
        onSuccess: (ApiResponse<T>) -> Unit,
        start: () -> Unit = { /* no-op */ },
        complete: () -> Unit = { /* no-op */ }
): Job = launch {
    // The flow emits exactly one value; complete runs whether the request succeeds, throws or is
    // cancelled, while onSuccess runs only on success.
    flow {
        emit(onRequest())
    }.onStart {
        start()
    }.onCompletion {
        complete()
    }.collect {
        onSuccess(it)
    }
}
