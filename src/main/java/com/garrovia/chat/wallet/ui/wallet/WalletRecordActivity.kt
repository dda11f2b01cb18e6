/*
 * Shows a paged list of wallet asset logs that the user can filter by a record category and by a
 * log type. initView sets up the list, then loads app config asynchronously; only when the config
 * yields at least one log type does it select the first type, attach the refresh, load-more and
 * menu listeners, and start the first load. Each filter change or pull refresh stores the choice
 * in WalletViewModel and calls refresh, which asks the view model to load. initListeners observes
 * the view model's page data and log list and redraws the adapter.
 */
package com.garrovia.chat.wallet.ui.wallet

import android.view.View
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.AssetLogAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.lxj.xpopup.core.BasePopupView
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.net.entity.AssetLogTimeType
import app.user.CommonConfigManager
import databinding.WalletRecordBinding
import dialog.showTopPopup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback
import res.R
import app.user.WalletViewModel

/**
 * 资金流水记录
 */
@Route(path = "/wallet/record")
class WalletRecordActivity : BaseActivity<WalletRecordBinding>() {

    /**
     * Records whether the latest load request was a full refresh rather than a next page; it is
     * set in refresh.
     */
    private var refreshing: Boolean = false

    private val viewModel: WalletViewModel by viewModels()

    private val titles = listOf(
        "全部记录", "提现记录", "充值记录", "消费记录", "收益记录", "其他记录"
    )

    /**
     * Filled from app config in initView; bindListeners reads index 0, so this list must be
     * non-empty before listeners are bound.
     */
    private val assetLogTypes = mutableListOf<AssetLogTimeType>()

    private var selectedTitle: String = titles[0]

    /**
     * Wraps the view model's assetLogs list itself, so notifyDataSetChanged after that list
     * changes shows the new rows.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        AssetLogAdapter(viewModel.assetLogs)
    }

    override fun createBinding(): WalletRecordBinding {
        return WalletRecordBinding.inflate(layoutInflater)
    }

    private fun bindListeners() {
        binding.pageList.d.refreshLayout.run {
            setOnLoadMoreListener {
                refresh(false)
            }
            setOnRefreshListener {
                refresh(true)
            }
        }
        binding.pageList.onReload = { refresh(true) }

        // Indexing [0] relies on initView calling bindListeners only after assetLogTypes is
        // non-empty.
        binding.tvType.setText(assetLogTypes[0].name)
        binding.tvTitle.setOnClickListener { showTitleMenu(it) }
        binding.tvType.setOnClickListener { showTypeMenu(it) }
    }


    private fun showTitleMenu(v: View) {
        XPopup.Builder(this)
            .atView(binding.tvTitle)
            .setPopupCallback(ArrowAnimationCallback(binding.ivTitleArrow))
            .showTopPopup(this, titles) {
                // Picking the title that is already selected does nothing; otherwise the index
                // goes to the view model, the empty-list hint and header update, and a full reload
                // starts.
                if (viewModel.selectedTitleIndex != it) {
                    viewModel.selectedTitleIndex = it
                    selectedTitle = titles[it]
                    binding.pageList.d.emptyTv.setText(getString(R.string.record_hint_format, selectedTitle))
                    binding.tvTitle.setText(selectedTitle)
                    refresh(true)
                }
            }
            .show()

    }

    private fun showTypeMenu(v: View) {
        XPopup.Builder(this)
            .atView(binding.tvTitle)
            .setPopupCallback(ArrowAnimationCallback(binding.ivRightArrow))
            .showTopPopup(this, assetLogTypes.map { it.name }) {
                // Compares by type code, so picking an entry with the current type skips the
                // reload.
                if (viewModel.assetLogType != assetLogTypes[it].type) {
                    viewModel.assetLogType = assetLogTypes[it].type
                    binding.tvType.text = assetLogTypes[it].name
                    refresh(true)
                }
            }
            .show()

    }

    private fun refresh(isRefresh: Boolean) {
        this@WalletRecordActivity.refreshing = isRefresh
        // A full refresh jumps back to the top and clears the no-more-data flag so load-more works
        // again; load-more keeps the scroll position.
        if (isRefresh) {
            binding.pageList.d.recyclerView.scrollToPosition(0)
            binding.pageList.d.refreshLayout.resetNoMoreData()
        }
        viewModel.loadData(isRefresh)
    }

    fun View.rotateArrow(isExpanded: Boolean) {
        val pivotX = width / 2f
        val pivotY = height / 2f
        // Expanding turns the arrow from 0 to 180 degrees; collapsing continues from 180 to 360,
        // so it ends upright without a jump.
        val startAngle = if (isExpanded) 0f else 180f
        val endAngle = if (isExpanded) 180f else 360f

        val animation = RotateAnimation(
            startAngle, endAngle,
            pivotX, pivotY
        ).apply {
            duration = 350
            // Keeps the final angle once the 350 ms animation ends instead of snapping back.
            fillAfter = true
        }

        startAnimation(animation)
    }


    override fun initView() {
        binding.pageList.d.emptyTv.setText(getString(R.string.record_hint_format, selectedTitle))
        binding.tvTitle.text = selectedTitle

        binding.ivBack.setOnClickListener { finish() }
        binding.pageList.d.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@WalletRecordActivity, LinearLayoutManager.VERTICAL, false)
            adapter = this@WalletRecordActivity.adapter
        }

        // Clearing first keeps types from accumulating across callbacks; if the config has no
        // types, no listeners are bound and nothing loads.
        CommonConfigManager.loadAppConfigWithDefaults(lifecycleScope) { config ->
            assetLogTypes.clear()
            config.assetLogTimeType?.let { assetLogTypes.addAll(it) }

            if (!assetLogTypes.isEmpty()) {
                viewModel.assetLogType = assetLogTypes[0].type
                bindListeners()
                refresh(true)
            }
        }
    }

    override fun initListeners() {
        // Redraws every row whenever the observed page data or log list changes.
        binding.pageList.observeLiveData(this, viewModel.pageData, viewModel.assetLogs) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun initData() {
    }

    /**
     * Ties a popup's show and dismiss to rotating the given arrow open and closed.
     */
    inner class ArrowAnimationCallback(val arrow: ImageView) : SimpleCallback() {
        override fun onShow(popupView: BasePopupView?) {
            arrow.rotateArrow(true)
        }

        override fun onDismiss(popupView: BasePopupView?) {
            arrow.rotateArrow(false)
        }
    }
}
