/*
 * Hosts phone-number login: the user types a phone number, requests a verification code, and
 * submits the code to log in, while a separate auth flow from AliLoginViewModel is prepared in the
 * background. Input goes to LoginViewModel through sendCode and login, and the activity observes
 * its codeState and loginState to start a countdown or hand the response to LoginManager. Two more
 * LiveData results, from AliLoginViewModel and PhoneViewModel, are observed with observeForever
 * and feed the same LoginManager.login call. The last typed phone number is kept in SpUtil under
 * phoneCacheKey() and decides which field gets the keyboard.
 */
package com.garrovia.chat.login.ui.phone

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.LoginResponse
import com.garrovia.chat.common.util.AppToast
import app.binding.PhoneLoginBinding
import analytics.Analytics
import logging.AppSdk
import logging.LogCategory
import tracking.StatTracker
import app.ui.KeyboardUtils
import app.ui.SpUtil
import app.viewscope.DisplayUtils
import app.viewscope.setOnSingleClickListener
import app.user.LoginManager
import app.login.AliLoginViewModel
import app.login.LoginViewModel
import app.login.PhoneViewModel

/**
 * 手机号输入页面
 */
@Route(path = "/login/phoneLogin")
class PhoneLoginActivity : BaseActivity<PhoneLoginBinding>() {

    private val loginViewModel by viewModels<LoginViewModel>()
    private val phoneViewModel by viewModels<PhoneViewModel>()
    private val infoFlag by lazy { intent.getBooleanExtra("INFO_KEY", false) }
    private val aliViewModel by viewModels<AliLoginViewModel>()

