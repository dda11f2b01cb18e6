/*
 * Moves a call through four steps in order: the user gate, the backend check, the permission
 * prompt and CallRequest. UserManager.runIfAllowed wraps the whole flow, and the check runs in one
 * MainScope shared by all calls. Only a successful answer builds the AudioVideoCallBean. The step
 * that opens the screen is kept in a lambda so MatchCallManager can run it after its prompt: video
 * goes through showCall, voice through requestCall. A balance refusal opens the purchase dialog
 * unless the activity is finishing; any other refusal ends with nothing shown.
 */
package app.user

import androidx.fragment.app.FragmentActivity
import app.viewscope.launchRequest
import com.garrovia.chat.common.dialog.BuyDiamondListDialog
import com.garrovia.chat.common.net.entity.AudioVideoCallBean
import com.garrovia.chat.common.net.entity.BuyDiamondDialogType
import kotlinx.coroutines.MainScope
import repository.CallRepository

/**
 * Starts a call from a profile or list: the backend checks that the callee can be called now
 * (/chat/checkBeforeCall), the camera and microphone (video) or the microphone (voice) are asked
 * for, then the call screen opens with the callee (video call "/video/chat", voice call
 * "/audio/chat"), which runs the call itself. Too little balance opens the diamond purchase from
 * frontPage instead.
 */
class CallManager private constructor() {
    /**
     * One scope serves every call and lives as long as the shared instance.
     */
    private val scope = MainScope()
    private val repository by lazy { CallRepository() }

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
        // An empty uid returns before the user gate or any request.
        if (uid.isEmpty()) return
        UserManager.instance.runIfAllowed {
            scope.launchRequest(
                // The room types of the backend: "1" voice, "2" video.
                onRequest = { repository.checkBeforeCall(uid, if (isVideo) 2 else 1, sourceType) },
                onSuccess = {
                    if (it.isSuccess) {
                        // voice_or_video uses this class's VIDEO (1) and VOICE (2), not the
                        // backend's room numbers. A video call therefore sends 2 to the check but
                        // stores 1 in the bean.
                        val bean = AudioVideoCallBean(
                            voice_or_video = if (isVideo) VIDEO else VOICE,
                            uid = uid,
                            avatar = avatar ?: "",
                            userNick = nickname ?: "",
                            isMute = isVideo,
                            sourceType = sourceType
                        )
                        // Deferred: the screen opens only when MatchCallManager invokes this
                        // lambda.
                        val open = { CallRequest(activity, bean).send() }
                        if (isVideo) MatchCallManager.showCall(activity, open) else MatchCallManager.requestCall(activity, open)
                    } else if (it.code == CALL_BALANCE_LOW && !activity.isFinishing) {
                        // The dialog type follows the call: VIDEO for a video call, CHAT for a
                        // voice call.
                        BuyDiamondListDialog.show(
                            page = frontPage,
                            type = if (isVideo) BuyDiamondDialogType.VIDEO.type else BuyDiamondDialogType.CHAT.type
                        )
                    }
                }
            )
        }
    }

    companion object {
        const val VIDEO = 1
        const val VOICE = 2
        const val VIDEO_CALL_PATH = "/video/chat"
        const val VOICE_CALL_PATH = "/audio/chat"

        /** The backend's code for a call the payer's diamonds do not cover. */
        const val CALL_BALANCE_LOW = 1995

        /**
         * The single instance, created the first time instance() is called.
         */
        private val shared by lazy { CallManager() }

        @JvmStatic
        fun instance(): CallManager = shared
    }
}
