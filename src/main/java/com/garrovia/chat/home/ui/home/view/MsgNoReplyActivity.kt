/*
 * Shows the pending conversations from UserManager.holder in a RecyclerView and keeps each row's
 * online status fresh. The conversations list is shared by the adapter, the status refresh, and
 * the pin and delete callbacks, and most edits to it and to viewModel.onlineMap happen inside
 * synchronized(lock). Online status is requested for the visible rows plus a margin, and the
 * request repeats every 10 seconds and whenever scrolling stops. Results come back through
 * viewModel.onlineListResult and are merged into onlineMap. A popup on each row lets the user pin
 * or delete a conversation, and the title bar's right text marks every unread conversation as
 * read.
 */
package com.garrovia.chat.home.ui.home.view

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MsgNoReplyBinding
import app.ui2.LoadMoreScrollListener
import app.user.ChatLauncher
import app.user.UserManager
import app.viewscope.ViewClickUtils
import compat.ContextDrawables
import res.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.net.entity.ImRecentConversation
import com.garrovia.chat.common.net.entity.Remark
import com.garrovia.chat.common.util.AppToast
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.zyyoona7.popup.EasyPopup
import home.vm.HomeViewModel
import home.vm.PinLimit
import java.util.Collections
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import adapters.ConversationAdapter

/**
 * Registered with ARouter under "/contact/reply", so it is opened by that path rather than by
 * class.
 */
@Route(path = "/contact/reply")
class MsgNoReplyActivity : BaseActivity<MsgNoReplyBinding>() {
    private val viewModel: HomeViewModel by viewModels()
    /**
     * refreshOnlineStatus reads this to find which rows are on screen, so it must be the same
     * instance that initView sets on the RecyclerView.
     */
    val layoutManager = LinearLayoutManager(this)
    /**
     * The adapter is given this same list object, so a removal here changes what the adapter shows
     * once notifyDataSetChanged is called.
     */
    private val conversations = Collections.synchronizedList(ArrayList<ImRecentConversation>())
    /**
     * Monitor for compound work on conversations and onlineMap. The refresh and remark handlers
     * take it on the main thread, and the status merge takes it on an IO thread.
     */
    private val lock = Object()

    private var adapter: ConversationAdapter? = null

    override fun createBinding() = MsgNoReplyBinding.inflate(layoutInflater)

