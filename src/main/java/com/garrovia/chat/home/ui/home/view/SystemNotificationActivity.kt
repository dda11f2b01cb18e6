/*
 * Shows a list of notification messages for the user whose ImBean arrives in the intent, and opens
 * a tapped message's router target. initView reads the user id and builds the adapter, initData
 * requests the first page, and initListeners wires every later change. Each handler edits the
 * messages list in place and then notifies the adapter, which was built on that same list.
 */
package com.garrovia.chat.home.ui.home.view

import android.annotation.SuppressLint
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.net.entity.ImBean
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.home.ui.home.widget.LoadMoreRecyclerView
import databinding.ActivitySystemNotificationBinding
import recycler.MessageAdapter
import res.R as AppResource
import app.user.Router
import vm.CloseFriendViewModel

@Route(path = "/sys/notification")
class SystemNotificationActivity : BaseActivity<ActivitySystemNotificationBinding>() {

    /**
     * The adapter and every handler share this list; older pages go to the front, and loaded or
     * new messages go to the end.
     */
    val messages = mutableListOf<ImMessageInfo>()

    var adapter : MessageAdapter? = null

    val viewModel : CloseFriendViewModel by viewModels()

    var userId : String? = ""

    override fun createBinding(): ActivitySystemNotificationBinding {
        return ActivitySystemNotificationBinding.inflate(layoutInflater)
    }

    fun initAdapter() {
        adapter = MessageAdapter(this, messages) {
            it.customBean?.router?.let {
                Router.navigate(it)
            }
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@SystemNotificationActivity)
            adapter = this@SystemNotificationActivity.adapter
        }
    }

    fun refreshAdapter() {
        adapter?.refresh()
    }

    override fun initView() {
        // With no INFO_KEY extra, userId becomes null, fetchUser is skipped, and initData still
        // calls loadMessages with null.
        userId = intent?.getParcelableExtra<ImBean>("INFO_KEY")?.userId
        userId?.let {
            viewModel.fetchUser(it)
        }
        initAdapter()
    }

    override fun getNavigationBarColor() = AppResource.color.navigation_bar

    override fun initData() {
        viewModel.loadMessages(userId, null, true)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListeners() {
        binding.recyclerView.setOnLoadMoreListener(object : LoadMoreRecyclerView.OnLoadMoreListener {
            override fun onLoadMore(page: Int) {
                // Only page back when every loaded page was full
                if (messages.size >= viewModel.pageSize && messages.size % viewModel.pageSize == 0) {
                    // With pageSize 20, 40 loaded messages page back but 35 do not. messages[0] is
                    // the front of the list, where handlePreviousMessages inserts each older page.
                    val firstMessage = if (messages.size > 0) messages[0] else null
                    viewModel.loadPreviousMessages(userId, firstMessage)
                }
            }
        })
        viewModel.messagesLoaded.observe(this, ::handleMessagesLoaded)
        viewModel.previousMessages.observe(this, ::handlePreviousMessages)
        // observeForever is not bound to the activity lifecycle, so onDestroy must remove this
        // same observer instance.
        viewModel.newMessage.observeForever(messageObserver)
        LiveEventBus.get<Boolean>("IM_LOGIN_SUCCESS").observe(this, ::handleLoginSuccess)
    }

    private fun handleMessagesLoaded(messages: List<ImMessageInfo>?) {
        if (!messages.isNullOrEmpty()) {
            this.messages.addAll(messages)
            adapter?.notifyDataSetChanged()
            refreshAdapter()
        }
    }

    private fun handlePreviousMessages(messages: List<ImMessageInfo>?) {
        if (!messages.isNullOrEmpty()) {
            // Inserting at 0 with a ranged notify keeps existing rows, so 10 older messages shift
            // the row at index 0 to index 10.
            this.messages.addAll(0, messages)
            adapter?.notifyItemRangeInserted(0, messages.size)
        }
    }

    private fun handleLoginSuccess(ret: Boolean?) {
        // Clearing first keeps the reloaded first page from being appended after the stale
        // messages.
        messages.clear()
        adapter?.notifyDataSetChanged()
        viewModel.loadMessages(userId, null, true)
    }

    private fun handleNewMessage(newMessage: ImMessageInfo?) {
        newMessage?.let { message ->
            messages.add(message)
            // After the add, the new item's index is size - 1, so a list of 5 becomes 6 and index
            // 5 is announced.
            adapter?.notifyItemRangeInserted(messages.size - 1, 1)
        }
    }

    /**
     * Held in a property so that removeObserver in onDestroy receives the exact instance
     * registered in initListeners.
     */
    private val messageObserver: Observer<ImMessageInfo> = Observer { handleNewMessage(it) }

    override fun onDestroy() {
        viewModel.newMessage.removeObserver(messageObserver)
        super.onDestroy()
    }
}
