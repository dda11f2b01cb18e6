/*
 * Shows a paged list of friend, follow or fan entries chosen by the "type" argument. Tapping an
 * entry writes the recipient into the parcelable from the host activity's intent and opens a send
 * dialog. The items list is shared by the adapter and the page observer, which refills or extends
 * it.
 */
package com.garrovia.chat.home.ui.storeshare.view

import adapters.FriendsAdapter
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.dialog.StoreSendDialog
import com.garrovia.chat.common.net.entity.FriendsFollowFansBean
import com.garrovia.chat.common.net.entity.StoreSendBean
import com.garrovia.chat.common.view.SafeLinearLayoutManager
import databinding.FragmentStoreRelationBinding
import viewmodels.StoreRelationViewModel

class StoreRelationFragment : BaseFragment<FragmentStoreRelationBinding>() {

    private val viewModel by viewModels<StoreRelationViewModel>()
    /**
     * Held by the adapter by reference, so page results are merged here in place and shown after
     * notifyDataSetChanged.
     */
    private val items: MutableList<FriendsFollowFansBean> = ArrayList()
    /**
     * Missing arguments or key fall back to 0, which loadData maps to followType 3.
     */
    private val type by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getInt("type", 0) ?: 0
    }

    /**
     * Null when there is no activity or no extra; the tap handler's assignments are then skipped
     * and null reaches the dialog.
     */
    private val sendBean by lazy {
        activity?.intent?.getParcelableExtra<StoreSendBean>("INFO_KEY")
    }

    private var adapter: FriendsAdapter? = null

    companion object {

        @JvmStatic
        fun newInstance(type: Int) = StoreRelationFragment().apply {
            arguments = bundleOf("type" to type)
        }
    }

    override fun initView() {
        loadData(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        binding.refreshLayout.setOnRefreshListener {
            loadData(true)
        }

        binding.refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }

        viewModel.pageState.observeState(this) {
            onSuccess {
                // A refresh replaces the list while load-more appends, e.g. 20 shown plus a
                // 20-item page gives 40.
                if (viewModel.isRefresh()) items.clear()
                items.addAll(it.list.orEmpty())
                adapter?.notifyDataSetChanged()
                updateEmptyView()
            }
            onComplete {
                // Closes only the indicator that matches the request kind.
                if (viewModel.isRefreshing()) binding.refreshLayout.finishRefresh()
                else binding.refreshLayout.finishLoadMore()
                binding.refreshLayout.closeHeaderOrFooter()
            }
            // Failures still update the empty view, so a failed first load shows the empty text.
            onError { _, _ ->
                updateEmptyView()
            }

            onFailure {
                updateEmptyView()
            }
        }
    }

    override fun initArguments() {
        // Pull-to-refresh is off, so after the first load only load-more fetches pages.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.rvContact.layoutManager = SafeLinearLayoutManager(binding.rvContact.context)

        adapter = FriendsAdapter(binding.rvContact.context, items) {
            // Overwrites the shared bean on each tap, so the latest tapped entry is the recipient.
            sendBean?.toUserId = it.uid
            sendBean?.toUserName = it.nickname
            sendBean?.toUserAvatar = it.avatar
            StoreSendDialog.show(binding.rvContact.context, sendBean) {
                // After a successful send, posts the event and closes the host activity.
                LiveEventBus.get<Boolean>("STORE_SEND_SUCCESS").post(true)
                activity?.finish()
            }
        }

        binding.rvContact.adapter = adapter

    }

    private fun updateEmptyView() {
        if (items.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
            binding.rvContact.visibility = View.GONE
        } else {
            binding.tvEmpty.visibility = View.GONE
            binding.rvContact.visibility = View.VISIBLE
        }
    }

    private fun loadData(refresh: Boolean) {
        // Maps type to followType as 0→3, 1→1, 2→2; any other type loads nothing.
        when(type) {
            0 -> viewModel.loadPage(refresh = refresh,followType =  3)
            1 -> viewModel.loadPage(refresh = refresh,followType =  1)
            2 -> viewModel.loadPage(refresh = refresh,followType =  2)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentStoreRelationBinding.inflate(layoutInflater)
}
