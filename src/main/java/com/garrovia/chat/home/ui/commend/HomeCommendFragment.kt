/*
 * Home recommendation screen: a collapsing header holding a grid of recommend modules, above a tab
 * strip and a pager of CommendListFragment pages. initView requests city and first-home data,
 * onResume requests home info once, and initData observes the shared view model so each result
 * either reshapes the header or rebuilds the tabs. Tab factories, titles and listTypes are filled
 * in the same loop, so a tab index picks the matching type. Match state from the view model and
 * from the event bus drives the adapter's selection.
 */
package com.garrovia.chat.home.ui.commend

import chat.adapter.BannerAdapter2
import chat.adapter.ValueHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.extension.addSpaceDecoration
import com.garrovia.chat.common.extension.bindViewPager
import com.garrovia.chat.common.net.entity.MatchSocketBean
import com.garrovia.chat.home.ui.home.dialog.SignDialog
import app.databinding.CommendHeaderBinding
import res.R
import router.ArouterNavigator
import app.user.LoginManager
import home.commend.HomeCommendViewModel
import app.viewscope.setOnSingleClickListener
import app.viewscope.DisplayUtils
import kotlin.math.abs

class HomeCommendFragment : BaseFragment<CommendHeaderBinding>() {

    /**
     * activityViewModels scopes this view model to the host activity, so it is shared with other
     * fragments of that activity.
     */
    val viewModel: HomeCommendViewModel by activityViewModels()
    /**
     * Guards fetchHomeInfo so it runs on the first onResume only, not each time the screen comes
     * back.
     */
    var firstLoad = true
    var adapter: BannerAdapter2? = null
    /**
     * Holds factories, not fragments; each call builds a new CommendListFragment for its tab type.
     */
    var tabFragments: List<() -> Fragment> = arrayListOf()
    var tabTitles: List<String> = emptyList()
    /**
     * Read by tab index in setupTabs, so it must line up with tabTitles.
     */
    var listTypes: ArrayList<Int> = arrayListOf()

    companion object {
        @JvmStatic
        fun newInstance() = HomeCommendFragment()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CommendHeaderBinding =
        CommendHeaderBinding.inflate(inflater)

    override fun initArguments() {
        // Initial height is the 44dp bar plus the status bar, e.g. 132px at 3x density plus a 72px
        // status bar gives 204px; the homeInfo observer resizes it later.
        binding.clContainer.layoutParams.height =
            DisplayUtils.dpToPx(44) + DisplayUtils.getStatusBarHeight(requireActivity())
        binding.recyclerView.itemAnimator?.changeDuration = 0L
        adapter = BannerAdapter2(viewModel)
        // Top padding keeps header content below the status bar, and is 0 when no context is
        // attached.
        binding.clContainer.setPadding(0, context?.let { DisplayUtils.getStatusBarHeight(it) } ?: 0, 0, 0)
        binding.recyclerView.addSpaceDecoration(9)
        binding.recyclerView.itemAnimator?.changeDuration = 0L
        binding.recyclerView.adapter = adapter
    }

    override fun initView() {
        viewModel.fetchCityInfo()
        viewModel.fetchFirstHomeInfo()
    }

    override fun initData() {
        binding.clContainer.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        })
        binding.ivFilter.setOnSingleClickListener(onClick = { onFilterClick(it) })
        binding.llWidgetSign.setOnSingleClickListener(onClick = { onSignClick(it) })