    override fun createBinding(): PhoneLoginBinding = PhoneLoginBinding.inflate(layoutInflater)

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .navigationBarDarkIcon(true)
            .statusBarDarkFont(true, 0f)
            .init()
    }

    override fun initView() {
        // Pushes the title bar down by the status bar height so it clears the status bar area.
        binding.titleBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = DisplayUtils.getStatusBarHeight(this@PhoneLoginActivity)
        }
        // 是否勾选协议
        binding.agreeProtocolCb.isChecked = false
        // Both views start hidden, so their click handlers can fire only if something later makes
        // them visible.
        binding.tvGirl.isVisible = false
        binding.tvBoy.isVisible = false

        binding.tvGirl.setOnClickListener {
            debugLoginFirst()
        }
        binding.tvBoy.setOnClickListener {
            debugLoginSecond()
        }
    }

    override fun initData() {
        StatTracker.track(9)
        // Defaults to an empty string, so the phone field is only prefilled after a successful
        // login has saved a number.
        val cachePhone = SpUtil.getString(loginViewModel.phoneCacheKey(), "")
        binding.phoneEdit.setText(cachePhone)
        AppSdk.recordEvent(LogCategory.login, "PhoneLogin-->cachePhone:$cachePhone")
        // Auth preparation is deferred by 300 ms. When the callback reports false, the keyboard
        // goes to the code field if a phone was cached and to the phone field otherwise.
        binding.root.postDelayed({
            aliViewModel.prepareAuth(this, binding) {
                if (!it) {
                    if (!cachePhone.isNullOrBlank()) {
                        KeyboardUtils.showKeyboard(binding.codeEdit)
                    } else {
                        KeyboardUtils.showKeyboard(binding.phoneEdit)
                    }
                }
            }
        }, 300)
        loginViewModel.initBinding(binding)
    }

    override fun initListeners() {
        binding.root.setOnClickListener {
            KeyboardUtils.hideKeyboard(it)
        }
        // The button is enabled only at exactly 6 characters. Reaching 6 also hides the keyboard
        // and submits, so typing the sixth digit logs in without a tap.
        binding.codeEdit.addTextChangedListener(afterTextChanged = {
            binding.loginButton.isEnabled = binding.codeEdit.text?.length == 6
            if (binding.codeEdit.text?.length == 6) {
                KeyboardUtils.hideKeyboard(binding.root)
                submitPhoneLogin()
            }
        })
        binding.agreeProtocolCb.setOnCheckedChangeListener { button, checked ->
            if (binding.agreeProtocolCb.isPressed && checked) {
                Analytics.trackEvent("phonepage_bottompermission_click")
            }
            StatTracker.track(12, value = checked.toString())
        }

        binding.codeTv.setOnSingleClickListener {
            StatTracker.track(10)
            AppSdk.recordEvent(LogCategory.login, "PhoneLogin-->verificationcode_click")
            Analytics.trackEvent("phonepage_verificationcode_click")
            // A blank or null phone number shows a toast and sends no request.
            val phone = binding.phoneEdit.text?.toString()
            if (!phone.isNullOrBlank()) {
                loginViewModel.sendCode(phone)
            } else {
                AppToast.show("请输入手机号")
            }
        }

        // 登录
        binding.loginButton.setOnSingleClickListener {
            StatTracker.track(11)
            AppSdk.recordEvent(LogCategory.login, "PhoneLogin-->login_click")
            Analytics.trackEvent("phonepage_login_click")
            submitPhoneLogin()
        }

        loginViewModel.codeState().observeState(this) {
            onSuccess { codeResponse ->
                AppToast.show("验证码已发送")
                // The countdown length comes from the server response, not from a local constant.
                binding.codeTv.startCountDown(codeResponse.countDown)
                KeyboardUtils.showKeyboard(binding.codeEdit)
            }
        }

        loginViewModel.loginState().observeState(this) {
            onSuccess { loginResponse ->
                LoginManager.login(this@PhoneLoginActivity, loginResponse)
                SpUtil.putInt("LOGIN_MODE_KEY", 3)
                // Saves the number under the key read in initData and onRestart, so later visits
                // prefill it and focus the code field.
                SpUtil.putString(loginViewModel.phoneCacheKey(), binding.phoneEdit.text?.toString())
            }
        }

        // observeForever is not tied to the activity lifecycle, so both observers stay registered
        // until onDestroy removes them.
        aliViewModel.loginResult().observeForever(loginObserver)
        phoneViewModel.phoneLoginResult().observeForever(phoneObserver)
    }

    private fun debugLoginFirst() {
        loginViewModel.login("10000000001", "TEST_CODE_PLACEHOLDER")
    }

    private fun debugLoginSecond() {
        loginViewModel.login("10000000002", "TEST_CODE_PLACEHOLDER")
    }

    private fun submitPhoneLogin() {
        // Null text becomes an empty string, so login is always called, even with empty fields.
        loginViewModel.login(binding.phoneEdit.text?.toString() ?: "",
            binding.codeEdit.text?.toString() ?: "")
    }

    /**
     * LOGIN_MODE_KEY is stored before the data null check. loginType is set to 4, and the auth
     * helper is released only when isPunished equals 1.
     */
    private val loginObserver = Observer<ApiResponse<LoginResponse>> { t ->
        if (t.isSuccess()) {
            SpUtil.putInt("LOGIN_MODE_KEY", 3)
            t.getData()?.let {
                it.loginType = 4
                LoginManager.login(this, it)
                if (it.isPunished == 1) {
                    aliViewModel.releaseAuthHelper()
                }
            }
        }
    }

    /**
     * Unlike loginObserver, this observer stores the mode only when data is present, sets
     * loginType to 2, and always releases the auth helper.
     */
    private val phoneObserver = Observer<ApiResponse<LoginResponse>> { t ->
        if (t.isSuccess()) {
            t.getData()?.let {
                SpUtil.putInt("LOGIN_MODE_KEY", 3)
                it.loginType = 2
                LoginManager.login(this, it)
                aliViewModel.releaseAuthHelper()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.trackEvent("phonepage_exposure")
    }

    override fun onRestart() {
        super.onRestart()
        // Repeats the focus choice from initData when the user returns, but without waiting on
        // auth preparation.
        val cachePhone = SpUtil.getString(loginViewModel.phoneCacheKey(), "")
        if (cachePhone.isNullOrBlank()) {
            KeyboardUtils.showKeyboard(binding.phoneEdit)
        } else {
            KeyboardUtils.showKeyboard(binding.codeEdit)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the forever observers registered in initListeners, then releases the auth
        // helper and resets the countdown view.
        phoneViewModel.phoneLoginResult().removeObserver(phoneObserver)
        aliViewModel.loginResult().removeObserver(loginObserver)
        aliViewModel.releaseAuthHelper()
        binding.codeTv.reset()
    }
}
