/*
 * Shows one chat's messages so the user can pick which to report. Picks live in the shared
 * ImSelection, and paging state lives in an activity-scoped ReportViewModel. initArguments reads
 * the key and builds the recycler, initView starts the first load, and initObserve wires clicks,
 * paging and two LiveData streams. Checked messages are appended at the bottom and older pages are
 * inserted at the top. Both are filtered to the key and deduplicated under one lock.
 */
package com.garrovia.chat.im.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import adapter.MessageListener
import app.chat.list.MessageListAdapter
import user.ImSelection
import app.viewscope.ViewClickUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.im.widget.AutoHidePanelRecyclerView
import com.garrovia.chat.im.widget.CustomLinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.binding.ChatListBinding
import whitelist.ReportViewModel

class MessageReportFragment : BaseFragment<ChatListBinding>() {
    var adapter: MessageListAdapter? = null
    var layoutManager: CustomLinearLayoutManager? = null
    val viewModel: ReportViewModel by activityViewModels()
    // Guards the filtering of incoming messages against the shared message list
    private val lock: Any = Any()
    /**
     * Handed to the adapter in setupRecycler; batches are appended at the end or inserted at index
     * 0, and the adapter is notified afterwards.
     */
    private val messages: MutableList<ImMessageInfo> = ArrayList()
    /**
     * Read from the activity intent extra INFO_KEY; incoming messages whose userId differs from it
     * are dropped.
     */
    var infoKey: String? = null
    override fun initView() {
        infoKey?.let {
            viewModel.setSessionKey(it)
        }
        // Runs even when infoKey is null, in which case no session key was set above.
        viewModel.loadMessages(infoKey, null, true)
    }

    override fun initObserve() {
        ViewClickUtils.setOnSingleClickListener(binding.emptyText) { view ->
            onBackClicked(view)
        }
        // Takes effect only if setupRecycler already created the adapter. Unchecking cancels
        // through ImSelection and, in its callback, posts false 50 ms later. Checking selects by
        // id and posts true at once. Both paths enable emptyText only while the selection is
        // non-empty.
        adapter?.listener = MessageListener { _: View?, _: Int, model: ImMessageInfo? ->
            model?.let {
                if (model.checked) {
                    ImSelection.instance().cancelCheck(model.timMessage) {
                        LiveEventBus.get<Any>("REPORT_MESSAGE_CANCEL_CHECK")
                            .postDelay(false, 50)
                        binding.emptyText.isEnabled = !ImSelection.instance().isEmpty()
                    }
                } else {
                    ImSelection.instance().select(model.id)
                    LiveEventBus.get<Any>("REPORT_MESSAGE_CANCEL_CHECK")
                        .post(true)
                    binding.emptyText.isEnabled = !ImSelection.instance().isEmpty()
                }
            }
        }
        binding.messageList.setOnLoadMoreListener(object : AutoHidePanelRecyclerView.OnLoadMoreListener {
            override fun onLoadMore(deltaY: Int) {
                // Paging proceeds only once loadedCount reaches totalCount: 20 of 20 passes, 15 of
                // 20 returns here. It is also skipped when hasMore is false while messageCount is
                // below totalCount.
                if (viewModel.loadedCount() < viewModel.totalCount()) return
                if (!viewModel.hasMore() && viewModel.messageCount() < viewModel.totalCount()) return
                // The first adapter item is the anchor for the next page; an empty list passes
                // null.
                viewModel.loadMore(infoKey, if (adapter?.getItemCount()!! > 0) adapter?.getMessage(0)!! else null)
            }
        })
        viewModel.checkedMessages.observe(this) { messages -> this.onCheckedMessagesChanged(messages) }
        viewModel.moreMessages.observe(this) { messages -> this.onMoreMessagesLoaded(messages) }
    }

