/*
 * Marks the bean as the calling side by writing type 1 into it. It then routes to the video or
 * voice call screen, chosen by the bean's isVideo, passes the bean under INFO_KEY and starts from
 * the given activity.
 */
package app.user

import androidx.fragment.app.FragmentActivity
import com.garrovia.chat.common.net.entity.AudioVideoCallBean
import routing.RouteNavigator

/**
 * Starts a call to [callBean]'s user: opens its call screen (video "/video/chat", voice
 * "/audio/chat") with it as the calling side (type 1); the screen opens the room.
 */
class CallRequest(val activity: FragmentActivity, val callBean: AudioVideoCallBean) {
    fun send() {
        // The bean is changed in place, so the caller's object also carries type 1 afterwards.
        callBean.type = 1
        RouteNavigator.getInstance()
            .build(if (callBean.isVideo) CallManager.VIDEO_CALL_PATH else CallManager.VOICE_CALL_PATH)
            .withParcelable("INFO_KEY", callBean)
            .navigation(activity)
    }

    /** Like [send], then [onStarted]. */
    fun start(onStarted: () -> Unit) {
        send()
        // onStarted runs as soon as send returns, right after the navigation request.
        onStarted()
    }
}
