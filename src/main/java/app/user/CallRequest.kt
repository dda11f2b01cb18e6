package app.user

import androidx.fragment.app.FragmentActivity
import com.garrovia.chat.common.net.entity.AudioVideoCallBean
import routing.RouteNavigator

/** Starts a call to [callBean]'s user: opens the call screen with it, as RewardCallDialog does. */
class CallRequest(val activity: FragmentActivity, val callBean: AudioVideoCallBean) {
    fun send() {
        RouteNavigator.getInstance().build(RewardCallDialog.CALL_PATH)
            .withParcelable("INFO_KEY", callBean)
            .navigation(activity)
    }

    /** Like [send], then [onStarted]. */
    fun start(onStarted: () -> Unit) {
        send()
        onStarted()
    }
}
