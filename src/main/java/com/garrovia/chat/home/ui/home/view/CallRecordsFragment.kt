/*
 * Shows a pageable list of call records with pull-to-refresh and load-more, backed by
 * CallRecordsViewModel. initArguments builds the adapter over the fragment's own records list.
 * initData wires the refresh, load-more and button listeners and observes the view model's page
 * state. onResume reloads from the first page each time the fragment resumes. Each successful page
 * goes into records, then the adapter is told everything changed and the list, empty or error view
 * is chosen. One adapter callback opens the user detail route with the record's uid, the other
 * starts a call.
 */
package com.garrovia.chat.home.ui.home.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.net.entity.CallRecordsResponse
import com.garrovia.chat.common.net.entity.TTCallSourceType
import com.garrovia.chat.common.view.SafeLinearLayoutManager
import databinding.CallRecordsBinding
import app.user.CallManager
import app.user.ImManager
import app.viewscope.setOnSingleClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import viewmodel.CallRecordsViewModel
import adapter.CallRecordsAdapter
import router.ArouterNavigator
import kotlin.jvm.JvmStatic

class CallRecordsFragment : BaseFragment<CallRecordsBinding>() {

    private val viewModel by viewModels<CallRecordsViewModel>()
    /**
     * Null until initArguments runs, so the observer reaches it through a safe call.
     */
    private var adapter: CallRecordsAdapter? = null

    /**
     * Passed to the adapter by reference, so changing this list and then calling
     * notifyDataSetChanged is how new rows reach the screen.
     */
    private val records = mutableListOf<CallRecordsResponse>()
    private var selectedRecord: CallRecordsResponse? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CallRecordsBinding {
        return CallRecordsBinding.inflate(inflater)
    }

    override fun initView() {
    }

    override fun initArguments() {
        // Load-more then runs only on the user's pull, through onLoadMoreRequested, and not
        // automatically near the end of the list.
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.recyclerView.layoutManager = SafeLinearLayoutManager(binding.recyclerView.context)
        adapter = CallRecordsAdapter(
            binding.recyclerView.context,
            records,
            { record -> ArouterNavigator.navigate("/home/userDetail") { withString("uid", record.uid) } },
            { record -> onItemClick(record) }
        )
        binding.recyclerView.adapter = adapter
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        binding.refreshLayout.setOnRefreshListener(::onRefreshRequested)
        binding.refreshLayout.setOnLoadMoreListener(::onLoadMoreRequested)
        viewModel.pageState().observeState(this) {
            onSuccess { page ->
                if (viewModel.isFirstPage()) {
                    records.clear()
                }
                records.addAll(page.list.orEmpty())
                adapter?.notifyDataSetChanged()
                updateStateViews(isError = false)
            }
            onComplete {
                // Finishes whichever gesture matches the kind of request, so the header or footer
                // spinner stops.
                if (viewModel.isRefreshing()) {
                    binding.refreshLayout.finishRefresh()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
                binding.refreshLayout.closeHeaderOrFooter()
            }
            // An error result with no records shows the empty view, not the error view. Only
            // onFailure shows the error view.
            onError { _, _ ->
                updateStateViews(isError = false)
            }
            onFailure {
                updateStateViews(isError = true)
            }
        }
        binding.errorLayout.retryButton.setOnSingleClickListener(onClick = ::onRetryClick)
        binding.contactsButton.setOnSingleClickListener(onClick = ::onOpenContactsClick)
    }

    override fun onResume() {
        super.onResume()
        // Loads the first page on every resume, so coming back to this screen refreshes the
        // records.
        viewModel.load(true)
    }

    // Shows the list, the empty view or the error view depending on the loaded records
    private fun updateStateViews(isError: Boolean) {
        // Rows already loaded always win: a failure with 0 records shows only the error layout,
        // while a failure with 5 loaded records keeps the list visible.
        if (records.isEmpty()) {
            if (isError) {
                binding.errorLayout.root.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
            } else {
                binding.emptyView.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
                binding.errorLayout.root.visibility = View.GONE
            }
        } else {
            binding.emptyView.visibility = View.GONE
            binding.errorLayout.root.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    private fun openPage(token: String) {
        activity?.let { mActivity ->
            ImManager.openChat(mActivity, token)
        }
    }

    private fun onItemClick(bean: CallRecordsResponse) {
        // If the fragment has no activity, the call below returns before a call is placed, but
        // selectedRecord has already been updated.
        selectedRecord = bean
        CallManager.instance().call(
            activity ?: return,
            bean.type == 2,
            bean.uid,
            bean.nickname,
            bean.avatar,
            TTCallSourceType.callListView,
            frontPage = BuyDiamondViewFrontPage.CALL_RECORDS_GO.frontPage,
            extra = ""
        )
    }

    private fun onRefreshRequested(it: RefreshLayout) {
        viewModel.load(true)
    }

    private fun onLoadMoreRequested(it: RefreshLayout) {
        viewModel.load(false)
    }

    private fun onRetryClick(view: View) {
        viewModel.load(true)
    }

    private fun onOpenContactsClick(view: View) {
        // The click only posts 0 on this event key and does nothing else here.
        LiveEventBus.get<Int>("IM_SHOW_CONTACT_LIST_PAGE").post(0)
    }

    companion object {
        @JvmStatic
        fun newInstance() = CallRecordsFragment()
    }
}
