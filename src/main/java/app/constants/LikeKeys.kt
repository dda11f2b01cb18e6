/*
 * Holds the single string key used to cache like or unlike state.
 */
package app.constants

object LikeKeys {
    /** 喜欢/取消喜欢缓存键 */
    const val LIKE_OR_UNLIKE_KEY = "LIKE_OR_UNLIKE_KEY"
}
