/*
 * Hosts four tab fragments in one container and switches them by hide and show rather than
 * replace, so each page keeps its state once made. Every tab change goes through selectTab,
 * whether it comes from the start intent, a later intent, a tab tap or a bus event. selectTab
 * keeps currentTab, the tab views' selected flags and BaseApplication's current page in step.
 * initData also starts the config and socket work and asks for the activity popup, whose result
 * initListeners observes.
 */
package com.garrovia.chat.home.ui.main

import android.content.Intent
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.databinding.ActivityMainBinding
import app.user.ImManager
import app.user.Router
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.home.ui.commend.HomeCommendFragment
import com.garrovia.chat.home.ui.home.dialog.AppActivityDialog
import com.garrovia.chat.home.ui.home.view.ContactFragment
import com.garrovia.chat.home.ui.home.view.EntertainmentFragment
import com.garrovia.chat.home.ui.home.view.MineFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import home.vm.HomeViewModel
import refresh.RefreshLayout

/**
 * The main screen (BaseApplication.launchMain): four tabs, home, entertainment, contacts and mine.
 * A tab link (Router, "tata://tabbar/index=N") brings it back with TAB_INDEX; tapping the home
 * tab again posts HOME_DOUBLE_CLICK; IM_SHOW_CONTACT_LIST_PAGE shows the contacts tab. It opens
 * the realtime socket (HomeViewModel) and shows the operations popup the server has.
 */
@Route(path = "/main/index")
class MainActivity : BaseActivity<ActivityMainBinding>() {

    companion object {
        const val TAB_HOME = 0
        const val TAB_ENTERTAINMENT = 1
        const val TAB_CONTACT = 2
        const val TAB_MINE = 3
    }

    /**
     * These are factories rather than instances, so a page is built only the first time its tab is
     * shown. The position in this list is the tab number used by the TAB_ constants and by the tag
     * tab<N>.
     */
    private val factories: List<() -> Fragment> = listOf(
        { HomeCommendFragment.newInstance() },
        { EntertainmentFragment.newInstance() },
        { ContactFragment.newInstance() },
        { MineFragment.create() }
    )
    /**
     * Same order as factories. It is lazy, so binding is first read when initView sets the click
     * listeners.
     */
    private val tabViews: List<TextView> by lazy {
        listOf(binding.tabHome, binding.tabEntertainment, binding.tabContact, binding.tabMine)
    }
    /**
     * Stays -1 until the first selectTab, so the home tab chosen at start is not mistaken for the
     * tab already shown.
     */
    var currentTab = -1
        private set
    private val homeViewModel: HomeViewModel by viewModels()

    override fun createBinding() = ActivityMainBinding.inflate(layoutInflater)

    override fun initView() {
        // The lists' pull-to-refresh header and footer (the login cover registers them too, but a
        // start with a stored login never shows it).
        RefreshLayout.setup(application)
        tabViews.forEachIndexed { index, view ->
            view.setOnClickListener { onTabClick(index) }
        }
    }

    override fun initData() {
        // Without the extra the screen opens on the home tab.
        selectTab(intent.getIntExtra(Router.TAB_INDEX_KEY, TAB_HOME))
        homeViewModel.initConfigAndSocket()
        homeViewModel.getAppActivityInfo()
    }

    override fun initListeners() {
        LiveEventBus.get<Int>("IM_SHOW_CONTACT_LIST_PAGE").observe(this) { selectTab(TAB_CONTACT) }
        // The socket: online while the app is in front (its state now, then each change).
        LiveEventBus.get<Boolean>(BaseApplication.APP_FOREGROUND).observeSticky(this) { homeViewModel.setSocketOnline(it) }
        // Each successful result shows the dialog once.
        homeViewModel.getAppActivityLiveData().observeState(this) { onSuccess { AppActivityDialog.show(this@MainActivity, it) } }
        LiveEventBus.get<Int>("REPORT_OPEN_RED").observe(this) { homeViewModel.reportOpenRedPacket(it) }
        // An unreplied conversation deleted (MsgNoReplyActivity): the chat lists are read from IM again.
        LiveEventBus.get<Any>("NO_REPLY_DELETE_DATA").observe(this) { ImManager.instance.setRefreshRequired(true); ImManager.refresh() }
    }

    override fun onResume() {
        super.onResume()
        ImManager.checkHasCall() // a call waiting for this user opens its screen
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only intents that carry a tab index switch tabs. The fallback value is currentTab, which
        // selectTab ignores.
        intent?.takeIf { it.hasExtra(Router.TAB_INDEX_KEY) }?.let {
            selectTab(it.getIntExtra(Router.TAB_INDEX_KEY, currentTab))
        }
    }

    private fun onTabClick(index: Int) {
        // A second tap on home while home is shown posts the event. selectTab then returns at once
        // because the index equals currentTab.
        if (index == currentTab && index == TAB_HOME) {
            LiveEventBus.get<Boolean>("HOME_DOUBLE_CLICK").post(true)
        }
        selectTab(index)
    }

    /** Shows tab [index] (out of range: nothing changes); each tab's page is made on first show. */
    fun selectTab(index: Int) {
        // For example, 4 or -1 is ignored, as is the tab already shown.
        if (index !in factories.indices || index == currentTab) return
        val transaction = supportFragmentManager.beginTransaction()
        // Hides every fragment the manager holds, not only tab pages, before the chosen one is
        // shown or added.
        supportFragmentManager.fragments.forEach { transaction.hide(it) }
        val tag = "tab$index"
        val page = supportFragmentManager.findFragmentByTag(tag)
        if (page == null) {
            transaction.add(binding.mainContainer.id, factories[index](), tag)
        } else {
            transaction.show(page)
        }
        // Runs at once and is allowed after the state was saved, so a tab link that arrives late
        // still switches, and the next findFragmentByTag sees the added page.
        transaction.commitNowAllowingStateLoss()
        currentTab = index
        tabViews.forEachIndexed { i, view -> view.isSelected = i == index }
        BaseApplication.instance.setCurrentPage(index)
    }
}
