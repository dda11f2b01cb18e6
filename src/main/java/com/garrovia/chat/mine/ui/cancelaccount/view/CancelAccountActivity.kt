/*
 * Shows an account-cancellation notice and a cancel button whose label counts down for 30 seconds
 * before it is enabled. initData requests the notice and starts the timer. initListeners binds the
 * view model's loading, notice and success states to the screen and routes button clicks to
 * cancelAccount. A successful cancellation opens a dialog whose confirm action logs the user out.
 * The timer is kept in a field so onDestroy can cancel it.
 */
package com.garrovia.chat.mine.ui.cancelaccount.view

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.text.Html
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.base.BaseSureDialog
import databinding.RefreshLayout
import resource.R
import app.user.LoginManager
import viewmodel.CancelAccountViewModel
import app.viewscope.setOnSingleClickListener

@Route(path = "/cancel/account")
class CancelAccountActivity : BaseActivity<RefreshLayout>() {

    val viewModel by viewModels<CancelAccountViewModel>()
    var countDownTimer: CountDownTimer? = null

    override fun createBinding(): RefreshLayout {
        return RefreshLayout.inflate(layoutInflater)
    }

    override fun initView() {
    }

    override fun initData() {
        viewModel.loadNotice()
        startCountDown()
    }

    override fun initListeners() {
        viewModel.loadingState()
            .observe(this) { dismissLoading(it) }
        viewModel.noticeState()
            .observeState(this) {
                onSuccess {
                    binding.tvNotice.text = Html.fromHtml(it.text)
                }
            }
        viewModel.successState()
            .observeState(this) {
                onSuccess {
                    // The dialog body text comes from the success result, and logout runs only
                    // when its confirm button is pressed.
                    BaseSureDialog.show(
                        this@CancelAccountActivity,
                        this@CancelAccountActivity.getString(R.string.cancel_success), it.text, this@CancelAccountActivity.getString(R.string.i_know),
                        sureBlock = {
                            LoginManager.logout()
                        }
                    )
                }
            }
        binding.btnCancel.apply {
            setOnSingleClickListener {
                viewModel.cancelAccount()
            }
        }
    }

    private fun dismissLoading(loadingType: Any?) {
        // Only the Boolean true shows the dialog; false, null or any other value dismisses it.
        if (loadingType == true) showLoadingDialog() else loadingDialog?.dismiss()
    }

    // The cancel button is unlocked once the 30-second countdown ends.
    fun startCountDown() {
        countDownTimer = object : CountDownTimer(30 * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 29500 ms left shows 29, and a last tick under one
                // second gives 0.
                val count = millisUntilFinished / 1000
                if (count >= 1) {
                    binding.btnCancel.text =
                         getString(R.string.cancel_account_countdown,count.toString())
                } else {
                    binding.btnCancel.text = getString(R.string.cancel_account_confirm)
                    binding.btnCancel.isEnabled = true
                }
            }

            override fun onFinish() {
                binding.btnCancel.text = getString(R.string.cancel_account_confirm)
                binding.btnCancel.isEnabled = true
            }
        }
        countDownTimer?.start()
    }

    override fun onDestroy() {
        // Cancelling stops the timer callbacks from writing to the binding after the activity is
        // destroyed.
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
