/*
 * Sends the call's heart gift through UserRepository and manages one gift overlay per screen.
 * attach adds a full-size GiftView to the activity's content and remembers it as lastView. show
 * plays on a view that is on a window, and otherwise stores the gift in pending. resume plays the
 * stored gift once lastView is on a window, and detach stops and removes the view. Only one
 * pending gift is kept.
 */
package app.user

import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.viewscope.launchRequest
import com.garrovia.chat.common.dialog.BuyDiamondListDialog
import com.garrovia.chat.common.http.entity.HttpError
import com.garrovia.chat.common.net.entity.HeartResponse
import com.garrovia.chat.common.view.GiftView
import kotlinx.coroutines.CoroutineScope

/**
 * Sends a gift during a call and plays gift animations above a screen (GiftView). A gift the
 * balance does not cover opens the diamond purchase instead.
 */
class GiftSender private constructor() {
    private val repository by lazy { UserRepository() }

    /** A gift asked to play while no gift layer was on screen; resume() plays it. */
    private var pending: Pair<String?, Int?>? = null
    /**
     * The view from the last attach, cleared by detach; resume plays only on this view.
     */
    private var lastView: GiftView? = null

    /**
     * Sends the call's gift (GIFT_ID, one) to [receiverUserId], charged to the user's diamonds.
     * [onPurchased] hears true and the server's answer when it was sent; too little balance opens
     * BuyDiamondListDialog from [frontPage] for [type], and [onPurchased] hears false.
     */
    fun purchaseAndSend(
        activity: FragmentActivity,
        scope: CoroutineScope,
        receiverUserId: String,
        frontPage: String,
        type: String,
        lifecycleOwner: LifecycleOwner,
        onPurchased: (Boolean, HeartResponse?) -> Unit,
    ) {
        // The request runs in the caller's scope, so it ends when that scope ends.
        scope.launchRequest(
            onRequest = { repository.sendHeart(receiverUserId, GIFT_ID, 1) },
            onSuccess = {
                if (it.isSuccess) {
                    onPurchased(true, it.data)
                } else {
                    // The purchase dialog opens only for the shortage code on an activity that is
                    // not finishing, but every refusal still reports false.
                    if (it.code == HttpError.CASH_NOT_ENOUGH_ERROR.code && !activity.isFinishing) {
                        BuyDiamondListDialog.show(page = frontPage, type = type)
                    }
                    onPurchased(false, null)
                }
            }
        )
    }

    /** The gift layer over [activity]'s content: [giftView] when it is on it already, else a new one. */
    fun attach(activity: Activity, giftView: GiftView?, lifecycleOwner: LifecycleOwner): GiftView? {
        // With no content view, the given view is returned unchanged and lastView is not updated.
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return giftView
        // A view already inside this content is reused. A null view, or one with another parent,
        // is replaced by a new MATCH_PARENT view, so calling attach again does not stack views.
        val view = giftView?.takeIf { it.parent === content } ?: GiftView(activity).also {
            content.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        lastView = view
        return view
    }

    fun show(giftView: GiftView?, svga: String?, svgaLevel: Int?) {
        // Off window, the gift is stored and replaces any earlier pending one; two gifts that
        // arrive off screen leave only the second.
        if (giftView == null || !giftView.isAttachedToWindow) {
            pending = svga to svgaLevel
            return
        }
        giftView.play(svga, svgaLevel)
    }

    /** Plays a gift that came while no gift layer was shown. */
    fun resume() {
        val gift = pending ?: return
        // With no attached view, pending stays stored for a later resume.
        val view = lastView?.takeIf { it.isAttachedToWindow } ?: return
        // Cleared before playing so the same gift is not played twice.
        pending = null
        view.play(gift.first, gift.second)
    }

    fun detach(activity: Activity, giftView: GiftView?) {
        giftView ?: return
        // Stopped before removal. The view is taken out of whatever parent holds it, and lastView
        // forgets it only if it is that same view.
        giftView.stop()
        (giftView.parent as? ViewGroup)?.removeView(giftView)
        if (lastView === giftView) lastView = null
    }

    companion object {
        /** The gift sent from a call: the first of the gift list. */
        const val GIFT_ID = 1

        /**
         * One shared sender, so pending and lastView are common to every screen.
         */
        private val shared by lazy { GiftSender() }

        @JvmStatic
        fun getInstance(): GiftSender = shared
    }
}
