/*
 * Replaces the base activity's status bar setup with a transparent bar and dark icons, applied
 * when initStatusBar is called.
 */
package com.garrovia.chat.common.base

import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar

/** A [BaseActivity] drawn under a transparent status bar (dark icons): its layout runs to the top. */
abstract class BaseTranslucentActivity<T : ViewBinding> : BaseActivity<T>() {
    override fun initStatusBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true, 0f)
            .init()
    }
}
