/*
 * Wraps a refresh layout, a RecyclerView and two kinds of empty views in one ConstraintLayout, and
 * switches their visibility from paged load results. collectFlow and observeLiveData pass each
 * response through the same steps. An empty check picks between the list and an empty view.
 * Success ends the refresh and sets the load-more state from lastId. Failure or error shows the
 * retry layout. Pull-to-refresh and both retry buttons call onReload, and pulling up calls
 * onLoadMore. Empty visuals come from a custom layout when one was inflated, otherwise from the
 * built-in text view.
 */
package com.garrovia.chat.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.PageBean
import app.ui.NetworkUtils
import el.RefreshEmptyBinding
import app.viewscope.ViewClickUtils
import ml.StateCollector
import com.effective.android.panel.PanelSwitchHelper
import unnamed.ObservableValue
import kotlinx.coroutines.flow.Flow
import yk.R

/**
 * 带有刷新、加載更多、空佈局的 RecyclerView
 */
class RefreshEmptyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated binding attached to this view; every child view used below is reached through it.
     */
    val d = RefreshEmptyBinding.inflate(LayoutInflater.from(context), this)
    var emptyView: View? = null

    /** 外部通過該方法設置加載更多回調 */
    var onLoadMore: (() -> Unit)? = null

    /** 外部可設置點擊重試、重試回調 */
    var onReload: () -> Unit = {}

    /**
     * When set, it is hooked on each touch in dispatchTouchEvent; null means no hook runs.
     */
    var panelSwitchHelper: PanelSwitchHelper? = null

    init {
        d.refreshLayout.setEnableLoadMore(true)

        // 從 XML 加載空佈局（若 XML 中配置了 emptyLayout）
        context.obtainStyledAttributes(attrs, R.styleable.RefreshEmptyRecyclerView).apply {
            // A resource id of 0 means the attribute was not set, so no custom empty view is
            // inflated.
            val emptyLayoutId = getResourceId(R.styleable.RefreshEmptyRecyclerView_emptyLayout, 0)
            if (emptyLayoutId != 0) {
                inflateEmptyView(emptyLayoutId)
            }
            // Typed arrays must be recycled once read.
            recycle()
        }

        // 初始化刷新、加載更多监听
        d.refreshLayout.setOnRefreshListener { onReload() }
        // Both listeners read the current property values only when triggered, so onReload and
        // onLoadMore can be assigned after construction.
        d.refreshLayout.setOnLoadMoreListener { onLoadMore?.invoke() }
    }

    /**
     * Resolves to the custom empty view once inflateEmptyView has run, otherwise to the binding's
     * text view.
     */
    private val customEmptyView: View
        get() = emptyView ?: d.emptyTv

    /**
     * 綁定 Flow 來源自動處理 refresh / loadMore / empty / success UI。
     */
    fun <T, P : PageBean<T>> collectFlow(
        lifecycleOwner: LifecycleOwner,
        flow: Flow<ApiResponse<P>>,
        list: List<T>? = null,
        onSuccess: (() -> Unit)? = null
    ) {
        StateCollector.collect(flow, lifecycleOwner) {

            onEmptyCheck { pageBean ->
                // 如果既无缓存, 且本次也空, 显示空页面
                val adapterEmpty = d.recyclerView.adapter?.itemCount == 0
                val backendEmpty = pageBean.list.isNullOrEmpty()
                // For example, itemCount 0 with a null page list gives true and shows an empty
                // view, while itemCount 3 keeps the list visible.
                applyEmptyState(adapterEmpty && backendEmpty)
            }

            onLoadSuccess { response ->
                onSuccess?.invoke()
                // Ends the refresh and, from lastId, either allows another page or marks no more
                // data.
                updateLoadMoreState(response.data?.lastId)
            }

            onFailure {
                // Failure and error both fall back to the size of the caller's list, so a null
                // list shows the retry layout.
                updateListEmptyState(list?.size)
            }

            onError { _, _ ->
                updateListEmptyState(list?.size)
            }
        }
    }

    /**
     * ObservableValue 自動處理 refresh.
     */
    fun <T, P : PageBean<T>> observeLiveData(
        lifecycleOwner: LifecycleOwner,
        liveData: ObservableValue<P?>,
        list: List<T>? = null,
        onSuccess: ((P?) -> Unit)? = null
    ) {
        liveData.observeState(lifecycleOwner) {
            // Unlike collectFlow, emptiness here comes from the caller's list, not the adapter: a
            // null or empty list plus an empty page shows the empty view.
            onEmptyCheck { pageBean ->
                applyEmptyState((list == null || list.isEmpty()) && pageBean.list.isNullOrEmpty())
            }

            onLoadSuccess { response ->
                runCatching { onSuccess?.invoke(response.data) }.onFailure { it.printStackTrace() }
                updateLoadMoreState(response.data?.lastId)
            }

            onFailure {
                updateListEmptyState(list?.size)
            }

            onError { _, _ ->
                updateListEmptyState(list?.size)
            }
        }
    }

    /**
     * 設置自定義空佈局
     */
    fun inflateEmptyView(@LayoutRes emptyId: Int): View {
        // Removes a previously inflated custom view, so repeated calls keep only one.
        emptyView?.let { removeView(it) }

        // Inflating with this as parent but unattached yields ConstraintLayout layout params,
        // which the cast below relies on.
        val emptyView = LayoutInflater.from(context).inflate(emptyId, this, false)
        this.emptyView = emptyView

        // 四邊約束到父佈局，垂直偏移 0.3
        (emptyView.layoutParams as LayoutParams).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            // With top and bottom both pinned to the parent, a bias of 0.3 puts the view 30% of
            // the way down the free vertical space.
            verticalBias = 0.3f
        }.also {
            emptyView.layoutParams = it
        }
        addView(emptyView)

        // Both empty views start hidden; setEmptyVisible decides later which one to show.
        d.emptyTv.visibility = GONE
        this.emptyView?.visibility = GONE
        return this.emptyView!!
    }

    /**
     * 控制空狀態顯示 / 隱藏
     */
    fun setEmptyVisible(isEmpty: Boolean) {
        if (isEmpty) {
            d.recyclerView.visibility = GONE
            // Online, the custom or default empty view is shown; offline, the network layout with
            // a reload button takes its place.
            if (NetworkUtils.isConnected(context)) {
                d.emptyLayout.root.visibility = GONE
                customEmptyView.visibility = VISIBLE
            } else {
                d.emptyLayout.root.visibility = VISIBLE
                customEmptyView.visibility = GONE
                // The reload click runs onReload and makes the refresh layout visible again.
                ViewClickUtils.setOnSingleClickListener(d.emptyLayout.reloadView, onClick = ::onReloadClick)
            }
        } else {
            d.recyclerView.visibility = VISIBLE
            d.emptyLayout.root.visibility = GONE
            customEmptyView.visibility = GONE
        }
    }

    private fun applyEmptyState(isEmpty: Boolean) {
        setEmptyVisible(isEmpty)
    }

    /**
     * The hook runs before normal dispatch on every touch event; with no helper set, only the
     * default dispatch happens.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        panelSwitchHelper?.hookSystemBackByPanelSwitcher()
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 获取 RecyclerView
     */
    val RV: RecyclerView get() = d.recyclerView

    /**
     * 检查 RecyclerView 是否为空（itemCount == 0）
     * - 空：显示空布局并隐藏 RecyclerView
     * - 非空：隐藏空布局并显示 RecyclerView
     *
     * 使用自定义 [customEmptyView]（如 d.emptyTv 或自定义空页）
     */
    fun <T : RecyclerView.ViewHolder> checkAdapterEmpty(adapter: RecyclerView.Adapter<T>?) {
        // A null adapter counts as not empty, so the RecyclerView is shown.
        setEmptyVisible(adapter != null && adapter.itemCount == 0)
    }

    /**
     * 更新上拉加載狀態
     */
    fun updateLoadMoreState(lastId: Int?) {
        d.refreshLayout.finishRefresh()
        // Example: lastId 0 or null ends loading with no more data, while lastId 57 ends the
        // current load and leaves load-more available.
        if (lastId == null || lastId == 0) {
            d.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            d.refreshLayout.finishLoadMore()
        }
    }

    /**
     * 更新列表空狀態
     *
     * 若有數據，隱藏空佈局與自定義空頁
     * 若無數據，顯示空佈局（如“網絡錯誤”重試按鈕等）
     *
     * @param size 列表數據長度
     */
    fun updateListEmptyState(size: Int? = null) {
        // A size of null or 0 shows the retry layout and hides the list; any positive size hides
        // both empty views and leaves the RecyclerView's visibility as it was.
        if (size == null || size == 0) {
            d.emptyLayout.root.visibility = VISIBLE
            d.recyclerView.visibility = GONE
            customEmptyView.visibility = GONE

            ViewClickUtils.setOnSingleClickListener(d.emptyLayout.reloadView, onClick = ::onRetryClick)
        } else {
            d.emptyLayout.root.visibility = GONE
            customEmptyView.visibility = GONE
        }
    }

    /** 停止刷新 */
    fun finishRefresh() {
        // Passes false to the refresh layout, unlike the no-argument call in updateLoadMoreState.
        d.refreshLayout.finishRefresh(false)
    }

    /** 停止加載 */
    fun finishLoadMore() {
        d.refreshLayout.finishLoadMore(false)
    }


    /** 空佈局“重試”點擊 */
    private fun onRetryClick(it: View) = d.run {
        // Unlike onReloadClick, this leaves the refresh layout's visibility unchanged; both hide
        // the empty layout after calling onReload.
        onReload.invoke()
        emptyLayout.root.visibility = GONE
    }

    /** 空佈局點擊 */
    private fun onReloadClick(it: View) = d.run {
        onReload.invoke()
        refreshLayout.visibility = VISIBLE
        emptyLayout.root.visibility = GONE
    }
}
