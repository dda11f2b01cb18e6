package app.ui

/** The number as shown in a count badge. */
fun Int.format(): String = toString()
