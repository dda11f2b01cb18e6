/*
 * Forwards to BuyDiamondListDialog.show, passing only the page along.
 */
package com.garrovia.chat.common.dialog

import android.content.Context

/** The in-app top-up: the diamond purchase sheet, opened from [page] (a BuyDiamondViewFrontPage). */
object TopupDialog {
    fun show(context: Context, page: String) {
        BuyDiamondListDialog.show(page = page)
    }
}
