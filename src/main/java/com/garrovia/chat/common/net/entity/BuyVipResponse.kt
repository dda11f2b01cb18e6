package com.garrovia.chat.common.net.entity

/**
 * The VIP shop (BuyVipDialog): the price list, the pay types and the user's balance and VIP
 * status ([info]). The visitors screen's buy call (/user/buyVip) answers an order instead:
 * [orderNo] and whether it is paid.
 */
data class BuyVipResponse(
    val orderNo: String? = null,
    val isPaid: Boolean = false,
    val price: List<VipPriceBean?>? = null,
    val platforms: List<VipPayTypeBean?>? = null,
    val info: VipInfo? = null
)

/**
 * One VIP plan: [name] (e.g. "1个月"), its [price] in money, [discountPrice] (what the pay types
 * show for it), the exchange costs in [diamond]s or [amount], and the [privilege]s it brings.
 */
data class VipPriceBean(
    val id: Int = 0,
    val name: String = "",
    val price: String = "",
    val discountPrice: String? = null,
    val diamond: Int = 0,
    val amount: String = "",
    var isSelected: Boolean = false,
    val privilege: MutableList<PrivilegeBean> = mutableListOf()
)

/**
 * A way to pay for VIP: [type] "alipay", "wxpay", "amountExchange" or "diamondExchange", its [name];
 * [choice] marks the chosen one, [discountPrice] the selected plan's price.
 */
data class VipPayTypeBean(
    val type: String = "",
    val name: String = "",
    var choice: Boolean = false,
    var discountPrice: String? = null
)

/** The user's balance ([diamond], [amount]) and VIP [status] (1 none, 2 VIP: the dialog offers renewal). */
data class VipInfo(
    val diamond: String? = null,
    val amount: String? = null,
    val status: Int = 1
)
