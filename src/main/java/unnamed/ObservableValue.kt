/*
 * Turns each backend answer held in a LiveData into a call of the handler for its outcome.
 * observeState builds a StateObserver from the caller's block. It then registers a LiveData
 * observer that hands every new value to dispatch, which picks the success, negative-code or
 * other-code handlers and ends with the complete handler for each non-null answer.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.garrovia.chat.common.http.entity.ApiResponse

/**
 * A view model's last backend answer for one request. `value` is the whole [ApiResponse];
 * [observeState] hands each answer to the handlers registered for its outcome. Not [sticky]: an
 * observer gets only the answers that come after it registers, not the one already held.
 */
class ObservableValue<T>(private val sticky: Boolean = true) : MutableLiveData<ApiResponse<T>>() {

    fun observeState(owner: LifecycleOwner, block: StateObserver<T>.() -> Unit) {
        val observer = StateObserver<T>().apply(block)
        // When sticky is false, the value held at registration is remembered, so LiveData's replay
        // of it on the first observe is skipped; when sticky is true, nothing is remembered and
        // nothing is skipped.
        val held = if (sticky) null else value
        // The check is by reference (!==), so an answer equal in content but a new object still
        // dispatches; null passes here and is dropped at the top of dispatch.
        observe(owner) { if (it == null || it !== held) observer.dispatch(it) }
    }
}

/**
 * Handlers for the outcomes of one answer: a success (code 200) goes to onEmptyCheck and onSuccess
 * with its data (when there is data), then to onLoadSuccess with the whole answer; an answer that
 * never came from the server (negative code) goes to onFailure; any other code to onError.
 */
class StateObserver<T> {
    /**
     * The data handlers take only non-null data (T & Any); dispatch calls them only when data is
     * present.
     */
    private var emptyCheck: ((T & Any) -> Unit)? = null
    private var success: ((T & Any) -> Unit)? = null
    private var loadSuccess: ((ApiResponse<T>) -> Unit)? = null
    /**
     * Set by onFailure, and fired only for negative codes.
     */
    private var loadError: ((ApiResponse<T>) -> Unit)? = null
    /**
     * Set by onError, and fired for every code that is neither a success nor negative.
     */
    private var loadFailure: ((Int, String?) -> Unit)? = null
    private var complete: ((ApiResponse<T>) -> Unit)? = null

    /**
     * Each setter replaces the handler it holds, so only the last block given for an outcome runs.
     */
    fun onEmptyCheck(block: (T & Any) -> Unit) {
        emptyCheck = block
    }

    fun onSuccess(block: (T & Any) -> Unit) {
        success = block
    }

    fun onLoadSuccess(block: (ApiResponse<T>) -> Unit) {
        loadSuccess = block
    }

    fun onFailure(block: (ApiResponse<T>) -> Unit) {
        loadError = block
    }

    fun onError(block: (code: Int, msg: String?) -> Unit) {
        loadFailure = block
    }

    /** Runs after the other handlers, for every answer. */
    fun onComplete(block: (ApiResponse<T>) -> Unit) {
        complete = block
    }

    fun dispatch(response: ApiResponse<T>?) {
        if (response == null) return
        when {
            response.isSuccess -> {
                // A success whose data is null skips onEmptyCheck and onSuccess but still reaches
                // onLoadSuccess.
                response.data?.let { data ->
                    emptyCheck?.invoke(data)
                    success?.invoke(data)
                }
                loadSuccess?.invoke(response)
            }
            response.code < 0 -> loadError?.invoke(response)
            else -> loadFailure?.invoke(response.code, response.msg)
        }
        complete?.invoke(response)
    }
}
