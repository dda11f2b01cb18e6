/*
 * An activity that only inflates UserHomeBinding with its layout inflater, while the view, data
 * and listener setup hooks it overrides do nothing.
 */
package com.garrovia.chat.home.ui.userhome

import com.garrovia.chat.common.base.BaseActivity
import homebinding.UserHomeBinding

class UserHomeActivity : BaseActivity<UserHomeBinding>() {
    override fun createBinding(): UserHomeBinding = UserHomeBinding.inflate(layoutInflater)

    override fun initView() = Unit
    override fun initData() = Unit
    override fun initListeners() = Unit
}
