/*
 * Wraps a lambda in a DebouncedClickListener. With filtering on, the base class's onClick decides
 * whether to call onValidClick; with it off, onValidClick is called directly on every tap.
 */
package app.viewscope

import android.view.View
import app.ui.DebouncedClickListener

/**
 * Click listeners that drop a quick repeat tap on the same view (see DebouncedClickListener);
 * with isFilter = false every tap goes through.
 */
object ViewClickUtils {

    @JvmStatic
    @JvmOverloads
    fun setOnSingleClickListener(view: View, isFilter: Boolean = true, onClick: (View) -> Unit) {
        view.setOnClickListener(object : DebouncedClickListener() {
            override fun onClick(v: View?) {
                if (isFilter) super.onClick(v) else onValidClick(v)
            }

            override fun onValidClick(v: View?) {
                // A null view from the listener falls back to the view the listener was set on, so
                // the lambda always gets a View.
                onClick(v ?: view)
            }
        })
    }
}

fun View.setOnSingleClickListener(onClick: (View) -> Unit) =
    ViewClickUtils.setOnSingleClickListener(this, true, onClick)

fun View.setOnSingleClickListener(isFilter: Boolean, onClick: (View) -> Unit) =
    ViewClickUtils.setOnSingleClickListener(this, isFilter, onClick)
