/*
 * Renders call-record messages as a single status line. bind skips entries that have no custom
 * payload or whose type is not 6, then applies the shared message style. renderCallStatus then
 * turns the payload's subtype into a status text and places the call icon on the side that matches
 * the sender.
 */
package app.chat.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import res.R2
import com.garrovia.chat.common.extension.applyMessageStyle
import com.garrovia.chat.common.net.entity.CustomBean
import com.garrovia.chat.common.net.entity.ImMessageInfo
import app.viewscope.DisplayUtils
import app.ui.TimeFormatter
import app.user.UserManager

class CallMessageHolder(view: View) : BaseMessageHolder(view) {
    override val layoutRes: Int
        get() = R2.LayoutRes.itemMessageCall

    var messageView: TextView? = null

    override fun initViews() {
        messageView = itemView?.findViewById(R2.IdRes.callStatusText)
    }

    @SuppressLint("ResourceAsColor")
    override fun bind(info: ImMessageInfo?, position: Int) {
        info ?: return
        val data = info.customBean ?: return
        // only call records are rendered here
        if (data.type != 6) return

        messageView?.let {
            applyMessageStyle(it, info)
        }

        renderCallStatus(info, data, position)
    }

    private fun renderCallStatus(
        messageInfo: ImMessageInfo?, data: CustomBean, position: Int
    ) {
        // Subtypes outside 1 to 5 leave desc empty, so the text view is cleared rather than
        // keeping a recycled row's old text.
        var desc = ""
        when (data.subtype) {
            1 -> {
                desc = "视频通话"
            }

            5 -> {
                // Subtypes 3 and 4 compare operatorId with the logged-in user's uid, but this case
                // instead checks whether the underlying message was sent by this user.
                if (messageInfo?.timMessage?.isSelf == true) {
                    desc = "对方无应答"
                } else {
                    desc = "对方已取消"
                }
            }

            3 -> {
                desc = if (data.operatorId == UserManager.instance.userInfo?.uid) {
                    "已拒绝"
                } else {
                    "对方已拒绝"
                }
            }

            4 -> {
                if (data.operatorId == UserManager.instance.userInfo?.uid) {
                    desc = "已取消"
                } else {
                    desc = "对方已取消"
                }
            }

            2 -> {
                // The duration is converted to Int before formatting. Any nonzero hangupType
                // replaces the label with the interrupted one but keeps the same formatted
                // duration.
                desc = "通话时长 ${TimeFormatter.format(data.duration.toInt())}"
                if (data.hangupType != 0) {
                    desc = "异常中断 ${TimeFormatter.format(data.duration.toInt())}"
                }
            }

            else -> {}
        }

        if (messageInfo?.isSelf == true) {
            // Own messages put the icon on the right edge and pick the variant through
            // shouldShowRightIcon. Other messages always use the plain icon on the left edge.
            val id = if (shouldShowRightIcon(messageInfo)) {
                R2.DrawableRes.callIconRight
            } else {
                R2.DrawableRes.callIcon
            }
            messageView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0)
        } else {
            messageView?.setCompoundDrawablesWithIntrinsicBounds(R2.DrawableRes.callIcon, 0, 0, 0)
        }

        messageView?.text = desc
        messageView?.compoundDrawablePadding = DisplayUtils.dpToPx(4.0f)
    }

}
