package app.user

import com.garrovia.chat.common.base.BaseApplication
import routing.RouteNavigator

/** Opens the app's links. */
object Router {
    /** An in-app route ("/group/page"). */
    fun navigate(link: String) {
        RouteNavigator.getInstance().build(link).navigation()
    }

    /** A page of the main screen by its number: the main screen opens on it. */
    fun navigate(page: Int) {
        BaseApplication.instance.setCurrentPage(page)
        BaseApplication.instance.launchMain()
    }
}
