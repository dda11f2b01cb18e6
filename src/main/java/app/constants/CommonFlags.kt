/*
 * Holds one shared Int constant, FLAG_ONE, whose value is 1.
 */
package app.constants

object CommonFlags {
    const val FLAG_ONE = 1
}
