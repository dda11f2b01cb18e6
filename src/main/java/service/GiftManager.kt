/*
 * A process-wide singleton, reached through instance, that ties the gift panel, gift sending and
 * the animation layer together. show stores the sent-gift callback, loads the panel and posts its
 * balance. sendGift charges on the backend, posts the new balance, messages the peer, then calls
 * the stored callback, so the callback from the latest show hears every later send. Balances
 * travel under BALANCE_KEY on LiveEventBus, and the GiftView helpers only add, play on and remove
 * one full-screen view.
 */
package service

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.startup.UidEncoder
import app.user.AppNavigator
import app.user.CommonConfigManager
import app.user.GiftRepository
import app.viewscope.launchRequest
import com.garrovia.chat.common.dialog.BuyDiamondListDialog
import com.garrovia.chat.common.http.entity.HttpError
import com.garrovia.chat.common.net.entity.BalanceBean
import com.garrovia.chat.common.net.entity.BuyDiamondDialogType
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.net.entity.CustomBean
import com.garrovia.chat.common.net.entity.Gift
import com.garrovia.chat.common.net.entity.SendGiftRequest
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.view.GiftView
import com.garrovia.chat.common.view.gift.GiftDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import message.ImMessageFactory
import messaging.CallManager

/**
 * The chat's gifts: shows the gift panel for a peer, sends a gift (paid with the sender's
 * diamonds on the backend, then a gift message to the peer on IM), keeps the balance the panels
 * show, and plays a gift's animation in a [GiftView] over the screen. Too few diamonds opens the
 * diamond purchase (or the recharge page when the configuration says so).
 */
class GiftManager private constructor() {
    private val repository by lazy { GiftRepository() }
    /**
     * Set by show and read by sendGift. It is null until show has run, so a send before that plays
     * no animation.
     */
    private var onGiftSent: ((String?, Int?) -> Unit)? = null

    /** The user's balance, last known (sticky). */
    val balance: Observable<BalanceBean>
        get() = LiveEventBus.get(BALANCE_KEY)

    companion object {
        const val BALANCE_KEY = "GIFT_BALANCE"

        val instance: GiftManager by lazy { GiftManager() }
    }

    /**
     * Loads the gifts and shows the gift panel for [toUserId]; [onSlide] hears the panel slide in
     * and out (shown, fraction), [onGiftSent] each sent gift's animation (url, level).
     */
    fun show(
        context: Context,
        scope: CoroutineScope,
        toUserId: String,
        page: String,
        type: String,
        activity: Activity,
        onSlide: ((Boolean, Float) -> Unit)? = null,
        onGiftSent: (String?, Int?) -> Unit,
    ) {
        this.onGiftSent = onGiftSent
        // A response without data returns early, leaving both the balance and the panel untouched.
        scope.launchRequest({ repository.getGiftPanel() }, { response ->
            val data = response.data ?: return@launchRequest
            data.balance?.let { balance.post(it) }
            // No panel opens when the panel list is empty or the activity is already finishing.
            // This avoids a dialog on an activity that is closing.
            if (data.panels.isNotEmpty() && !activity.isFinishing) {
                GiftDialog.create(activity, data.panels.toMutableList(), toUserId, onSlide, page = page, type = type)
            }
        })
    }

    /** Sends [count] of [gift] to [userId]. */
    fun sendGift(context: Context, userId: String, gift: Gift, count: Int, page: String, type: String) {
        // Each send uses a fresh MainScope rather than the scope passed to show.
        MainScope().launchRequest({ repository.sendGift(SendGiftRequest(userId, gift.id, count, page, type)) }, { response ->
            if (response.isSuccess) {
                response.data?.balance?.let { balance.post(it) }
                // The IM message carries the gift's id, name, icon, count, price and animation. A
                // null name or icon becomes an empty string.
                val bean = CustomBean()
                bean.type = 5
                bean.giftId = gift.id
                bean.title = gift.name ?: ""
                bean.image = gift.icon ?: ""
                bean.count = count
                bean.price = gift.price
                bean.svga = gift.svga
                bean.svgaLevel = gift.svgaLevel
                // The total cost text: a gift priced 20 sent 3 times reads 价值：60钻石.
                bean.content = "价值：${gift.price * count}钻石"
                // Sent only after the backend accepts the charge, so a failed payment produces no
                // gift message to the peer.
                CallManager.sendMessage(userId, ImMessageFactory.createCustom(bean), 0, "", false, false)
                // Hands the gift's animation url and level to the callback stored by the latest
                // show.
                onGiftSent?.invoke(gift.svga, gift.svgaLevel)
            } else if (response.code == HttpError.CASH_NOT_ENOUGH_ERROR.code) {
                CommonConfigManager.getRechargeType {
                    if (it.nativePay == 1) {
                        BuyDiamondListDialog.show(page = page, type = type)
                    } else {
                        AppNavigator.openWebPage(UidEncoder.getRechargeUrl())
                    }
                }
            } else {
                AppToast.show(response.msg)
            }
        })
    }

    /** [sendGift] from the new gift panel (the chat's page and type). */
    fun send(context: Context, userId: String, gift: Gift, count: Int) {
        sendGift(context, userId, gift, count, BuyDiamondViewFrontPage.P2P_CHAT_GO.frontPage, BuyDiamondDialogType.GIFT.type)
    }

    /** The animation layer over [fragment]'s screen, made and added when there is none. */
    fun attachGiftView(fragment: Fragment, giftView: GiftView?, context: Context): GiftView? {
        // A view already on screen is returned unchanged, so repeated calls do not stack layers.
        if (giftView != null && giftView.parent != null) return giftView
        // With no activity, the given view comes back unattached, possibly null.
        val content = fragment.activity?.findViewById<ViewGroup>(android.R.id.content) ?: return giftView
        // Reuses a detached view if one was passed, otherwise makes a new one. The caller keeps
        // the returned view for playGift and hide.
        val view = giftView ?: GiftView(context)
        // Added last to android.R.id.content at full size, so it is drawn over the whole activity
        // content.
        content.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return view
    }

    /**
     * A null view plays nothing; pass the view returned by attachGiftView.
     */
    fun playGift(giftView: GiftView?, url: String?, level: Int?) {
        giftView?.play(url, level)
    }

    /** Takes the animation layer off the screen. */
    fun hide(context: Context?, giftView: GiftView?) {
        (giftView?.parent as? ViewGroup)?.removeView(giftView)
    }

    /** Nothing is kept paused here. */
    fun resume() {
    }
}
