/*
 * Lets code that holds only this interface move a chat list down to its end.
 */
package adapter

/** A chat list that can be taken to its newest message. */
interface MessageScroller {
    fun scrollToBottom()
}
