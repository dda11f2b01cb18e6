/*
 * For example, 5 gives "5", 99 gives "99" and 100 gives "99+".
 */
package app.ui

object NumberFormatter {
    /** A count as a badge shows it: up to 99, then "99+". */
    fun formatCount(count: Int): String = if (count > 99) "99+" else count.toString()
}
