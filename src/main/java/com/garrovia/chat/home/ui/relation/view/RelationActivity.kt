/*
 * Three RelationFragment pages, made with 0, 1 and 2, sit in a ViewPager2. The tab strip is built
 * from the same list and titles, and the starting page comes from the intent extra.
 */
package com.garrovia.chat.home.ui.relation.view

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.databinding.ActivityRelationBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.extension.setupMagicIndicator
import res.R
import router.ArouterNavigator

/** Friends, follow and fans lists; INFO_KEY "1" opens on follow, "2" on fans, anything else on friends. */
@Route(path = "/contact/relation")
class RelationActivity : BaseActivity<ActivityRelationBinding>() {

    /**
     * The order matches the titles in initView. Each lambda makes a new fragment whenever the
     * adapter asks for that position.
     */
    private val pages: List<() -> Fragment> = listOf({ RelationFragment.create(0) }, { RelationFragment.create(1) }, { RelationFragment.create(2) })

    override fun createBinding() = ActivityRelationBinding.inflate(layoutInflater)

    override fun initView() {
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = pages.size
            override fun createFragment(position: Int): Fragment = pages[position]()
        }
        val titles = listOf(getString(R.string.home_contact_list), getString(R.string.home_relation_follow), getString(R.string.home_relation_fans))
        binding.magicIndicator.setupMagicIndicator(this, binding.viewPager, pages, titles, 16f, 20f)
        // The extra is a string, so "2" gives index 2, while "5", "x" or no extra gives 0. Passing
        // false jumps to the page without the scroll animation.
        binding.viewPager.setCurrentItem(intent.getStringExtra(ArouterNavigator.INFO_KEY)?.toIntOrNull()?.takeIf { it in pages.indices } ?: 0, false)
    }

    override fun initData() {}

    override fun initListeners() {}
}
