package app.user

import com.google.gson.JsonObject
import routing.RouteNavigator

/** Opens the app's links. */
object Router {
    /** An in-app route ("/group/page"). */
    fun navigate(link: String) {
        RouteNavigator.getInstance().build(link).navigation()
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
