/*
 * Shows the blacklist screen. initData sets the title, the empty-state text, a vertical list and a
 * reload hook, then starts the first load through the view model. initListeners watches the load
 * state: each success puts in a new adapter, and completion stops the refresh indicators and lets
 * the list layout check whether the list is empty. Loading more is turned off, so only
 * loadBlackList calls fill the list.
 */
package com.garrovia.chat.mine.ui.black.view

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import blacklist.BlackAdapter
import blacklist.BlackViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseListActivity
import databinding.ActivityBlackBinding
import res.R
import app.viewscope.DisplayUtils

@Route(path = "/mine/black")
class BlackActivity : BaseListActivity<ActivityBlackBinding>() {
    val viewModel by viewModels<BlackViewModel>()

    override fun initData() {
        binding.titleBar.setTitle(DisplayUtils.getResString(this, R.string.black_list_title))

        binding.listLayout.d.emptyTv.text = getString(R.string.black_list_empty)
        binding.listLayout.d.recyclerView.layoutManager = LinearLayoutManager(this)
        // The reload hook runs the same load again, and its result comes back through the observer
        // set up in initListeners.
        binding.listLayout.onReload = {
            viewModel.loadBlackList()
        }
        // With load-more off, the list is filled only by loadBlackList calls; the finishLoadMore
        // call later has no paging to stop.
        binding.listLayout.d.refreshLayout.setEnableLoadMore(false)
        viewModel.loadBlackList()
    }

    override fun initListeners() {
        viewModel.blackListState().observeState(this) {
            onSuccess {
                // The adapter is built around the screen's binding and a mutable copy of the list
                binding.listLayout.d.recyclerView.adapter =
                    BlackAdapter(binding, it.toMutableList())
            }
            // When a load ends, both indicators are stopped. The empty check uses whatever adapter
            // is set at that point, which is null if no success has set one yet.
            onComplete {
                binding.listLayout.d.refreshLayout.finishRefresh()
                binding.listLayout.d.refreshLayout.finishLoadMore()

                binding.listLayout.checkAdapterEmpty(binding.listLayout.d.recyclerView.adapter)
            }
        }
    }
}
