/*
 * Feeds a chat message list to a RecyclerView with headerCount header rows placed before the
 * messages in mData. Item count, view type, binding, lookups and notifications all shift adapter
 * positions by headerCount when mapping to mData. BaseMessageHolder.create builds the holder for
 * every view type, including the header type. Callers append through addMessages and then report
 * the change with notifyChange, which can also scroll to the bottom through the attached
 * AutoHidePanelRecyclerView.
 */
package app.chat.list

import adapter.ChatActionListener
import adapter.MessageAdapter
import adapter.MessageScroller
import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.im.widget.AutoHidePanelRecyclerView
import com.tencent.imsdk.v2.V2TIMMessage
import chat.dialog.UrlIndexer
import chat.holder.BaseMessageHolder
import chat.holder.UserCardHolder

/**
 * 需要头部的adapter
 */
class ChatMessageAdapter(val mData: MutableList<ImMessageInfo>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), MessageAdapter, MessageScroller, UrlIndexer {
    // 头数量
    var headerCount: Int = 1

    /**
     * Set only in onAttachedToRecyclerView, so scrollToBottom does nothing until the adapter is
     * attached.
     */
    private var panelView: AutoHidePanelRecyclerView? = null

    /**
     * 设置RecyclerView，方便请求到消息数据后，控制滑动到底部
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The cast throws if the adapter is attached to any other RecyclerView type, so this
        // adapter needs an AutoHidePanelRecyclerView.
        panelView = recyclerView as AutoHidePanelRecyclerView
        panelView?.run {
            // 先缓存 5 条
            setItemViewCacheSize(5)
        }
    }

    override fun getItemCount(): Int {
        return mData.size + headerCount
    }

    override fun getItemViewType(position: Int): Int {
        // Positions below headerCount are header rows, so with headerCount 1 only position 0 is a
        // header.
        if (headerCount != 0 && position < headerCount) {
            // 头部类型
            return 1048576
        }
        return getMessage(position).msgType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UserCardHolder) {
            // Header rows get no message and the raw adapter position.
            holder.bind(null, position)
        } else if (holder is BaseMessageHolder) {
            var msg = getMessage(position)
            // The listener is copied into the holder on each bind, so a later registerListener
            // reaches a holder only when it is bound again.
            holder.listener = listener
            // 头部大小就是用偏移的，不计入数字
            holder.bind(msg, position - headerCount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BaseMessageHolder.create(parent, this, viewType)
    }

    /**
     * Maps an adapter position to mData and never throws. With headerCount 1 and three messages,
     * position 0 gives realPosition -1, which is clamped to mData[0]. Position 4 gives
     * realPosition 3, which is past the end, so a new empty ImMessageInfo is returned.
     */
    override fun getMessage(position: Int): ImMessageInfo {
        val realPosition = position - headerCount
        if (realPosition > mData.size - 1) {
            return ImMessageInfo()
        }
        val index = if (realPosition < 0) 0 else realPosition
        return if (mData.size <= index) ImMessageInfo() else mData[index]
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun notifyChange(type: Int, position: Int) {
        // Type codes not matched below are ignored.
        when (type) {
            // 添加消息
            0 -> {
                // A count of 0 only refreshes row 0; otherwise that many rows are reported as
                // inserted from position 0.
                if (position == 0) {
                    notifyItemChanged(0)
                } else {
                    notifyItemRangeInserted(0, position)
                }
            }
            // 插入消息
            2 -> {
                // Expects position new items already appended to mData, so the range starts at the
                // old size plus the header.
                notifyItemRangeInserted(mData.size - position + headerCount, position)
                // Example: with one header row and 12 messages after appending 2, the range starts
                // at 12 - 2 + 1 = 11 with count 2, and then the list scrolls to show the new rows.
                scrollToBottom()
            }
            // 数据刷新
            6 -> {
                notifyItemChanged(position)
            }
            // 移除某条消息
            5 -> {
                // The removal is reported and then the whole list is rebound.
                notifyItemRemoved(position)
                notifyDataSetChanged()
            }
            // 刷新全部
            4 -> {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Appends without notifying, so follow it with notifyChange(2, messageList.size); the inserted
     * range is then computed from the new size.
     */
    fun addMessages(messageList: List<ImMessageInfo>) {
        mData.addAll(messageList)
    }

    override fun scrollToBottom() {
        panelView?.scrollToBottom()
    }

    var listener: ChatActionListener? = null
        private set
    /**
     * The setter is private, so this is how the listener is replaced; passing null clears it for
     * holders bound afterwards.
     */
    fun registerListener(listener: ChatActionListener?) {
        this.listener = listener
    }

    /**
     * Finds the first image message whose type-0 image has this URL and adds 1. A match at mData
     * index 2 gives 3, which equals the adapter position while headerCount is 1; no match gives 0.
     */
    override fun indexOfUrl(url: Any): Int {
        return mData.indexOfFirst {
            val timMessage = it.timMessage
            if (timMessage != null && timMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                timMessage.imageElem.imageList.find { image -> image.type == 0 }?.url == url
            } else {
                false
            }
        } + 1
    }
}
