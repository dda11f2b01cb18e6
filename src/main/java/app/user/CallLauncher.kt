/*
 * Runs the pre-call check in a new main-thread scope. On success it hands the call to CallManager,
 * using the given activity or else the topmost FragmentActivity. A refusal with the
 * diamond-shortage code uses the configured recharge type to choose between the in-app purchase
 * dialog and the recharge web page. Any other refusal shows the server's message as a toast. The
 * inner Repository turns off the automatic toast, so this class alone decides what the user sees.
 */
package app.user

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.repository.BaseRepository
import app.service.ServiceLocator
import app.startup.UidEncoder
import app.viewscope.launchRequest
import com.garrovia.chat.common.dialog.BuyDiamondListDialog
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.http.entity.HttpError
import com.garrovia.chat.common.net.entity.BuyDiamondDialogType
import kotlinx.coroutines.MainScope

/**
 * Starts a call from the app: asks the backend whether the call may start (/chat/checkBeforeCall:
 * the peer allows it, nobody blocked anybody, the caller can pay a minute), then opens the call
 * screen through CallManager (/video/chat or /audio/chat). Too few diamonds opens the diamond
 * purchase; other refusals show their message.
 */
class CallLauncher private constructor() {
    companion object {
        /**
         * Created on first use and shared by every caller.
         */
        val instance: CallLauncher by lazy { CallLauncher() }
    }

    private class Repository : BaseRepository() {
        suspend fun check(targetUid: String, type: Int, source: Int): ApiResponse<Any> {
            // Sends the type and the source, with the third argument of checkBeforeCall passed as
            // null.
            return request(showToast = false) { ServiceLocator.chatApi.checkBeforeCall(targetUid, type, null, source) }
        }
    }

    private val repository by lazy { Repository() }

    /** [isVideo]: a video call, else a voice call. */
    fun startCall(
        context: Context?,
        isVideo: Boolean,
        targetUid: String?,
        nickName: String?,
        faceUrl: String?,
        sourceType: Int,
        buyFrontPage: String = "",
        resourceKey: String = "",
    ) {
        // A null or empty target returns before any request is made.
        if (targetUid.isNullOrEmpty()) return
        // The backend's call types are 2 for video and 1 for voice; for example, isVideo false
        // sends 1.
        val type = if (isVideo) 2 else 1
        MainScope().launchRequest({ repository.check(targetUid, type, sourceType) }, { response ->
            when {
                response.isSuccess -> {
                    // The passed context is used only when it is a FragmentActivity; otherwise the
                    // top activity is tried. When neither is one, the call does not start and
                    // nothing is shown.
                    val activity = context as? FragmentActivity ?: AppActivityManager.instance.topActivity as? FragmentActivity
                    activity?.let {
                        // CallManager then runs its own user gate, backend check and permission
                        // prompt before the call screen opens.
                        CallManager.instance().call(it, isVideo, targetUid, nickName, faceUrl, sourceType, buyFrontPage, resourceKey)
                    }
                }
                response.code == HttpError.CASH_NOT_ENOUGH_ERROR.code -> {
                    // The recharge type arrives through a callback. nativePay 1 opens the in-app
                    // diamond list with the chat type; any other value opens the recharge web
                    // page.
                    CommonConfigManager.getRechargeType {
                        if (it.nativePay == 1) {
                            BuyDiamondListDialog.show(page = buyFrontPage, type = BuyDiamondDialogType.CHAT.type)
                        } else {
                            AppNavigator.openWebPage(UidEncoder.getRechargeUrl())
                        }
                    }
                }
                else -> response.msg?.takeIf { it.isNotEmpty() }?.let { com.garrovia.chat.common.util.AppToast.show(it) }
            }
        })
    }
}
