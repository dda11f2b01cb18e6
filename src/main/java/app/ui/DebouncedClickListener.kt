/*
 * Drops a click when ClickGuard's guard is active and the same view id was recorded last;
 * otherwise it runs onValidClick.
 */
package app.ui

import android.view.View

/**
 * 点击事件包装。防并发双击事件。
 */
open class DebouncedClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        if (ClickGuard.isGuardActive() && v?.id == ClickGuard.lastViewId()) return
        onValidClick(v)
        // The id is recorded after onValidClick runs, so the next click is compared with this
        // view.
        ClickGuard.setLastViewId(v?.id)
    }

    /** 触发有效点击时的分支 */
    open fun onValidClick(v: View?) {

    }
}
