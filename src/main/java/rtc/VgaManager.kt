/*
 * Keeps the single active voice call's state in one lazily made instance, so its screen and
 * floating bubble share it. onCallStarted joins the room and arms a one-minute timeout for an
 * outgoing call, which an arriving remote stream cancels. destroyRoom hangs up while the room is
 * still known, releases media and resets every flag kept here.
 */
package rtc

import android.os.Handler
import android.os.Looper
import app.user.UserManager
import app.vga.BaseVgaManager
import media.AudioPlayer

/**
 * The voice call that runs now (one at a time): its room and streams (BaseVgaManager), and what its
 * screen (AudioChatActivity) and floating bubble (FloatingAudioWindowService) share.
 */
class VgaManager : BaseVgaManager() {

    companion object {
        /** An unanswered outgoing call ends after this long. */
        private const val CALL_TIMEOUT_MS = 60_000L

        val instance: VgaManager by lazy { VgaManager() }
    }

    private var inCall = false
    private var fewMinuteWarning = false
    /**
     * Holds the notice text given to setFewMinuteRoomId and returned by fewMinuteText.
     */
    private var fewMinuteRoomId: String? = null
    private var speakerOn = true
    private var microphoneOn = true

    private val timeoutHandler = Handler(Looper.getMainLooper())
    private val timeout = Runnable {
        // Rechecked when it fires, so an arrived stream or a closed room makes it do nothing.
        if (!isRemoteStreamAdd && room != null) callTimeOut()
    }

    override fun isVideoCall(): Boolean = false

    /** The room is there: the caller (1) and an answered call (3) join it; the caller waits CALL_TIMEOUT_MS. */
    override fun onCallStarted() {
        // Stays true until destroyRoom clears it.
        UserManager.instance.isPending = true
        isCallTimeOut = false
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
        destroyRoom()
    }

    fun isStreaming(): Boolean = isRemoteStreamAdd

    /** A call runs (the screen may be opened again for it, e.g. from the floating bubble). */
    fun isCallActive(): Boolean = room != null

    /** The call goes on outside its screen (true while handed to the floating window). */
    fun setConnected(connected: Boolean) {
        isConnect = connected
    }

    fun setInCall(inCall: Boolean) {
        this.inCall = inCall
    }

    fun isInCall(): Boolean = inCall

    // A "few minutes left" notice that came while the screen was away.
    fun setFewMinuteWarning(warning: Boolean) {
        fewMinuteWarning = warning
    }

    fun hasFewMinuteWarning(): Boolean = fewMinuteWarning

    fun setFewMinuteRoomId(text: String?) {
        fewMinuteRoomId = text
    }

    fun fewMinuteText(): String? = fewMinuteRoomId

    fun isSpeakerEnabled(): Boolean = speakerOn

    fun toggleSpeaker() {
        speakerOn = !speakerOn
        // The flag flips first and the new value goes to the media layer; starting from true, one
        // toggle turns the speaker off.
        setSpeakerEnabled(speakerOn)
    }

    fun isMicrophoneEnabled(): Boolean = microphoneOn

    fun toggleMicrophone() {
        microphoneOn = !microphoneOn
        enableMicrophone(microphoneOn)
    }

    /** Ends the call here: media stops, the room is left and closed. */
    fun resetCall() {
        stopPullPush()
        destroyRoom()
    }

    /**
     * Leaves the room and forgets the call; the backend hears the hang-up (a call that ended
     * already stays as it is there).
     */
    fun destroyRoom() {
        // The timeout is cancelled first, so it cannot fire on the cleared state.
        timeoutHandler.removeCallbacks(timeout)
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
        inCall = false
        fewMinuteWarning = false
        fewMinuteRoomId = null
        // speakerOn and microphoneOn return to true without calling the media setters, as the
        // media manager was released just above.
        speakerOn = true
        microphoneOn = true
        UserManager.instance.isPending = false
    }
}
