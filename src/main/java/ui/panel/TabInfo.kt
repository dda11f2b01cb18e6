/*
 * Mutable tab state: a title plus two page counters that start at zero.
 */
package ui.panel

data class TabInfo(
    var title: String,
    var page: Int = 0,
    var currentPage: Int = 0,
)
