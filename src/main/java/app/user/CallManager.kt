package app.user

import androidx.fragment.app.FragmentActivity
import com.garrovia.chat.common.net.entity.AudioVideoCallBean
import routing.RouteNavigator

/**
 * Starts a call from a profile or list: the call screen opens with the callee (video call
 * "/video/chat", voice call "/audio/chat"), which runs the call itself.
 */
class CallManager private constructor() {

    fun call(
        activity: FragmentActivity,
        isVideo: Boolean,
        uid: String,
        nickname: String?,
        avatar: String?,
        sourceType: Int,
        frontPage: String,
        extra: String
    ) {
        val bean = AudioVideoCallBean(
            voice_or_video = if (isVideo) VIDEO else VOICE,
            uid = uid,
            avatar = avatar ?: "",
            userNick = nickname ?: "",
            sourceType = sourceType
        )
        RouteNavigator.getInstance().build(if (isVideo) VIDEO_CALL_PATH else VOICE_CALL_PATH)
            .withParcelable("INFO_KEY", bean)
            .withString("frontPage", frontPage)
            .withString("extra", extra)
            .navigation(activity)
    }

    companion object {
        const val VIDEO = 1
        const val VOICE = 2
        const val VIDEO_CALL_PATH = "/video/chat"
        const val VOICE_CALL_PATH = "/audio/chat"

        private val shared by lazy { CallManager() }

        @JvmStatic
        fun instance(): CallManager = shared
    }
}
