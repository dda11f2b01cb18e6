/*
 * Shows one tab of a user's relation lists in a refreshable list, with the tab picked by an
 * integer "type" argument and the rows held in RelationViewModel's friends list. initArguments
 * builds the row adapter and an empty view, initView asks for the first page, and initData wires
 * reload, load-more and the observers that redraw the list. Follow changes come from the view
 * model and from a LiveEventBus channel, and they either edit or reload the shared friends list or
 * update a recommended-users list. For type 1 the empty view holds a second list, which is filled
 * with recommended users after a row's cancel action.
 */
package com.garrovia.chat.home.ui.relation.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.EmptyTipsBinding
import databinding.FragmentRelationBinding
import databinding.RefreshRecyclerBinding
import recommend.FriendListAdapter
import resources.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.net.entity.FollowStatusChangeBean
import com.garrovia.chat.common.net.entity.FriendsFollowFansBean
import com.garrovia.chat.common.view.SafeLinearLayoutManager
import friends.CloseFriendViewModel
import router.ArouterNavigator
import viewmodel.RelationViewModel

class RelationFragment : BaseFragment<FragmentRelationBinding>() {
    private val viewModel: RelationViewModel by viewModels()
    private var adapter: CloseFriendViewModel? = null

    /**
     * Read once, on first access, from the arguments; a missing bundle or key gives 0.
     */
    private val type by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getInt("type") ?: 0
    }

    private var refreshBinding: RefreshRecyclerBinding? = null
    private var emptyBinding: EmptyTipsBinding? = null
    private var recommendAdapter: FriendListAdapter? = null
    /**
     * Set by the cancel click and read by clearFollowed; while it is empty, clearFollowed does
     * nothing.
     */
    private var selectedUid: String = ""

    companion object {
        @JvmStatic
        fun create(type: Int): RelationFragment {
            return RelationFragment().apply {
                arguments = bundleOf("type" to type)
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRelationBinding {
        return FragmentRelationBinding.inflate(inflater, container, false)
    }

    // Maps the tab type to the relation type passed to the view model.
    private fun requestData(refresh: Boolean) {
        // Any type other than 0, 1 or 2 sends no request; for example, type 0 asks the view model
        // for relation 3.
        when (type) {
            0 -> viewModel.requestData(refresh, 3)
            1 -> viewModel.requestData(refresh, 1)
            2 -> viewModel.requestData(refresh, 2)
        }
    }

    override fun initArguments() {
        val recyclerView = binding.refreshLayout.RV
        val linearLayoutManager = SafeLinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = linearLayoutManager
        // The adapter is handed viewModel.friends itself, so later edits to that list show up only
        // after a notify call; cancelClick remembers the uid and asks for recommendations based on
        // it.
        adapter = CloseFriendViewModel(recyclerView.context, type, viewModel.friends, itemClick = {
            ArouterNavigator.navigate("/home/userDetail") { withString("uid", it.uid) }
        }, cancelClick = {
            selectedUid = it.uid
            viewModel.loadRecommend(it.uid, true)
        })
        recyclerView.adapter = adapter

        // Type 1 gets a pull-to-refresh list as its empty view, while every other type gets a
        // static title and subtitle.
        if (type == 1) {
            refreshBinding = RefreshRecyclerBinding.bind(binding.refreshLayout.inflateEmptyView(R.layout.refresh_recycler))
            refreshBinding?.refreshLayout?.setOnRefreshListener { onRefresh() }
        } else {
            emptyBinding = EmptyTipsBinding.bind(binding.refreshLayout.inflateEmptyView(R.layout.empty_tips))
        }
        // Must run after the empty view is inflated, because it writes into emptyBinding.
        updateEmptyTips()
    }

    private fun onRefresh() {
        // Pulling the empty view goes through initView, so it reloads page one of the main list.
        initView()
    }

    override fun initView() {
        requestData(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        binding.refreshLayout.onReload = { requestData(true) }
        binding.refreshLayout.onLoadMore = { requestData(false) }
        // Runs after page or list updates and redraws every row; type 1 shows the nested
        // refreshLayout only while friends has entries, and type 0 shows tvTips.
        binding.refreshLayout.observeLiveData(this, viewModel.pages, viewModel.friends) {
            adapter?.notifyDataSetChanged()
            if (type == 1) {
                binding.refreshLayout.d.refreshLayout.isVisible = viewModel.friends.isNotEmpty()
            }
            if (type == 0) {
                binding.tvTips.isVisible = true
            }
        }
        // Only a false value acts, by resetting the row picked through cancelClick.
        viewModel.followStateChanged.observe(this) { isFollowed ->
            onStateChanged(isFollowed)
        }
        // The first success creates the recommendations adapter and attaches it only when the type
        // 1 empty view exists; later successes just redraw it, and a non-empty result hides the
        // nested refreshLayout.
        viewModel.recommendState.observeState(this) {
            onSuccess {
                if (recommendAdapter == null) {
                    recommendAdapter = FriendListAdapter(viewModel.recommendUsers)
                    refreshBinding?.let {
                        it.recyclerView.adapter = recommendAdapter
                        it.recyclerView.layoutManager =
                            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    }
                } else {
                    recommendAdapter?.notifyDataSetChanged()
                }
                if (viewModel.recommendUsers.isNotEmpty()) {
                    binding.refreshLayout.d.refreshLayout.isGone = true
                }
            }
            onComplete {
                // Stops the pull indicator in the onComplete callback as well as after success.
                refreshBinding?.refreshLayout?.finishRefresh()
            }
        }
        // Follow changes made on the user detail page arrive here as FollowStatusChangeBean
        // events.
        LiveEventBus.get<FollowStatusChangeBean>("USER_DETAIL_PAGE_FOLLOW_CHANGED").observe(this) {
            onFollowStatusChanged(it)
        }
    }

    private fun onStateChanged(isFollowed: Boolean) {
        if (!isFollowed) {
            clearFollowed()
        }
    }

    private fun onFollowStatusChanged(data: FollowStatusChangeBean) {
        // While recommendations are showing over an empty friends list, only the matching
        // recommended row is redrawn, with payload 1, and an unknown uid is ignored.
        if (recommendAdapter != null && viewModel.friends.isEmpty()) {
            val index = viewModel.recommendUsers.indexOfFirst { data.uid == it.userId }
            if (index != -1) {
                recommendAdapter?.notifyItemChanged(index, 1)
            }
        } else {
            updateFollowStatus(data)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateFollowStatus(data: FollowStatusChangeBean) {
        // For types 0 and 1 the list is trimmed or reloaded; for type 2 the row is kept and only
        // its flag changes, so an event for uid "a" with isFollowed 1 marks that row 1, and with
        // no match the list is just redrawn.
        when (type) {
            0,1 -> {
                applyFollowStatus(data)
            }
            2 -> {
                val bean = viewModel.friends.find { it.uid == data.uid }
                bean?.isFollowed = data.isFollowed
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun clearFollowed() {
        if (selectedUid.isNotEmpty()) {
            viewModel.friends.forEach {
                if (it.uid == selectedUid) {
                    it.isFollowed = 0
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun applyFollowStatus(data: FollowStatusChangeBean) {
        // An unfollow removes every row with that uid and reloads page one if the list ends up
        // empty; any other value reloads from page one, and an already empty list ignores an
        // unfollow.
        if (data.isFollowed == 0) {
            if (viewModel.friends.isNotEmpty()) {
                viewModel.friends.removeAll { it.uid == data.uid }
                adapter?.notifyDataSetChanged()
                if (viewModel.friends.isEmpty()) {
                    initView()
                }
            }
        } else {
            requestData(true)
        }
    }

    private fun updateEmptyTips() {
        // Only non-type-1 tabs inflate emptyBinding, so for type 1 this does nothing.
        if (emptyBinding != null) {
            when (type) {
                0 -> {
                    emptyBinding?.run {
                        title.text = getString(R.string.commlib_not_menthor_started)
                        subtitle.text = getString(R.string.commlib_find_menthor_soon)
                    }
                }
                1 -> {
                    emptyBinding?.run {
                        title.text = getString(R.string.commlib_all_menthors)
                        subtitle.text = getString(R.string.commlib_stay_tuned)
                    }
                }
                2 -> {
                    emptyBinding?.run {
                        title.text = getString(R.string.commlib_not_follow_anyone)
                        subtitle.text = getString(R.string.commlib_keep_eye_out)
                    }
                }
            }
        }
    }

}
