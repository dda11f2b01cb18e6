/*
 * Runs the login cover screen, where a phone or WeChat login button goes ahead only if the
 * protocol checkbox is checked or the protocol dialog is confirmed. Both paths run through
 * checkLoginConfig, which requests READ_PHONE_STATE before the login action unless the loaded
 * config's amode is 2. WeChat results arrive on the "EVENT_WX_LOGIN" bus and go to
 * wechatViewModel.onWxResult, and its loginResult is handled by loginResponseObserver. A
 * successful login stores login mode 1, which onStart later reads to show a matching view.
 */
package com.garrovia.chat.login.ui.cover

import android.app.Application
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.dialog.UpdateDialog
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.LoginResponse
import com.tencent.mm.opensdk.modelbase.BaseResp
import analytics.Analytics
import databinding.ActivityLoginCoverBinding
import logging.AppSdk
import logging.LogCategory
import com.hjq.permissions.XXPermissions
import app.avatar.LoginProtocolHelper
import refresh.RefreshLayout
import resources.R
import tracking.StatTracker
import app.user.CommonConfigManager
import app.user.LoginManager
import app.ui.PermissionTracker
import app.ui.SpUtil
import app.login.PhoneViewModel
import app.viewscope.ViewClickUtils
import app.viewscope.addPermissionCallback

/**
 * 登录引导页，提供手机号和微信登录入口。
 */
@Route(path = "/login/loginCover")
class LoginCoverActivity : BaseActivity<ActivityLoginCoverBinding>() {

    private val phoneViewModel by viewModels<LoginProtocolHelper>()
    private val wechatViewModel by viewModels<PhoneViewModel>()

    override fun createBinding() = ActivityLoginCoverBinding.inflate(layoutInflater)

    override fun initStatusBar() {
        ImmersionBar.with(this).navigationBarDarkIcon(true).statusBarDarkFont(true, 0f).init()
    }

    override fun initView() {}

    override fun initData() {
        StatTracker.track(2)
        // UpdateDialog is shown only from the callback given to UserProtocolDialog, so it comes
        // after the protocol dialog.
        UserProtocolDialog.show(this) {
            UpdateDialog.show(this)
        }
        phoneViewModel.bindProtocolText(binding)
    }

    override fun initListeners() {
        ViewClickUtils.setOnSingleClickListener(binding.phoneLoginBtn) {
            StatTracker.track(8)
            AppSdk.recordEvent(LogCategory.login, "LoginCover-->phoneLogin")
            Analytics.trackEvent("phone_click")
            val check = binding.protocolCheckBox.isChecked
            // When unchecked, only the dialog's confirm runs the same steps as the checked path,
            // so closing it any other way starts no login.
            if (check) {
                BaseApplication.instance.setCurrentPage(6)
                checkLoginConfig {
                    // The checkbox is read again when the action runs, not when the click
                    // happened.
                    phoneViewModel.navigateToPhoneLogin(this, binding.protocolCheckBox.isChecked)
                }
            } else {
                BaseDialog.factory.createAndShow(this, "", getString(R.string.login_protocol), confirmTxt = "确认", onConfirm = {
                    BaseApplication.instance.setCurrentPage(6)
                    checkLoginConfig {
                        phoneViewModel.navigateToPhoneLogin(this, binding.protocolCheckBox.isChecked)
                    }
                })
                // Sent right after the dialog is shown, and the WeChat branch has no matching
                // event.
                Analytics.trackEvent("phonepage_permission_exposure")
            }
        }

        ViewClickUtils.setOnSingleClickListener(binding.wechatLoginBtn) {
            StatTracker.track(6)
            AppSdk.recordEvent(LogCategory.login, "LoginCover-->wechatLogin")
            Analytics.trackEvent("wechat_click")
            val check = binding.protocolCheckBox.isChecked
            if (check) {
                BaseApplication.instance.setCurrentPage(6)
                checkLoginConfig {
                    wechatViewModel.requestWechatLogin()
                }
            } else {
                BaseDialog.factory.createAndShow(this, "", getString(R.string.login_protocol), confirmTxt = "确认", onConfirm = {
                    BaseApplication.instance.setCurrentPage(6)
                    checkLoginConfig {
                        wechatViewModel.requestWechatLogin()
                    }
                })
            }
        }

        // isPressed separates taps from changes made in code, so the analytics event counts only
        // user taps that check the box, while StatTracker records every change as "true" or
        // "false".
        binding.protocolCheckBox.setOnCheckedChangeListener { it, isChecked ->
            if (isChecked && it.isPressed) Analytics.trackEvent("wechat_bottompermission_click") // 被选中
            StatTracker.track(3, content = isChecked.toString())
        }

        // observeForever is not tied to the lifecycle, so onDestroy must remove this observer,
        // while the bus observer below is bound to this activity's lifecycle.
        wechatViewModel.loginResult.observeForever(loginResponseObserver)
        LiveEventBus.get<BaseResp>("EVENT_WX_LOGIN").observe(this) {
            wechatViewModel.onWxResult(it)
        }
    }

    /**
     * The property is set at construction, before initListeners registers it. Null data skips
     * LoginManager.login, and because null is not 0 it also skips the isPunished tracking.
     */
    private val loginResponseObserver = Observer<ApiResponse<LoginResponse>> {
        if (it.isSuccess) {
            SpUtil.putInt("LOGIN_MODE_KEY", 1)
            it.data?.let { data ->
                data.loginType = 1
                LoginManager.login(this, data)
            }
            if (it.data?.isPunished == 0) StatTracker.track(50, content = "1")
        } else {
            StatTracker.track(18, it.msg, "1")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        super.onCreate(savedInstanceState)
        Analytics.trackEvent("wechatpage_exposure")
    }

    override fun onDestroy() {
        super.onDestroy()
        wechatViewModel.loginResult.removeObserver(loginResponseObserver)
    }

    override fun onStart() {
        super.onStart()
        // The mode is 0 when nothing is stored, and only 1 or 3 shows a view, while nothing here
        // hides a view that is already shown.
        val loginMode = SpUtil.getInt("LOGIN_MODE_KEY", 0)
        when (loginMode) {
            1 -> binding.loginModeOneView.isVisible = true
            3 -> binding.loginModeThreeView.isVisible = true
        }
    }

    // 读取应用配置；非 amode 2 时先申请读取手机状态权限再执行
    private fun checkLoginConfig(action: () -> Unit = {}) {
        // With amode 2 the action runs at once, and otherwise it runs from the permission
        // callback, which ignores the permission list and results. In both paths the cache is
        // cleared before the action and RefreshLayout is set up after it.
        CommonConfigManager.loadAppConfigWithDefaults {
            if (it.amode == 2) {
                BaseApplication.instance.clearCache()
                action()
                RefreshLayout.setup(applicationContext as Application) { }
            } else {
                XXPermissions.with(this)
                .permission(android.Manifest.permission.READ_PHONE_STATE)
                .addPermissionCallback { permissions, grantResults ->
                    BaseApplication.instance.clearCache()
                    action()
                    RefreshLayout.setup(applicationContext as Application) { }
                    }
                // The report is made right after the request is issued, whatever its outcome.
                PermissionTracker.report(this, android.Manifest.permission.READ_PHONE_STATE)
            }
        }
    }
}
