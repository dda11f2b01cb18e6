/*
 * Hosts a web page under a status-bar-padded title bar and links page events to native payment,
 * VIP and account flows. Launch extras choose the page and whether the web view sits below the
 * title bar. initData marks whether the page is the recharge page, then builds and loads its URL
 * through chatViewModel. initListeners wires event-bus messages, view-model results and view
 * callbacks to the web view, mostly by refreshing it or passing data through the bridge. A VIP
 * charge request leads to a dialog, a recharge page or an order whose pay info handlePayment
 * routes to a native or web payment.
 */
package com.garrovia.chat.common.activity.web

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.dialog.BuyVipDialog
import com.garrovia.chat.common.net.entity.H5Bean
import com.garrovia.chat.common.net.entity.PayInfoBean
import com.garrovia.chat.common.util.AppToast
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import app.ui.AppInstallChecker
import el.WebTranslucentBinding
import app.viewscope.DisplayUtils
import app.viewscope.ViewClickUtils
import app.user.AppNavigator
import app.user.CommonConfigManager
import app.user.UserManager
import app.user.WechatPayManager
import app.webbridge.JsBridge
import androidx.core.view.WindowCompat
import yk.R
import app.startup.UidEncoder

@Route(path = "/common/webTranslucent")
class WebTranslucentActivity : BaseWebActivity<WebTranslucentBinding>() {


    // 标题栏滚动后是否同时切换图标颜色
    var darkFilter: Boolean = false

    /**
     * Page address from the launch extra, or null when absent; null skips the direct-finish check
     * in onBackPressed and is passed to buildUrl as is.
     */
    private val info: String? by lazy {
        intent.getStringExtra("INFO_KEY")
    }
    /**
     * Defaults to true, so the web view stays under the title bar unless the caller passes false.
     */
    private val immersive: Boolean by lazy {
        intent.getBooleanExtra("isImmersive",true)
    }

