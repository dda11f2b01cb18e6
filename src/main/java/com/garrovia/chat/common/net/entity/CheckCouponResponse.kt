/*
 * Holds a coupon check result; only an isValid value of 1 counts as valid.
 */
package com.garrovia.chat.common.net.entity

data class CheckCouponResponse(
    val isValid: Int
) {

    val isValidFlag: Boolean get() = isValid == 1

}
