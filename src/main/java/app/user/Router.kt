package app.user

import android.content.Intent
import android.net.Uri
import com.garrovia.chat.common.base.BaseApplication
import routing.RouteNavigator

/** Opens the app's links. */
object Router {
    /** An in-app route ("/group/page") or an app link ("tata://..."). */
    fun navigate(link: String) {
        when {
            link == "tata://kefu" -> AppNavigator.openCustomerService()
            else -> RouteNavigator.getInstance().build(link).navigation()
        }
    }

    /** An app link opens in the app; any other address in the phone's browser. */
    fun openExternalLink(url: String) {
        if (url.startsWith("tata://")) {
            navigate(url)
        } else {
            BaseApplication.instance.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    /** A page of the main screen by its number: the main screen opens on it. */
    fun navigate(page: Int) {
        BaseApplication.instance.setCurrentPage(page)
        BaseApplication.instance.launchMain()
    }

    /** Ends the session: IM and app logout, then the login cover. */
    fun logout() {
        LoginManager.logout()
    }
}
