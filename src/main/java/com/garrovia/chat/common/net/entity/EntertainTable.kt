/*
 * A missing table becomes an empty list, and a tab's missing title or type becomes empty or 0.
 */
package com.garrovia.chat.common.net.entity

/** The entertainment tab's list tabs: each a title and the list type it loads. */
data class EntertainTable(
    val table: List<Tab> = emptyList()
) {
    data class Tab(val title: String = "", val type: Int = 0)
}
