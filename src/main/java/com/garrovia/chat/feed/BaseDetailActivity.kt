package com.garrovia.chat.feed

import androidx.activity.viewModels
import com.garrovia.chat.common.base.BaseActivity
import tm.DetailViewModel
import vm.DetailBinding

abstract class BaseDetailActivity : BaseActivity<DetailBinding>() {
    /**
     * Read once on first access; falls back to 0 when the launching intent carries no "INFO_KEY"
     * extra.
     */
    val infoKey: Int by lazy { intent.getIntExtra("INFO_KEY", 0) }
    override fun createBinding(): DetailBinding = DetailBinding.inflate(layoutInflater)
    /**
     * Activity-scoped, so it survives configuration changes.
     */
    val viewModel: DetailViewModel by viewModels()

    override fun initView() {}
}
