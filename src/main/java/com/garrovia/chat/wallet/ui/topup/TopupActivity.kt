/*
 * TopupViewModel's loadInfo result goes to showInfo, which rebuilds the platform radio buttons and
 * picks one. selectPlatform then switches the list between money products and gold-coin goods. The
 * pay button reads payMode and the current pick, then either creates an order, whose result goes
 * to pay, or runs an exchange. A paid Alipay order or a successful exchange calls loadInfo again,
 * so showInfo runs once more and resets the picks.
 */
package com.garrovia.chat.wallet.ui.topup

import android.view.View
import android.widget.RadioButton
import androidx.activity.viewModels
import app.constants.PayKeys
import app.ui.AppInstallChecker
import app.ui.MmkvStore
import app.user.AlipayManager
import app.user.AppNavigator
import app.user.WechatPayManager
import app.viewscope.setOnSingleClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.net.entity.CouponBean
import com.garrovia.chat.common.net.entity.GoodsBean
import com.garrovia.chat.common.net.entity.PayInfoBean
import com.garrovia.chat.common.net.entity.Platform
import com.garrovia.chat.common.net.entity.Product
import com.garrovia.chat.common.net.entity.TopupInfo
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.wallet.ui.BaseWalletActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import databinding.TopupBinding
import purchase.GoodsAdapter
import purchase.ProductAdapter
import res.R
import router.ArouterNavigator
import tracking.StatTracker

/**
 * 充值页 (/wallet/topup, INFO_KEY: the BuyDiamondViewFrontPage it was opened from): money packs paid
 * with Alipay or WeChat (a coupon picked at /wallet/coupon comes off the price), or diamond packs
 * exchanged for gold coins. The diamonds come from the server once the order is paid.
 */
@Route(path = "/wallet/topup")
class TopupActivity : BaseWalletActivity<TopupBinding>() {

    override val scrollView get() = binding.scrollView
    override val recyclerView get() = binding.recyclerView
    override val titleBar get() = binding.titleBar

    private val viewModel: TopupViewModel by viewModels()
    private val alipayManager by lazy { AlipayManager() }
    private val wechatPayManager by lazy { WechatPayManager() }

    /**
     * This is the front page passed to the tracker. It falls back to UNKNOWN_GO's frontPage when
     * the opener sends no INFO_KEY.
     */
    private val page by lazy { intent.getStringExtra("INFO_KEY") ?: BuyDiamondViewFrontPage.UNKNOWN_GO.frontPage }
    private var info: TopupInfo? = null
    /**
     * payMode is the platform type last picked on this screen, and product, goods and coupon are
     * the current picks. After any switch of list, at most one of product and goods is set.
     */
    private var payMode: String? = null
    private var product: Product? = null
    private var goods: GoodsBean? = null
    private var coupon: CouponBean? = null

    override fun createBinding() = TopupBinding.inflate(layoutInflater)

    override fun initData() {
        StatTracker.track(54, page, "")
        viewModel.loadInfo()
    }

    override fun initListeners() {
        viewModel.infoState.observeState(this) {
            onSuccess { showInfo(it) }
        }
        viewModel.orderState.observeState(this) {
            onSuccess { pay(it) }
        }
        viewModel.exchangeState.observeState(this) {
            onSuccess {
                AppToast.show(R.string.topup_exchange_success)
                viewModel.loadInfo()
            }
        }
        binding.platformGroup.setOnCheckedChangeListener { group, checkedId ->
            val tag = group.findViewById<RadioButton>(checkedId)?.tag as? String ?: return@setOnCheckedChangeListener
            selectPlatform(tag.substringBefore("+"))
        }
        binding.tvCoupon.setOnSingleClickListener { ArouterNavigator.navigate("/wallet/coupon") }
        // The coupon picker answers with the coupon, or null for none.
        LiveEventBus.get<CouponBean?>(PayKeys.PICK_COUPON_KEY).observe(this) {
            // The coupon stays until another pick or a paid Alipay order. The label shows its name
            // and amount, or the none text for null.
            coupon = it
            binding.tvCoupon.text = it?.let { c -> "${c.name} -${c.amount}" } ?: getString(R.string.topup_coupon_none)
        }
        binding.btnPay.setOnSingleClickListener { onPayClick() }
    }

