/*
 * Binds the shared parts of a chat message row: the avatar side, degree icon, send progress,
 * failure and read marks, bubble background and placement, and the income or bottom-name strip
 * under incoming messages. Subclasses then draw the message body through bindContent. The
 * constructor looks up the views once, and bind runs for each row it is given, resetting the
 * visibility of each view it owns because a reused row may last have shown a message from the
 * other side. Status 2, status 3 and the peer-read flag count as settled: they hide the progress
 * bar and allow the long-press menu. Avatar, bubble and status-icon clicks reach dataSource only
 * when it is set at bind time.
 */
package chat.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import app.image.GlideUtils
import app.user.AppActivityManager
import app.user.CommonConfigManager
import app.user.Router
import app.user.UserManager
import app.viewscope.DisplayUtils
import app.viewscope.ViewClickUtils
import audio.AudioPlayer
import chat.R
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.dialog.EarningsRuleDialog
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.CloudCustomBean
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.util.TextViewUtil
import com.garrovia.chat.common.view.PortraitView

/**
 * Subclasses must supply bindContent and may override getAvatarSpacing and getBubbleBackgroundRes
 * to change the gap and the default bubble.
 */
abstract class ChatMessageHolder(view: View): BaseCustomMessageHolder(view) {

    /**
     * Set by the app-config callback in init, true only when amode equals 2; while true, bind
     * keeps the read icon hidden.
     */
    var vipMode = false
    /**
     * Both this and userId are rewritten by each non-null bind; userId becomes empty when the
     * message has no user id.
     */
    var selfMessage = false
    var userId: String = ""

    var leftAvatar: PortraitView? = null
    var rightAvatar: PortraitView? = null
    var contentContainer: LinearLayout? = null
    var sendProgress: ProgressBar? = null
    var statusIcon: ImageView? = null
    var readIcon: ImageView? = null
    var leftDegreeIcon: ImageView? = null         // 左边头像的聊天等级图标
    var rightDegreeIcon: ImageView? = null        // 右边头像的聊天等级图标

    /**
     * initView runs before the lookups below; contentView is not declared in this class and is
     * filled from the same row view.
     */
    init {
        initView(view)
        leftAvatar = view.findViewById(R.id.item_messagelist_message_left_avatar)
        rightAvatar = view.findViewById(R.id.item_messagelist_message_right_avatar)
        contentContainer = view.findViewById(R.id.item_messagelist_message_container)
        sendProgress = view.findViewById(R.id.item_messagelist_message_send_progress)
        statusIcon = view.findViewById(R.id.item_messagelist_message_status_icon)
        contentView = view.findViewById(R.id.chat_tongxiao_layout)
        readIcon = view.findViewById(R.id.item_messagelist_message_read)
        CommonConfigManager.loadAppConfigWithDefaults {
            vipMode = it.amode == 2
        }
        leftDegreeIcon = view.findViewById(R.id.left_chat_heart_degree_img)
        rightDegreeIcon = view.findViewById(R.id.right_chat_heart_degree_img)
    }

    /**
     * bind applies this margin on the side away from the avatar: on the left for own messages and
     * on the right for incoming ones.
     */
    open fun getAvatarSpacing(): Int {
        return DisplayUtils.dpToPx(56)
    }

    /**
     * Called near the end of bind, after the bubble has been placed and styled, and never for a
     * null message.
     */
    abstract fun bindContent(message: ImMessageInfo?, pos: Int);

    @DrawableRes
    open fun getBubbleBackgroundRes(isSelf: Boolean): Int {
        return if (isSelf) R.drawable.bubble_right_default else R.drawable.bubble_left_default
    }

    /**
     * Checks only rightBubble, whichever side the message is on; a null message, a missing bean or
     * an empty string all count as the default bubble.
     */
    fun isDefaultBubble(msg: ImMessageInfo?): Boolean {
        return msg?.cloudCustomBean?.senderDecoration?.rightBubble?.isNotEmpty() != true
    }

