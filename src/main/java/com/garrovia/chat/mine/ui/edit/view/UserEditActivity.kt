/*
 * Rows are filled from UserInfoViewModel.userBaseInfoState: each successful load writes the
 * nickname, introduction and career into the three rows. onResume asks for a fresh load, so a
 * value saved on an edit page shows up when the user comes back. Clicking a row routes to its edit
 * page with the value from the last loaded state.
 */
package com.garrovia.chat.mine.ui.edit.view

import android.view.View
import androidx.activity.viewModels
import app.user.UserInfoViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import databinding.ActivityUserEditBinding
import router.ArouterNavigator

/**
 * The profile editor opened from the Mine tab: nickname, introduction and profession, each opening
 * its edit page with the current value; the values are read again on each return.
 */
@Route(path = "/user/edit")
class UserEditActivity : BaseActivity<ActivityUserEditBinding>(), View.OnClickListener {

    val viewModel: UserInfoViewModel by viewModels()

    override fun createBinding() = ActivityUserEditBinding.inflate(layoutInflater)

    override fun initView() {}

    override fun initData() {}

    override fun initListeners() {
        setClickListeners(this, binding.itemNickname, binding.itemIntroduce, binding.itemProfession)
        viewModel.userBaseInfoState.observeState(this) {
            onSuccess {
                binding.itemNickname.setContent(it.nickname)
                binding.itemIntroduce.setContent(it.introduce)
                binding.itemProfession.setContent(it.career)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on the first show as well as on each return, so initData does not need to load
        // anything.
        viewModel.refreshUserInfo()
    }

    override fun onClick(v: View?) {
        // This is null until the first load succeeds. Until then the nickname and introduction
        // pages get an empty string. The profession page never receives a value.
        val user = viewModel.userBaseInfoState.value?.data
        when (v) {
            binding.itemNickname -> ArouterNavigator.navigate("/edit/nickname", user?.nickname ?: "")
            binding.itemIntroduce -> ArouterNavigator.navigate("/edit/introduce", user?.introduce ?: "")
            binding.itemProfession -> ArouterNavigator.navigate("/edit/profession")
        }
    }
}
