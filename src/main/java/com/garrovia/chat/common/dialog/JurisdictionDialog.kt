/*
 * Full-screen popup that explains why a permission is being requested, filling its title and
 * description from the type given at construction. Types 1 to 4 cover storage, location,
 * microphone and camera. Types 5 and 6 share one text about reading phone information.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.impl.FullScreenPopupView
import res.R

/**
 * type is only read in onCreate, so changing it after the popup is created does not update the
 * text.
 */
class JurisdictionDialog(context: Context, var type: Int) : FullScreenPopupView(context) {
    lateinit var tv_title: TextView
    lateinit var tv_desc: TextView

    interface OnBtnClickListener {
        fun onClick()
    }

    private var onBtnClickListener: OnBtnClickListener? = null

    fun setOnBtnClickListener(listener: OnBtnClickListener?) {
        onBtnClickListener = listener
    }

    override fun onCreate() {
        super.onCreate()
        // Looked up after super.onCreate so the jurisdiction_dialog views exist. A type outside 1
        // to 6 leaves both views with whatever the layout itself sets.
        tv_title = findViewById<TextView>(R.id.tv_title)
        tv_desc = findViewById<TextView>(R.id.tv_desc)

        // type selects which permission the explanation is shown for
        when (type) {
            1 -> {
                tv_title.text = "存储权限申请说明"
                tv_desc.text =
                    "为了上传头像、发布照片与视频、预下载美颜组件，需申请设备存储权限，不授权会无法正常使用上述功能。"
            }

            2 -> {
                tv_title.text = "位置权限申请说明"
                tv_desc.text =
                    "为了精确匹配附近的用户，需要获取您的位置权限。不授权可能会造成位置偏差大，影响上述功能的使用。"
            }

            3 -> {
                tv_title.text = "麦克风权限申请说明"
                tv_desc.text =
                    "为了发送语音消息，录制语音签名、语音通话或连麦等，需获取麦克风的权限，不授权无法使用上述功能。"
            }

            4 -> {
                tv_title.text = "摄像头权限申请说明"
                tv_desc.text =
                    "为了拍摄照片、设置美颜、视频通话或连麦，需获取摄像头权限，不授权无法使用上述功能。"
            }

            5, 6 -> {
                tv_title.text = "手机信息读取权限申请说明"
                tv_desc.text =
                    "为了一键登录，获取手机唯一标识等功能，需获取手机信息读取权限，不授权可能无法使用上述功能。"
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.jurisdiction_dialog
    }

}
