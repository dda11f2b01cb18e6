/*
 * Renders custom text messages in a chat list. For status 531, bind shows a fixed send or receive
 * status line. Otherwise it uses the bean's showMessage value to decide whether bindRichText runs
 * for this direction. bindRichText either links the routers' keywords or parses one inline url tag
 * into styled, clickable text. Both paths end with updateTime, which shows a timestamp only when
 * enough time has passed since the previous item. Taps on the styled text go to onRouteClick,
 * which dispatches on the router string.
 */
package chat.holder

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import app.ui.TimeFormatter
import app.ui2.LinkSpan
import app.user.ImTipsReporter
import app.user.Router
import app.user.UserManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.net.entity.CustomBean
import com.garrovia.chat.common.net.entity.ImMessageInfo
import co.R
import app.viewscope.setOnSingleClickListener

class CustomTextHolder(itemView: View) : BaseCustomMessageHolder(itemView) {
    var messageView: TextView? = null
    var timeView: TextView? = null
    override val layoutId: Int
        get() = R.layout.item_im_custom_holder

    override fun initView() {
        messageView = itemView?.findViewById<TextView>(R.id.custom_message_content)
        timeView = itemView?.findViewById<TextView>(R.id.tv_time_view)
    }

    override fun bind(data: ImMessageInfo?, pos: Int) {
        super.bind(data, pos)
        if (data == null) return
        // Status 531 overwrites data.extra with a string resource picked by direction and shows it
        // without drawables; this path returns before showMessage is read.
        if (data.status == 531) {
            if (data.isSelf) {
                data.extra =
                    BaseApplication.instance.getString(R.string.message_status_send_success)
            } else {
                data.extra =
                    BaseApplication.instance.getString(R.string.message_status_receive_success)
            }
            messageView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            messageView?.text = data.extra.toString()
            messageView?.setOnClickListener{onStatusClick(it)}
            val data2=data
            updateTime(data2)
            return
        }
        val customBean = data.customBean ?: return
        // showMessage 0 binds for both directions, 1 only for sent and 2 only for received; 3 and
        // any other value bind nothing and skip updateTime.
        if (customBean.showMessage == 3) return
        when (customBean.showMessage) {
            0 -> {
                bindRichText(data, customBean)
            }
            1 -> {
                if (data.isSelf) {
                    bindRichText(data, customBean)
                }
            }
            2 -> {
                if (!data.isSelf) {
                    bindRichText(data, customBean)
                }
            }
        }
    }

    fun updateTime(data: ImMessageInfo?) {
        data ?: return
        // Items at positions 0 and 1 always show the time; later items compare with the item just
        // above.
        if (position > 1) {
            val beforeData = adapter?.getItemInfo(position - 1)
            beforeData?.run {
                // A gap of at least 120 in getMsgTime units shows the time. For example, a
                // previous time of 1000 and a current time of 1120 shows it, while 1119 hides it.
                // A null previous item leaves the visibility unchanged.
                if (data.getMsgTime() - beforeData.getMsgTime() >= 2 * 60) {
                    timeView?.visibility = View.VISIBLE
                    timeView?.text = TimeFormatter.formatMsgTime(data.getMsgTime())
                } else {
                    timeView?.visibility = View.GONE
                }
            }
        } else {
            timeView?.visibility = View.VISIBLE
            timeView?.text = TimeFormatter.formatMsgTime(data.getMsgTime())
        }
    }

