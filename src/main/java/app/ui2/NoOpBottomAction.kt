/*
 * Default bottom-reached action for LoadMoreScrollListener; it does nothing.
 */
package app.ui2

internal object NoOpBottomAction: Function0<Unit> {
    override fun invoke() {
    }
}
