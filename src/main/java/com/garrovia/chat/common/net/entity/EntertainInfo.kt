/*
 * The nested shape follows the answer's layout; info and each of its fields may be null, so
 * readers check every level.
 */
package com.garrovia.chat.common.net.entity

/** A user's call offer as the entertainment list shows it: info holds its price and video guide. */
data class EntertainInfo(
    val info: Info? = null
) {
    data class Info(
        val price: String? = null,
        val videoCardDesc: String? = null
    )
}
