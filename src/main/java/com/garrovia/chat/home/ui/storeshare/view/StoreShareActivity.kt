/*
 * Shows a five-page ViewPager2 screen with a tab indicator, where each page is built on demand
 * from a factory lambda. initView fills the factory list first, then builds a FragmentStateAdapter
 * whose count and pages both come from that list, attaches it to the pager, and finally hands the
 * same list and the titles to the indicator.
 */
package com.garrovia.chat.home.ui.storeshare.view

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.databinding.StoreShareBinding
import res.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.extension.setupMagicIndicator

@Route(path = "/store/share")
class StoreShareActivity : BaseActivity<StoreShareBinding>() {
    override fun getStatusBarColor() = R.color.storeShareStatusBar
    private val tabTitles = listOf("最近聊天", "密友", "好友", "关注", "粉丝")

    /**
     * Factories rather than fragment instances, so createFragment returns a new fragment each time
     * the adapter asks for one. Entry i pairs with tabTitles[i], so both lists must keep the same
     * length and order.
     */
    private val fragmentFactories = mutableListOf<() -> Fragment>()
    private var pagerAdapter: FragmentStateAdapter? = null
    override fun createBinding() =
        StoreShareBinding.inflate(layoutInflater)

    override fun initView() {
        fragmentFactories.add { StoreRecentContactFragment.newInstance() }
        fragmentFactories.add { StoreCloseFriendFragment.newInstance() }

        // The last three tabs share one fragment class and differ only by the 0, 1 or 2 argument.
        fragmentFactories.add { StoreRelationFragment.newInstance(0) }
        fragmentFactories.add { StoreRelationFragment.newInstance(1) }
        fragmentFactories.add { StoreRelationFragment.newInstance(2) }

        pagerAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragmentFactories.size
            override fun createFragment(position: Int): Fragment {
                val factory = fragmentFactories[position]
                return factory.invoke()
            }
        }
        binding.viewPager2.adapter = pagerAdapter
        binding.magicIndicator.setupMagicIndicator(this, binding.viewPager2,
            fragmentFactories, tabTitles, textSize = 15f) { }

    }

    override fun initData() {

    }

    override fun initListeners() {

    }
}
