package com.garrovia.chat.common.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.adapter.BuyVipAdapter
import app.home.adapter.ChargeTypeAdapter
import banner.PrivilegeBannerAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BottomPopupView
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.net.entity.BuyVipResponse
import com.garrovia.chat.common.net.entity.PayInfoBean
import com.garrovia.chat.common.net.entity.PrivilegeBean
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.view.SafeLinearLayoutManager
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.youth.banner.indicator.CircleIndicator
import databinding.DialogBuyVipBinding
import app.viewscope.setOnSingleClickListener
import app.ui.AppInstallChecker
import logging.AppSdk
import logging.LogCategory
import app.user.AlipayManager
import app.user.AppNavigator
import app.user.UserManager
import app.user.WechatPayManager
import com.lxj.xpopup.XPopup
import res.R
import viewmodel.PayViewModel

class BuyVipDialog(
    context: Context,
    val onPayResult: (Boolean) -> Unit = {}
) : BottomPopupView(context) {

    private var response: BuyVipResponse? = null

    val wechatPayManager by lazy {
        WechatPayManager()
    }

    val alipayManager by lazy {
        AlipayManager()
    }

    private val payViewModel: PayViewModel = PayViewModel()

    private lateinit var binding: DialogBuyVipBinding

    private lateinit var buyAdapter: BuyVipAdapter

    private lateinit var chargeTypeAdapter: ChargeTypeAdapter

    override fun onCreate() {
        super.onCreate()

        binding = DialogBuyVipBinding.bind(popupImplView)

        observeViewModel()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_buy_vip;
    }

    private fun setBanner(data: MutableList<PrivilegeBean>) {
        binding.banner.addBannerLifecycleObserver(this)
            .setAdapter(PrivilegeBannerAdapter(data))
            .setIndicator(CircleIndicator(context))
    }

    fun launchPay(context: Activity, bean: PayInfoBean) {
        // Channel 1 pays through the native SDKs using the mode currently chosen in the view
        // model. Any other channel opens payUrl in a web page, and a null URL is passed as an
        // empty string.
        when (bean.payChannel) {
            1 -> {
                // Modes other than 1 and 2 launch nothing here.
                when (payViewModel.currentPayMode()) {
                    1 -> wechatPayManager.startPay(bean)
                    2 -> alipayManager.startPay(context, bean) {
                        handlePayResult(it)
                    }
                }
            }

            else -> {
                AppNavigator.openWebPage(bean.payUrl ?: "")
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun observeViewModel() {
        payViewModel.loadVipInfo()
        payViewModel.buyVipState().observeState(this) {
            onSuccess {
                response = it
                updateContent()
                // chargeTypeAdapter is assigned in updateContent only when response is non-null. A
                // success with a null payload would leave it uninitialized and throw here.
                chargeTypeAdapter.notifyDataSetChanged()
            }
        }
        payViewModel.payInfoState().observeState(this) {
            onSuccess {
                // Casts the popup's context to Activity; this throws if the dialog was shown from
                // a non-Activity context.
                launchPay(context as Activity, it)
            }
        }
        // WeChat reports its result through this bus event instead of a callback, so the result
        // arrives here.
        LiveEventBus.get<Boolean>("WECHAT_PAY_RESULT").observe(this) { success ->
            handlePayResult(success)
        }
        payViewModel.exchangeState().observeState(this) {
            onSuccess {
                handlePayResult(true)
            }
        }
        // A web page payment reports success only through this event; its string payload is
        // ignored.
        LiveEventBus.get<String>("WEB_PAY_VIP_SUCCESS").observe(this) {
            handlePayResult(true)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateContent() {
        val context = context
        response?.let {
            // The switch callback reaches chargeTypeAdapter, which is assigned further down; this
            // only works because the callback fires on user taps, after the assignment below.
            buyAdapter = BuyVipAdapter(context, it.price, onSwitchPrivilege = { priceBean ->
                applyDiscounts()
                chargeTypeAdapter.notifyDataSetChanged()
                setBanner(priceBean.privilege)
            })

            // 默认选择第一个
            if (!it.platforms.isNullOrEmpty()) {
                // Marks the first pay type as chosen before the adapter is built, so it starts
                // with a selection. This does not call switchPayMode, so the view model keeps
                // whatever mode it already had.
                it.platforms?.get(0)?.apply {
                    choice = true
                }
            }

            // Runs before ChargeTypeAdapter is created, so the platforms already carry the
            // discount price when first bound.
            applyDiscounts()

            chargeTypeAdapter = ChargeTypeAdapter(
                context,
                diamond = it.info?.diamond,
                amount = it.info?.amount,
                platforms = it.platforms,
                onSwitchPayType = { payType ->

                    AppSdk.recordEvent(
                        LogCategory.recharge,
                        "Recharge BuyVipDialog-->payMode:" + payViewModel.currentPayMode()
                    )

                    when (payType.type) {

                        // 支付宝
                        "alipay" -> {
                            payViewModel.switchPayMode(2)
                        }

                        // 微信
                        "wxpay" -> {
                            payViewModel.switchPayMode(1)
                        }

                        "amountExchange" -> {
                            payViewModel.switchPayMode(6)
                        }

                        // 钻石
                        "diamondExchange" -> {
                            payViewModel.switchPayMode(5)
                        }
                    }

                }
            )
            // Shows the banner for the price that starts selected; if several are selected, the
            // last one's privileges win.
            it.price?.map { price ->
                price?.also { p ->
                    if (p.isSelected) {
                        setBanner(p.privilege)
                    }
                }
            }

            binding.apply {
                it.info?.apply {
                    // Status 2 switches the button to the renew label; other values keep the
                    // layout's default text.
                    if (status == 2) {
                        tvBuy.text = "立即续费"
                    }
                }
                rvPrice.layoutManager = SafeLinearLayoutManager(
                    rvPrice.context,
                    RecyclerView.HORIZONTAL,
                    false
                ).apply {
                    // Scrolling is turned off, so every price option must fit the row's width.
                    setScrollEnabled(false)
                }
                rvPrice.adapter = buyAdapter

                rvPayType.layoutManager = GridLayoutManager(rvPayType.context, 2)
                rvPayType.adapter = chargeTypeAdapter

                tvBuy.setOnSingleClickListener {

                    AppSdk.recordEvent(
                        LogCategory.recharge,
                        "Recharge BuyVipDialog-->payMode:" + payViewModel.currentPayMode()
                    )

                    // Checks that the app is installed before an order is created, so no order is
                    // made for a client that cannot pay it.
                    when (payViewModel.currentPayMode()) {
                        // 微信
                        1 -> {
                            if (!UMShareAPI.get(context)
                                    .isInstall(context as? Activity, SHARE_MEDIA.WEIXIN)
                            ) {
                                AppSdk.recordEvent(
                                    LogCategory.recharge,
                                    "Recharge BuyVipDialog-->not install wechat"
                                )
                                AppToast.show(
                                    BaseApplication.instance
                                        .getString(R.string.wechat_not_installed),
                                )
                                return@setOnSingleClickListener
                            }
                        }

                        // 支付宝
                        2 -> {
                            if (!AppInstallChecker.isAlipayInstalled(
                                    context
                                )
                            ) {
                                AppSdk.recordEvent(
                                    LogCategory.recharge,
                                    "Recharge BuyVipDialog-->not install alipay"
                                )
                                AppToast.show(
                                    BaseApplication.instance
                                        .getString(R.string.alipay_not_installed),
                                )
                                return@setOnSingleClickListener
                            }
                        }
                    }

                    // Stays 0 if no price is marked selected; that 0 is then sent as the price id.
                    var selectedPriceId = 0
                    // Safe to force-unwrap only because this listener is set inside response?.let,
                    // after response was assigned.
                    response!!.price?.forEach { price ->
                        price?.also {
                            if (it.isSelected) {
                                selectedPriceId = it.id
                            }
                        }
                    }

                    when (payViewModel.currentPayMode()) {

                        // Modes 1 and 2 create a real payment order. Modes 5 and 6, and any unset
                        // mode, go to exchangeVip instead.
                        1, 2 -> {
                            payViewModel.createPayOrder(
                                priceId = selectedPriceId,
                                payMode = payViewModel.currentPayMode()
                            )
                        }

                        else -> {
                            payViewModel.exchangeVip(
                                priceId = selectedPriceId,
                                // 钻石兑换传 2，其余传 1
                                payMode = if (payViewModel.currentPayMode() == 5) 2 else 1
                            )
                        }
                    }
                }
            }
        }
    }

    fun handlePayResult(success: Boolean) {
        // A failed payment is ignored: the dialog stays open and onPayResult is not called with
        // false.
        if (success) {
            // Marks the cached user as VIP locally, so the UI updates before any refresh from the
            // server.
            UserManager.instance.userInfo?.isVip = true
            LiveEventBus.get<Boolean>("BUY_VIP_SUCCESS")
                .post(true)
            AppToast.show(
                "购买成功",
            )
            // Dismisses before the callback runs, so the callback runs with the dialog already
            // closing.
            dismiss()
            onPayResult(success)
        }
    }


    fun applyDiscounts() {
        // Must only run after response is set; both callers run inside updateContent's
        // response?.let, and a null response here throws.
        response!!.apply {
            price?.forEach { p1 ->
                p1?.also { p ->
                    if (p.isSelected) {
                        // Every platform gets the selected price's discount, so the pay-type list
                        // shows the amount for the current plan. If several prices are selected,
                        // the last one wins.
                        platforms?.forEach { platform ->
                            platform?.also { pf ->
                                pf.discountPrice = p.discountPrice
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        fun show(context: Context, onPayResult: (Boolean) -> Unit = {}) {
            XPopup.Builder(context)
                .asCustom(
                    BuyVipDialog(context, onPayResult)
                )
                .show()
        }
    }
}
