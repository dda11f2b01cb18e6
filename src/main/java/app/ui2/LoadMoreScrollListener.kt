/*
 * Turns RecyclerView scrolling into load-more callbacks. onScrolled records the last visible
 * adapter position, detecting the layout manager kind once and caching it. onScrollStateChanged
 * compares that position with the item count: when scrolling stops at the last item it calls
 * onBottom, and when dragging starts within ten items of the end it calls onPreload. Both pass to
 * the functions given at construction, which default to no-op objects. lastVisibleItem changes
 * only in onScrolled, so a state change before any scroll sees position 0.
 */
package app.ui2

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

open class LoadMoreScrollListener(private val onBottomAction: () -> Unit = NoOpBottomAction,
                              private val onPreloadedAction: () -> Unit = NoOpPreloadAction) : RecyclerView.OnScrollListener(), LoadListener {

    private var layoutManagerType: LayoutManagerType? = null

    // 最后可见项的位置
    private var lastVisibleItem:Int = 0
    private var lastPositions:IntArray? = null
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE


    override fun onPreload() {
        onPreloadedAction.invoke()
    }

    override fun onBottom() {
        onBottomAction.invoke()
    }

    /**
     * Returns the largest per-span position; the array must not be empty, e.g. [7, 9, 8] gives 9.
     */
    fun findMaxPosition(lastPositions: IntArray): Int {
        var max = lastPositions[0]
        lastPositions.forEach {
            if (it > max) {
                max = it
            }
        }
        return max
    }

    fun getLayoutManagerType(): LayoutManagerType? {
        return layoutManagerType
    }

    fun getOnBottomAction() = onBottomAction

    fun getOnPreloadedAction() = onPreloadedAction

    /**
     * A preset type must match the real layout manager, because onScrolled casts to it without
     * checking.
     */
    fun setLayoutManagerType(layoutManagerType: LayoutManagerType?) {
        this.layoutManagerType = layoutManagerType
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        scrollState = newState
        // 到底
        val layoutManager = recyclerView.layoutManager!!
        // childCount counts attached child views, not adapter items; requiring it above zero skips
        // empty lists.
        val itemCount = layoutManager.childCount
        var totalItemCount = layoutManager.itemCount

        // With 20 items, a last visible position of 19 satisfies 19 >= 19 and triggers a bottom
        // load.
        if (itemCount > 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem >= totalItemCount -1) {
            // 加载更多功能的代码
            onBottom()
        }

        // 预加载
        if (itemCount > 0 && scrollState == RecyclerView.SCROLL_STATE_DRAGGING && lastVisibleItem >= totalItemCount -10) {
            // Fires whenever dragging begins with the last visible position at or past total minus
            // 10, e.g. from position 40 of 50, so it can fire repeatedly.
            onPreload()
        }
    }


    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager

        // The type is detected only on the first scroll and kept afterwards.
        if (layoutManagerType == null) {
            if (layoutManager is LinearLayoutManager) {
                layoutManagerType = LayoutManagerType.LINEAR
            } else if (layoutManager is GridLayoutManager) {
                layoutManagerType = LayoutManagerType.GRID
            } else if (layoutManager is StaggeredGridLayoutManager) {
                layoutManagerType = LayoutManagerType.STAGGERED_GRID
            } else {
                // Any other layout manager fails on the first scroll event.
                throw RuntimeException(
                    "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager")
            }
        }

        when (layoutManagerType!!) {
            LayoutManagerType.LINEAR -> lastVisibleItem = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            LayoutManagerType.GRID -> lastVisibleItem = (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
            LayoutManagerType.STAGGERED_GRID -> {
                val staggeredGridLayoutManager = layoutManager as StaggeredGridLayoutManager
                // The per-span array is allocated once with spanCount entries and refilled on
                // every scroll.
                var lastPositions = lastPositions
                if (lastPositions == null) {
                    lastPositions = IntArray(staggeredGridLayoutManager.spanCount)
                    this.lastPositions = lastPositions
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions)
                lastVisibleItem = findMaxPosition(lastPositions!!)
            }
        }

    }


    enum class LayoutManagerType {
        LINEAR, GRID, STAGGERED_GRID
    }
}
