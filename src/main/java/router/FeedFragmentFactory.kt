/*
 * Builds the user feed fragment through RouteNavigator with uid and hasBottom as extras;
 * navigation() returns the route's instance, and the cast fails if that route is not a Fragment.
 */
package router

import androidx.fragment.app.Fragment
import routing.RouteNavigator

/** Makes the feed page of a user ("/life/fragment/user") for a tab: its uid and whether a bottom bar covers it. */
object FeedFragmentFactory {
    const val USER_LIFE_PATH = "/life/fragment/user"

    @JvmStatic
    fun create(uid: String?, hasBottom: Boolean): Fragment =
        RouteNavigator.getInstance().build(USER_LIFE_PATH)
            .withString("uid", uid)
            .withBoolean("hasBottom", hasBottom)
            .navigation() as Fragment
}
