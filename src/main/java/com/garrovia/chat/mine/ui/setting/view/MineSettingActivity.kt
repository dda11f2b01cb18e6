/*
 * All the rows share one click handler: initListeners registers the activity for every row and for
 * the logout text. onClick routes by which view was clicked, mostly to an ARouter path. The report
 * row's red mark is off when the opener leaves out the extra.
 */
package com.garrovia.chat.mine.ui.setting.view

import android.view.View
import app.startup.UidEncoder
import app.user.AppNavigator
import app.user.LoginManager
import app.user.UserManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import databinding.ActivityMineSettingBinding
import router.ArouterNavigator

/**
 * The settings hub opened from the Mine tab: each row opens its settings page; logout ends the
 * session. The extra hasNewReport marks the report record row.
 */
@Route(path = "/mine/setting")
class MineSettingActivity : BaseActivity<ActivityMineSettingBinding>(), View.OnClickListener {

    override fun createBinding() = ActivityMineSettingBinding.inflate(layoutInflater)

    override fun initView() {
        binding.itemReport.setNewRed(intent.getBooleanExtra("hasNewReport", false))
    }

    override fun initData() {}

    override fun initListeners() {
        setClickListeners(
            this, binding.itemMsgSetting, binding.itemPrivateSetting, binding.itemBlack, binding.itemEffect,
            binding.itemPassword, binding.itemRealName, binding.itemReport, binding.itemFeedback,
            binding.itemAbout, binding.itemCancelAccount, binding.tvLogout
        )
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.itemMsgSetting -> ArouterNavigator.navigate("/permission/setting/")
            binding.itemPrivateSetting -> ArouterNavigator.navigate("/private/setting")
            binding.itemBlack -> ArouterNavigator.navigate("/mine/black")
            binding.itemEffect -> ArouterNavigator.navigate("/mine/effect")
            // The password page needs an SMS code: the phone page sends one (site 3) first.
            binding.itemPassword -> ArouterNavigator.navigate("/login/phoneVerify") { withInt("SITE_KEY", 3) }
            // If the cached idCardState is 1, the user goes to the complete-certification page.
            // Any other state, or no user info, opens the real-name form.
            binding.itemRealName -> ArouterNavigator.navigate(
                if (UserManager.instance.userInfo?.idCardState == 1) "/mine/completeCertification" else "/user/realName"
            )
            // The report record is a web page whose URL UidEncoder builds, not a routed screen.
            binding.itemReport -> AppNavigator.openWebPage(UidEncoder.getReportRecordUrl())
            binding.itemFeedback -> ArouterNavigator.navigate("/user/feedback")
            binding.itemAbout -> ArouterNavigator.navigate("/mine/about")
            binding.itemCancelAccount -> ArouterNavigator.navigate("/cancel/account")
            // Logout is handed wholly to LoginManager, and this activity does not finish or
            // navigate afterwards.
            binding.tvLogout -> LoginManager.logout()
        }
    }
}
