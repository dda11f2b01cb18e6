/*
 * Attaches a click listener with its own lastClick, captured per call. A tap passes only when 500
 * ms have gone by since the last accepted one. The first tap always passes, because lastClick
 * starts at 0.
 */
package app.viewscope

import android.view.View

private const val SAFE_CLICK_INTERVAL_MS = 500L

/** Click listener that drops a repeat click on the same view within SAFE_CLICK_INTERVAL_MS. */
fun View.onSafeClick(block: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        // Example: after a tap passes at 0 ms, one at 300 ms is dropped and one at 600 ms passes.
        if (now - lastClick >= SAFE_CLICK_INTERVAL_MS) {
            lastClick = now
            block(it)
        }
    }
}