    /**
     * Collects user ids for the rows around the visible range and asks the view model for their
     * status. The request is made only if at least one visible row passes hasGetOnlineStatus. Each
     * call also reposts itself to run 10 seconds later.
     */
    fun refreshOnlineStatus() {
        refreshRunnable.schedule()
        synchronized(lock) {
            try {
                var uids = ArrayList<String>()

                val start = layoutManager.findFirstVisibleItemPosition()
                // When the last visible position comes back as 0, the range runs to the end of the
                // list instead.
                val end = layoutManager.findLastVisibleItemPosition().let { if (it == 0) conversations.size else it }
                // subList takes start inclusive and end exclusive. Any bounds exception here lands
                // in the catch below and is only printed.
                conversations.subList(start, end).forEach {
                    if (it.hasGetOnlineStatus(viewModel.onlineMap)) {
                        uids.add(it.userId)
                    }
                }

                if (uids.isNotEmpty()) {
                    // Widen the range around the visible items before requesting online status
                    uids.clear()
                    // The margin is based on the visible span. For example, with start 10, end 20
                    // and size 100, preStart is 0 and preEnd is 40 (20 + (20 - 0)), clamped to the
                    // list size.
                    val preStart = max(0, start - (end - start))
                    val preEnd = min(conversations.size, end + (end - preStart))
                    conversations.subList(preStart, preEnd).forEach {
                        if (it.hasGetOnlineStatus(viewModel.onlineMap)) {
                            uids.add(it.userId)
                        }
                    }
                    // Results arrive asynchronously through onlineListResult, which is observed in
                    // initListeners.
                    viewModel.fetchOnlineStatus(uids)
                }

            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private val refreshRunnable = object : Runnable {
        override fun run() {
            refreshOnlineStatus()
        }

        // Removing before posting keeps at most one refresh queued on the root view, so repeated
        // calls only push the next run back to 10 seconds from now.
        fun schedule() {
            binding.root.removeCallbacks(this)
            binding.root.postDelayed(this, 10_000)
        }
    }

    override fun initData() {
    }

    /**
     * Seeds the list with a snapshot of the pending list and wires the adapter to the shared
     * onlineMap. It also sets up the read-all button and the empty view before the first status
     * refresh.
     */
    override fun initView() {
        conversations.addAll(UserManager.holder.getPendingList())
        binding.titleBar.tvTitleBar?.text = "未回复消息"
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.recyclerView.layoutManager = layoutManager
        adapter = ConversationAdapter(
            context = binding.recyclerView.context,
            conversations = conversations,
            onlineMap = viewModel.onlineMap,
            onOpenChat = { openChat(it) },
            onMore = { conv, view -> showMoreMenu(conv, view) }
        )
        binding.recyclerView.adapter = adapter
        // Must run after conversations is filled, because the button state is derived from the
        // unread counts.
        checkUnread()
        updateEmptyState()

        // Posted so the RecyclerView has laid out its children; before layout, the layout manager
        // has no visible positions to report.
        binding.recyclerView.post {
            refreshOnlineStatus()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListeners() {
        // A remark change updates that user's entry in onlineMap, if one exists, and redraws all
        // rows. Users without an entry are ignored.
        LiveEventBus.get<Remark>("USER_SET_REMARK").observe(this) { remark ->
            synchronized(lock) {
                viewModel.onlineMap[remark.targetUid]?.remark = remark.remark
                adapter?.notifyDataSetChanged()
            }
        }

        viewModel.onlineListResult.observe(this) { resp ->
            if (!resp.list.isNullOrEmpty()) {
                // The merge runs off the main thread under lock. The adapter refresh is sent back
                // to Main because RecyclerView must be notified on the UI thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        synchronized(lock) {
                            resp.list?.forEach { viewModel.onlineMap[it.userId] = it }
                            lifecycleScope.launch(Dispatchers.Main) {
                                adapter?.notifyDataSetChanged()
                            }
                        }
                    } catch (e: Throwable) {
                    }
                }
            }
        }

        // Zeroes each positive unread count locally and calls viewModel.clearUnread for that user,
        // then greys out and disables the button. When hasUnread is already false, the click does
        // nothing.
        binding.titleBar.setRightTvClick {
            try {
                if (hasUnread) {
                    hasUnread = false
                    conversations.forEach {
                        if (it.unreadCount > 0) {
                            it.unreadCount = 0
                            viewModel.clearUnread(it.userId)
                        }
                    }
                    updateReadAllButton(false)
                    adapter?.notifyDataSetChanged()

                }
            } catch (e: Throwable) {
            }
        }

        binding.recyclerView.addOnScrollListener(object : LoadMoreScrollListener() {

            override fun onScrollStateChanged(
                recyclerView: RecyclerView, newState: Int
            ) {
                // Refreshing only when scrolling settles avoids a status request per scroll frame,
                // and it targets the rows the user stopped on.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) refreshOnlineStatus()
            }
        })
    }

    /**
     * Set to true by checkUnread when any conversation has unread messages, and set back to false
     * by the read-all click.
     */
    var hasUnread = false

    /**
     * Never sets hasUnread to false, so a list with no unread items leaves the current value in
     * place.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun checkUnread() {
        try {
            conversations.forEach { if (it.unreadCount > 0) hasUnread = true }
            updateReadAllButton(hasUnread)
        } catch (e: Throwable) {
            // ignore
        }
    }

    /**
     * true shows the "一键已读" label in the primary colour and enables the title bar. false shows
     * "全部已读" in grey and disables it.
     */
    private fun updateReadAllButton(loadState: Boolean) {
        if (loadState) {
            binding.titleBar.setRightText("一键已读")
            binding.titleBar.setRightTextColor(R.color.primary)
            binding.titleBar.setEnabled(true)
        } else {
            binding.titleBar.setRightText("全部已读")
            binding.titleBar.setRightTextColor(R.color.grey)
            binding.titleBar.setEnabled(false)
        }

    }

    /**
     * Builds a popup for one conversation with the clear entry and its divider hidden, leaving
     * only pin and delete.
     */
    private fun showMoreMenu(conversation: ImRecentConversation, anchor: View) {

        val popup = EasyPopup.create().setContentView(this, R.layout.msg_more_menu).setFocusAndOutsideEnable(true)
            .apply()

        val tvClear = popup.contentView.findViewById<TextView>(R.id.tvClear)
        val tvLine1 = popup.contentView.findViewById<View>(R.id.tvLine1)
        tvClear.visibility = View.GONE
        tvLine1.visibility = View.GONE

        val tvPin: TextView = popup.contentView.findViewById(R.id.tvPin)
        // The pinned icon is set only when the conversation is already pinned; otherwise the
        // layout's own drawable for tvPin is kept.
        tvPin.text = if (conversation.isPinned) "取消置顶" else "置顶"
        if (conversation.isPinned) {
            tvPin.setCompoundDrawablesWithIntrinsicBounds(
                ContextDrawables.getDrawable(
                    this, R.drawable.iconPinned
                ), null, null, null
            )
        }

        ViewClickUtils.setOnSingleClickListener(popup.contentView.findViewById<View>(R.id.tvDelete)) {
            popup.dismiss()
            showDeleteDialog(conversation)
        }

        ViewClickUtils.setOnSingleClickListener(tvPin) turn@{
            // The pin limit is checked by counting pinned entries in the full history list, not
            // just in this screen's list.
            val list = ArrayList<ImRecentConversation>().apply { addAll(UserManager.holder.getHistoryList()) }
            val pinnedList: MutableList<ImRecentConversation> = mutableListOf()
            for (item in list){
                if (item.isPinned) pinnedList.add(item)
            }
            // Unpinning always passes. Pinning is refused once the count reaches
            // PinLimit.maxCount(): with a limit of 3 and three pinned items, a fourth pin shows
            // the toast and leaves isPinned unchanged.
            if (pinnedList.size >= PinLimit.maxCount() && !conversation.isPinned) {
                AppToast.show("置顶列表已达上限")
                return@turn
            }
            // The flag is flipped before the server call, so the object already holds the new
            // value while updatePinned runs.
            conversation.isPinned = if (conversation.isPinned) false else true

            // Only a successful pin removes the row from this screen. A successful unpin or a
            // failed call leaves the list as it is.
            viewModel.updatePinned(conversation.conversationID, conversation.isPinned) { result ->
                if (result && conversation.isPinned) {
                    // When the list becomes empty, the adapter is not notified; updateEmptyState
                    // hides the RecyclerView instead.
                    conversations.remove(conversation)
                    if (conversations.isNotEmpty()) {
                        adapter?.notifyDataSetChanged()
                    }
                    updateEmptyState()
                }
            }
            popup.dismiss()
        }

        popup.showAtAnchorView(anchor, 3, 0)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showDeleteDialog(obj: ImRecentConversation) {
        BaseDialog.showClick(
            context = this,
            title = "",
            message = getString(R.string.deleteConfirm, obj.showName),
            cancel = getString(R.string.cancel),
            ok = getString(R.string.delete),
            onOk = {
                deleteConversation2(obj)
            })
    }

    /**
     * Deletes the conversation through the Tencent IM conversation manager. The screen changes
     * only in onSuccess, and onError is empty, so a failed delete leaves the row in place.
     */
    private fun deleteConversation2(conversation: ImRecentConversation) {
        V2TIMManager.getConversationManager().deleteConversation(
            conversation.conversationID,
            object : V2TIMCallback {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess() {
                    try {
                        synchronized(lock) {
                            conversations.remove(conversation)
                            // Posts the removed conversation on the "NO_REPLY_DELETE_DATA" bus
                            // channel for any observers.
                            LiveEventBus.get<ImRecentConversation>("NO_REPLY_DELETE_DATA")
                                .post(conversation)
                            if (conversations.isNotEmpty()) adapter?.notifyDataSetChanged()
                            updateEmptyState()

                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }

                override fun onError(code: Int, desc: String?) {}
            })
    }

    /**
     * Called at start and after each removal. An empty list swaps the RecyclerView for emptyView.
     */
    private fun updateEmptyState() {
        if (conversations.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        }
    }

    private fun openChat(conversation: ImRecentConversation) {
        // A conversation whose userId is exactly "1001" opens through ChatLauncher.openService.
        // Every other id goes through openChat with the same arguments.
        if (conversation.userId == "1001") {
            ChatLauncher.openService(
                targetUid = conversation.userId,
                faceUrl = conversation.faceUrl,
                showName = conversation.showName,
            )
        } else {
            ChatLauncher.openChat(
                targetUid = conversation.userId,
                faceUrl = conversation.faceUrl,
                showName = conversation.showName,
            )
        }
    }

    override fun onDestroy() {
        // Clears every pending callback and message on the root view's handler, including a queued
        // refreshRunnable, before the activity is torn down.
        binding.root.handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Drops the queued refresh so no status polling runs while stopped. Polling restarts only
        // when refreshOnlineStatus is called again, for example on the next idle scroll.
        binding.root.removeCallbacks(refreshRunnable)
    }
}
