/*
 * Each of the six digit views gets the full list and checkCode as onDone, and the site key then
 * decides whether the code goes on to the password page, is verified or is bound. The resend label
 * asks for a new code with a type that depends on the site, then restarts its countdown from the
 * server's value. Errors of the view type show under the digits, and a failed check clears all
 * digits and returns focus to the first.
 */
package com.garrovia.chat.login.ui.verify

import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.ui.KeyboardUtils
import app.viewscope.setOnSingleClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.http.entity.HttpError
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.login.ui.view.PhoneCodeView
import com.jeremyliao.liveeventbus.LiveEventBus
import databinding.ActivityPhoneCodeBinding
import router.ArouterNavigator
import viewmodel.PhoneVerifyViewModel

/**
 * 输入验证码: the code sent by /login/phoneVerify (the phone under INFO_KEY, SITE_KEY and the
 * server's COUNT_DOWN_KEY). The sixth digit checks it: site key 2 binds the phone, 14 verifies
 * it; success posts BIND_PHONE_SUCCESS (which closes the verify screen too). Site key 3 hands the
 * code on to the password page, whose save checks it.
 */
@Route(path = "/login/phoneCode")
class PhoneCodeActivity : BaseActivity<ActivityPhoneCodeBinding>() {

    val viewModel by viewModels<PhoneVerifyViewModel>()
    val phone by lazy { intent.getStringExtra(ArouterNavigator.INFO_KEY) ?: "" }
    /**
     * 0 when absent, which matches no branch in checkCode or the resend handler, so nothing is
     * sent.
     */
    val siteKey by lazy { intent.getIntExtra("SITE_KEY", 0) }
    private lateinit var codeViews: List<PhoneCodeView>

    override fun createBinding() = ActivityPhoneCodeBinding.inflate(layoutInflater)

    override fun initView() {
        binding.phoneTv.text = phone
        codeViews = listOf(binding.code1, binding.code2, binding.code3, binding.code4, binding.code5, binding.code6)
        codeViews.forEach {
            it.list = codeViews
            it.onDone = this::checkCode
        }
        // 60 is used when the intent has no count.
        binding.countDownTv.startCountDown(intent.getIntExtra("COUNT_DOWN_KEY", 60))
        KeyboardUtils.showKeyboard(binding.code1)
    }

    override fun initData() {
    }

    override fun initListeners() {
        binding.titleLeftIv.setOnSingleClickListener { finish() }
        binding.rootLl.setOnClickListener { KeyboardUtils.hideKeyboard(it) }
        binding.countDownTv.setOnSingleClickListener {
            when (siteKey) {
                // Sites 3 and 14 resend with sendVerifyCode type 2, and site 2 with sendBindCode
                // type 5. Other sites do nothing.
                3, 14 -> viewModel.sendVerifyCode(phone, 2)
                2 -> viewModel.sendBindCode(phone, 5)
            }
        }
        viewModel.codeState.observeState(this) {
            onSuccess { bean ->
                AppToast.show("短信验证码已发送")
                // Reset first, then count down from the server's new value.
                binding.countDownTv.reset()
                binding.countDownTv.startCountDown(bean.countDown)
            }
            onError { code, message -> showError(code, message) }
        }
        viewModel.checkState.observeState(this) {
            onSuccess {
                LiveEventBus.get<Boolean>("BIND_PHONE_SUCCESS").post(true)
                finish()
            }
            onError { code, message ->
                showError(code, message)
                // Clearing every digit lets the user type the whole code again from the first box.
                codeViews.forEach { it.setText("") }
                codeViews.first().requestFocus()
            }
        }
    }

    private fun checkCode(code: String) {
        // Hides the previous error on each new attempt.
        binding.errorTv.isVisible = false
        when (siteKey) {
            // The password page (site 3) sends the code with the new password.
            3 -> ArouterNavigator.navigate("/mine/setPassword", code).also { finish() }
            14 -> viewModel.verifyPhone(phone, code)
            2 -> viewModel.bindPhone(phone, code)
        }
    }

    private fun showError(code: Int, message: String?) {
        // Only view-type errors are written to the label; other errors show nothing here.
        if (code == HttpError.VIEW_ERROR.code) {
            binding.errorTv.isVisible = true
            binding.errorTv.text = message
        }
    }
}
