/*
 * Puts a server-formatted price string into a TextView unchanged, showing null as empty text.
 */
package com.garrovia.chat.common.extension

import android.widget.TextView

/** Shows a price as the server words it (e.g. "40钻石/分钟"); none leaves the text empty. */
fun TextView.showPrice(price: String?) {
    text = price.orEmpty()
}
