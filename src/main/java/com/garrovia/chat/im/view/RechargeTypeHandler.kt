/*
 * Handles the recharge type fetched after a cash-shortage error. If nativePay is 1, it opens the
 * diamond purchase dialog for the chat page. Any other value shows a toast and opens the recharge
 * web page whose URL comes from UidEncoder.
 */
package com.garrovia.chat.im.view

import com.garrovia.chat.common.dialog.BuyDiamondListDialog
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.net.entity.BuyDiamondDialogType
import com.garrovia.chat.common.net.entity.RechargeType
import com.garrovia.chat.common.util.AppToast
import app.user.AppNavigator
import app.startup.UidEncoder

/**
 * 充值类型处理
 */
object RechargeTypeHandler : (RechargeType) -> Unit {
    private fun handleRecharge(it: RechargeType) {
        if (it.nativePay == 1) {
            BuyDiamondListDialog.show(page = BuyDiamondViewFrontPage.P2P_CHAT_GO.frontPage, type = BuyDiamondDialogType.CHAT.type)
        } else {
            AppToast.show("钻石不足，请充值")
            AppNavigator.openWebPage(UidEncoder.getRechargeUrl())
        }
    }

    override fun invoke(it: RechargeType) {
        handleRecharge(it)
    }
}
