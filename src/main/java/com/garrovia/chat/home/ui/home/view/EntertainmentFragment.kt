/*
 * Hosts a tab strip and pager of entertainment list pages, plus a match button, a rich-list entry
 * and a top tip bar. Tabs come from the activity-scoped view model's table state: the observer in
 * initData refills the title and factory lists that initArguments handed to bindTabs, then
 * notifies the tab navigator and pager adapter. The match button's label follows web, match-socket
 * and app-background events, is reset on each start, and its visibility follows the app config.
 * The tip bar and a reload of an empty table are refreshed on every resume.
 */
package com.garrovia.chat.home.ui.home.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import databinding.FragmentEntertainmentBinding
import app.user.AppNavigator
import app.user.CommonConfigManager
import app.user.MatchCallManager
import app.user.UserManager
import app.viewscope.DisplayUtils
import app.viewscope.ViewClickUtils
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.extension.bindTabs
import com.garrovia.chat.common.net.entity.H5Bean
import com.garrovia.chat.common.net.entity.MatchSocketBean
import router.ArouterNavigator
import app.startup.UidEncoder
import vm.EntertainmentViewModel

/**
 * [EntertainmentFragment]娱乐
 *
 */
class EntertainmentFragment : BaseFragment<FragmentEntertainmentBinding>() {
    companion object {
        @JvmStatic
        fun newInstance() = EntertainmentFragment()
    }

    /**
     * Scoped to the host activity, so this fragment shares one view model instance with the
     * activity.
     */
    private val viewModel: EntertainmentViewModel by activityViewModels()

    private val tabTitles = ArrayList<String>()
    /**
     * Factories rather than fragments, so each list page is built only when its lambda is called;
     * entry i pairs with title i.
     */
    private val tabFragments = ArrayList<() -> EntertainmentListFragment>()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentEntertainmentBinding.inflate(inflater, container, false)

    override fun initView() {

    }

    override fun initData() {
        // In teen mode the match click handler and all three event observers are skipped.
        if (!UserManager.instance.isTeenState) {
            ViewClickUtils.setOnSingleClickListener(binding.matchTv) {
                AppNavigator.openWebPage(UidEncoder.buildMatchUrl())
            }
            // Observing with the fragment's view lifecycle as owner ties these handlers to the
            // lifetime of the current view.
            LiveEventBus.get<H5Bean>("WEB_ACTION_KEY").observe(viewLifecycleOwner) {
                // Only match-call web actions change the label; other web actions are ignored.
                if (it.isMatchCall) {
                    binding.matchTv.text = if (it.isMatching) "速配中..." else "速配"
                }
            }
            LiveEventBus.get<MatchSocketBean>("MATCH_ACTION_KEY").observe(viewLifecycleOwner) {
                if (it.isCancelMatch) {
                    binding.matchTv.text = "速配"
                }
            }
            // observeForever has no owner, so this registration is removed by hand in onDestroy.
            LiveEventBus.get<Boolean>("APP_BACKGROUND").observeForever(appBackgroundObserver)
        }
        viewModel.tableState.observeState(this) {
            onSuccess {
                binding.noNetworkLayout.root.visibility = View.GONE
                // Clearing first keeps tabs from doubling when state is delivered again, such as
                // after a retry.
                tabTitles.clear()
                tabFragments.clear()
                it.table.forEach { tab ->
                    tabTitles.add(tab.title)
                    tabFragments.add { EntertainmentListFragment.newInstance(tab.type) }
                }
                // Both are notified because titles and pages live in two separate lists.
                binding.tabEntertainmentFragment.navigator?.notifyDataSetChanged()
                binding.vpType.adapter?.notifyDataSetChanged()
            }
            onFailure {
                // On failure the retry layout is shown and the existing tabs are left as they
                // were.
                binding.noNetworkLayout.root.visibility = View.VISIBLE
            }
        }

        ViewClickUtils.setOnSingleClickListener(binding.tvRichList) {
            AppNavigator.openWebPage(UidEncoder.getFortuneListUrl())
        }


    }

    override fun initArguments() {


        //获取总配置，主要是关于速配按钮显示的控制
        CommonConfigManager.loadAppConfigWithDefaults(lifecycleScope) { config ->
            binding.matchTv.visibility = if (!UserManager.instance.isTeenState && config.isFemaleFastMatchShow()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        context?.also {
            val layoutParams = binding.tabEntertainmentFragment.layoutParams as ConstraintLayout.LayoutParams
            // The tab strip's top margin is set to the status bar height.
            layoutParams.topMargin = DisplayUtils.getStatusBarHeight(it)
            binding.tabEntertainmentFragment.layoutParams = layoutParams
            binding.tabEntertainmentFragment.bindTabs(
                this, binding.vpType, tabFragments, tabTitles,
                textSize = 16f, selectedTextSize = 24f
            )
        }

        // The rich-list entry is hidden here, although initData still sets its click handler.
        binding.tvRichList.visibility = View.GONE
        refreshTopTip()

        binding.noNetworkLayout.btnRetry.setOnClickListener {
            // The result arrives through the tableState observer set in initData.
            viewModel.loadTable()
        }
    }

    /**
     * 顶部提示条：未真人认证 -> 去认证
     *             无真人视频 -> 去上传视频
     *             都满足或青少年模式 -> 隐藏
     */
    private fun refreshTopTip() {
        // Teen mode hides the tip before any user info is read.
        if (UserManager.instance.isTeenState) {
            binding.layoutTopTip.visibility = View.GONE
            return
        }
        val userInfo = UserManager.instance.userInfo
        // A null userInfo skips this branch; then bgVideo reads as null, isNullOrEmpty is true,
        // and the upload prompt is shown.
        if (userInfo != null && !userInfo.isRealPortrait) {
            binding.layoutTopTip.visibility = View.VISIBLE
            binding.tvTopTip.text = "通过真人认证即可加入推荐"
            binding.tvTopTipAction.text = "去认证"
            binding.tvTopTipAction.setOnClickListener {
                ArouterNavigator.navigate("/user/realHeader")
            }
        } else if (UserManager.instance.userInfo?.bgVideo.isNullOrEmpty()) {
            binding.layoutTopTip.visibility = View.VISIBLE
            binding.tvTopTip.text = "上传真人视频，可获得置顶推荐特权"
            binding.tvTopTipAction.text = "去上传"
            binding.tvTopTipAction.setOnClickListener {
                ArouterNavigator.navigate("/user/edit")
            }
        } else {
            binding.layoutTopTip.visibility = View.GONE
        }
    }

    val appBackgroundObserver = Observer<Boolean> {
        // A true value marks the app going to the background, which resets the label to its idle
        // text.
        if (it) {
            binding.matchTv.text = "速配"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveEventBus.get<Boolean>("APP_BACKGROUND").removeObserver(appBackgroundObserver)
    }

    override fun onResume() {
        super.onResume()
        //处理没有查询到数据刷新页面回来重新查询
        if (tabTitles.isEmpty()) {
            viewModel.loadTable()
        }
        // 刷新提示条状态
        refreshTopTip()
    }

    override fun onStart() {
        super.onStart()
        // The label is taken from MatchCallManager's current flag on each start, in and out of
        // teen mode.
        binding.matchTv.text = if (MatchCallManager.isMatching) "速配中..." else "速配"
    }
}
