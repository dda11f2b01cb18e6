package com.garrovia.chat.feed

import androidx.activity.viewModels
import com.garrovia.chat.common.base.BaseActivity
import tm.DetailViewModel
import vm.DetailBinding

abstract class BaseDetailActivity : BaseActivity<DetailBinding>() {
    /**
     * The moment id, sent as a String under "INFO_KEY"; read once on first access, 0 when the
     * extra is missing or not a number.
     */
    val infoKey: Int by lazy { intent.getStringExtra("INFO_KEY")?.toIntOrNull() ?: 0 }
    override fun createBinding(): DetailBinding = DetailBinding.inflate(layoutInflater)
    /**
     * Activity-scoped, so it survives configuration changes.
     */
    val viewModel: DetailViewModel by viewModels()

    override fun initView() {}
}
