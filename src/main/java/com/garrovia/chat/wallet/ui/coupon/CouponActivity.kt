/*
 * Lets the user pick a coupon from a list loaded by CouponViewModel and hands the choice back over
 * LiveEventBus under "PICK_COUPON_KEY". After a non-empty list loads, a main-thread Handler asks
 * the adapter to refresh its countdown once a second until onDestroy clears the queue. Confirming
 * a selection first asks the view model to check that coupon, and the coupon is posted and the
 * page finished only when the check reports it valid. Confirming with nothing selected posts null
 * and finishes at once.
 */
package com.garrovia.chat.wallet.ui.coupon

import adapters.CouponAdapter
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.net.entity.CouponBean
import databinding.CouponBinding
import app.viewscope.setOnSingleClickListener
import viewmodels.CouponViewModel

/**
 * 选择优惠券页面
 */
@Route(path = "/wallet/coupon")
class CouponActivity : BaseActivity<CouponBinding>() {

    val viewModel: CouponViewModel by viewModels()
    var adapter: CouponAdapter? = null

    /**
     * Bound to the main looper, so refresher and the adapter updates it makes run on the UI
     * thread.
     */
    var handler = Handler(Looper.getMainLooper())

    // 列表不为空时每秒刷新一次
    val refresher: () -> Unit = {
        adapter?.refreshCountdown()
        if ((adapter?.dataList?.size ?: 0) > 0) {
            // Re-posting from inside the callback forms a one-second loop. The loop ends once the
            // adapter is null or its list is empty.
            scheduleRefresh()
        }
    }

    override fun createBinding(): CouponBinding {
        return CouponBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.tataList.d.recyclerView.layoutManager = LinearLayoutManager(this)
        val animator = binding.tataList.d.recyclerView.itemAnimator
        // Change animations get zero duration, so item change updates redraw at once.
        if (animator != null) {
            animator.changeDuration = 0
        }

        // Pull-to-refresh and load-more are both off, so the list is loaded only by initData.
        binding.tataList.d.refreshLayout.setEnableRefresh(false)
        binding.tataList.d.refreshLayout.setEnableLoadMore(false)
    }

    override fun initData() {
        viewModel.loadCouponList()
    }


    override fun initListeners() {

        binding.btnConfirm.setOnSingleClickListener { onConfirmClick(it) }
        viewModel.checkCouponState.observeState(this) {
            onSuccess {
                if (it.isValidFlag) {
                    // The selection is read again here rather than passed from onConfirmClick, so
                    // the posted coupon is whatever is selected when the check result arrives. An
                    // index of -1 means no selection and posts null.
                    val selectedIndex = adapter?.selectedPosition ?: -1
                    val couponItem = if (selectedIndex > -1) {
                        adapter?.dataList?.get(selectedIndex)
                    } else {
                        null
                    }

                    LiveEventBus.get<CouponBean?>("PICK_COUPON_KEY").post(couponItem)
                    finish()
                }
            }
        }

        viewModel.couponListState.observeState(this) {
            onSuccess {
                if (!it.list.isNullOrEmpty()) {
                    // A non-empty result installs a fresh adapter over a mutable copy of the list
                    // and starts the countdown loop. An empty result leaves any earlier adapter in
                    // place.
                    adapter = CouponAdapter(it.list.toMutableList(), binding.tataList)
                    binding.tataList.d.recyclerView.adapter = adapter

                    scheduleRefresh()
                }
            }
            onFailure {
                // The recycler's current adapter, which is null if no list has loaded yet, is
                // passed to checkAdapterEmpty.
                binding.tataList.checkAdapterEmpty(binding.tataList.d.recyclerView.adapter)
            }
        }
    }

    fun scheduleRefresh(delay: Long = 1000) {
        handler.postDelayed(refresher, delay)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback, which stops the refresher loop once the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 点击确定
     */
    private fun onConfirmClick(view: View) {

        val selectedIndex = adapter?.selectedPosition ?: -1
        val couponItem =
            if (selectedIndex > -1) adapter?.dataList?.get(selectedIndex) else null
        // A selected coupon goes to the view model by its id as a string, and the result comes
        // back through checkCouponState.
        if (couponItem != null) {
            // 校验所选优惠券
            viewModel.checkCoupon(couponItem.id.toString())
        } else {
            // 不使用优惠券
            LiveEventBus.get<CouponBean?>("PICK_COUPON_KEY")
                .post(null)
            finish()
        }

    }

}
