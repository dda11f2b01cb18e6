package app.user

import routing.RouteNavigator

/** Opens the app's links. */
object Router {
    /** An in-app route ("/group/page"). */
    fun navigate(link: String) {
        RouteNavigator.getInstance().build(link).navigation()
    }
}
