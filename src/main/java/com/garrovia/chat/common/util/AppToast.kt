package com.garrovia.chat.common.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.garrovia.chat.common.base.BaseApplication

/** The app's toasts, shown on the main thread whichever thread asks; blank texts show nothing. */
object AppToast {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun show(text: String?) {
        show(text, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun show(@StringRes resId: Int) {
        show(BaseApplication.instance.getString(resId))
    }

    /** A short toast that [configure] sets up before it shows (its gravity, ...). */
    fun show(text: String?, configure: Toast.() -> Unit) {
        show(text, Toast.LENGTH_SHORT, configure)
    }

    @JvmStatic
    fun showLong(text: String?) {
        show(text, Toast.LENGTH_LONG)
    }

    private fun show(text: String?, duration: Int, configure: Toast.() -> Unit = {}) {
        if (text.isNullOrBlank()) return
        val toast = { Toast.makeText(BaseApplication.instance, text, duration).apply(configure).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) toast() else handler.post(toast)
    }
}
