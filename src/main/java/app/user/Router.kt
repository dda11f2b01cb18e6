package app.user

import android.content.Intent
import android.net.Uri
import com.garrovia.chat.common.base.BaseApplication
import com.google.gson.JsonObject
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

    /** An in-app route with the page's arguments: each field of data as a string extra. */
    fun navigate(link: String, data: JsonObject?) {
        val postcard = RouteNavigator.getInstance().build(link)
        data?.entrySet()?.forEach { (key, value) ->
            postcard.withString(key, if (value.isJsonPrimitive) value.asString else value.toString())
        }
        postcard.navigation()
    }
}
