/*
 * Holds one app-wide mutable Int, starting at 0, shared by all code that uses it.
 */
package chat.adapter

object ValueHolder {
    var value = 0
}
