/*
 * Shows a bottom popup where the user picks a diamond package and a payment platform, then creates
 * an order for the chosen package. The companion's show() chooses a site, builds the dialog on the
 * top activity and keeps a weak reference so that only one dialog is open at a time. In onCreate
 * the view model's goods state is observed and then loaded. Each result refreshes the goods list,
 * the payment selector and the pay button text, and a goods tap or the pay button updates or reads
 * the view model's selected goods and pay mode.
 */
package com.garrovia.chat.common.dialog

import app.home.adapter.GoodsAdapter
import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.BottomPopupView
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.net.entity.BuyDiamondDialogType
import com.garrovia.chat.common.net.entity.GoodsBean
import com.garrovia.chat.common.net.entity.GoodsResponse
import com.garrovia.chat.common.net.entity.Platform
import androidx.core.content.ContextCompat
import android.text.style.ImageSpan
import databinding.BuyDiamondDialogBinding
import java.lang.ref.WeakReference
import logging.AppSdk
import logging.LogCategory
import app.user.AppActivityManager
import app.user.UserManager
import payment.PaymentSelector
import com.lxj.xpopup.XPopup
import res.R
import app.ui.MmkvStore
import app.ui2.ExternalLinkSpan
import tracking.StatTracker
import viewmodel.BuyDiamondViewModel
import app.viewscope.setOnSingleClickListener

/**
 * 购买钻石列表对话框
 *
 * @param context 上下文
 */
