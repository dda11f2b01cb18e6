/*
 * Sets up the contacts tab's three pages and their titles on a view pager with a tab indicator.
 * Other screens can switch the page by posting IM_SHOW_CONTACT_LIST_PAGE.
 */
package com.garrovia.chat.home.ui.home.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.FragmentContactBinding
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.extension.bindViewPager
import com.garrovia.chat.home.ui.relation.view.RelationFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import res.R

/**
 * The main screen's contacts tab: friends (the contact list), close friends and call records.
 * IM_SHOW_CONTACT_LIST_PAGE shows the page it names (0: the contact list).
 */
class ContactFragment : BaseFragment<FragmentContactBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = ContactFragment()
    }

    /**
     * The pages are factories rather than instances, so each call creates a new fragment; their
     * order must match the titles list in initView.
     */
    private val pages: List<() -> Fragment> = listOf(
        { RelationFragment.create(0) },
        { CloseFriendFragment.newInstance() },
        { CallRecordsFragment.newInstance() }
    )

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentContactBinding.inflate(inflater, container, false)

    override fun initView() {
        val titles = listOf(
            getString(R.string.home_contact_list),
            getString(R.string.home_contact_close_friend),
            getString(R.string.home_contact_call_records)
        )
        binding.magicIndicator.bindViewPager(this, binding.viewPager, pages, titles, 16f, 20f)
    }

    override fun initData() {
        // Values outside the page range, such as 3 or -1, are ignored, so only 0, 1 and 2 switch
        // pages.
        LiveEventBus.get<Int>("IM_SHOW_CONTACT_LIST_PAGE").observe(this) { page ->
            if (page in pages.indices) binding.viewPager.currentItem = page
        }
    }
}
