/*
 * Application class that sets up routing and attaches itself only when the agreement gate reports
 * agreement, so a launch before agreement does no setup. The companion's startRoute opens a path
 * as a web page and ignores its context argument.
 */
package com.common

import android.app.Application
import android.content.Context
import com.garrovia.chat.common.base.BaseApplication
import app.user.AppNavigator
import agreement.AgreementGate
import routing.RouteNavigator

class App : BaseApplication() {

    companion object {
        // Opens the given path; a null path is ignored

        @JvmStatic
        fun startRoute(context: Context?, path: String?) {
            if (path != null) {
                AppNavigator.openWebPage(path)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        AgreementGate.apply {
            if (AgreementGate.isAgreed()) {
                initLibraries()
                // Inside apply, this refers to AgreementGate, so the label is needed to pass the
                // Application itself.
                attach(this@App)
            }
        }
    }

    private fun initLibraries() {
        RouteNavigator.init(this)
    }

    fun onAttach(context: Application?) {
    }
}
