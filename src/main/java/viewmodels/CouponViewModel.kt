/*
 * Makes two separate calls through WalletRepository. loadCouponList fills couponListState with the
 * user's coupons, and checkCoupon fills checkCouponState with the server's verdict on one coupon
 * id. Each answer is set as it came, so the picker observes the list and the check independently.
 */
package viewmodels

import app.user.WalletRepository
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.CheckCouponResponse
import com.garrovia.chat.common.net.entity.CouponBean
import com.garrovia.chat.common.net.entity.PageBean
import unnamed.ObservableValue

/** The coupon picker: the user's coupons, and the server's check of the one picked. */
class CouponViewModel : BaseViewModel() {
    private val repository = WalletRepository()

    val couponListState = ObservableValue<PageBean<CouponBean>>()
    val checkCouponState = ObservableValue<CheckCouponResponse>()

    fun loadCouponList() {
        request({ repository.getCouponList() }) { couponListState.value = it }
    }

    /** Asks the server whether coupon [id] may be used now. */
    fun checkCoupon(id: String) {
        request({ repository.checkCoupon(id) }) { checkCouponState.value = it }
    }
}
