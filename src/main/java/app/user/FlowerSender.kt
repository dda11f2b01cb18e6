/*
 * Shows recharge prompts when the diamond balance is short, and plays a send-flower animation
 * after a successful send. Both recharge paths ask CommonConfigManager for the recharge type. When
 * nativePay is 1 they open an in-app purchase dialog; any other value shows a toast and opens the
 * user detail page for UidEncoder.rechargeUid(). sendFlower keeps the last animation view in a
 * shared soft reference, so the next call can stop it first. It then observes a fresh
 * WalletViewModel's balance before sending.
 */
package app.user

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.dialog.BuyDiamondListDialog
import com.garrovia.chat.common.dialog.TopupDialog
import com.garrovia.chat.common.extension.doOnAnimationEnd
import com.garrovia.chat.common.net.entity.BalanceBean
import com.garrovia.chat.common.net.entity.BuyDiamondDialogType
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.util.AppToast
import app.common.R
import app.startup.UidEncoder
import java.lang.ref.SoftReference

object FlowerSender {

    /**
     * Shared by every sendFlower call and set only after a successful send, so on the first call
     * it is null and the cancel and reset steps do nothing; being soft, it can also be cleared
     * later, with the same effect.
     */
    var flowerAnimRef: SoftReference<LottieAnimationView>? = null

    /**
     * 显示余额不足的充值提示弹窗
     * @param context 使用的上下文
     * @param contentTxt 提示文案
     * @param cancelTxt 取消按钮文案
     * @param page 充值页面标识 [BuyDiamondViewFrontPage]
     * @param type 充值类型 [BuyDiamondDialogType]
     * @param onCanceled 取消回调
     * @param onConfirm 确认回调
     */
    fun showInsufficientFundsDialog(
        context: Context,
        contentTxt: String = context.getString(R.string.insufficient_funds_3_minute),
        cancelTxt: String = context.getString(R.string.continue_call),
        page: String = BuyDiamondViewFrontPage.P2P_CHAT_GO.frontPage,
        type: String = BuyDiamondDialogType.VIDEO.type,
        onCanceled: () -> Unit = {},
        onConfirm: () -> Unit = {}
    ) {
        // The caller's onConfirm runs before the recharge type lookup, so it fires whichever
        // recharge path follows; the confirm button text is always go_topup.
        BaseDialog.createAndShow(context, contentTxt = contentTxt,
            cancelTxt = cancelTxt, confirmTxt = context.getString(R.string.go_topup),
            onCancel = { onCanceled() },
            onConfirm = {
                onConfirm()
                CommonConfigManager.getRechargeType { bean ->
                    if (bean.nativePay == 1) {
                        // Reached only when nativePay is exactly 1; page and type pass straight
                        // through to the list dialog.
                        BuyDiamondListDialog.show(2, page, type)
                    } else {
                        AppToast.show("钻石不足，请充值")
                        // Any nativePay other than 1, including 0, takes this toast-and-navigate
                        // path.
                        AppNavigator.openUserDetail(UidEncoder.rechargeUid())
                    }
                }
            })
    }

    /**
     * 根据充值方式打开充值弹窗，否则提示并跳转
     */
    fun showTopupDialog(
        context: Context,
        fromPage: String = BuyDiamondViewFrontPage.UNKNOWN_GO.name
    ) {
        // Same branching as the confirm action above, but with no confirmation dialog first;
        // fromPage is forwarded only to TopupDialog.
        CommonConfigManager.getRechargeType { bean ->
            if (bean.nativePay == 1) {
                TopupDialog.show(context, fromPage)
            } else {
                AppToast.show("钻石不足，请充值")
                AppNavigator.openUserDetail(UidEncoder.rechargeUid())
            }
        }
    }

    /**
     * 送花
     * @param owner 生命周期所有者
     * @param toUid 目标用户ID
     * @param animLottie 动画效果组件
     * @param onSend 返回送花后用户的钻石余额
     */
    fun sendFlower(
        owner: LifecycleOwner,
        toUid: String,
        animLottie: LottieAnimationView,
        onSend: (BalanceBean) -> Unit = {}
    ) {
        // Stops whatever the previously stored view is playing and resets its asset; that view may
        // be animLottie itself or one from an earlier screen.
        flowerAnimRef?.get()?.cancelAnimation()
        flowerAnimRef?.get()?.setAnimation("lottie/send_flower.json")
        // A new view model is created per call, and its balance observer is attached before
        // sendFlower(toUid) is called on it.
        WalletViewModel().run {
            balance.observeState(owner) {
                onSuccess {
                    // Only a successful result stores the view for the next call and hands the new
                    // balance to onSend.
                    flowerAnimRef = SoftReference(animLottie)
                    onSend(it)
                    animLottie.visibility = View.VISIBLE
                    animLottie.playAnimation()
                    // Hides the view once playback ends, so it is visible only while the animation
                    // runs.
                    animLottie.doOnAnimationEnd { animLottie.visibility = View.GONE }
                }
            }
            sendFlower(toUid)
        }
    }
}
