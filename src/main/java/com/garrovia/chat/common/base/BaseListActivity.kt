package com.garrovia.chat.common.base

import el.ActivityBaseListBinding

/**
 * Inflates ActivityBaseListBinding and leaves every setup hook empty for subclasses to override.
 */
open class BaseListActivity : BaseActivity<ActivityBaseListBinding>() {

    override fun createBinding(): ActivityBaseListBinding {
        return ActivityBaseListBinding.inflate(layoutInflater)
    }

    override fun initListeners() {
    }

    override fun initView() {
    }

    override fun initData() {
    }
}
