/*
 * Provides a base activity, generic over a view binding, that pins portrait orientation and a font
 * scale of 1, builds the layout from the subclass binding, and runs the subclass hooks in a fixed
 * order. onCreate assigns the binding, sets it as content, styles the system bars, then calls
 * initView, initData and initListeners. Each lifecycle callback records an event tagged with the
 * class's simple name. onResume and onPause bracket analytics page tracking, and each resume also
 * re-checks the IM login and starts messaging.
 */
package com.garrovia.chat.common.base

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.core.BasePopupView
import com.garrovia.chat.common.dialog.CommendMaleDialog
import com.garrovia.chat.common.dialog.FastHeartDialog
import com.garrovia.chat.common.dialog.LoadingDialog
import com.tencent.imsdk.v2.V2TIMManager
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import logging.AppSdk
import logging.LogCategory
import log.LogUtil
import app.user.ActivityTracker
import app.user.ChatLauncher
import app.user.ImManager
import app.user.LoginManager
import core.R

abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {
    /**
     * Assigned in onCreate from createBinding, so reading it earlier throws; it is safe from
     * initStatusBar onward.
     */
    lateinit var binding: T
    /**
     * Holds only the popup from the latest showLoadingDialog call and stays null until the first
     * one.
     */
    var loadingDialog: BasePopupView? = null

    // Ignore the system font size so layouts keep their designed scale
    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = resources.configuration
        // Writes back only when the scale differs, so a user scale of 1.3 is forced to 1 once and
        // later calls skip updateConfiguration.
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    /**
     * Dark status bar text and dark navigation icons suit light bar colors, so a subclass choosing
     * dark colors should override this too.
     */
    open fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarColor(getStatusBarColor())
            .statusBarDarkFont(true, 0f)
            .navigationBarColor(getNavigationBarColor())
            .navigationBarDarkIcon(true)
            .fitsSystemWindows(true)
            .init()
    }

    @ColorRes
    open fun getStatusBarColor(): Int {
        return R.color.mh
    }

    /**
     * Defaults to the status bar color, so overriding only getStatusBarColor recolors both bars.
     */
    @ColorRes
    open fun getNavigationBarColor(): Int {
        return getStatusBarColor()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every result to the share SDK, so share or auth flows started from any subclass
        // get their callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        AppSdk.recordEvent(LogCategory.activity, "${javaClass.simpleName}-->onActivityResult:$data")
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the window is created in portrait from the start.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before the init hooks, which run in
        // this order and may touch its views.
        binding = createBinding()
        setContentView(binding.root)
        initStatusBar()
        initView()
        initData()
        initListeners()
        AppSdk.recordEvent(LogCategory.activity, "${javaClass.simpleName}-->onCreate:$savedInstanceState")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.log("debug", "${javaClass.simpleName}-->onDestroy")
        AppSdk.recordEvent(LogCategory.activity, "${javaClass.simpleName}-->onDestroy")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        AppSdk.recordEvent(LogCategory.activity, "${javaClass.simpleName}-->onNewIntent:$intent")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.name)
        MobclickAgent.onPause(this)
        // Dismisses these dialogs through their weak references when still alive, so they do not
        // stay over a page the user has left.
        CommendMaleDialog.dialogRef?.get()?.dismiss()
        FastHeartDialog.currentDialog?.get()?.dismiss()
        AppSdk.recordEvent(LogCategory.activity, "${javaClass.simpleName}-->onPause")
        LogUtil.log("debug", "${javaClass.simpleName}-->onPause")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        AppSdk.recordEvent(
            LogCategory.activity,
            "${javaClass.simpleName}-->onRequestPermissionsResult:$permissions"
        )
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onRestart() {
        super.onRestart()
        AppSdk.recordEvent(LogCategory.activity, "${javaClass.simpleName}-->onRestart")
    }

    override fun onResume() {
        super.onResume()
        AppSdk.recordEvent(LogCategory.activity, "${javaClass.simpleName}-->onResume")
        checkImLogin()
        MobclickAgent.onPageStart(javaClass.name)
        MobclickAgent.onResume(this)
        // Chat refresh and sync run only when stored login credentials exist.
        if (LoginManager.hasLoginCredentials()) {
            ChatLauncher.refresh()
            ChatLauncher.sync()
        }
        // Any exception from initMessaging is swallowed so the rest of onResume is unaffected.
        kotlin.runCatching {
            initMessaging()
        }
    }

    override fun onStart() {
        super.onStart()
        AppSdk.recordEvent(LogCategory.activity, "${javaClass.simpleName}-->onStart")
    }

    override fun onStop() {
        super.onStop()
        AppSdk.recordEvent(LogCategory.activity, "${javaClass.simpleName}-->onStop")
        LogUtil.log("debug", "${javaClass.simpleName}-->onStop")
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppSdk.recordEvent(LogCategory.activity, "${javaClass.simpleName}-->onWindowFocusChanged:$hasFocus")
    }

    abstract fun createBinding(): T
    abstract fun initView()
    abstract fun initData()
    abstract fun initListeners()

    fun setClickListeners(click: View.OnClickListener, vararg views: View) {
        // With no views passed nothing is set; each view gets the same listener.
        views.forEach {
            it.setOnClickListener(click)
        }
    }

    fun showLoadingDialog() {
        loadingDialog = LoadingDialog.show(this)
    }

    // Log in to IM again unless it is already logged in (1) or logging in (2)
    fun checkImLogin() {
        if (LoginManager.hasLoginCredentials() && V2TIMManager.getInstance().loginStatus != 2 && V2TIMManager.getInstance().loginStatus != 1) {
            // Runs only with stored credentials and an IM status other than the two skipped
            // values.
            BaseApplication.instance.loginIm(false)
        }
    }

    fun initMessaging() {
        // Attaches this activity on every resume; an ImManager.start failure is swallowed, but a
        // failure here reaches onResume's runCatching.
        ActivityTracker.getInstance().attach(this)
        if (ImManager.instance.isEnabled()) {
            kotlin.runCatching {
                ImManager.start()
            }
        }
    }
}
