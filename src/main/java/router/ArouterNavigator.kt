/*
 * Gives Kotlin and Java callers overloads that all build a Postcard through RouteNavigator, let a
 * block add arguments, then navigate. The variants differ only in an INFO_KEY value, a result
 * request code or transition animations.
 */
package router

import android.app.Activity
import android.os.Parcelable
import com.alibaba.android.arouter.facade.Postcard
import routing.RouteNavigator
import java.io.Serializable

/**
 * Opens the app's routes through ARouter (RouteNavigator). A single value for the opened page goes
 * under INFO_KEY, put with the Postcard call that fits its type.
 */
object ArouterNavigator {
    const val INFO_KEY = "INFO_KEY"

    @JvmStatic
    fun navigate(path: String) {
        build(path).navigation()
    }

    /** The block adds the page's arguments to the Postcard. */
    @JvmStatic
    fun navigate(path: String, configure: Postcard.() -> Unit) {
        build(path).apply(configure).navigation()
    }

    /** value goes under INFO_KEY (nothing for null); configure may add more. */
    @JvmStatic
    @JvmOverloads
    fun navigate(path: String, value: Any?, configure: (Postcard) -> Unit = {}) {
        // withInfo runs before configure, so configure can still add or overwrite extras.
        build(path).withInfo(value).also(configure).navigation()
    }

    /** Opened for a result: the page's result comes back to activity under requestCode. */
    @JvmStatic
    @JvmOverloads
    fun navigate(path: String, activity: Activity, requestCode: Int, configure: Postcard.() -> Unit = {}) {
        build(path).apply(configure).navigation(activity, requestCode)
    }

    /**
     * Unlike the second navigate, the block gets the Postcard as a parameter instead of as its
     * receiver.
     */
    @JvmStatic
    fun navigateWith(path: String, configure: (Postcard) -> Unit) {
        build(path).also(configure).navigation()
    }

    /** Opened from activity with the given enter and exit animations. */
    @JvmStatic
    @JvmOverloads
    fun navigateWithTransition(
        activity: Activity,
        path: String,
        enterAnim: Int,
        exitAnim: Int,
        configure: (Postcard) -> Unit = {}
    ) {
        build(path).withTransition(enterAnim, exitAnim).also(configure).navigation(activity)
    }

    private fun build(path: String): Postcard = RouteNavigator.getInstance().build(path)

    /**
     * Order matters. String, Int, Long and Boolean are also Serializable, so for example 5 goes
     * through withInt, not withSerializable. Parcelable is checked before Serializable, so a class
     * that is both travels as Parcelable. Any other type throws before navigation starts.
     */
    private fun Postcard.withInfo(value: Any?): Postcard = when (value) {
        null -> this
        is String -> withString(INFO_KEY, value)
        is Int -> withInt(INFO_KEY, value)
        is Long -> withLong(INFO_KEY, value)
        is Boolean -> withBoolean(INFO_KEY, value)
        is Parcelable -> withParcelable(INFO_KEY, value)
        is Serializable -> withSerializable(INFO_KEY, value)
        else -> throw IllegalArgumentException("${value.javaClass.name} can't be passed as $INFO_KEY")
    }
}
