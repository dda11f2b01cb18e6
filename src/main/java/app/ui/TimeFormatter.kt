package app.ui

/** Play times as "mm:ss". */
object TimeFormatter {
    @JvmStatic
    fun format(seconds: Int): String {
        val s = seconds.coerceAtLeast(0)
        return String.format("%02d:%02d", s / 60, s % 60)
    }
}
