/*
 * Holds two string keys, one for the pay mode and one for coupon selection.
 */
package app.constants

object PayKeys {
    /** 支付模式参数 */
    const val PAY_MODE_KEY = "PAY_MODE_KEY"
    /** 选择优惠券键 */
    const val PICK_COUPON_KEY = "PICK_COUPON_KEY"
}