    private fun showInfo(topup: TopupInfo) {
        info = topup
        // A reload (after a payment or exchange) lists the packs afresh.
        recyclerView.adapter = null
        // With the adapter cleared, selectPlatform builds a new one from the new lists, and the
        // old picks are dropped.
        product = null
        goods = null
        // Old buttons go first, or each reload would add a second set.
        binding.platformGroup.removeAllViews()
        topup.platforms.forEach { platform ->
            createPlatformButton(platform)?.let { binding.platformGroup.addView(it) }
        }
        // The platform chosen before (PAY_MODE_KEY) stays chosen; else the first one.
        val remembered = MmkvStore.getString2(PayKeys.PAY_MODE_KEY, null)
        // payMode wins over the stored choice. With payMode null and a stored WeChat choice that
        // is in the list, WeChat is picked. A payMode the list no longer has goes straight to the
        // first platform without trying the stored one.
        val platform = topup.platforms.firstOrNull { it.type == (payMode ?: remembered) } ?: topup.platforms.firstOrNull()
        platform?.let { binding.platformGroup.findViewWithTag<RadioButton>("${it.type}+${it.id}")?.isChecked = true }
        // Checking the button also fires the checked-change listener. The direct call covers a
        // platform that has no button, and a repeat call for the same type keeps the adapter
        // already set.
        platform?.let { selectPlatform(it.type) }
    }

    /** Money platforms list the money packs; the gold-coin exchange lists the exchange packs. */
    private fun selectPlatform(type: String) {
        val topup = info ?: return
        payMode = type
        // Only money platforms are stored, so storage never brings back the exchange as the start
        // platform.
        if (type == Platform.ALI_PAY || type == Platform.WECHAT_PAY) MmkvStore.putString2(PayKeys.PAY_MODE_KEY, type)
        val exchange = type == "goldCoinExchange"
        binding.tvCoupon.visibility = if (exchange) View.GONE else View.VISIBLE
        binding.btnPay.setText(if (exchange) R.string.topup_exchange else R.string.topup_pay)
        if (exchange) {
            binding.tvDiamond.text = getString(R.string.topup_gold_coin_format, topup.goldCoin)
            // A new adapter is made only when the kind of list changes. Going from Alipay to
            // WeChat keeps the product list and the picked product.
            if (recyclerView.adapter !is GoodsAdapter) {
                product = null
                recyclerView.adapter = GoodsAdapter(topup.goods.toMutableList()) { goods = it }
            }
        } else {
            binding.tvDiamond.text = getString(R.string.topup_diamond_format, topup.diamond)
            if (recyclerView.adapter !is ProductAdapter) {
                goods = null
                recyclerView.adapter = ProductAdapter(topup.products.toMutableList()) { product = it }
            }
        }
    }

    private fun onPayClick() {
        // The click does nothing until a platform is picked and, for its list, a product or goods
        // item is picked. An exchange sends only the goods id.
        when (val mode = payMode) {
            null -> return
            "goldCoinExchange" -> goods?.let { viewModel.exchange(it.id) }
            else -> {
                val chosen = product ?: return
                // The platform's app must be there before an order is made.
                if (mode == Platform.WECHAT_PAY && !UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    AppToast.show(R.string.wechat_not_installed)
                    return
                }
                if (mode == Platform.ALI_PAY && !AppInstallChecker.isAlipayInstalled(this)) {
                    AppToast.show(R.string.alipay_not_installed)
                    return
                }
                StatTracker.track(55, if (mode == Platform.ALI_PAY) "1" else "2", chosen.amount)
                viewModel.createOrder(chosen.id, mode, coupon?.id)
            }
        }
    }

    private fun pay(order: PayInfoBean) {
        // Any channel other than 1 is paid on a web page from payUrl, or an empty string when the
        // order has none.
        if (order.payChannel != 1) {
            AppNavigator.openWebPage(order.payUrl ?: "")
            return
        }
        when (payMode) {
            Platform.ALI_PAY -> alipayManager.startPay(this, order) { paid ->
                if (paid) {
                    // A paid order clears the coupon and reloads the balance and packs. An unpaid
                    // one changes nothing.
                    coupon = null
                    binding.tvCoupon.setText(R.string.topup_coupon_none)
                    viewModel.loadInfo()
                }
            }
            // No result callback is passed here, so nothing in this activity resets the coupon or
            // reloads after a WeChat payment.
            Platform.WECHAT_PAY -> wechatPayManager.startPay(order)
        }
    }
}
