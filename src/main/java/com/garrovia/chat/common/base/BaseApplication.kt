package com.garrovia.chat.common.base

import android.app.Application
import app.user.AppActivityManager
import routing.RouteNavigator

/**
 * The app's Application: one process-wide instance, reached as `instance` (Java: getInstance()).
 */
open class BaseApplication : Application() {

    companion object {
        const val MAIN_PATH = "/main/index"

        @JvmStatic
        lateinit var instance: BaseApplication
            private set
    }

    /** The page the user is on, as the login and home screens report it. */
    var currentPage = 0
        private set

    override fun onCreate() {
        instance = this
        super.onCreate()
        registerActivityLifecycleCallbacks(AppActivityManager.instance)
    }

    fun setCurrentPage(page: Int) {
        currentPage = page
    }

    /** Drops the files the app cached, before a new session starts. */
    fun clearCache() {
        cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }

    /** Opens the main screen, then runs onLaunched. */
    fun launchMain(onLaunched: () -> Unit = {}) {
        RouteNavigator.getInstance().build(MAIN_PATH).navigation(this)
        onLaunched()
    }
}
