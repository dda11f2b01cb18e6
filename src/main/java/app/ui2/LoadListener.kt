/*
 * Callbacks fired by a scrolling list: early preload and reaching the bottom.
 */
package app.ui2

interface LoadListener {

    /**
     * 预加载
     *
     */
    fun onPreload()

    /**
     * 到底加载
     *
     */
    fun onBottom()
}
