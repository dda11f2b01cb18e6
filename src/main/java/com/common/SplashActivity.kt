/*
 * Launch activity that waits for CommonConfigManager.checkService and then takes one of two paths.
 * When the splash is not the task root, it forwards the intent's route and closes. On a fresh
 * launch, it records a start-up event, initialises the SDK and then routes on. Logged-in users go
 * through launchMain, after which a route taken from an offline-message payload or the intent data
 * is opened. Other users are sent to the login cover with no transition. Navigation is posted on
 * the main looper, with a delay for push-driven links.
 */
package com.common

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.garrovia.chat.common.base.BaseApplication
import offline.OfflineMessageParser
import binding.CallManager
import analytics.Analytics
import app.startup.AppInitializer
import app.user.CommonConfigManager
import app.user.LoginManager
import app.user.Router
import routing.RouteNavigator

/**
 * Launch screen. Sends the user to the login cover or, when logged in, on to the main flow,
 * and opens router links carried by the intent.
 */

@Route(path = "/app/splash")
class SplashActivity : FragmentActivity() {

    private fun routeNext() {
        val loggedIn = LoginManager.hasLoginCredentials()
        if (loggedIn) {
            // The router field of the parsed offline message is used when present. The intent's
            // data string is used only when parsing gives null or that field is null.
            BaseApplication.instance.launchMain(onLaunched = {
                val it = OfflineMessageParser.parse(intent)
                val path = it?.let { data ->
                    data.router
                } ?: intent.dataString

                path?.let {
                    delayedNavigate(path, true)
                }
            })
        } else {
            RouteNavigator.getInstance()
                .build("/login/loginCover")
                .withTransition(0,0)
                .greenChannel()
                .navigation(this)
            finish()
        }
    }

    private fun delayedNavigate(path: String?, isPush: Boolean) {
        path?.let {
            // Push-driven routes wait 888 ms before navigating. Other routes are posted with no
            // delay but still run only after the current main-thread work finishes.
            Handler(Looper.getMainLooper()).postDelayed({
                Router.navigate(path)
            }, if (isPush) 888L else 0L)
        }
    }

    fun setupStatusBar() {
        with(ImmersionBar.with(this)) {
            statusBarDarkFont(true, 0f)
            init()
        }
    }

    fun inflateLayout(): CallManager {
        return CallManager.inflate(layoutInflater)
    }

    private fun startupFlow() {
        CommonConfigManager.checkService {
            // Not being the task root means other activities lie beneath this one in the task. So
            // only the router extra, or else the data string, is forwarded, and start-up is not
            // repeated.
            if (!isTaskRoot) {
                var path = intent.getStringExtra("router")
                path = path ?: intent.dataString
                delayedNavigate(path, false)
                finish()
            } else {
                // Fresh launch: report the start-up event
                Analytics.trackEvent("start_up")
                AppInitializer.initSdk(application) { routeNext() }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupStatusBar()
        super.onCreate(savedInstanceState)
        setContentView(inflateLayout().root)
        startupFlow()
    }

    override fun onPause() {
        // Calling this before super.onPause removes the transition animation as the splash leaves.
        overridePendingTransition(0, 0)
        super.onPause()
    }
}
