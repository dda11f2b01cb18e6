/*
 * Keeps the single active video call's state in a process-wide object, so its screen and floating
 * window read the same flags. onCallStarted joins the room and, for an outgoing call, arms a
 * one-minute timeout that onStreamAdded cancels once the peer's stream arrives. Most other members
 * are plain flags the UI sets and reads back, plus a gift list that giftHandler prunes each
 * second. closeRoom is the one teardown: it cancels pending work, hangs up while the room is still
 * known, releases media and resets most flags, so the next call starts clean.
 */
package rtc

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.user.UserManager
import app.vga.BaseVgaManager
import com.faceunity.nama.ui.FaceUnityEffectsView
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.launch
import media.AudioPlayer
import repository.CallRepository

/**
 * The video call that runs now (one at a time): its room and streams (BaseVgaManager), and what
 * its screen (VideoChatActivity) and floating window (FloatingVideoWindowService) share, so either
 * can be rebuilt from it: the view layout, camera and speaker, gifts on top, warnings and prompts
 * that came while the screen was away.
 */
object CallManager : BaseVgaManager() {
    /** An unanswered outgoing call ends after this long. */
    private const val CALL_TIMEOUT_MS = 60_000L
    /** A gift stays on top of the call this long. */
    private const val GIFT_SHOW_MS = 5_000L
    private const val GIFT_MESSAGE_WHAT = 0x6701

    /**
     * UI state kept across screen rebuilds; closeRoom resets all of these except localVideoOn and
     * effectsChecked.
     */
    private var swapped = false
    private var localVideoOn = true
    private var speakerOn = true
    private var answered = false
    private var otherRecharging = false
    private var warningOn = false
    private var effectsChecked = false

    /** The call runs in the floating window (the app or its screen went away). */
    var isBackground = false
    /**
     * Not touched by closeRoom, so it carries over from one call to the next.
     */
    var isVideoOn = false

    // Prompts that came while the screen was away; the screen shows them when it opens again.
    var isFewMinutesWarning = false
    var warningText: String? = null
    var isViolationsWarning = false
    var violationsText: String? = null
    var isWarningNew = false
    var imMessageInfo: ImMessageInfo? = null

    /** The other side publishes: its stream (publishStreamId) is the one to play. */
    val isPublishRole: Boolean
        get() = isRemoteStreamAdd

    private val giftMessages = mutableListOf<ImMessageInfo>()

