/*
 * Shows a centered popup that records when it was created and fills its tip, image and amount
 * texts from an optional RewardBean. It has a confirm button that navigates to the "/user/edit"
 * route and a close button, and both dismiss it. Every dismissal runs the caller's onDialogDismiss
 * callback.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import android.view.View
import app.viewscope.setOnSingleClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.RewardBean
import databinding.DialogPerfectInfoBinding
import com.lxj.xpopup.XPopup
import res.R
import router.ArouterNavigator
import app.ui.MmkvStore

class PerfectInfoDialog(
    context: Context,
    val bean: RewardBean?,
    val onDialogDismiss: () -> Unit = {},
) : CenterPopupView(context) {
    companion object{
        /**
         * The back button does not close this popup, so the user has to tap confirm or close; the
         * instance is handed to the builder through asCustom before show.
         */
        fun show(context: Context, bean: RewardBean?, onDialogDismiss: () -> Unit = {}){
            PerfectInfoDialog(context,bean,onDialogDismiss).let {
                XPopup.Builder(context)
                    .dismissOnBackPressed(false)
                    .asCustom(it)
                .show()
            }
        }
    }

    // Assigned in onCreate from popupImplView, and populate reads it, so calling populate before
    // onCreate throws an uninitialized-property exception.
    private lateinit var binding: DialogPerfectInfoBinding


    private fun onConfirmClick(v: View) {
        ArouterNavigator.navigate("/user/edit")
        dismiss()
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_perfect_info
    }

    override fun onCreate() {
        super.onCreate()
        // Stores the current epoch time in milliseconds under this key each time the popup is
        // created, whether or not the user later confirms.
        MmkvStore.putLong("FEMALE_PERFECT_INFO", System.currentTimeMillis())
        binding = DialogPerfectInfoBinding.bind(popupImplView)
        populate()
    }

    override fun onDismiss() {
        // The caller's callback runs before the base dismissal handling, after confirm and after
        // close alike.
        onDialogDismiss()
        super.onDismiss()
    }

    fun populate(){
        binding.btnConfirm.setOnSingleClickListener { onConfirmClick(it) }

        binding.btnClose.setOnSingleClickListener { onCloseClick(it) }

        // With a null bean the views keep what the layout defines, but both click listeners are
        // still set.
        if(bean != null){
            binding.tvTip.text = bean.tip
            binding.ivContent.loadImage(bean.icon) { placeholder(R.drawable.shape_f1f1f1_8) }
            binding.tvAmount.text = bean.amountText
            binding.tvAmountDesc.text = bean.amountTextDesc
        }
    }
}
