/*
 * Shows a popup with a reward tip, an image and an action button taken from an optional
 * RewardBean, and opens the real-header route when that button is pressed. Each time before
 * showing, show stores the current time in MmkvStore under a fixed key. Dismissal by touching
 * outside is turned off, so only the two buttons close the popup.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.RewardBean
import app.ui.MmkvStore
import app.viewscope.setOnSingleClickListener
import databinding.FullnessInfoBinding
import router.ArouterNavigator
import resources.R

/**
 * 完善信息优势弹窗
 */
class FullnessInfoAdvantageDialog(context: Context, val bean: RewardBean?) :
    CenterPopupView(context) {

    /**
     * Assigned in onCreate, which must happen before bindContent uses it.
     */
    private lateinit var binding: FullnessInfoBinding

    companion object {

        fun show(context: Context, bean: RewardBean?) {
            MmkvStore.putLong("FEMALE_MSG_PERFECT_GUIDE", System.currentTimeMillis())
            val dialog = FullnessInfoAdvantageDialog(context, bean)
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show()
        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_fullness_info_advantage
    }

    override fun onCreate() {
        super.onCreate()
        binding = FullnessInfoBinding.bind(popupImplView)
        bindContent()
    }

    private fun bindContent() {
        // With a null bean the layout's own text and image stay as they are, but both click
        // listeners are still set.
        bean?.apply {
            binding.tvTip.setText(tip)
            binding.ivContent.loadImage(icon) {
                placeholder(R.drawable.shape_f1f1f1_8)
            }
            binding.btnRealHeader.setText(button)
        }
        binding.btnRealHeader.setOnSingleClickListener {
            onRealHeaderClick(it)
        }
        binding.btnClose.setOnSingleClickListener {
            onCloseClick(it)
        }
    }

    private fun onRealHeaderClick(view: View) {
        // Navigates first, then closes the popup.
        ArouterNavigator.navigate("/user/realHeader")
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
