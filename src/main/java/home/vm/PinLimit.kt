/*
 * Caps pinned conversations at three, readable as a constant or a function.
 */
package home.vm

/** How many conversations may be pinned at once. */
object PinLimit {
    const val MAX_PINNED = 3

    fun maxCount(): Int = MAX_PINNED
}
