/*
 * Feeds chat messages to a RecyclerView with no header, so adapter positions map directly to mData
 * indices. It mirrors the header adapter: MessageViewHolder.create builds the holders,
 * notifyChange maps type codes to RecyclerView notifications, and scrolling goes through the
 * attached AutoHidePanelRecyclerView. mData is a read-only List here, so whoever owns the
 * underlying list changes it and then calls notifyChange.
 */
package app.chat.list

import adapter.MessageAdapter
import adapter.MessageListener
import adapter.MessageScroller
import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.im.widget.AutoHidePanelRecyclerView
import com.tencent.imsdk.v2.V2TIMMessage
import chat.dialog.UrlIndexer
import viewholder.MessageViewHolder

/**
 * 不需要头部的adapter
 **/
class MessageListAdapter(
    val mData: List<ImMessageInfo>,

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), MessageAdapter, MessageScroller,
    UrlIndexer {
    /**
     * Null until the adapter is attached, so scrollToBottom does nothing before then.
     */
    private var panelView: AutoHidePanelRecyclerView? = null

    /**
     * 设置RecyclerView，方便请求到消息数据后，控制滑动到底部
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Attaching to any other RecyclerView type makes this cast throw.
        panelView = recyclerView as AutoHidePanelRecyclerView
        panelView?.run {
            setItemViewCacheSize(5)
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun getItemViewType(position: Int): Int {
        return getMessage(position).msgType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding happens only for positions inside mData and only for a MessageViewHolder; any
        // other holder is left as created.
        if (position < mData.size) {
            if (mData.isEmpty()) {
                return
            }
            if (holder is MessageViewHolder) {
                val msg = getMessage(position)
                // The current listener is copied on each bind, so reassigning it reaches a holder
                // only when that holder is bound again.
                holder.listener = listener
                holder.bind(msg, position)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MessageViewHolder.create(parent, this, viewType)
    }

    /**
     * Unlike the header adapter, there is no clamping here: an out-of-range position throws
     * IndexOutOfBoundsException, and getItemViewType goes through this method too.
     */
    override fun getMessage(position: Int): ImMessageInfo {
        return mData.get(position)

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun notifyChange(type: Int, position: Int) {
        when (type) {
            0 -> {
                // A count of 0 refreshes row 0; otherwise that many rows are reported as inserted
                // at the top.
                if (position == 0) {
                    notifyItemChanged(0)
                } else {
                    notifyItemRangeInserted(0, position)
                }
            }

            2 -> {
                // Expects the new items to be in mData already: with 10 items after adding 3, the
                // range starts at 10 - 3 = 7, so rows 7 to 9 are reported.
                notifyItemRangeInserted(mData.size - position, position)
                scrollToBottom()
            }

            6 -> {
                notifyItemChanged(position)
            }

            5 -> {
                // The removal is followed by a full rebind.
                notifyItemRemoved(position)
                notifyDataSetChanged()
            }

            4 -> {
                notifyDataSetChanged()
            }
        }
    }

    override fun scrollToBottom() {
        panelView?.scrollToBottom()
    }

    var listener: MessageListener? = null


    /**
     * Returns the mData index of the first image message whose type-0 image has this URL, plus 1;
     * no match gives 0.
     */
    override fun indexOfUrl(url: Any): Int {
        return mData.indexOfFirst {
            val timMessage = it.timMessage
            if (timMessage != null && timMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                timMessage.imageElem.imageList.find { image ->
                    image.type == 0
                }?.url == url
            } else {
                false
            }
        } + 1
    }


}
