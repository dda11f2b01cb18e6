/*
 * Shows a centered reward prompt filled from a RewardBean, whose confirm button opens the profile
 * edit page. Each call to show stores true under "MALE_MSG_PERFECT_GUIDE" before the popup is
 * built. onCreate binds the layout, and updateView fills the text and image and sets both button
 * listeners.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.RewardBean
import app.ui.MmkvStore
import databinding.DialogTakeOffSingleBinding
import app.viewscope.setOnSingleClickListener
import router.ArouterNavigator
import res.R

class TakeOffSingleDialog(context: Context, val bean: RewardBean?) : CenterPopupView(context) {

    companion object {
        /**
         * 弹窗展示
         */
        fun show(context: Context, bean: RewardBean?) {
            MmkvStore.putBoolean("MALE_MSG_PERFECT_GUIDE", true)
            val dialog = TakeOffSingleDialog(context, bean)
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show()
        }
    }

    private lateinit var binding: DialogTakeOffSingleBinding
    override fun onCreate() {
        super.onCreate()
        binding = DialogTakeOffSingleBinding.bind(popupImplView)
        updateView()
    }
    private fun updateView() {
        // A null bean returns here, leaving the views empty and neither button wired.
        val it = bean?:return
        binding.tvTip.text = it.tip
        // The placeholder shows until the icon loads.
        binding.ivContent.loadImage(it.icon) { placeholder(R.drawable.shape_f1f1f1_8) }
        binding.tvAmount.text = it.amountText
        binding.tvAmountDesc.text = it.amountTextDesc
        binding.btnConfirm.text = it.button
        // Navigates to the edit route first, then closes this popup.
        binding.btnConfirm.setOnSingleClickListener {
            //跳转编辑页面
            ArouterNavigator.navigate("/user/edit")
            dismiss()
        }
        binding.btnClose.setOnSingleClickListener { dismiss() }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_take_off_single
    }
}
