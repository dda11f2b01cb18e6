/*
 * Routes the app's links by their form: the customer-service link, a tab link to a main-screen
 * tab, a web address to the in-app web page or the browser, and anything else as a RouteNavigator
 * path. navigate, open and openExternalLink hand links to one another. Every tab switch goes
 * through MainTabs, which brings the main screen back with the tab index as an extra.
 */
package app.user

import android.content.Intent
import android.net.Uri
import com.garrovia.chat.common.base.BaseApplication
import params.Params
import com.google.gson.JsonObject
import routing.RouteNavigator

/** Opens the app's links. */
object Router {
    /** Links to a tab of the main screen: "tata://tabbar/index=N", optionally followed by "/...". */
    const val TABBAR_PREFIX = "tata://tabbar/index="

    /** The main screen's extra naming the tab to show. */
    const val TAB_INDEX_KEY = "TAB_INDEX"

    /** The main screen's tabs. */
    val tabs = MainTabs()

    /** An in-app route ("/group/page"), a tab link ("tata://tabbar/index=N") or an app link ("tata://..."). */
    fun navigate(link: String) {
        when {
            link == "tata://kefu" -> AppNavigator.openCustomerService()
            link.startsWith(TABBAR_PREFIX) ->
                link.removePrefix(TABBAR_PREFIX).substringBefore('/').toIntOrNull()?.let { tabs.switchTab(it) }
            else -> RouteNavigator.getInstance().build(link).navigation()
        }
    }

    /** An app link opens in the app; any other address in the phone's browser. */
    fun openExternalLink(url: String) {
        if (url.startsWith("tata://")) {
            navigate(url)
        } else {
            // Started from the application context, which has no task of its own, so
            // FLAG_ACTIVITY_NEW_TASK is needed.
            BaseApplication.instance.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    /**
     * Opens a link: a web address in the web container (params "navigationBar" false: with its
     * title bar, else laid under it), anything else as [navigate] does.
     */
    fun open(link: String, params: Params = Params()) {
        if (link.startsWith("http://") || link.startsWith("https://")) {
            // A missing or non-Boolean navigationBar falls back to true.
            AppNavigator.openWebPage(link, params["navigationBar"] as? Boolean ?: true)
        } else {
            navigate(link)
        }
    }

    class MainTabs {
        /** Brings the main screen to the front (closing what lies above it) on tab [index]. */
        fun switchTab(index: Int) {
            // CLEAR_TOP with SINGLE_TOP lets an existing main screen take the new tab index as a
            // new intent instead of stacking another copy.
            RouteNavigator.getInstance().build(BaseApplication.MAIN_PATH)
                .withInt(TAB_INDEX_KEY, index)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation()
        }
    }

    /** The chats: the main screen comes to the front on its contacts tab. */
    fun open() = tabs.switchTab(2)

    /** A page of the main screen by its number: the main screen comes to the front on it. */
    fun navigate(page: Int) = tabs.switchTab(page)

    /** An in-app route with the page's arguments: each field of data as a string extra. */
    fun navigate(link: String, data: JsonObject?) {
        val postcard = RouteNavigator.getInstance().build(link)
        // Each entry becomes a string extra. A primitive goes by its plain value (the number 5 as
        // "5", a string without quotes), and an object, array or JSON null as its JSON text. With
        // null data, the route opens with no extras.
        data?.entrySet()?.forEach { (key, value) ->
            postcard.withString(key, if (value.isJsonPrimitive) value.asString else value.toString())
        }
        postcard.navigation()
    }

    /** Ends the session: IM and app logout, then the login cover. */
    fun logout() {
        LoginManager.logout()
    }
}
