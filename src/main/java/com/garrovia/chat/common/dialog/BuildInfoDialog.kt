/*
 * Centered popup showing build information, plus test controls that are visible only in debug
 * builds. Each switch and the channel field saves its value through SpUtil under a fixed key. The
 * toasts state that a change takes effect only after a restart; nothing here reapplies the
 * settings while the app runs.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import app.startup.AppSettings
import app.R
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.util.AppToast
import databinding.VideoChatBinding
import app.viewscope.setOnSingleClickListener
import app.ui.SpUtil

/**
 * 打包信息
 */
class BuildInfoDialog(context: Context) : CenterPopupView(context) {

    private var binding: VideoChatBinding? = null

    override fun getImplLayoutId() = R.layout.video_chat

    override fun onCreate() {
        super.onCreate()
        binding = VideoChatBinding.bind(popupImplView)
        binding?.apply {
            // The two lines after buildInfo() are fixed literal text, not interpolated values.
            infoText.text = "${AppSettings.buildInfo()}\njenkinsInfo\ncommit"
            closeButton.setOnClickListener {
                dismiss()
            }
            // Outside debug builds the controls are only hidden; their listeners are still
            // attached.
            swH5.visibility = if (AppSettings.isDebug()) VISIBLE else GONE
            swH5.isChecked = SpUtil.getBoolean("H5_TEST", false)
            swH5.setOnCheckedChangeListener { btn, checked ->
                if (btn.isPressed) {
                    SpUtil.putBoolean("H5_TEST", checked)
                    AppToast.showLong("H5测试模式" + (if (checked) "开启" else "关闭") + "，重启生效")
                }
            }
            swApi.visibility = if (AppSettings.isDebug()) VISIBLE else GONE
            swApi.isChecked = SpUtil.getBoolean("API_TEST", false)
            swApi.setOnCheckedChangeListener { btn, checked ->
                if (btn.isPressed) {
                    SpUtil.putBoolean("API_TEST", checked)
                    AppToast.showLong("正式环境" + (if (checked) "开启" else "关闭") + "，重启生效")
                }
            }
            channelSave.visibility = if (AppSettings.isDebug()) VISIBLE else GONE
            channelSave.setOnSingleClickListener {
                // Saves whatever text is in the field when tapped, including an empty string.
                SpUtil.putString("CHANNEL_KEY_PP", channelInput.text.toString())
                AppToast.showLong("渠道已修改为：${channelInput.text}，重启生效")
            }
            channelInput.setText(AppSettings.buildInfo())
        }
    }

}