    @SuppressLint("SetTextI18n")
    override fun bind(message: ImMessageInfo?, pos: Int) {
        super.bind(message, pos)
        // A null message leaves all views as the previous bind set them.
        if (message == null) {
            return
        }

        userId = message.userId ?: ""
        selfMessage = message.isSelf
        val degreeIcon = message.cloudCustomBean?.degreeIcon
        if (message.isSelf) {
            leftAvatar?.visibility = View.GONE
            rightAvatar?.visibility = View.VISIBLE
            leftDegreeIcon?.visibility = View.GONE
            // The icon is hidden when the URL is null or empty, but loadImage is still called with
            // that value.
            rightDegreeIcon?.visibility = if (degreeIcon.isNullOrEmpty()) View.GONE else View.VISIBLE
            rightDegreeIcon?.loadImage(degreeIcon)
        } else {
            leftAvatar?.visibility = View.VISIBLE
            rightAvatar?.visibility = View.GONE
            leftDegreeIcon?.visibility = if (degreeIcon.isNullOrEmpty()) View.GONE else View.VISIBLE
            rightDegreeIcon?.visibility = View.GONE
            leftDegreeIcon?.loadImage(degreeIcon)
        }
        val cloudCustomBean = message.cloudCustomBean
        val senderDecoration = cloudCustomBean?.senderDecoration
        val portraitFrame = senderDecoration?.avatarFrame
        val faceFrame = senderDecoration?.avatarFrame
        val leftBubble = senderDecoration?.leftBubble
        val rightBubble = senderDecoration?.rightBubble

        // A non-empty extraTag replaces the face URL for both sides; without it, own messages use
        // an empty string and incoming messages use the message's faceUrl. Only the left avatar is
        // loaded from this value.
        val faceurl = if (UserManager.instance.extraTag.isNullOrEmpty()) {
            if (message.isSelf) "" else message.faceUrl
        } else {
            UserManager.instance.extraTag
        }

        faceurl?.let { 
            leftAvatar?.portraitIv?.loadImage(it, DisplayUtils.dpToPx(8)) {
                placeholder(common.R.mipmap.ic_portrait_bg)
            }
        }

        // The right avatar always shows the logged-in user's avatar, not data from the message; if
        // there is none, the image from the previous bind stays.
        UserManager.instance.userInfo?.let { 
            it.avatar?.let { avatarUrl ->
                rightAvatar?.portraitIv?.loadImage(avatarUrl, DisplayUtils.dpToPx(8)) {
                    placeholder(common.R.mipmap.ic_portrait_bg)
                }
            }
        }



        if (message.isSelf) {
            // Same settled check as in dispatchLongClick; own messages in any other state show the
            // spinner.
            if (message.status == 3 ||
                message.status == 2 ||
                message.isPeerRead
            ) {
                sendProgress?.visibility = View.GONE
            } else {
                sendProgress?.visibility = View.VISIBLE
            }
        } else {
            sendProgress?.visibility = View.GONE
        }


        val bubbleRes = getBubbleBackgroundRes(message.isSelf)

        // Worked case: an own message whose decoration has only leftBubble set gets the plain
        // resource, while one with rightBubble set loads that nine-patch with bubbleRes as the
        // fallback.
        if (bubbleRes != 0) {
            if (leftBubble.isNullOrEmpty() && rightBubble.isNullOrEmpty()) {
                getBubbleLayout()?.setBackgroundResource(bubbleRes)
            } else {
                if (message.isSelf) {
                    if (rightBubble.isNullOrEmpty()) {
                        getBubbleLayout()?.setBackgroundResource(bubbleRes)
                    } else {
                        getBubbleLayout()?.let { GlideUtils.loadNinePatch(it, rightBubble, bubbleRes) }
                    }
                } else {
                    if (leftBubble.isNullOrEmpty()) {
                        getBubbleLayout()?.setBackgroundResource(bubbleRes)
                    } else {
                        getBubbleLayout()?.let { GlideUtils.loadNinePatch(it, leftBubble, bubbleRes) }
                    }
                }
            }
        } else {
            getBubbleLayout()?.setBackgroundResource(bubbleRes)
        }

        // Only status 3 shows this icon, and its click listener below asks dataSource to resend.
        if (message.status == 3) {
            statusIcon?.visibility = View.VISIBLE
        } else {
            statusIcon?.visibility = View.GONE
        }
        // The cast assumes the read icon sits in a LinearLayout. Margins become 4dp on both sides
        // when customBean.type is 5; every other type, or a missing customBean, gives 8dp.
        if (!vipMode && message.isSelf && message.isPeerRead && !UserManager.instance
                .isAnonymous() && message.status != 3
        ) {
            val customBean = message.customBean
            var mdrawside = if (customBean!=null){
                if (customBean.type == 5){
                    DisplayUtils.dpToPx(4)
                }else{
                    DisplayUtils.dpToPx(8)
                }
            }else{
                DisplayUtils.dpToPx(8)
            }
            readIcon?.let {
                val layoutParams = it.layoutParams as LinearLayout.LayoutParams
                layoutParams.setMarginEnd(mdrawside)
                layoutParams.setMarginStart(mdrawside)
                it.layoutParams =
                    layoutParams
            }
            readIcon?.visibility = View.VISIBLE
        } else {
            readIcon?.visibility = View.GONE
        }
        // The bubble is removed before being re-added because addView fails on a child that
        // already has a parent. Own messages put it last in the container and incoming ones at
        // index 0. The layout-params cast requires the container to exist and sit in a
        // RelativeLayout.
        if (message.isSelf) {
            contentContainer?.removeView(getBubbleLayout())
            contentContainer?.addView(getBubbleLayout())
            (contentContainer?.layoutParams as RelativeLayout.LayoutParams).apply {
                setMargins(getAvatarSpacing(), 0, 0, 0)
                contentContainer?.layoutParams = this
            }
        } else {
            contentContainer?.removeView(getBubbleLayout())
            contentContainer?.addView(getBubbleLayout(), 0)
            (contentContainer?.layoutParams as RelativeLayout.LayoutParams).apply {
                setMargins(0, 0, getAvatarSpacing(), 0)
                contentContainer?.layoutParams = this
            }
        }
        contentContainer?.visibility = View.VISIBLE


        if (message.isSelf) {
            getIncomeView()?.visibility = View.GONE
            getBottomNameView()?.visibility = View.GONE
        } else{
            val cloudCustomBean = message.cloudCustomBean
            // The income strip needs both gold and customerMsgKey to be non-empty; otherwise the
            // bottom-name branch runs.
            if (cloudCustomBean != null && !cloudCustomBean.gold.isNullOrEmpty() && !cloudCustomBean.customerMsgKey.isNullOrEmpty()) {
                getIncomeView()?.text = cloudCustomBean.gold
                getIncomeView()?.visibility = View.VISIBLE
                getBottomNameView()?.visibility = View.GONE

                // Setting the label, no drawable, no background and the normal colour here undoes
                // refund styling that a reused row may still carry.
                getIncomeView()?.text = "回复赚金币 查看规则"
                getIncomeView()?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                getIncomeView()?.setBackgroundResource(0)
                getIncomeView()?.setTextColor(BaseApplication.instance.getColor(R.color.income_text))
                getIncomeView()?.visibility = View.VISIBLE

                cloudCustomBean?.let {
                    // With no income bean, the baseline label above stays. State 0 hides the
                    // strip, 1 keeps the label and checks expiry, 3 shows the earned amount, and 4
                    // or 5 show the refund; any other value keeps the baseline.
                    message.localCustomBean?.msgIncomeBean?.let { incomeBean ->
                        when (incomeBean.incomeState) {
                            0 -> {
                                getIncomeView()?.visibility = View.GONE
                            }

                            1 -> {
                                getIncomeView()?.text = "回复赚金币 查看规则"
                                getIncomeView()?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                                getIncomeView()?.setTextColor(BaseApplication.instance.getColor(R.color.income_text))
                                refundIfExpired(cloudCustomBean)
                            }

                            3 -> {
                                getIncomeView()?.text = incomeBean.income
                                getIncomeView()?.setCompoundDrawablesWithIntrinsicBounds(
                                    R.mipmap.ic_income_coin,
                                    0,
                                    0,
                                    0
                                )
                                getIncomeView()?.setTextColor(
                                    BaseApplication.instance.getColor(R.color.income_text)
                                )
                            }

                            4, 5 -> {
                                showNotRepliedRefund()
                            }
                        }

                        // This runs after every state branch, so it replaces the drawable those
                        // branches set, including the cleared one from the refund styling. For
                        // example, state 4 with useCard 1 shows the refund text with the card
                        // icon.
                        if (incomeBean.useCard == 1) {
                            getIncomeView()?.setCompoundDrawablesWithIntrinsicBounds(
                                R.mipmap.ic_income_card,
                                0,
                                0,
                                0
                            )
                        } else {
                            getIncomeView()?.setCompoundDrawablesWithIntrinsicBounds(
                                R.mipmap.ic_income_coin,
                                0,
                                0,
                                0
                            )
                        }
                    }
                }
            } else {
                // The bottom name is turned into a spannable with the highlight colour at 10sp,
                // and the result arrives through the callback.
                getIncomeView()?.visibility = View.GONE
                val bottomName = message.customBean?.bottomName
                if (!bottomName.isNullOrEmpty()) {
                    getBottomNameView()?.visibility = View.VISIBLE
                    TextViewUtil.buildSpannable(
                        BaseApplication.instance,
                        bottomName,
                        R.color.bottom_name_highlight,
                        DisplayUtils.spToPx(10),
                    ) {
                        getBottomNameView()?.text = it
                    }
                } else {
                    getBottomNameView()?.visibility = View.GONE
                }
            }
        }

        // Runs after the shared parts are bound, so a subclass sees the bubble already styled and
        // placed.
        bindContent(message, pos)

        if (dataSource != null) {
            // The long press is consumed even when dispatchLongClick ignores it, because the
            // listener returns true.
            getBubbleLayout()?.setOnLongClickListener { v ->
                dispatchLongClick(v, pos, message)
                true
            }
            leftAvatar?.let { view ->
                ViewClickUtils.setOnSingleClickListener(view = view, onClick = { v: View? ->
                    dataSource!!.onUserIconClick(
                        v,
                        pos,
                        message
                    )
                })
            }
            rightAvatar?.let { view ->
                ViewClickUtils.setOnSingleClickListener(view = view, onClick = { v: View? ->
                    dataSource!!.onUserIconClick(
                        v,
                        pos,
                        message
                    )
                })
            }
            statusIcon?.let { view ->
                ViewClickUtils.setOnSingleClickListener(view = view, onClick = { v: View? ->
                    dataSource!!.onReSendClick(
                        getRootLayout(),
                        pos,
                        message
                    )
                })
            }
        }

        // This listener is set whether or not dataSource exists. It opens the rule dialog only
        // when both a rule list and a top activity are available.
        getIncomeView()?.let { view ->
            ViewClickUtils.setOnSingleClickListener(
                view = view,
                onClick = { v: View ->
                    UserManager.instance.chatResponse?.imIncomeRuleList?.let { it1 ->
                        AppActivityManager.instance.topActivity?.let {
                            EarningsRuleDialog.show(
                                it,
                                it1
                            )
                        }
                    }
                })
        }

        // The tap does nothing when the message has no customBean or router.
        getBottomNameView()?.let { view ->
            ViewClickUtils.setOnSingleClickListener(
                view = view,
                onClick = { v: View? ->
                    message.customBean?.router?.let {
                        Router.navigate(
                            it
                        )
                    }
                })
        }
    }

