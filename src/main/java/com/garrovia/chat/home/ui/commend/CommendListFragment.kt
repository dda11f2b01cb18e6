/*
 * Hosts one paged feed list, either recommend or follow as chosen by the TYPE_KEY argument, backed
 * by CommendListViewModel. The init hooks set up the RecyclerView, start the first fetch only when
 * no adapter exists, and wire reload, load-more and event-bus refresh triggers. Each delivery of
 * list data records lastRefreshTime and posts a delayed scroll restore. Visibility changes and
 * lazy loads reload only once that timestamp is old enough. onDestroyView cancels the pending
 * restore and drops the adapter, so a recreated view fetches again.
 */
package com.garrovia.chat.home.ui.commend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CommendListBinding
import app.ui2.LoadMoreScrollListener
import chat.adapter.CommendAdapter
import chat.adapter.ValueHolder
import homeres.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseFragment
import home.commend.CommendListViewModel

class CommendListFragment : BaseFragment<CommendListBinding>() {
    /**
     * Falls back to TYPE_RECOMMEND when arguments are missing. The lazy value is read once and
     * then stays fixed.
     */
    val typeArg: Int by lazy { arguments?.getInt(TYPE_KEY_NAME) ?: TYPE_RECOMMEND }
    val viewModel by viewModels<CommendListViewModel>()
    /**
     * Epoch millis of the last list delivery. Because it starts at 0, the first staleness check
     * always passes.
     */
    var lastRefreshTime = 0L
    val layoutManager = LinearLayoutManager(activity)
    var adapter: CommendAdapter? = null
    /**
     * Kept as a single instance so onDestroyView can remove the exact callback posted after each
     * data delivery.
     */
    private val restoreScrollRunnable = Runnable { adapter?.restoreScroll(layoutManager) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CommendListBinding {
        return CommendListBinding.inflate(inflater)
    }

    override fun initView() {
        if (adapter == null) {
            // Passes 0 as the last id for the initial page fetch.
            viewModel.fetchHomeList(this, typeArg, 0)
        } else {
            binding.pageLoadView.d.recyclerView.adapter = adapter
        }
    }

    override fun initData() {
        LiveEventBus.get<Boolean>("HOME_DOUBLE_CLICK")
            .observe(this) { onHomeDoubleClick(it) }

        binding.pageLoadView.d.recyclerView.addOnScrollListener(object : LoadMoreScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter?.restoreScroll(layoutManager)
                }
            }
        })
        binding.pageLoadView.onReload = { viewModel.loadPage(this, typeArg) }
        // Asks for the page after lastId only when the view model is past its first page.
        // Otherwise the load-more footer is finished at once.
        binding.pageLoadView.onLoadMore = {
            if (!viewModel.isFirstPage) {
                viewModel.fetchHomeList(this, typeArg, viewModel.lastId)
            } else {
                binding.pageLoadView.d.refreshLayout.finishLoadMore()
            }
        }
        binding.pageLoadView.d.recyclerView.addOnScrollListener(LoadMoreScrollListener {
            if (!viewModel.isFirstPage) {
                viewModel.fetchHomeList(this, typeArg, viewModel.lastId)
            }
        })
        binding.pageLoadView.observeLiveData(this, viewModel.homeListLiveData, viewModel.homeList) {
            it?.let { viewModel.showHomeList(this, binding, it) }
            lastRefreshTime = System.currentTimeMillis()
            // Scroll restore runs 88 ms after the list data has been handed to showHomeList, not
            // synchronously.
            binding.root.postDelayed(restoreScrollRunnable, 88)
        }

        LiveEventBus.get<Boolean>("HOME_REFRESH_LIST_KEY")
            .observe(this) { if (it) viewModel.loadPage(this, typeArg) }

        LiveEventBus.get<String>("USER_HEART")
            .observe(this) {
                adapter?.onUserHeart(it)
            }
    }

    override fun initArguments() {
        binding.pageLoadView.d.emptyTv.text = getString(R.string.ta)
        binding.pageLoadView.d.recyclerView.layoutManager = layoutManager
        binding.pageLoadView.d.recyclerView.itemAnimator?.changeDuration = 0L
    }

    private fun onHomeDoubleClick(b: Boolean?) {
        // Only the list whose type matches ValueHolder.value refreshes, so one double tap reloads
        // just that tab.
        if (ValueHolder.value == typeArg) {
            viewModel.refreshHomeList(this, typeArg)
        }
    }

    override fun onLazyLoad() {
        // Reloads only after more than 15 minutes (900000 ms). For example, returning after 10
        // minutes keeps the current list.
        if (System.currentTimeMillis() - lastRefreshTime > 1000 * 60 * 15) {
            viewModel.loadPage(this, typeArg)
        }
    }

    override fun onDestroyView() {
        // Removing the posted restore stops it from running against a destroyed view. Clearing
        // adapter makes initView fetch again when the view is recreated.
        binding.root.removeCallbacks(restoreScrollRunnable)
        binding.pageLoadView.d.recyclerView.layoutManager = null
        adapter = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Uses a shorter one-minute (60000 ms) threshold than onLazyLoad, and isAdded blocks
        // loading while the fragment is detached.
        if (!hidden && isAdded && (System.currentTimeMillis() - lastRefreshTime > 1000 * 60 * 1)) {
            viewModel.loadPage(this, typeArg)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isAdded && (System.currentTimeMillis() - lastRefreshTime > 1000 * 60 * 1)) {
            viewModel.loadPage(this, typeArg)
        }
    }

    companion object CommendListFragmentFactory {
        const val TYPE_KEY_NAME = "TYPE_KEY"
        const val TYPE_RECOMMEND = 0
        const val TYPE_FOLLOW = 1

        @JvmStatic
        fun newInstance(type: Int): CommendListFragment {
            val fragment = CommendListFragment()
            val b = Bundle()
            b.putInt(TYPE_KEY_NAME, type)
            fragment.arguments = b
            return fragment
        }
    }

}
