package app.user

import android.content.Intent
import com.garrovia.chat.common.base.BaseApplication
import params.Params
import routing.RouteNavigator

/** Opens the app's links. */
object Router {
    /** Links to a tab of the main screen: "tata://tabbar/index=N", optionally followed by "/...". */
    const val TABBAR_PREFIX = "tata://tabbar/index="

    /** The main screen's extra naming the tab to show. */
    const val TAB_INDEX_KEY = "TAB_INDEX"

    /** The main screen's tabs. */
    val tabs = MainTabs()

    /** An in-app route ("/group/page") or a tab link ("tata://tabbar/index=N"). */
    fun navigate(link: String) {
        if (link.startsWith(TABBAR_PREFIX)) {
            link.removePrefix(TABBAR_PREFIX).substringBefore('/').toIntOrNull()?.let { tabs.switchTab(it) }
            return
        }
        RouteNavigator.getInstance().build(link).navigation()
    }

    /**
     * Opens a link: a web address in the web container (params "navigationBar" false: with its
     * title bar, else laid under it), anything else as [navigate] does.
     */
    fun open(link: String, params: Params = Params()) {
        if (link.startsWith("http://") || link.startsWith("https://")) {
            RouteNavigator.getInstance().build("/common/webTranslucent")
                .withString("INFO_KEY", link)
                .withBoolean("isImmersive", params["navigationBar"] as? Boolean ?: true)
                .navigation()
        } else {
            navigate(link)
        }
    }

    class MainTabs {
        /** Brings the main screen to the front (closing what lies above it) on tab [index]. */
        fun switchTab(index: Int) {
            RouteNavigator.getInstance().build(BaseApplication.MAIN_PATH)
                .withInt(TAB_INDEX_KEY, index)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation()
        }
    }
}
