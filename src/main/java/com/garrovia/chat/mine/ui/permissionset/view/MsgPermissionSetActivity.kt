/*
 * Builds the message-permission screen from four rows that open system settings, a help link and a
 * switch that submits enableFateRecommend through onItemSelect. The switch state comes from
 * permissionLiveData, which the base class fills in initData. When the screen is set up, it checks
 * the notification and overlay permissions and shows the guides one after another. onResume
 * rechecks both on every return, so the row status follows changes made in system settings.
 */
package com.garrovia.chat.mine.ui.permissionset.view

import android.provider.Settings
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.extension.setClickableText
import databinding.ActivityMsgPermissionSetBinding
import app.viewscope.ClickSpan
import app.viewscope.getResColor
import app.viewscope.getResString
import app.user.AppNavigator
import app.user.ImManager
import res.R
import util.NotificationUtils
import util.SettingsNavigator

@Route(path = "/permission/setting/")
class MsgPermissionSetActivity : BasePermissionActivity<ActivityMsgPermissionSetBinding>() {

    override fun createBinding(): ActivityMsgPermissionSetBinding = ActivityMsgPermissionSetBinding.inflate(layoutInflater)

    override fun initView() {
        // The activity itself is the listener, so taps on all four rows arrive in onClick.
        setClickListeners(
            this,
            binding.itemWhiteList,
            binding.itemTopWindow,
            binding.itemFloatWindow,
            binding.itemNotification
        )
        binding.tvHelp.setClickableText(
            getResString(R.string.permission_help_tip),
            false,
            ClickSpan(getResColor(R.color.link_text), "《帮助说明》") {
                AppNavigator.openFirstLink()
            }
        )

        binding.fateRecommendSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                onItemSelect {
                    enableFateRecommend = if (isChecked) 1 else 0
                }
            }
        }
        val enable = NotificationUtils.isNotificationEnabled(this)
        val isEnableWindow = Settings.canDrawOverlays(this)
        // Ask for notifications first, then for the floating window
        if (!enable) {
            // The overlay guide runs in the notification guide's callback, so the two guides are
            // never shown at once.
            ImManager.showNotificationGuide(this) {
                if (!isEnableWindow) {
                    ImManager.showFloatWindowGuide(this)
                }
            }
        } else if (!isEnableWindow) {
            ImManager.showFloatWindowGuide(this)
        }
    }

    override fun initListeners() {
        viewModel.permissionLiveData.observeState(this) {
            onSuccess {
                binding.fateRecommendSwitch.isChecked = it.isEnableFateRecommend != 0
            }
        }
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view) {
            binding.itemNotification -> SettingsNavigator.openNotificationSettings(this)
            binding.itemFloatWindow -> SettingsNavigator.openFloatWindowSettings(this)
            else -> SettingsNavigator.openPermissionSettings(this)
        }
    }

    override fun onResume() {
        super.onResume()
        val enable = NotificationUtils.isNotificationEnabled(this)
        val isEnableWindow = Settings.canDrawOverlays(this)
        // Once a permission is granted, its row is disabled, so tapping it no longer opens
        // settings.
        if (enable) {
            binding.itemNotification.setRightType(2)
            binding.itemNotification.isEnabled = false
            binding.itemNotification.setContent("已开启")
        } else {
            binding.itemNotification.setContent("未开启")
        }

        if (isEnableWindow) {
            binding.itemFloatWindow.setRightType(2)
            binding.itemFloatWindow.isEnabled = false
            binding.itemFloatWindow.setContent("已开启")
        } else {
            binding.itemFloatWindow.setContent("未开启")
        }
    }


}
