/*
 * This wraps ContextCompat.getDrawable, whose result can be null. @JvmStatic lets Java call it on
 * the object without INSTANCE.
 */
package compat

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** A drawable of the app's resources, in the context's theme. */
object ContextDrawables {
    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
