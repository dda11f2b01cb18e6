/*
 * Lets the user type a phone number and request an SMS code, choosing a verify or bind flow from
 * the integer passed in the SITE_KEY extra. A tap on the login button asks the view model to send
 * the code, and codeState reports the result. On success the screen opens the code-entry route
 * with the phone number, siteKey and the server's countdown. Inline errors and button enabling
 * follow the text field. A BIND_PHONE_SUCCESS event on the bus closes the screen.
 */
package com.garrovia.chat.login.ui.verify

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.ui.DebouncedClickListener
import app.ui.KeyboardUtils
import app.viewscope.DisplayUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.http.entity.HttpError
import com.garrovia.chat.common.util.AppToast
import databinding.ActivityPhoneVerifyBinding
import viewmodel.PhoneVerifyViewModel
import res.R
import router.ArouterNavigator

@Route(path = "/login/phoneVerify")
class PhoneVerifyActivity : BaseActivity<ActivityPhoneVerifyBinding>() {

    val viewModel by viewModels<PhoneVerifyViewModel>()

    /**
     * Read once on first use and defaulting to 0; only 3, 14 and 2 change titles or button
     * behaviour.
     */
    val siteKey by lazy {
        intent.getIntExtra("SITE_KEY", 0)
    }

    // 设置点击事件监听
    val clickListener: DebouncedClickListener = object : DebouncedClickListener() {

        override fun onValidClick(v: View?) {
            val phone = binding.phoneEdit.text.toString()
            when (v?.id) {
                R.id.root_ll -> {
                    KeyboardUtils.hideKeyboard(v)
                }

                R.id.login_button -> {
                    when (siteKey) {
                        // Keys 3 and 14 send a verify code of type 2, and key 2 sends a bind code
                        // of type 5. Any other key makes the tap do nothing.
                        3, 14 -> {
                            viewModel.sendVerifyCode(phone, 2)
                        }

                        2 -> {
                            viewModel.sendBindCode(phone, 5)
                        }
                    }
                }

                R.id.title_left_iv -> finish()
            }
        }
    }


    override fun createBinding() = ActivityPhoneVerifyBinding.inflate(layoutInflater)

    override fun initData() {

    }

    override fun initView() {
        refreshTexts()
    }

    override fun initListeners() {
        setClickListeners(clickListener, binding.rootLl, binding.titleLeftIv, binding.loginButton)

        viewModel
            .codeState
            .observeState(this) {
                // The typed number is read again when the result arrives, so edits made in between
                // are passed on.
                onSuccess { bean ->
                    AppToast.show("短信验证码已发送")
                    ArouterNavigator
                        .navigate("/login/phoneCode", binding.phoneEdit.text.toString()) {
                            it.withInt("SITE_KEY", siteKey)
                            it.withInt("COUNT_DOWN_KEY", bean.countDown)
                            it
                        }
                }
                onError { code, message ->
                    if (code == HttpError.VIEW_ERROR.code) {
                        binding.errorTv.isVisible = true
                        binding.errorTv.text = message
                    }
                }
            }

        // 添加监听
        binding.phoneEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // Enabled only at exactly 11 characters, so 10 or 12 keep it off; the content is
                // not checked for digits.
                binding.loginButton.isEnabled = editable?.length == 11
                // Clearing the field hides errorTv, but the error stays visible while any text
                // remains.
                if (editable?.length == 0) {
                    // 结束的时候 把错误的提示收起，重新输入
                    binding.errorTv.isVisible = false
                }
            }
        })
        val activity = this@PhoneVerifyActivity
        // Tied to this activity's lifecycle, so it finishes the screen whenever a bind success is
        // posted while the screen is alive.
        LiveEventBus.get<Boolean>("BIND_PHONE_SUCCESS")
            .observe(this@PhoneVerifyActivity) {
                //     如果绑定手机成功了，关闭页面
                activity.finish()

            }
    }

    /**
     * 刷新文字
     */
    fun refreshTexts() {
        // Called once from initView; unmatched keys keep the layout's own texts.
        when (siteKey) {
            3, 14 -> {
                binding.titleTv.text = DisplayUtils.getText(this, R.string.verify_phone_title)
                binding.descTv.text = DisplayUtils.getText(this, R.string.verify_phone_desc)
            }
            2 -> {
                binding.titleTv.text = DisplayUtils.getText(this, R.string.bind_phone_title)
                binding.descTv.text = DisplayUtils.getText(this, R.string.bind_phone_desc)
            }

        }
    }
}
