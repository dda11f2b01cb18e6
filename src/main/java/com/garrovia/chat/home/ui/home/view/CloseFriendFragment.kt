/*
 * Shows a paged list of close friends with pull-to-refresh and load-more, plus a per-row popup
 * menu to pin, unpin or delete a friend. The view model exposes three observed states. The list
 * state fills friendList and switches between the empty, error and list views. The top and delete
 * states edit friendList in place around selectedResponse. showMoreMenu sets selectedResponse
 * before calling the view model, because those two observers act on whichever item it holds when
 * the result arrives.
 */
package com.garrovia.chat.home.ui.home.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import resource.R
import databinding.CloseFriendBinding
import app.viewscope.DisplayUtils
import app.viewscope.setOnSingleClickListener
import compat.ContextDrawables
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.net.entity.ImCloseFriendResponse
import com.garrovia.chat.common.view.SafeLinearLayoutManager
import com.zyyoona7.popup.EasyPopup
import viewmodel.CloseFriendViewModel
import adapters.FriendListAdapter
import router.ArouterNavigator

class CloseFriendFragment : BaseFragment<CloseFriendBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): CloseFriendFragment = CloseFriendFragment()
    }

    private val viewModel: CloseFriendViewModel by viewModels()

    /**
     * Item targeted by the last menu action. It is read by the top and delete observers when their
     * result arrives, and it stays set afterwards.
     */
    var selectedResponse: ImCloseFriendResponse? = null
    /**
     * Backing list handed to the adapter by reference, so it is mutated in place and redrawn with
     * notifyDataSetChanged rather than replaced.
     */
    private val friendList: MutableList<ImCloseFriendResponse> = ArrayList()
    private var adapter: FriendListAdapter? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CloseFriendBinding =
        CloseFriendBinding.inflate(inflater)

    override fun loadData() {
        // Passing true asks for a refresh. The list observer later checks isRefresh to decide
        // whether to clear the list before appending.
        viewModel.loadCloseFriends(true)
    }

    override fun initArguments() {
        binding.refreshLayout.setEnableLoadMore(true)
        binding.recyclerView.run {
            layoutManager = SafeLinearLayoutManager(context)
            // A row click opens the user detail route with the item's uid. The second callback
            // opens the pin and delete menu anchored at the clicked view, and also keeps the
            // adapter reference for later redraws.
            adapter = FriendListAdapter(
                context,
                friendList,
                { item ->
                    ArouterNavigator.navigate("/home/userDetail") {
                        withString("uid", item.getUid())
                    }
                },
                { response, it ->
                    showMoreMenu(response, it)
                }
            ).also { this@CloseFriendFragment.adapter = it }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        binding.refreshLayout.setOnRefreshListener { viewModel.loadCloseFriends(true) }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.loadCloseFriends(false) }

        viewModel.closeFriendListState().observeState(this) {
            onSuccess { page ->
                if (viewModel.isRefresh()) friendList.clear()
                friendList.addAll(page.list.orEmpty())
                adapter?.notifyDataSetChanged()
                updateVisibility()
            }

            onComplete {
                // Both indicators are finished on every completion. The no-more-data variant stops
                // further load-more triggers.
                if (viewModel.isNoMoreData()) binding.refreshLayout.finishLoadMoreWithNoMoreData() else binding.refreshLayout.finishLoadMore()
                binding.refreshLayout.finishRefresh()
            }

            // With an empty list, onError shows the empty layout, while onFailure below shows the
            // error layout with its retry button. A non-empty list stays visible in both cases.
            onError { _, _ ->
                updateVisibility()
            }

            onFailure {
                updateVisibility(true)
            }
        }

        viewModel.topState().observeState(this) {
            onSuccess {
                selectedResponse?.let {
                    // The local flag is flipped only after the server call succeeds, and the new
                    // value decides where the item goes.
                    it.setTop(if (it.isTop() == 1) 0 else 1)
                    if (it.isTop() == 0) {
                        // 按置顶状态与 degree 降序重新排列
                        friendList.sortWith(compareBy({ it.isTop() == 1 }, { it.getDegree()?.toFloat() }))
                        friendList.reverse()
                    } else {
                        // A newly pinned item moves to the top without re-sorting the rest.
                        selectedResponse?.let { friendList.remove(it) }
                        friendList.add(0, it)
                    }
                }
                adapter?.notifyDataSetChanged()
            }
            onFailure { adapter?.notifyDataSetChanged() }
            onError { _, _ -> adapter?.notifyDataSetChanged() }
        }

        viewModel.deleteState().observeState(this) {
            onSuccess {
                // Removal goes by equality, so if no equal element is in the list, nothing
                // changes.
                selectedResponse?.let { friendList.remove(it) }
                adapter?.notifyDataSetChanged()
            }
        }

        binding.layoutError.btnRetry.setOnSingleClickListener { viewModel.loadCloseFriends(true) }
        binding.btnGoContacts.setOnSingleClickListener {
            // home -> 通讯录Tab
            LiveEventBus.get<Int>("IM_SHOW_CONTACT_LIST_PAGE").post(0)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /** 根据列表是否为空及是否出错切换空视图、错误视图和列表 */
    private fun updateVisibility(isError: Boolean = false) {
        // The error view wins only when there are no rows. With rows present, the list always
        // shows and both placeholders are hidden.
        if (friendList.isEmpty()) {
            if (isError) {
                binding.layoutError.getRoot().visibility = View.VISIBLE
                binding.layoutEmpty.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
            } else {
                binding.layoutEmpty.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
                binding.layoutError.getRoot().visibility = View.GONE
            }
        } else {
            binding.layoutEmpty.visibility = View.GONE
            binding.layoutError.getRoot().visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }


    private fun showMoreMenu(response: ImCloseFriendResponse, target: View) {
        val popup = EasyPopup.create()
            .setContentView(context, R.layout.popup_close_friend_menu)
            .setFocusAndOutsideEnable(true)
            .apply()

        val topTextView = popup.getContentView().findViewById<TextView>(R.id.tvTop)
        // The label text depends on whether the item is currently pinned (isTop == 1).
        topTextView.setText(
            if (response.isTop() == 1) "取消置顶" else "置顶"
        )

        // 已置顶时在左侧显示图标
        if (response.isTop() == 1) {
            topTextView.setCompoundDrawablesWithIntrinsicBounds(
                ContextDrawables.getDrawable(requireContext(), R.drawable.ic_cancel_top),
                null, null, null
            )
        }
        topTextView.setOnSingleClickListener {
            selectedResponse = response
            // Requests the opposite of the current pin state. The flag itself is flipped only in
            // the topState observer.
            viewModel.updateTop(response.getUid(), response.isTop() != 1)
            popup.dismiss()
        }

        popup.getContentView().findViewById<TextView>(R.id.tvDelete).setOnSingleClickListener {
            selectedResponse = response
            viewModel.deleteCloseFriend(response.getUid())
            popup.dismiss()
        }

        // If the gap between the target's bottom and the screen height is smaller than the popup's
        // measured height plus 50dp, the popup is shown over the root with a y offset of minus its
        // own height. Otherwise it is anchored below the target.
        if (DisplayUtils.getScreenHeight(BaseApplication.instance) - target.getBottom() < popup.getContentView()
                .getMeasuredHeight() + DisplayUtils.dpToPx(50)
        ) {
            val width: Int =
                (DisplayUtils.getScreenHeight(BaseApplication.instance)
                        - DisplayUtils.dpToPx(196f)) / 6 - DisplayUtils.dpToPx(
                    5
                )


            popup.showAtLocation(
                binding.root,
                width,
                -popup.getContentView().getMeasuredHeight(),
                4
            )
        } else {
            popup.showAtAnchorView(target, 3, 0)
        }
    }
}
