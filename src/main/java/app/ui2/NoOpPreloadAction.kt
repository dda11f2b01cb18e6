/*
 * Default preload action for LoadMoreScrollListener; it does nothing.
 */
package app.ui2

internal object NoOpPreloadAction : Function0<Unit> {
    override fun invoke() {
    }
}
