/*
 * Renders call-record chat messages. bindContent accepts only custom beans of type 3 or 6, lets
 * notifyCustomStatusView update the status view, and then hands off to bindCallStatus.
 * bindCallStatus picks the status text from the subtype, sets the side icon and wires the bubble
 * click. A received, unanswered non-video call shows an unread mark while the message's customInt
 * still equals pendingMark. onCallClick sets customInt to selfMark, hides the mark and forwards
 * the tap to the action listener. Because the flag lives on the message object, the mark stays
 * hidden on later binds.
 */
package chat.holder

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.viewscope.DisplayUtils
import app.ui.TimeFormatter
import app.user.UserManager
import com.garrovia.chat.common.extension.notifyCustomStatusView
import com.garrovia.chat.common.net.entity.CustomBean
import com.garrovia.chat.common.net.entity.ImMessageInfo
import co.R
import app.viewscope.setOnSingleClickListener

class CallMessageHolder(itemView: View) : ChatMessageHolder(itemView) {
    var statusView: TextView? = null
    /** The mark beside a missed call that was not yet looked at. */
    var unreadMark: View? = null
    /**
     * Written into customInt when the call bubble is tapped; any value other than pendingMark
     * keeps the unread mark hidden.
     */
    private val selfMark = 1
    /**
     * The customInt value for which a received, unanswered voice call shows the unread mark.
     */
    var pendingMark = 0

    override val layoutId: Int
        get() = R.layout.item_im_call_holder

    override fun initView() {
        statusView = itemView?.findViewById(R.id.message_status_text_view)
        unreadMark = itemView.findViewById(R.id.message_unread_mark)
    }

    @SuppressLint("ResourceAsColor")
    override fun bindContent(data: ImMessageInfo?, pos: Int) {
        data ?: return
        val customerBean = data.customBean ?: return
        // Other custom types return here without touching any view.
        if (customerBean.type == 3 || customerBean.type == 6) {
            val messageInfo = data
            // This runs before bindCallStatus, which then overwrites the status text and its
            // compound drawables.
            statusView?.let { it.notifyCustomStatusView(messageInfo) }
            bindCallStatus(messageInfo, customerBean, pos)
        }
    }

    fun bindCallStatus(messageInfo: ImMessageInfo?, customerBean: CustomBean, pos: Int) {
        // Hidden first so that only the unanswered-incoming branch of subtype 5 can make it
        // visible; subtypes outside 1 to 5 leave the text empty.
        unreadMark?.visibility = View.GONE
        var text = ""
        when (customerBean.getSubtype()) {
            1 -> {
                text = if (customerBean.type == 6) "视频通话" else "语音通话"

            }
            2 -> {
                text = "通话时长 " + TimeFormatter.formatDuration(customerBean.getDuration().toInt())
                // For type 6, a nonzero hangupType swaps the prefix but keeps the same formatted
                // duration.
                if (customerBean.type == 6 && customerBean.hangupType != 0) {
                    text = "异常中断 " + TimeFormatter.formatDuration(customerBean.getDuration().toInt())
                }
            }
            3 -> {
                // Subtypes 3 and 4 pick their wording by whether the operator id equals the
                // signed-in user's uid; with no userInfo the comparison is against null.
                text =
                    if (customerBean.getOperatorId() == UserManager.instance.userInfo?.uid) {
                        "已拒绝"
                    } else {
                        "对方已拒绝"
                    }
            }
            4 -> {
                text =
                    if (customerBean.getOperatorId() == UserManager.instance.userInfo?.uid) {
                        "已取消"
                    } else {
                        "对方已取消"
                    }
            }
            5 -> {
                // Direction here comes from timMessage.isSelf, while the icon choice below reads
                // messageInfo.isSelf.
                val isSelf: Boolean = messageInfo?.timMessage?.isSelf == true
                text = if (isSelf) {
                    "对方无应答"
                } else if (customerBean.type == 6) {
                    // An unanswered video call reads as cancelled by the caller, with no unread mark.
                    "对方已取消"
                } else {
                    if (messageInfo?.customInt == pendingMark) {
                        // The cast needs unreadMark to exist with LinearLayout params; otherwise
                        // it throws.
                        val params = unreadMark?.layoutParams as LinearLayout.LayoutParams
                        params.gravity = Gravity.CENTER_VERTICAL
                        unreadMark?.visibility =  View.VISIBLE
                        unreadMark?.layoutParams = params
                    } else {
                        unreadMark?.visibility =  View.GONE
                    }
                    "未接来电"
                }
            }
        }

        // Sent messages put the icon at the end, picking the right or left drawable by
        // isDefaultBubble; received messages always put the left drawable at the start.
        if (messageInfo?.isSelf == true) {
            @DrawableRes val dr: Int =
                if (isDefaultBubble(messageInfo)) R.drawable.call_video_msg_right_icon else R.drawable.call_video_msg_left_icon
            statusView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, dr, 0)
        } else {
            statusView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.call_video_msg_left_icon, 0, 0, 0)
        }
        statusView?.text = text
        statusView?.compoundDrawablePadding = DisplayUtils.dpToPx(4f)
        // Captured so the click handler gets this bind's message and position.
        val holder = this
        val data = messageInfo
        val pos = pos
        this.getBubbleLayout()?.let { layout ->
            layout.setOnSingleClickListener { view ->
                onCallClick(data, holder, pos, view)
            }
        }

    }

    companion object {
        /**
         * Marks the message as seen before dispatching: type 6 goes to onPrimary, every other type
         * goes to onMessageClick.
         */
        fun onCallClick(
            messageInfo: ImMessageInfo?,
            holder: CallMessageHolder,
            pos: Int,
            layout: View
        ) {
            messageInfo?.let {
                messageInfo.customInt = holder.selfMark
            }
            holder.unreadMark?.visibility = View.GONE
            if (messageInfo?.customBean?.type == 6) {
                holder.getActionListener()?.onPrimary(layout, pos, messageInfo)
            } else {
                holder.getActionListener()?.onMessageClick(layout, pos, messageInfo)
            }
        }
    }
}
