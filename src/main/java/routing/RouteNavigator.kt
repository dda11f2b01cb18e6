/*
 * Starts ARouter once per process and registers the routes itself: ARouter's own group first, then
 * one group per first path segment built from the routes.txt resource, then ARouter's afterInit
 * called reflectively. getInstance runs this setup on demand with the application instance, so
 * callers need no separate init step.
 */
package routing

import android.app.Activity
import android.app.Application
import android.app.Service
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.garrovia.chat.common.base.BaseApplication

/**
 * ARouter, started with the routes of this build. ARouter looks for its route tables in the
 * installed APK; here they come from `/routes.txt`, which the build writes from the `@Route`
 * annotations (path=class per line), and from ARouter's own group.
 */
object RouteNavigator {
    private var started = false

    @JvmStatic
    fun init(app: Application) {
        // Later calls return at once; started is set only after ARouter.init returns, so an init
        // that throws is tried again on the next call.
        if (started) return
        ARouter.init(app)
        started = true
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$arouter`())
        // ARouter takes one group at a time: the group is the path's first part.
        val routes = RouteNavigator::class.java.getResourceAsStream("/routes.txt")?.bufferedReader()?.readLines().orEmpty()
        // Each line splits into a path and a class name; "/life/fragment/user=…" lands in group
        // "life", since split('/') yields an empty first element.
        routes.map { it.split('=') }.groupBy { (path, _) -> path.split('/')[1] }.forEach { (group, lines) ->
            ARouter.getInstance().addRouteGroup(IRouteGroup { atlas ->
                lines.forEach { (path, name) ->
                    val type = Class.forName(name)
                    atlas[path] = RouteMeta.build(routeType(type), type, path, group, null, -1, Int.MIN_VALUE)
                }
            })
        }
        // ARouter made its interceptor service before its own group was known: make it again.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit")
            .apply { isAccessible = true }.invoke(null)
    }

    @JvmStatic
    fun getInstance(): ARouter {
        init(BaseApplication.instance)
        return ARouter.getInstance()
    }

    private fun routeType(type: Class<*>) = when {
        // Checked in order; a class that matches none of these becomes UNKNOWN.
        Activity::class.java.isAssignableFrom(type) -> RouteType.ACTIVITY
        Fragment::class.java.isAssignableFrom(type) -> RouteType.FRAGMENT
        Service::class.java.isAssignableFrom(type) -> RouteType.SERVICE
        IProvider::class.java.isAssignableFrom(type) -> RouteType.PROVIDER
        else -> RouteType.UNKNOWN
    }
}