    /** Takes gifts off the top once they were shown GIFT_SHOW_MS, and tells the screen (TOP_GIF_UPDATE). */
    private val giftHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what != GIFT_MESSAGE_WHAT) return
            val now = System.currentTimeMillis()
            // Drops gifts at least GIFT_SHOW_MS old, comparing msgTime with the current time in
            // milliseconds. For example, a gift stamped T survives a tick at T+4.2 s and goes at
            // the tick near T+5.2 s, since ticks repeat every second while any gift remains.
            giftMessages.removeAll { now - it.msgTime >= GIFT_SHOW_MS }
            // Posted on every tick, even when nothing was removed, so observers hear from each
            // tick.
            LiveEventBus.get<Boolean>("TOP_GIF_UPDATE").post(true)
            if (giftMessages.isNotEmpty()) sendEmptyMessageDelayed(GIFT_MESSAGE_WHAT, 1000)
        }
    }

    private val timeoutHandler = Handler(Looper.getMainLooper())
    private val timeout = Runnable {
        // Rechecked when it fires: nothing happens if the stream already arrived or the room was
        // closed in the meantime.
        if (!isRemoteStreamAdd && room != null) callTimeOut()
    }

    override fun isVideoCall(): Boolean = true

    /** The room is there: the caller (1) and an answered call (3) join it; the caller waits CALL_TIMEOUT_MS. */
    override fun onCallStarted() {
        // Paired with closeRoom, which sets isSynced back to false.
        UserManager.instance.isSynced = true
        isCallTimeOut = false
        // Applies the camera choice kept from earlier, since localVideoOn survives closeRoom; a
        // call starts with the camera as the user last left it.
        zegoManager?.setCameraEnabled(localVideoOn)
        if (callBean?.type != 2) loginZegoRoom()
        if (callBean?.type == 1) {
            // Removing first keeps a repeated start from stacking two timers.
            timeoutHandler.removeCallbacks(timeout)
            timeoutHandler.postDelayed(timeout, CALL_TIMEOUT_MS)
        }
    }

    override fun onStreamAdded(streamID: String) {
        super.onStreamAdded(streamID)
        timeoutHandler.removeCallbacks(timeout)
    }

    /** Refusing ends the call on this side too. */
    override fun refuseAnswer() {
        super.refuseAnswer()
        closeRoom()
    }

    fun isStreaming(): Boolean = isRemoteStreamAdd

    /** A call of this screen runs (the screen may be opened again for it, e.g. from the floating window). */
    fun isCallActive(): Boolean = room != null

    /** The call goes on outside its screen (true while handed to the floating window). */
    fun setConnected(connected: Boolean) {
        isConnect = connected
    }

    fun setAnswered(answered: Boolean) {
        this.answered = answered
    }

    fun isSwapped(): Boolean = swapped

    fun setDragSwapped(swapped: Boolean) {
        this.swapped = swapped
    }

    fun isCameraEnabled(): Boolean = localVideoOn

    fun setLocalVideoOn(on: Boolean) {
        localVideoOn = on
        // The flag is kept even when there is no media manager yet; onCallStarted applies it
        // later.
        zegoManager?.setCameraEnabled(on)
    }

    fun isSpeakerEnabled(): Boolean = speakerOn

    fun notifySpeakerChanged(on: Boolean) {
        speakerOn = on
    }

    fun setOtherRecharging(recharging: Boolean) {
        otherRecharging = recharging
    }

    /** The title shows the peer's recharging, not its nickname. */
    fun hasTargetNickname(): Boolean = otherRecharging

    fun showsExperiencePrice(): Boolean = !room?.videoCardPrice.isNullOrEmpty()

    // A warning (IM type 13) runs: the views may not be swapped meanwhile.
    fun setWarningShowing(showing: Boolean) {
        warningOn = showing
    }

    fun isViolationBlocked(): Boolean = warningOn

    // The prompts kept while the screen was away.
    fun hasPendingToast(): Boolean = isFewMinutesWarning
    fun pendingToast(): String? = warningText
    fun setChargeShowing(showing: Boolean) {
        isFewMinutesWarning = showing
    }

    fun setChargeMessage(message: String?) {
        warningText = message
    }

    fun hasPendingDialog(): Boolean = isViolationsWarning
    fun pendingDialog(): String? = violationsText
    fun setHasPendingDialog(has: Boolean) {
        isViolationsWarning = has
    }

    fun setPendingDialog(content: String?) {
        violationsText = content
    }

    fun hasPendingInfo(): Boolean = isWarningNew
    fun pendingInfo(): ImMessageInfo? = imMessageInfo
    fun setHasPendingInfo(has: Boolean) {
        isWarningNew = has
    }

    fun setPendingInfo(info: ImMessageInfo?) {
        imMessageInfo = info
    }

    // The gifts shown on top of the call.
    fun getgiftMessages(): MutableList<ImMessageInfo> = giftMessages
    /**
     * Exposed together with the what code so other classes can schedule the first pruning tick;
     * once that tick runs, it keeps rescheduling itself while gifts remain.
     */
    fun getHandler(): Handler = giftHandler
    fun getGiftMessageWhat(): Int = GIFT_MESSAGE_WHAT

    private var reported = false

    /** The report dialog was closed: the call is reported (once). */
    fun onReportDismissed() {
        // No room means no call to report; reported stays set until closeRoom, so later dismissals
        // in the same call send nothing.
        val current = room ?: return
        if (reported) return
        reported = true
        // Runs in the manager's own scope, so the request is not tied to the report dialog.
        scope.launch { CallRepository().report(current.roomId, current.streamId) }
    }

    // The beauty panel.
    fun bindEffectsView(view: FaceUnityEffectsView) {
        faceunityManager.initView(view)
        // Restores the checked state saved with setEffectsChecked, so a rebuilt panel shows the
        // same choice.
        view.isChecked = effectsChecked
    }

    fun setEffectsChecked(checked: Boolean) {
        effectsChecked = checked
    }

    fun clearEffects() {
        faceunityManager.release()
    }

    /** Ends the call here: media stops, the room is left and closed. */
    fun resetCall() {
        stopPullPush()
        closeRoom()
    }

    /**
     * Leaves the room and forgets the call; the backend hears the hang-up (a call that ended
     * already stays as it is there).
     */
    fun closeRoom() {
        // The pending timeout and gift ticks are cancelled first, so neither fires on the cleared
        // state.
        timeoutHandler.removeCallbacks(timeout)
        giftHandler.removeMessages(GIFT_MESSAGE_WHAT)
        AudioPlayer.getInstance().stop()
        // Must run before room is nulled, since the hang-up is sent only while a room is known.
        if (room != null) answerOrHangup(2)
        zegoManager?.release()
        zegoManager = null
        room = null
        publishStreamId = null
        startTime = 0L
        isConnect = false
        isRemoteStreamAdd = false
        swapped = false
        answered = false
        reported = false
        otherRecharging = false
        warningOn = false
        speakerOn = true
        isBackground = false
        isFewMinutesWarning = false
        warningText = null
        isViolationsWarning = false
        violationsText = null
        isWarningNew = false
        imMessageInfo = null
        giftMessages.clear()
        UserManager.instance.isSynced = false
    }
}