class BuyDiamondListDialog(
    context: FragmentActivity,
    val site: Int,
    var page: String = BuyDiamondViewFrontPage.UNKNOWN_GO.frontPage,
    var type: String = BuyDiamondDialogType.UNKNOWN.type
) :
    BottomPopupView(context) {

    val activity = context

    private val viewModel = BuyDiamondViewModel()

    private lateinit var binding: BuyDiamondDialogBinding
    private var goodsResponse: GoodsResponse? = null
    private var adapter: GoodsAdapter? = null
    private var hasPaid = false
    /**
     * The binding must exist before the setup methods run, and the observer is registered before
     * loadGoods so that the result is not missed.
     */
    override fun onCreate() {
        super.onCreate()
        viewModel.site = site
        binding = BuyDiamondDialogBinding.bind(popupImplView)
        setupViewModel()
        setupRecyclerView()
        setupServiceText()
        viewModel.loadGoods(site)
        // The matching report of 0 is sent from onDestroy() unless hasPaid is set.
        UserManager.instance.reportPaying(1)
        reportPageView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // onCreate() reports paying as 1. The report back to 0 is skipped once hasPaid has been
        // set by the pay button handler.
        if (!hasPaid) {
            UserManager.instance.reportPaying(0)
        }
    }

    private fun setupServiceText() {
        val content = "充值遇见问题？点击联系在线客服"
        val spannableStringBuilder = SpannableStringBuilder(content)
        // The link covers the last four characters: "在线客服" starts at index 11 of this 15-character
        // string, so the span is 11 to 15.
        val start = content.indexOf("在线客服")
        spannableStringBuilder.setSpan(
            ExternalLinkSpan("tata://kefu"),
            start,
            start + 4,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the TextView does not pass taps to the link span.
        binding.serviceText.movementMethod = LinkMovementMethod.getInstance()
        binding.serviceText.text = spannableStringBuilder
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupViewModel() {
        viewModel.goodsState.observeState(this) {
            onSuccess {
                goodsResponse = it
                // A pay mode saved earlier under PAY_MODE_KEY wins over the server's defaultPay.
                val storedPay = MmkvStore.getString2("PAY_MODE_KEY", it.defaultPay)
                viewModel.payMode = storedPay

                goodsResponse?.products?.let { products -> adapter?.updateGoods(products) }

                // The selector's callback keeps viewModel.payMode in step with the user's platform
                // choice, and reportPayClick reads that value.
                PaymentSelector.select(
                    binding.paymentRecyclerView, it.platforms,
                    storedPay
                ) { mode ->
                    viewModel.payMode = mode
                }
                // If selectedPosition is null or outside the new product list, the button text and
                // selectedGoods keep their previous values.
                if (it.products.indices.contains(adapter?.selectedPosition)) {
                    val goods = it.products[adapter?.selectedPosition ?: 0]
                    val awardDiamond = goods.awardDiamond
                    // Example: num 60 with awardDiamond 6 gives "立即支付 得60+6", and awardDiamond 0
                    // gives "立即支付 得60".
                    setButtonText(
                        binding.button,
                        "立即支付 得${goods.num}${if (awardDiamond > 0) "+${awardDiamond}" else ""}"
                    )
                    viewModel.selectedGoods = goods
                }
            }
        }

        binding.button.setOnSingleClickListener {
            onPayClick(it)
        }
    }

    private fun setupRecyclerView() {
        // A change duration of 0 makes item updates redraw without the default change animation.
        binding.goodsRecyclerView.itemAnimator?.changeDuration = 0L
        binding.paymentRecyclerView.itemAnimator?.changeDuration = 0L

        // Tapping a goods item makes it the selected goods and rewrites the button text in the
        // same format used after loading.
        adapter = GoodsAdapter(activity, mutableListOf()) { goods: GoodsBean ->
            viewModel.selectedGoods = goods
            setButtonText(
                binding.button,
                "立即支付 得${goods.num}${if (goods.awardDiamond > 0) "+${goods.awardDiamond}" else ""}"
            )
        }
        binding.goodsRecyclerView.apply {
            layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(binding.goodsRecyclerView.context)
            adapter = this@BuyDiamondListDialog.adapter
        }
    }

    private fun setButtonText(button: TextView, text: String) {
        // Two spaces are appended, and the last one is replaced by the diamond icon. Example:
        // "立即支付 得60" has 8 characters, which become 10, so the icon spans 9 to 10.
        val ss = SpannableString(text + "  ")
        val len = ss.length
        val wrappedDrawable = ContextCompat.getDrawable(button.context, R.drawable.ic_diamond)
        wrappedDrawable?.setBounds(0, 0, wrappedDrawable.intrinsicWidth, wrappedDrawable.intrinsicHeight)

        // ImageSpan alignment 2 is its center alignment. If the drawable cannot be loaded, the
        // button text is not changed at all.
        wrappedDrawable?.let {
            ss.setSpan(
                ImageSpan(it, 2),
                len - 1,
                len,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            button.text = ss
        }
    }

    private fun onPayClick(view: View) {
        // With no selected goods, the tap creates no order, sets no flag and sends no reports.
        val goods = viewModel.selectedGoods ?: return
        val goodsId = goods.id
        val price = goods.price
        viewModel.createOrder(activity, goodsId)
        // The flag is set as soon as createOrder is called, without waiting for its outcome.
        hasPaid = true
        reportPayClick(price)
        AppSdk.recordEvent(LogCategory.recharge, "Recharge Topup-->payBtn>Goods:${goods.num}钻石+送${goods.awardDiamond}钻石")
    }

    private fun reportPageView() {
        StatTracker.track(54, page, type)
    }

    private fun reportPayClick(price: String) {
        val payMode = viewModel.payMode

        // Any platform other than Alipay or WeChat Pay is reported with an empty string.
        val pay = when (payMode) {
            Platform.ALI_PAY -> "1"
            Platform.WECHAT_PAY -> "2"
            else -> ""
        }

        StatTracker.track(55, pay, price)
    }

    companion object {
        /**
         * Weak, so the static field does not keep the dialog or its activity from being collected.
         */
        var instance: WeakReference<BuyDiamondListDialog>? = null

        fun show(
            site: Int = 0,
            page: String = BuyDiamondViewFrontPage.UNKNOWN_GO.frontPage,
            type: String = BuyDiamondDialogType.UNKNOWN.type
        ) {
            // Only one dialog may be open at a time. The weak reference does not keep a dismissed
            // dialog alive, and dismiss() clears it.
            if (instance?.get() == null) {
                // A site of 0 is resolved here: source type gives 1, a teen state or flag gives 2,
                // and otherwise the site stays 0.
                var s = site
                // 未指定站点时按当前状态决定
                if (s == 0) s = if (UserManager.instance.isSourceType) {
                    1
                } else if (UserManager.instance.isTeenState || UserManager.instance
                        .isTeenFlag
                ) {
                    2
                } else 0
                // With no top activity nothing is shown, and instance stays null.
                AppActivityManager.instance.topActivity?.let {
                    val dialog = BuyDiamondListDialog(it, s, page, type)
                    XPopup.Builder(it)
                        .dismissOnTouchOutside(false)
                        .asCustom(dialog)
                        .show()
                    instance = WeakReference(dialog)
                }
            }
        }
    }

    /**
     * BottomPopupView inflates this layout as popupImplView, which onCreate binds.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_buy_diamond_list
    }

    override fun dismiss() {
        super.dismiss()
        // Clearing the reference lets the next show() call open a new dialog.
        instance = null
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }
}
