/*
 * Shows the wallet's cash amount and diamond balance and routes the user to top-up, withdrawal and
 * the record screen. The balance comes from WalletViewModel: initListeners subscribes to its
 * balance state once, and onStart asks for a reload each time the screen becomes visible. A
 * successful result fills the two text views and shows the content, while an error or failure
 * swaps in the no-network layout, whose retry button reloads the balance through the same
 * observer.
 */
package com.garrovia.chat.wallet.ui.wallet

import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import app.startup.UidEncoder
import databinding.WalletBinding
import app.viewscope.DisplayUtils
import app.viewscope.setOnSingleClickListener
import app.user.AppNavigator
import app.user.CommonConfigManager
import res.R
import router.ArouterNavigator
import app.user.WalletViewModel

@Route(path = "/wallet/index")
class WalletActivity : BaseActivity<WalletBinding>() {

    val viewModel: WalletViewModel by viewModels()

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.0f)
            .init()
    }

    override fun initView() {
        val statusBarHeight = DisplayUtils.getStatusBarHeight(this)
        // Top padding equal to the status bar height keeps the title bar's content below the
        // status bar.
        binding.titleBar.setPadding(0, statusBarHeight, 0, 0)
        binding.titleBar.setRightTvClick {
            ArouterNavigator.navigate("/wallet/record")
        }
    }

    override fun initData() {
    }

    override fun getStatusBarColor(): Int = R.color.statusBarColor

    override fun createBinding() = WalletBinding.inflate(layoutInflater)

    override fun initListeners() {
        binding.topUpButton.setOnSingleClickListener {
            CommonConfigManager.getRechargeType {
                // Only a nativePay value of 1 opens the in-app top-up screen; every other value
                // falls back to the web recharge page.
                when (it.nativePay) {
                    1 -> ArouterNavigator.navigate("/wallet/topup") {
                        withString("INFO_KEY", BuyDiamondViewFrontPage.WALLET_GO.frontPage)
                    }
                    else -> AppNavigator.openWebPage(UidEncoder.getRechargeUrl())
                }
            }
        }
        binding.withdrawButton.setOnSingleClickListener { AppNavigator.openWithdraw() }
        viewModel.balanceState().observeState(this) {
            onSuccess {
                updateNetworkState(false)
                binding.amountText.text = it.amount
                binding.diamondText.text = it.diamond
            }
            // Server errors and failures are handled alike: code and msg are ignored and the
            // no-network layout is shown.
            onError { code, msg -> updateNetworkState(true) }
            onFailure { updateNetworkState(true) }
        }
    }

    // Shows the no-network layout in place of the content when [hidden] is true.
    private fun updateNetworkState(hidden: Boolean) {
        binding.groupContent.visibility = if (hidden) View.GONE else View.VISIBLE
        binding.noNetworkLayout.root.visibility = if (hidden) View.VISIBLE else View.GONE
        // A retry only starts loadBalance; the observer set up in initListeners then toggles the
        // layouts again.
        binding.noNetworkLayout.retryButton.setOnSingleClickListener { viewModel.loadBalance() }
    }

    override fun onStart() {
        super.onStart()
        // Reloading here rather than in initData refreshes the balance each time the user returns,
        // such as after top-up or withdrawal.
        viewModel.loadBalance()
    }
}
