/*
 * Shows a centered popup filled from a socket payload, and lets the user either close it or go on
 * to recharge. onCreate binds the tip, icon, title, explanation and validity text once and wires
 * the two buttons. show() builds the popup with back presses and outside taps turned off. The
 * recharge button asks CommonConfigManager for the recharge type through RechargeHandler, then
 * dismisses the popup.
 */
package com.garrovia.chat.home.ui.home.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.dialog.BuyDiamondListDialog
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.net.entity.BuyDiamondDialogType
import com.garrovia.chat.common.net.entity.RechargeType
import com.garrovia.chat.common.net.entity.SocketDataBean
import app.databinding.UserDiamondDialogBinding
import app.startup.UidEncoder
import com.lxj.xpopup.XPopup
import resources.R
import app.user.AppNavigator
import app.user.CommonConfigManager
import app.viewscope.setOnSingleClickListener

@SuppressLint("ViewConstructor")
class User2DiamondDialog(context: Context, val bean: SocketDataBean) : CenterPopupView(context) {

    /**
     * Assigned in onCreate, so reading it before the popup is created throws.
     */
    private lateinit var binding: UserDiamondDialogBinding

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_user2_diamond
    }

    override fun onCreate() {
        super.onCreate()
        // popupImplView is the view XPopup inflates from the layout returned by getImplLayoutId.
        binding = UserDiamondDialogBinding.bind(popupImplView)

        binding.tvTip.text = bean.tip
        binding.ivIcon.loadImage(bean.icon)
        binding.tvTitle.text = bean.title
        binding.tvExplain.text = bean.explain
        binding.tvValidity.text = bean.validityText
        binding.tvRecharge.setOnSingleClickListener { onRechargeClick(it) }
        binding.ivClose.setOnClickListener { onCloseClick(it) }
    }

    // 跳转去充值
    private fun onRechargeClick(view: View) {
        // RechargeHandler is a standalone object with no reference to this dialog, so it does not
        // need the popup to still be shown when it is invoked.
        CommonConfigManager.getRechargeType(RechargeHandler)
        dismiss()
    }

    // 点击关闭 弹窗
    private fun onCloseClick(view: View) {
        dismiss()
    }

    object RechargeHandler : (RechargeType) -> Unit {
        override fun invoke(result: RechargeType) {
            // Only nativePay == 1 opens the in-app diamond list; any other value, 0 included,
            // opens the recharge URL from UidEncoder in a web page.
            if (result.nativePay == 1) {
                BuyDiamondListDialog.show(
                    page = BuyDiamondViewFrontPage.UNKNOWN_GO.frontPage,
                    type = BuyDiamondDialogType.UNKNOWN.type
                )
            } else {
                val encoder = UidEncoder.getRechargeUrl()
                AppNavigator.openWebPage(encoder)
            }
        }
    }

    companion object {
        fun show(context: Context, bean: SocketDataBean) {
            // With both dismiss options off, the close and recharge buttons are the popup's own
            // ways out.
            XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(User2DiamondDialog(context, bean)).show()
        }
    }
}
