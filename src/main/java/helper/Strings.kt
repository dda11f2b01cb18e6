package helper

import android.content.Context
import androidx.annotation.StringRes

/** The app string [id] in [context]'s language. */
fun stringOf(context: Context, @StringRes id: Int): String = context.getString(id)
