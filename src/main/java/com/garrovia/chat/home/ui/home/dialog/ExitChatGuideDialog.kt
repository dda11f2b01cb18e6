/*
 * Asks whether to chat with a given user, showing their avatar, nickname, a hometown and age line
 * and a gender-dependent description. The companion show wraps it in a centered XPopup that also
 * closes on back press or an outside tap. Both buttons dismiss first: Cancel then runs onCancel,
 * and Chat opens a chat through ChatLauncher with the user's id, avatar and nickname. Closing by
 * back press or an outside tap runs neither action.
 */
package com.garrovia.chat.home.ui.home.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.base.BaseApplication
import app.databinding.DialogExitChatGuideBinding
import app.image.GlideUtils
import com.lxj.xpopup.XPopup
import resource.R
import app.user.ChatLauncher
import app.viewscope.setOnSingleClickListener

class ExitChatGuideDialog(
    context: Context,
    val userId: String,
    val avatar: String,
    val nickname: String,
    val hometown: String?,
    val age: String?,
    val gender: Int,
    val onCancel: () -> Unit = {}
) : CenterPopupView(context) {

    lateinit var binding: DialogExitChatGuideBinding

    companion object {
        /**
         * Unlike the constructor, this entry point takes age as a non-null String.
         */
        fun show(
            context: Context,
            userId: String,
            avatar: String,
            nickname: String,
            hometown: String?,
            age: String,
            gender: Int,
            onCancel: () -> Unit = {}
        ) {
            XPopup.Builder(context)
                .dismissOnBackPressed(true).dismissOnTouchOutside(true)
                .asCustom(
                    ExitChatGuideDialog(
                        context,
                        userId,
                        avatar,
                        nickname,
                        hometown,
                        age,
                        gender,
                        onCancel
                    )
                ).show()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DialogExitChatGuideBinding.bind(popupImplView)

        GlideUtils.loadBitmap(binding.ivAvatar, avatar)
        binding.tvNickname.setText(nickname)
        // Picks the info line, for example hometown "A" with age "25" gives "A·25岁", hometown "A"
        // with age null gives "A", and an empty hometown with age "25" gives "25岁".
        when {
            !hometown.isNullOrEmpty() && !age.isNullOrEmpty() -> binding.tvInfo.text = "$hometown·${age}岁"
            !hometown.isNullOrEmpty() -> binding.tvInfo.text = hometown
            else -> binding.tvInfo.text = "${age}岁"
        }

        // Only gender 1 picks the man description, and every other value picks the woman one.
        if (gender == 1) {
            binding.tvDesc.text = BaseApplication.instance.getString(R.string.desc_home_tab_man)
        } else {
            binding.tvDesc.text = BaseApplication.instance.getString(R.string.desc_home_tab_woman)
        }


        binding.tvCancel.setOnSingleClickListener {
            dismiss()
            onCancel.invoke()
        }

        binding.tvChat.setOnSingleClickListener {
            dismiss()
            ChatLauncher.startChat(userId, avatar, nickname)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_exit_chat_guide
    }
}
