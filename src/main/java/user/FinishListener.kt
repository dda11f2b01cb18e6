/*
 * Lets a screen be closed from outside through a single callback.
 */
package user

/** A screen that outside code may close: ChatLauncher calls onFinish on the registered ones. */
interface FinishListener {
    fun onFinish()
}
