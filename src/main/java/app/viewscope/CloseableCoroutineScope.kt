/*
 * Wraps a given context as a CoroutineScope. close() cancels that context's Job, which stops every
 * coroutine launched in the scope.
 */
package app.viewscope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import java.io.Closeable
import kotlin.coroutines.CoroutineContext

/** A coroutine scope that close() cancels. */
class CloseableCoroutineScope(context: CoroutineContext) : Closeable, CoroutineScope {
    override val coroutineContext: CoroutineContext = context

    override fun close() {
        coroutineContext.cancel()
    }
}