    override fun createBinding(): WebTranslucentBinding {
        return WebTranslucentBinding.inflate(layoutInflater)
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0f)
            .init()
    }

    override fun initView() {
        super.initView()
        // Pads the bar by the status bar height so its content starts below the status bar.
        binding.titleBar.setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0)
        if (!immersive) {
            runCatching {
                // The title bar's height is only known after layout, so the margin is set in a
                // posted runnable; a 150 px bar gives the web view a 150 px top margin.
                binding.titleBar.post {
                    val mLayoutParams = binding.webView.layoutParams as RelativeLayout.LayoutParams
                    mLayoutParams.topMargin = binding.titleBar.height
                    binding.webView.layoutParams = mLayoutParams
                }
            }

        }
    }

    override fun initData()  {
        super.initData()
        // True only when the extra equals the recharge URL exactly; onDestroy clears it again.
        UserManager.instance.setOnRechargePage(info == UidEncoder.getRechargeUrl())
        val url = chatViewModel.buildUrl(info)
        // The web view is set up before the URL is loaded into it.
        chatViewModel.initWebView(this, binding.webView, binding.titleBar,binding.errorLayout.errorContainer,binding.progressBar,immersive)
        chatViewModel.loadUrl(binding.webView, url)
        chatViewModel.setChooserCallback(chooserCallback)
    }

    override fun initListeners() {
        // Signing data from fileViewModel reaches the page through the bridge's getAliSign2 call
        // in runScript.
        fileViewModel.aliSignData().observe(this, Observer {
            runScript(it)

        })
        // 监听绑定支付宝信息
        LiveEventBus.get<Boolean>("WEB_NOTIFY_BIND_ALI").observe(this, Observer {
            fileViewModel.bindAliAccount(this)

        })
        LiveEventBus.get<String>("WEB_PAY_VIP_SUCCESS").observe(this, Observer {
            onVipPurchased(true)
        })
        binding.titleBar.setIvBackClick {
            onBackPressed()
        }

        // Closes the activity directly, bypassing the web-history handling in onBackPressed.
        LiveEventBus.get<Boolean>("ON_H5_BACK_PRESSED").observe(this) {
            finish()
        }

        LiveEventBus.get<Boolean>("WECHAT_PAY_RESULT").observe(this, Observer {
            onVipPurchased(it)
        })
        LiveEventBus.get<H5Bean>("H5_VIP_CHARGE").observe(this, Observer {
            onH5VipCharge(it)
        })

        LiveEventBus.get<Boolean>("STORE_SEND_SUCCESS").observe(this, Observer {
            JsBridge.webActions.refresh(binding.webView)
        })

        binding.titleBar.setRightMoreClick {  }
        // Retry reloads the current page and hides the error container.
        ViewClickUtils.setOnSingleClickListener(binding.errorLayout.retryView, isFilter = false) {
            binding.webView.reload()
            binding.errorLayout.errorContainer.visibility = View.GONE
        }

        // At scrollY 0 or 1 the bar is transparent; from 2 upward it turns white.
        binding.webView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            binding.titleBar.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    if (scrollY > 1) R.color.color_FFFFFF else R.color.trans
                )
            )
            if (darkFilter) binding.titleBar.setFilterColor(if (scrollY > 1) R.color.color_333333 else R.color.color_FFFFFF)
        }
        // Receives the pay info produced by createOrder in onH5VipCharge and routes it to
        // handlePayment.
        webViewModel.payInfoState().observeState(this) {
            onSuccess { payInfoBean ->
                handlePayment(this@WebTranslucentActivity, payInfoBean)
            }
        }
        // A true value makes the status bar draw dark icons for a light background.
        chatViewModel.lightStatusBar().observe(this, Observer {
            WindowCompat.getInsetsController(window, binding.root)
                .isAppearanceLightStatusBars = it
        })
        LiveEventBus.get<Boolean>("REPORT_SUCCESS")
            .observe(this@WebTranslucentActivity, Observer {
                // After a successful report, the report-record page is loaded into the same web
                // view.
                val url = chatViewModel.buildUrl(UidEncoder.getReportRecordUrl())
                chatViewModel.loadUrl(binding.webView, url)
            })
    }


    /**
     * For renewVip, nativePay 1 shows BuyVipDialog and refreshes the page on success, while any
     * other value opens the recharge URL. Otherwise the pay mode is stored first, because
     * handlePayment later reads it through currentPayMode, and then the order is created.
     */
    private fun onH5VipCharge(h5Bean: H5Bean) {
        if (h5Bean.renewVip) {
            CommonConfigManager.getRechargeType {
                if (it.nativePay == 1) {
                    BuyVipDialog.show(this) { isSuccess ->
                        if (isSuccess) {
                            JsBridge.webActions.refresh(binding.webView)
                        }
                    }
                } else {
                    AppNavigator.openWebPage(UidEncoder.getRechargeUrl())
                }


            }

        } else {
            webViewModel.switchPayMode(h5Bean.payMethod)
            webViewModel.createOrder(h5Bean.goodsId, h5Bean.payMethod)
        }

    }

    private fun runScript(param: String) {
        JsBridge.webActions.getAliSign2(binding.webView,param)
    }

    /**
     * Only a success acts: it marks the cached user as VIP if one exists, broadcasts
     * BUY_VIP_SUCCESS, shows a toast and refreshes the page. False does nothing.
     */
    private fun onVipPurchased(success: Boolean) {
        if (success) {
            val userInfo = UserManager.instance.userInfo
            userInfo?.isVip = true
            LiveEventBus.get<Boolean>("BUY_VIP_SUCCESS").post(true)
            AppToast.show("购买成功")
            JsBridge.webActions.refresh(binding.webView)
        }
    }

    // 支付方式：1 微信，2 支付宝；payChannel 为 1 时走原生支付，否则打开支付链接
    fun handlePayment(activity: Activity, payInfoBean: PayInfoBean) {

        // The app for the current pay mode must be installed; if it is missing, a toast is shown
        // and no payment starts. Modes other than 1 and 2 skip this check.
        when(webViewModel.currentPayMode()){
            1->{
                if (!UMShareAPI.get(this@WebTranslucentActivity)
                        .isInstall(this@WebTranslucentActivity, SHARE_MEDIA.WEIXIN)
                ) {
                    AppToast.show(
                        BaseApplication.instance.getString(R.string.not_install_wx_text)
                    )
                    return
                }
            }
            2->{
                if(!AppInstallChecker.isAlipayInstalled(this)){
                    AppToast.show(
                        BaseApplication.instance.getString(R.string.not_install_ali_text)
                    )
                    return
                }
            }
        }
        payInfoBean.apply {
            // With payChannel 1, mode 1 hands off to mediaViewModel and mode 2 to bridgeHelper,
            // whose callback feeds onVipPurchased.
            if (payChannel == 1) {
                when(webViewModel.currentPayMode()){
                    1->{
                        mediaViewModel.startPay(payInfoBean)
                    }
                    2->{
                        bridgeHelper.startPay(activity, payInfoBean) { isSuccess ->
                            onVipPurchased(
                                isSuccess
                            )
                        }

                    }
                }

            } else {
                AppNavigator.openWebPage(payUrl?:"")
            }
        }

    }




    override fun onBackPressed() {
        // Pages whose address contains the direct-finish path close at once without walking back
        // through web history.
        if (info != null && info!!.contains(UidEncoder.directFinishPath())) {
            finish()
            return
        }
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            // The isFinishing check keeps super from running once finishing has already begun.
            if (!this.isFinishing) super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The web view is torn down before super.onDestroy, and the recharge flag is reset so that
        // leaving this page clears it.
        chatViewModel.destroyWebView(binding.webView)
        UserManager.instance.setOnRechargePage(false)
        super.onDestroy()

    }

    override fun onResume() {
        super.onResume()
        // Opening the file chooser sets chooserEnabled, so that the resume on return skips the page
        // refresh and the pending selection is not lost; the flag is then cleared so later resumes
        // refresh again.
        if (!chooserEnabled) JsBridge.webActions.refresh(binding.webView)
        chooserEnabled = false
    }
}
