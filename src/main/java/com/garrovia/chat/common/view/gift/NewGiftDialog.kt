/*
 * Shows a bottom popup with two swipeable pages, a gift list and a bag, along with a live balance
 * readout and a recharge button. The companion show builds the popup through XPopup with dragging
 * and the shadow turned off, and passes the caller's callback to a SlidePanelAnimator. onCreate
 * binds the layout and fills two index-aligned lists, page factories and tab titles. It then
 * attaches the pager adapter and tabs, and subscribes to the shared balance. On a recharge tap,
 * the code asks the config for a pay type and opens either an in-app diamond list or a web page.
 */
package com.garrovia.chat.common.view.gift

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lxj.xpopup.core.BasePopupView
import com.garrovia.chat.common.base.BaseBottomPopupView
import com.garrovia.chat.common.base.PopupDefaults
import com.garrovia.chat.common.dialog.BuyDiamondListDialog
import com.garrovia.chat.common.extension.setupTabs
import com.garrovia.chat.common.net.entity.BalanceBean
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.net.entity.BuyDiamondDialogType
import com.garrovia.chat.common.net.entity.PanelGifts
import com.lxj.xpopup.XPopup
import databinding.DialogNewGiftBinding
import app.user.AppNavigator
import service.GiftManager
import app.user.CommonConfigManager
import ui.panel.SlidePanelAnimator
import app.R
import app.startup.UidEncoder

class NewGiftDialog(
    context: Context,
    val panelGifts: PanelGifts,
    val userId: String,
    var page: String = BuyDiamondViewFrontPage.P2P_CHAT_GO.frontPage,
    var type: String = BuyDiamondDialogType.GIFT.type,
    var fra: FragmentActivity
) : BaseBottomPopupView(context) {

    companion object {
        /**
         * The optional callback goes only to the animator and never to the dialog itself. The
         * returned popup has already been shown when this returns.
         */
        fun show(
            context: Context,
            panelGifts: PanelGifts,
            userId: String,
            callback: ((Boolean, Float) -> Unit)? = null,
            page: String = BuyDiamondViewFrontPage.P2P_CHAT_GO.frontPage,
            type: String = BuyDiamondDialogType.GIFT.type,
            fra: FragmentActivity
        ): BasePopupView {
            return XPopup.Builder(context)
                    .enableDrag(false)
                    .isLightStatusBar(true)
                    .navigationBarColor(PopupDefaults.navigationBarColor())
                    .isLightNavigationBar(true)
                    .hasShadowBg(false)
                    .customAnimator(SlidePanelAnimator(callback))
                    .asCustom(
                            NewGiftDialog(context, panelGifts, userId, page, type, fra)
                    )
                    .show()
        }
    }

    /**
     * Stays null until onCreate builds it. The adapter reads pageFactories live, so its page count
     * always matches the list's current size.
     */
    private var pagerAdapter: FragmentStateAdapter? = null
    /**
     * Assigned in onCreate from popupImplView. Any member that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bd: DialogNewGiftBinding

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_gift
    }

    /**
     * Index-aligned with tabTitles: position 0 is the gift page and position 1 is the bag. Each
     * call to a factory builds a new fragment, so a page the adapter recreates starts fresh.
     */
    private val pageFactories: MutableList<() -> Fragment> = mutableListOf()
    private val tabTitles = mutableListOf<String>()

    override fun onCreate() {

        bd = DialogNewGiftBinding.bind(popupImplView)
        // Built on fra, so the page fragments live in that activity's fragment machinery rather
        // than in the popup's.
        pagerAdapter = object : FragmentStateAdapter(fra) {
            override fun createFragment(position: Int): Fragment = pageFactories[position].invoke()

            override fun getItemCount(): Int = pageFactories.size
        }
        // The factories are added before the adapter is set on the pager, so the pager's first
        // getItemCount already returns 2.
        pageFactories.add { GiftFragment.create(panelGifts, userId) }
        pageFactories.add { GiftBagFragment.newInstance(userId) }
        bd.vpGift.adapter = pagerAdapter
        // Titles are added in the same order as the factories, and setupTabs receives both lists
        // together.
        tabTitles.add("礼物")
        tabTitles.add("背包")
        initTabs()
        // Tied to this popup as the lifecycle owner. Each emitted BalanceBean rewrites both the
        // diamond text and the amount text.
        GiftManager.instance.balance.observeSticky(this) {
            updateBalance(it)
        }


        bd.btnRecharge.setOnClickListener {
            onRechargeClick(it)
        }
    }

    /**
     * Must run only after bd is bound and both lists are filled. The two colours mark the selected
     * and normal tabs, and the trailing lambda is empty.
     */
    fun initTabs() {
        val tab = bd.tab
        val vp = bd.vpGift
        tab.setupTabs(
                fra, vp, pageFactories, tabTitles,
                R.color.gift_tab_selected,
                R.color.gift_tab_normal,
                16F,
                24F
        ) {}
    }

    private fun updateBalance(bean: BalanceBean) {
        bd.tvDiamond.text = bean.diamond
        bd.tvAmount.text = bean.amount
    }

    private fun onRechargeClick(view: View) {
        // The pay type arrives through a callback. A nativePay of exactly 1 opens the in-app
        // diamond list, and any other value opens the recharge web page.
        CommonConfigManager.getRechargeType { payType ->
            if (payType.nativePay == 1) {
                BuyDiamondListDialog.show(
                        page = BuyDiamondViewFrontPage.P2P_CHAT_GO.frontPage,
                        type = BuyDiamondDialogType.GIFT.type
                )
            } else {

                AppNavigator.openWebPage(UidEncoder.getRechargeUrl())
            }
        }
    }
}
