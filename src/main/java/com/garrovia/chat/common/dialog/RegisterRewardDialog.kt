/*
 * Shows a centered popup that the back button cannot close, sets a stored flag when it is created,
 * and fills title, tip, image and diamond texts from an optional RewardBean. Confirm switches the
 * main tabs with switchTab(3) and then dismisses, while close only dismisses. Every dismissal runs
 * the caller's onDialogDismiss callback before the base handling.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import android.view.View
import app.viewscope.setOnSingleClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.RewardBean
import databinding.DialogRegisterRewardBinding
import app.user.Router
import com.lxj.xpopup.XPopup
import res.R
import app.ui.MmkvStore

class RegisterRewardDialog(
    context: Context,
    val bean: RewardBean?,
    val onDialogDismiss: () -> Unit = {},
) : CenterPopupView(context) {
    companion object{
        fun show(context: Context, bean: RewardBean?, onDialogDismiss: () -> Unit = {}){
            RegisterRewardDialog(context,bean,onDialogDismiss).let {
                XPopup.Builder(context)
                    .dismissOnBackPressed(false)
                    .asCustom(it)
                .show()
            }
        }
    }

    // Bound in onCreate before populate runs, and populate depends on it, so populate must not be
    // called earlier.
    private lateinit var binding: DialogRegisterRewardBinding

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_register_reward
    }

    private fun onConfirmClick(v: View) {
        Router.tabs.switchTab(3)
        dismiss()
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogRegisterRewardBinding.bind(popupImplView)
        // The flag is written as true on creation, so it stays set even if the user closes without
        // confirming.
        MmkvStore.putBoolean("MALE_REGISTER_GUIDE_DIALOG", true)
        populate()
    }

    override fun onDismiss() {
        onDialogDismiss()
        super.onDismiss()
    }

    fun populate() {
        binding.btnConfirm.setOnSingleClickListener { onConfirmClick(it) }
        binding.btnClose.setOnSingleClickListener { onCloseClick(it) }
        // A null bean leaves the layout's default title, tip, image and diamond text in place.
        if (bean != null) {
            binding.tvTip.text = bean.tip
            binding.tvTitle.text = bean.title
            // Passes a placeholder drawable along with the icon to the image load.
            binding.ivContent.loadImage(bean.icon) { placeholder(R.drawable.shape_f1f1f1_8) }
            binding.tvDiamond.text = bean.diamondText
        }
    }
}