    override fun initArguments() {
        infoKey = activity?.intent?.getStringExtra("INFO_KEY")
        setupRecycler()
        // Set from the current ImSelection, so a selection already present when the screen opens
        // enables it at once.
        binding.emptyText.isEnabled = !ImSelection.instance().isEmpty()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ChatListBinding {
        return ChatListBinding.inflate(layoutInflater)
    }

    /**
     * Selecting all first disables the controls, then re-enables them and redraws in the selectAll
     * callback; with a null infoKey they stay disabled. Deselecting disables emptyText and redraws
     * before clearing ImSelection.
     */
    fun onSelectAllToggled(checked: Boolean) {
        if (checked) {
            setSelectAll(false)
            infoKey?.let {
                ImSelection.instance().selectAll(it) {
                    setSelectAll(true)
                    adapter?.notifyDataSetChanged()
                }
            }
        } else {
            // 取消全选
            binding.emptyText.isEnabled = false
            adapter?.notifyDataSetChanged()
            ImSelection.instance().clearSelection()
        }
    }

    private fun setupRecycler() {
        val recyclerView = binding.messageList
        adapter = MessageListAdapter(messages)
        layoutManager = CustomLinearLayoutManager(recyclerView.getContext())
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(adapter)
    }

    /**
     * Keeps the layout manager flag, emptyText and the SELECT_ALL_STATUS_EVENT broadcast in step.
     */
    private fun setSelectAll(selectAll: Boolean) {
        layoutManager?.selectAllEnabled = selectAll
        binding.emptyText.isEnabled = selectAll
        LiveEventBus.get<Any>("SELECT_ALL_STATUS_EVENT").post(selectAll)
    }

    /**
     * Closing is refused while ImSelection reports full; the toast names maxCount and the activity
     * stays open.
     */
    private fun onBackClicked(view: View) {
        val selection = ImSelection.instance()
        if (selection.isFull()) {
            AppToast.show("最多${selection.maxCount()}条，超出部分无法上传")
            return
        }
        activity?.finish()
    }

    private fun onCheckedMessagesChanged(messages: List<ImMessageInfo>?) {
        if (messages.isNullOrEmpty()) return
        // Filtering runs on the main thread, where the adapter reads the shared list, and the lock
        // keeps two observer batches from checking and appending to it at the same time.
        lifecycleScope.launch(Dispatchers.Main, block = {
            runCatching {
                synchronized(lock) {
                    for (message in messages) {
                        // Checks against the growing list, so repeats across or within batches add
                        // nothing; each kept message starts with ImSelection's default checked
                        // state.
                        if (message.userId == infoKey && !this@MessageReportFragment.messages.contains(message)) {
                            message.checked = ImSelection.instance().defaultChecked()
                            this@MessageReportFragment.messages.add(message)
                        }
                    }
                    // Adapter updates are posted as a separate main-thread task after the batch
                    // is appended.
                    lifecycleScope.launch(Dispatchers.Main) {
                        adapter?.notifyChange(4, 1)
                        // Scrolls to the bottom, where the new messages were appended.
                        refreshAdapter()
                    }
                }
            }
        })

    }

    private fun onMoreMessagesLoaded(messages: List<ImMessageInfo>?) {
        if (messages.isNullOrEmpty()) return
        // Filtering runs off the main thread. temp also drops in-batch duplicates: 5 incoming, 2
        // from another user and 1 already listed, leave 2.
        lifecycleScope.launch(Dispatchers.Default) {
            runCatching {
                synchronized(lock) {
                    val temp: MutableList<ImMessageInfo> = ArrayList()
                    for (message in messages) {
                        if (message.userId == infoKey && !temp.contains(message) && !this@MessageReportFragment.messages.contains(
                                message
                            )
                        ) {
                            message.checked = ImSelection.instance().defaultChecked()
                            temp.add(message)
                        }
                    }
                    // The insert and notifyChange(0, temp.size) run as a separate main-thread
                    // task, placing the page above existing rows.
                    lifecycleScope.launch(Dispatchers.Main) {
                        this@MessageReportFragment.messages.addAll(0, temp)
                        adapter?.notifyChange(0, temp.size)
                    }
                }
            }
        }
    }


    private fun refreshAdapter() {
        adapter?.scrollToBottom()
    }

    companion object {
        @JvmStatic
        fun newInstance(): MessageReportFragment {
            return MessageReportFragment()
        }
    }

}