    fun bindRichText(data: ImMessageInfo?, customBean: CustomBean?) {
        customBean ?: return
        var text = customBean.title
        // For routeType 1, each router whose text occurs in the title links only the first
        // occurrence; routers with null or absent text are skipped.
        if (customBean.routeType == 1) {
            val ssb = SpannableStringBuilder(text)
            customBean.routers?.forEachIndexed { index, systemNotificationBean ->
                val key = systemNotificationBean.text
                if (key != null && text.contains(key)) {
                    val startIndex = text.indexOf(key)
                    ssb.setSpan(
                        LinkSpan(systemNotificationBean.router),
                        startIndex,
                        startIndex + key.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // LinkMovementMethod is needed for the LinkSpans to receive taps.
            messageView?.movementMethod = LinkMovementMethod.getInstance()
            messageView?.text = ssb
        } else {
            // Any exception from the tag parsing, such as bad span bounds when the closing tag is
            // absent, is swallowed by runCatching, and then no text is set.
            runCatching {
                val key1 = "<url value="
                if (text.contains(key1)) {
                    val startIndex = text.indexOf(key1)
                    val key2 = "url>"
                    // each tag is replaced by a single space, so the end index moves back by the removed length
                    val endIndex = text.indexOf(key2) - 5 - 5
                    // Worked example: "ab<url value=XYurl>cd" gives startIndex 2 and a closing tag
                    // at 15, so endIndex is 5. After both replacements the text is "ab XY cd", and
                    // the bold span covers " XY" from 2 to 5. The closing tag's own shrink lies
                    // after endIndex, so it never enters the offset.
                    text = text.replace(key1, " ")
                    text = text.replace(key2, " ")
                    val ssb = SpannableStringBuilder(text)
                    // Text before the tag gets the brand color and normal style, the tagged part
                    // gets the text color in bold, and the rest goes back to the brand color.
                    ssb.setSpan(
                        ForegroundColorSpan(BaseApplication.instance.getColor(R.color.app_brand)),
                        0,
                        startIndex,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    ssb.setSpan(
                        ForegroundColorSpan(BaseApplication.instance.getColor(R.color.app_text)),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    ssb.setSpan(
                        ForegroundColorSpan(BaseApplication.instance.getColor(R.color.app_brand)),
                        endIndex,
                        text.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    ssb.setSpan(
                        StyleSpan(Typeface.NORMAL),
                        0,
                        startIndex,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    ssb.setSpan(
                        StyleSpan(Typeface.BOLD),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    ssb.setSpan(
                        StyleSpan(Typeface.NORMAL),
                        endIndex,
                        text.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    messageView?.text = ssb
                    // Only the tagged form gets the route click; a plain title gets onLinkClick
                    // instead.
                    messageView?.let {
                        it.setOnSingleClickListener { view ->
                            onRouteClick(customBean, this@CustomTextHolder, view)
                        }
                    }
                } else {
                    messageView?.text = customBean.title
                    messageView?.setOnClickListener {onLinkClick(it)}
                }
            }
        }
        // Runs for every bean that reaches this point, including routeType 1.
        updateTime(data)

    }

    companion object {
        fun onStatusClick(it: View) {
            
        }

        fun onLinkClick(it: View) {
            
        }

        /**
         * Checks run in order, so a router containing "/user/figureAuth" is posted to
         * IM_GET_FIGURE_INFO even if it also matches a later pattern. inviteRealVerify needs an
         * exact match, while the others use contains.
         */
        fun onRouteClick(
            customBean: CustomBean,
            holder: CustomTextHolder,
            it: View
        ) {
            if(customBean.router.isNullOrEmpty()) return
            val router = customBean.router
            if (router != null) {
                if (router.contains("/user/figureAuth")) {
                    LiveEventBus.get<String>("IM_GET_FIGURE_INFO").post(router)
                } else if ("tata://user/inviteRealVerify" == router) {
                    // Posts the chatResponse uid, which may be null.
                    LiveEventBus.get<Any>("INVITE_PEER_REAL_NAME").post(
                        UserManager.instance.chatResponse?.uid
                    )
                } else if (router.contains("tata://show/degreeUpgrade")) {
                    LiveEventBus.get<String>("POST_DEGREE_UPGRADE_VIEW").post("")
                } else if (router.contains("tata://app/easyReport?id=")) {
                    val key = "tata://app/easyReport?id="
                    val key2 = ""
                    var targetRouter = router
                    targetRouter = targetRouter.replace(key, key2)
                    ImTipsReporter.report(
                        targetRouter,
                        ImTipsReporter.Scene.ImTips
                    )
                } else if (router.contains("tata://msg/revokeMessage?id=")) {
                    val key = "tata://msg/revokeMessage?id="
                    val key2 = ""
                    var targetRouter = router
                    // Same prefix stripping; the remaining id goes to onRevokeMessage if an action
                    // listener is set.
                    targetRouter = targetRouter.replace(key, key2)
                    holder.getActionListener()?.onRevokeMessage(targetRouter)
                } else {
                    // Any other nonempty router goes straight to Router.navigate.
                    Router.navigate(router)
                }
            }
        }
    }
}
