/*
 * Converts dp and sp to whole pixels and looks up strings, colours and screen sizes. Every
 * conversion goes through toPx, and the Int, Double and extension overloads feed the Float ones,
 * so rounding is the same everywhere. The top-level extensions forward to the object for Kotlin
 * callers.
 */
package app.viewscope

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * Screen sizes, dp/sp to pixel conversion and resource lookups. Conversions without a Context use
 * the system display metrics; results are rounded to whole pixels.
 */
object DisplayUtils {

    @JvmStatic
    fun dpToPx(value: Float): Int = toPx(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem())

    @JvmStatic
    fun dpToPx(value: Int): Int = dpToPx(value.toFloat())

    @JvmStatic
    fun dpToPx(value: Double): Int = dpToPx(value.toFloat())

    @JvmStatic
    fun dpToPx(context: Context, value: Float): Int = toPx(TypedValue.COMPLEX_UNIT_DIP, value, context.resources)

    @JvmStatic
    fun spToPx(value: Float): Int = toPx(TypedValue.COMPLEX_UNIT_SP, value, Resources.getSystem())

    @JvmStatic
    fun spToPx(value: Int): Int = spToPx(value.toFloat())

    @JvmStatic
    fun spToPx(context: Context, value: Int): Int =
        toPx(TypedValue.COMPLEX_UNIT_SP, value.toFloat(), context.resources)

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. At density 2.625, 10 dp is 26.25
     * px, plus 0.5 is 26.75, giving 26; 3 dp is 7.875 plus 0.5, giving 8. Negative values truncate
     * toward zero: -1 dp is -2.625 plus 0.5, which is -2.125, giving -2.
     */
    private fun toPx(unit: Int, value: Float, resources: Resources): Int =
        (TypedValue.applyDimension(unit, value, resources.displayMetrics) + 0.5f).toInt()

    @JvmStatic
    fun getResString(context: Context, @StringRes id: Int): String = context.getString(id)

    /** The string with its styling kept (bold, links ... written in the resource). */
    @JvmStatic
    fun getText(context: Context, @StringRes id: Int): CharSequence = context.getText(id)

    @JvmStatic
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** The system's status bar height, 0 where the system names none. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        // Looks up the platform's dimension by name; getIdentifier answers 0 when there is no such
        // resource.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}

fun Int.dpToPx(): Int = DisplayUtils.dpToPx(this)

fun Context.dpToPx(value: Float): Int = DisplayUtils.dpToPx(this, value)

fun Context.getScreenWidth(): Int = DisplayUtils.getScreenWidth(this)

fun Context.getResString(@StringRes id: Int): String = DisplayUtils.getResString(this, id)

/**
 * A plain function rather than an extension, for callers that hold the Context as an argument.
 */
fun getString(context: Context, @StringRes id: Int): String = DisplayUtils.getResString(context, id)

fun Context.getResColor(@ColorRes id: Int): Int = DisplayUtils.getColor(this, id)

fun Int.spToPx(): Int = DisplayUtils.spToPx(this)
