/*
 * Collects a nickname, sex, birthday and optional invite code and sends them in one editForNewUser
 * call. The view model's random nickname fills the field on start. When the edit succeeds, the
 * intent's LoginResponse is copied with isNew false and the returned base info, handed back to
 * LoginManager.login, and this screen closes.
 */
package com.garrovia.chat.login.ui.info

import androidx.activity.viewModels
import app.binding.ActivityRegisterInfoBinding
import app.login.RegisterInfoViewModel
import app.user.LoginManager
import app.viewscope.setOnSingleClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.dialog.BirthdayDialog
import com.garrovia.chat.common.net.entity.LoginResponse
import router.ArouterNavigator

/**
 * 完善资料: a new user's nickname (the server proposes one), sex and birthday. Saved with
 * editForNewUser, the login of [LoginManager] goes on as for a known user.
 */
@Route(path = "/login/info")
class RegisterInfoActivity : BaseActivity<ActivityRegisterInfoBinding>() {

    private val viewModel by viewModels<RegisterInfoViewModel>()
    /**
     * The intent must carry a LoginResponse, because the cast has no fallback. It is first read
     * when the edit succeeds.
     */
    private val loginInfo by lazy { intent.getSerializableExtra(ArouterNavigator.INFO_KEY) as LoginResponse }
    /**
     * 0 until a sex button is tapped, then 1 for male and 2 for female. 0 is sent as it is.
     */
    private var sex = 0
    /**
     * Stays null unless a date is picked, and null is then sent.
     */
    private var birthday: String? = null

    override fun createBinding() = ActivityRegisterInfoBinding.inflate(layoutInflater)

    override fun initView() {
    }

    override fun initData() {
        viewModel.randomNickname()
    }

    override fun initListeners() {
        binding.ctvMale.setOnSingleClickListener { selectSex(1) }
        binding.ctvFemale.setOnSingleClickListener { selectSex(2) }
        binding.tvBirthday.setOnSingleClickListener {
            // Stored as year-month-day with a two-digit month and day, so 1998, 3, 7 gives
            // 1998-03-07. The dialog gets the last pick back as its start.
            BirthdayDialog.show(this, birthday, onSelected = { year, month, day ->
                birthday = String.format("%d-%02d-%02d", year, month, day)
                binding.tvBirthday.text = birthday
            })
        }
        binding.ivClearInviteCode.setOnSingleClickListener { binding.etInviteCode.setText("") }
        binding.ctvLogin.setOnSingleClickListener {
            // A blank invite code becomes null. The nickname is sent even when it is empty.
            viewModel.editForNewUser(
                binding.etNickname.text?.toString() ?: "",
                sex,
                birthday,
                binding.etInviteCode.text?.toString()?.ifBlank { null }
            )
        }
        viewModel.nicknameState.observeState(this) {
            // The proposed name overwrites whatever has been typed when it arrives.
            onSuccess { binding.etNickname.setText(it.nickname) }
        }
        viewModel.editState.observeState(this) {
            onSuccess { baseInfo ->
                LoginManager.login(this@RegisterInfoActivity, loginInfo.copy(isNew = false, baseInfo = baseInfo))
                finish()
            }
        }
    }

    private fun selectSex(value: Int) {
        sex = value
        binding.ctvMale.isChecked = value == 1
        binding.ctvFemale.isChecked = value == 2
    }
}
