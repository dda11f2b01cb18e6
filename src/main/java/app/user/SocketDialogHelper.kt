/*
 * Holds the last socket notice given to setData in one lazily made instance and shows it through
 * BaseDialog when asked. setData and show are separate calls, so show displays whatever was stored
 * last until null is set.
 */
package app.user

import androidx.fragment.app.FragmentActivity
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.net.entity.SocketDataBean

/**
 * The server's notice from the app socket (code 1007): its title and text in the app's dialog;
 * the button follows the notice's router link when it has one.
 */
class SocketDialogHelper private constructor() {
    private var data: SocketDataBean? = null

    fun setData(data: SocketDataBean?) {
        this.data = data
    }

    /** Shows the notice set last on [activity]; without one nothing shows. */
    fun show(activity: FragmentActivity) {
        val notice = data ?: return
        val router = notice.router
        // A missing title, text or button label shows as empty text. The cancel button appears
        // only when there is a router link; without one, confirm opens nothing.
        BaseDialog.createAndShow(
            activity,
            titleTxt = notice.title ?: "",
            contentTxt = notice.content ?: "",
            confirmTxt = notice.buttonText ?: "",
            showCancel = !router.isNullOrEmpty(),
            onConfirm = { if (!router.isNullOrEmpty()) Router.open(router) }
        )
    }

    companion object {
        @JvmStatic
        val instance: SocketDialogHelper by lazy { SocketDialogHelper() }
    }
}
