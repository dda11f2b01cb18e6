/*
 * Shows a paged, pull-to-refresh list of close friends and lets the user pick one as the recipient
 * of a store send. CloseFriendViewModel loads the pages, and the observer in initData merges each
 * page into the contacts list, which ContactAdapter reads directly. Tapping a contact writes that
 * contact into the StoreSendBean from the host activity's intent and opens StoreSendDialog. The
 * dialog's callback broadcasts STORE_SEND_SUCCESS and closes the activity.
 */
package com.garrovia.chat.home.ui.storeshare.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import databinding.FragmentStoreCloseFriendBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.dialog.StoreSendDialog
import com.garrovia.chat.common.net.entity.ImCloseFriendResponse
import com.garrovia.chat.common.net.entity.StoreSendBean
import com.garrovia.chat.common.view.SafeLinearLayoutManager
import viewmodel.CloseFriendViewModel
import adapter.ContactAdapter

class StoreCloseFriendFragment : BaseFragment<FragmentStoreCloseFriendBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): StoreCloseFriendFragment {
            return StoreCloseFriendFragment()
        }
    }

    private var adapter: ContactAdapter? = null
    private val viewModel by viewModels<CloseFriendViewModel>()
    /**
     * The same list instance is handed to ContactAdapter, so it is changed in place and never
     * replaced.
     */
    private val contacts = ArrayList<ImCloseFriendResponse>()

    /**
     * Read once, on first use. It is null when the activity or the extra is missing, so the
     * recipient assignments below are skipped and the dialog gets null.
     */
    private val sendBean: StoreSendBean? by lazy {
        activity?.intent?.getParcelableExtra("INFO_KEY")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStoreCloseFriendBinding {
        return FragmentStoreCloseFriendBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewModel.loadList(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        binding.refreshLayout.setOnRefreshListener { viewModel.loadList(true) }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.loadList(false) }
        viewModel.pageState.observeState(this) {
            onSuccess {
                // A refresh replaces the rows and a load-more appends them: 20 shown plus a
                // 20-item next page gives 40.
                if (viewModel.isRefresh) contacts.clear()
                contacts.addAll(it.list.orEmpty())
                adapter?.notifyDataSetChanged()
                updateEmptyView()
            }

            onComplete {
                if (viewModel.isRefreshing) binding.refreshLayout.finishLoadMoreWithNoMoreData() else binding.refreshLayout.finishLoadMore()
                binding.refreshLayout.finishRefresh()
            }

            // The list is left as it was, so earlier rows stay visible and the empty text shows
            // only if nothing was ever loaded.
            onError { _, _ ->
                updateEmptyView()
            }

            onFailure {
                updateEmptyView()
            }
        }
    }

    override fun initArguments() {
        binding.refreshLayout.setEnableLoadMore(true)

        val context = binding.rvContact.context
        binding.rvContact.layoutManager = SafeLinearLayoutManager(context)
        adapter = ContactAdapter(context, contacts) {
            sendBean?.toUserId = it.uid
            sendBean?.toUserName = it.nickname
            sendBean?.toUserAvatar = it.avatar
            StoreSendDialog.show(context, sendBean) {
                // The event is posted before the activity finishes, so listeners still learn of
                // the send.
                LiveEventBus.get<Boolean>("STORE_SEND_SUCCESS").post(true)
                activity?.finish()
            }
        }
        binding.rvContact.adapter = adapter
    }

    private fun updateEmptyView() {
        if (contacts.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
            binding.rvContact.visibility = View.GONE
        } else {
            binding.tvEmpty.visibility = View.GONE
            binding.rvContact.visibility = View.VISIBLE
        }
    }
}