    /**
     * Worked case: an expireTime of 1000 becomes 1,000,000 ms, and any current time later than
     * that shows the refund label. Zero or negative values are ignored.
     */
    fun refundIfExpired(callData: CloudCustomBean){
        val currentTimeMillis = System.currentTimeMillis()
        // expireTime 为秒级时间戳
        callData.expireTime?.let {
            val expireTime = it.toLong()
            if (expireTime > 0 && currentTimeMillis - expireTime * 1000 > 0) {
                showNotRepliedRefund()
            }
        }
    }

     /**
      * Clears the drawable, but when called from bind the useCard step then adds a card or coin
      * icon back.
      */
     fun showNotRepliedRefund(){
         getIncomeView()?.text = "未及时回复 金币退回"
         getIncomeView()?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
         // The refund background and colour stay until the row's next bind resets them.
         getIncomeView()?.setBackgroundResource(R.drawable.bg_income_refund)
         getIncomeView()?.setTextColor(BaseApplication.instance.getColor(R.color.income_refund_text))
    }

    /**
     * Unsettled messages are ignored. A message with a customBean reaches onMessageLongClick only
     * when its type is 3 or 6, while one without a customBean always reaches it.
     */
    fun dispatchLongClick(view: View, pos: Int, message: ImMessageInfo) {
        // 只有消息发送成功和发送失败才可以执行click事件
        if (message.status == 3 ||
            message.status == 2 ||
            message.isPeerRead
        ) {
            // A voice message (type 144) stops audio playback before the long-press menu opens.
            if (message.msgType == 144) {
                AudioPlayer.getInstance().stopPlay()
            }
            message.customBean?.let {
                if (it.type == 3 || it.type == 6) {
                    dataSource!!.onMessageLongClick(view, pos, message)
                }
            } ?: run {
                dataSource!!.onMessageLongClick(view, pos, message)
            }

        }
    }


}
