/*
 * Bundles five non-null fields; requestCode is the only integer, the rest are strings.
 */
package com.garrovia.chat.common.net.entity

data class AliResponse(
    val code: String,
    val msg: String,
    val requestCode: Int,
    val token: String,
    val vendorName: String,
)