        viewModel.homeInfo.observeState(this) {
            onSuccess {
                val screenH = DisplayUtils.getStatusBarHeight(requireActivity())
                // More than two modules means two rows: 3 modules give a 166dp header and a 122dp
                // toolbar, while 1 or 2 modules give 146dp and 102dp, each plus the status bar.
                val isTwoLine = (it.recommendModule?.size ?: 0) > 2
                // The layout manager is set only on the first success, so span count and
                // adapter.homeInfo keep that first result on later emissions.
                if (binding.recyclerView.layoutManager == null) {
                    // 列数取推荐模块数量，为空或为0时用4列
                    val spanCount = it.recommendModule?.size ?: 4
                    binding.recyclerView.layoutManager = GridLayoutManager(
                        requireContext(),
                        if (spanCount != 0) spanCount else 4
                    )
                    adapter?.homeInfo = it
                }
                binding.toolbarLayout.isVisible = (it.recommendModule?.size ?: 0) > 0
                // With no modules the header falls back to the plain 44dp bar and its alternate
                // background.
                if (!binding.toolbarLayout.isVisible) {
                    binding.clContainer.layoutParams.height =
                        DisplayUtils.dpToPx(44) + DisplayUtils.getStatusBarHeight(
                            requireActivity()
                        )
                    binding.clContainer.setBackgroundResource(R.drawable.bg_home_actionbar_2)
                } else {
                    binding.clContainer.layoutParams.height =
                        DisplayUtils.dpToPx(if (isTwoLine) 166 else 146) + screenH
                    binding.toolbarLayout.layoutParams.height =
                        DisplayUtils.dpToPx(if (isTwoLine) 122 else 102)
                    binding.clContainer.setBackgroundResource(R.mipmap.bg_home_actionbar)
                }
                viewModel.bindDiamond(binding)
                viewModel.bindEditTips(binding)

            }
        }

        viewModel.cityInfo.observeState(this) {
            onSuccess {

            }
        }
        // Match observers are registered only when login credentials exist at setup time.
        if (LoginManager.hasLoginCredentials()) {
            viewModel.matchSwitch.observeState(this) {
                onSuccess {
                    adapter?.updateSelection(it.isMatching)
                }
            }
            LiveEventBus.get<MatchSocketBean>("MATCH_ACTION_KEY").observe(this) {
                onMatchSocket(it)
            }
        }
        viewModel.firstHomeInfo.observeState(this) {
            onSuccess {
                val fragments = arrayListOf<() -> Fragment>()
                val titles = arrayListOf<String>()
                it.homeTabTitles?.forEach { tab ->
                    fragments.add {
                        CommendListFragment.newInstance(tab.type)
                    }
                    titles.add(tab.title)
                    listTypes.add(tab.type)
                }
                tabFragments = fragments
                tabTitles = titles
                setupTabs()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (firstLoad) {
            firstLoad = false
            viewModel.fetchHomeInfo()
        }
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (binding.toolbarLayout.isVisible) {
            // ratio runs from 0 when fully expanded to 1 when fully collapsed; e.g. offset -60
            // over a 120px range gives 0.5, so the grid alpha is 0.5 and the background alpha is
            // 127.
            val ratio = abs(verticalOffset * 1F) / appBarLayout.totalScrollRange
            binding.recyclerView.alpha = 1 - ratio
            binding.clContainer.background.alpha = ((1 - ratio) * 255).toInt()
        }
    }

    private fun onFilterClick(view: View) = ArouterNavigator.navigate("/home/filter")

    private fun onSignClick(view: View) {
        context?.let { SignDialog.show(it) }
    }

    private fun onMatchSocket(resp: MatchSocketBean) {
        // Only a cancel event changes state here, by clearing the adapter's selection.
        if (resp.isCancelMatch) {
            adapter?.updateSelection(false)
        }
    }

    // 设置tab
    fun setupTabs() {
        // The isclick callback receives the tab index, publishes that tab's type through
        // ValueHolder, and on index 1 may show the hometown prompt.
        binding.magicIndicator.bindViewPager(
            this, binding.viewPager, tabFragments, tabTitles,
            textSize = 16f,
            selectedTextSize = 24f,
            isclick = {
                val type = listTypes[it]
                ValueHolder.value = type
                if (it == 1) {
                    // Reads the last cached cityInfo value, so the prompt is skipped if city data
                    // has not arrived yet.
                    viewModel.cityInfo.value?.data?.run {
                        if (this.isSettingsHometown == true) {
                            HometownDialog.showIfNeeded(binding.root.context)
                        }
                    }

                }

            }
        )
    }

}
