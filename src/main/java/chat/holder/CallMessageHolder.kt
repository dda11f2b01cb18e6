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

class CallMessageHolder(itemView: View) : ChatMessageHolder(itemView) {
    var statusView: TextView? = null
    private val selfMark = 1
    var pendingMark = 0

    override fun getLayoutId(): Int {
        return R.layout.item_im_call_holder
    }

    override fun findViews() {
        statusView = itemView?.findViewById(R.id.message_status_text_view)
    }

    @SuppressLint("ResourceAsColor")
    override fun bindContent(data: ImMessageInfo?, pos: Int) {
        data ?: return
        val customerBean = data.customBean ?: return
        if (customerBean.type == 3) {
            val messageInfo = data
            statusView?.let { it.notifyCustomStatusView(messageInfo) }
            bindCallStatus(messageInfo, customerBean, pos)
        }
    }

    fun bindCallStatus(messageInfo: ImMessageInfo?, customerBean: CustomBean, pos: Int) {
        getContentView()?.visibility = View.GONE
        var text = ""
        when (customerBean.getSubtype()) {
            1 -> {
                text = "语音通话"

            }
            2 -> {
                text = "通话时长 " + TimeFormatter.formatDuration(customerBean.getDuration().toInt())
            }
            3 -> {
                text =
                    if (customerBean.getOperatorId() == UserManager.getHolder().getUserInfo()?.uid) {
                        "已拒绝"
                    } else {
                        "对方已拒绝"
                    }
            }
            4 -> {
                text =
                    if (customerBean.getOperatorId() == UserManager.getHolder().getUserInfo()?.uid) {
                        "已取消"
                    } else {
                        "对方已取消"
                    }
            }
            5 -> {
                val isSelf: Boolean = messageInfo?.timMessage?.isSelf == true
                text = if (isSelf) {
                    "对方无应答"
                } else {
                    if (messageInfo?.customInt == pendingMark) {
                        val params = getContentView()?.layoutParams as LinearLayout.LayoutParams
                        params.gravity = Gravity.CENTER_VERTICAL
                        getContentView()?.visibility =  View.VISIBLE
                        getContentView()?.layoutParams = params
                    } else {
                        getContentView()?.visibility =  View.GONE
                    }
                    "未接来电"
                }
            }
        }

        if (messageInfo?.isSelf == true) {
            @DrawableRes val dr: Int =
                if (isDefaultBubble(messageInfo)) R.drawable.call_video_msg_right_icon else R.drawable.call_video_msg_left_icon
            statusView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, dr, 0)
        } else {
            statusView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.call_video_msg_left_icon, 0, 0, 0)
        }
        statusView?.text = text
        statusView?.compoundDrawablePadding = DisplayUtils.dpToPx(4f)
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
        fun onCallClick(
            messageInfo: ImMessageInfo?,
            holder: CallMessageHolder,
            pos: Int,
            layout: View
        ) {
            messageInfo?.let {
                messageInfo.customInt = holder.selfMark
            }
            holder.getContentView()?.visibility = View.GONE
            holder.getActionListener()?.onMessageClick(layout, pos, messageInfo)
        }
    }
}
