/*
 * Shows the user's verified identity: initData asks the view model to refresh user info, and once
 * that succeeds the observer registered in initListeners fills in the ID card name and number and
 * loads the ID card avatar image. Refresh errors are not handled here, so the fields stay empty
 * then.
 */
package com.garrovia.chat.mine.ui.certification.view

import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.extension.loadImage
import app.user.UserInfoViewModel
import databinding.ActivityCompleteCertificationBinding

/**
 * 完成实名认证
 */
@Route(path = "/mine/completeCertification")
class CompleteCertificationActivity : BaseActivity<ActivityCompleteCertificationBinding>() {

    val viewModel: UserInfoViewModel by viewModels()

    override fun createBinding(): ActivityCompleteCertificationBinding {
        return ActivityCompleteCertificationBinding.inflate(layoutInflater)
    }

    override fun initView() {

    }

    override fun initData() {
        viewModel.refreshUserInfo()
    }

    override fun initListeners() {
        viewModel.userBaseInfoState.observeState(this) {
            onSuccess {
                binding.tvName.text = it.idCardName
                binding.tvIdNumber.text = it.idCardNumber
                binding.ivGender.loadImage(it.idCardAvatar)
            }
        }
    }
}
