/*
 * Keeps the process-wide Application instance and counts started activities to post foreground
 * changes on APP_FOREGROUND. It also drives the IM login: initIm calls loginIm and may then open
 * the main screen. loginIm logs in with the stored uid, and its success callback posts
 * IM_LOGIN_SUCCESS and may update the user's status.
 */
package com.garrovia.chat.common.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ui.MmkvStore
import app.user.AppActivityManager
import app.user.UserRepository
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.AppSdk
import logging.LogCategory
import routing.RouteNavigator

/**
 * The app's Application: one process-wide instance, reached as `instance` (Java: getInstance()).
 */
open class BaseApplication : Application() {

    companion object {
        /**
         * The route launchMain opens.
         */
        const val MAIN_PATH = "/main/index"
        const val APP_FOREGROUND = "APP_FOREGROUND"

        @JvmStatic
        lateinit var instance: BaseApplication
            private set
    }

    /** The page the user is on, as the login and home screens report it. */
    var currentPage = 0
        private set

    override fun onCreate() {
        // Set first, so code run after this, super.onCreate() included, can read instance. Reading
        // it before onCreate throws, since it is lateinit.
        instance = this
        super.onCreate()
        registerActivityLifecycleCallbacks(AppActivityManager.instance)
        // foregroundTracker is a property initialised at construction, so it already exists here
        // although it is declared further down.
        registerActivityLifecycleCallbacks(foregroundTracker)
    }

    /** The app's started screens; while one is, the app is in the foreground. */
    private var startedActivities = 0

    fun isForeground(): Boolean = startedActivities > 0

    /** Posts APP_FOREGROUND true when the app comes to the front, false when it goes to the back. */
    private val foregroundTracker = object : ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            // Posts only on the step from 0 to 1: starting A posts true, and starting B over it
            // posts nothing.
            if (startedActivities++ == 0) LiveEventBus.get<Boolean>(APP_FOREGROUND).post(true)
        }

        override fun onActivityStopped(activity: Activity) {
            // Posts only on the step from 1 to 0: with A and B started, stopping A posts nothing
            // and stopping B posts false.
            if (--startedActivities == 0) LiveEventBus.get<Boolean>(APP_FOREGROUND).post(false)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    fun setCurrentPage(page: Int) {
        currentPage = page
    }

    /** Drops the files the app cached, before a new session starts. */
    fun clearCache() {
        // Deletes each entry of the cache directory, subfolders included, but keeps the directory
        // itself. If listFiles() returns null, nothing is deleted.
        cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }

    /**
     * Starts the IM session of a login: logs in to IM with [userSig] (see [loginIm]). After a
     * fresh app login ([isLogin]) the main screen opens.
     */
    fun initIm(isLogin: Boolean, sendOnline: Boolean, userSig: String) {
        loginIm(sendOnline, userSig)
        if (isLogin) {
            // Opened right after the login call is started, without waiting for its callback.
            launchMain()
        }
    }

    /**
     * Logs in to IM as the signed-in user (the stored uid) with [userSig], by default the stored
     * IM signature. On success IM_LOGIN_SUCCESS is posted, and with [sendOnline] the user is set
     * online.
     */
    fun loginIm(sendOnline: Boolean, userSig: String = MmkvStore.getString2("IM_SIG", "") ?: "") {
        // An unset or null stored uid becomes an empty string and is passed to login as is.
        val uid = MmkvStore.getString2("USER_ID_CACHE", "") ?: ""
        V2TIMManager.getInstance().login(uid, userSig, object : V2TIMCallback {
            override fun onSuccess() {
                AppSdk.recordEvent(LogCategory.chat, "Im_Login_onSuccess")
                LiveEventBus.get<Boolean>("IM_LOGIN_SUCCESS").post(true)
                if (sendOnline) {
                    MainScope().launch { UserRepository().updateUserStatus(1) }
                }
            }

            override fun onError(code: Int, desc: String?) {
                AppSdk.recordEvent(LogCategory.chat, "Im_Login_onError-->code:$code,desc:$desc")
            }
        })
    }

    /** Opens the main screen, then runs onLaunched. */
    fun launchMain(onLaunched: () -> Unit = {}) {
        RouteNavigator.getInstance().build(MAIN_PATH).navigation(this)
        // Runs right after navigation() returns.
        onLaunched()
    }
}
