/*
 * Three server calls run through BaseViewModel.request, and each writes its success value to the
 * observable the top-up activity watches. loadInfo fills infoState, createOrder fills orderState,
 * and exchange fills exchangeState.
 */
package com.garrovia.chat.wallet.ui.topup

import app.user.WalletRepository
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.BalanceBean
import com.garrovia.chat.common.net.entity.PayInfoBean
import com.garrovia.chat.common.net.entity.TopupInfo
import unnamed.ObservableValue

/**
 * The top-up screen: its packs, platforms and balance; an order for a money pack (paid in the
 * platform's app, credited by the server once the platform says so); the gold-coin exchange, which
 * the server refuses when the gold coins are short.
 */
class TopupViewModel : BaseViewModel() {
    private val repository = WalletRepository()

    val infoState = ObservableValue<TopupInfo>()
    val orderState = ObservableValue<PayInfoBean>()
    val exchangeState = ObservableValue<BalanceBean>()

    fun loadInfo() {
        request({ repository.getTopupInfo() }) { infoState.value = it }
    }

    fun createOrder(productId: Int, payMode: String, couponId: Int?) {
        // Every order carries SITE, so all orders from this screen name the same shop site.
        // couponId is passed on as given, with null meaning no coupon.
        request({ repository.createOrder(productId, payMode, SITE, couponId) }) { orderState.value = it }
    }

    fun exchange(goodsId: Int) {
        request({ repository.exchangeGoods(goodsId) }) { exchangeState.value = it }
    }

    companion object {
        /** The shop site of the top-up screen's orders. */
        const val SITE = 0
    }
}
