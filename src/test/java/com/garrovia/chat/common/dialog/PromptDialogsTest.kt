/*
 * Shows each prompt directly over a signed-in main screen, through the prompt's public call. It
 * checks the texts shown, what each prompt stores in MMKV, where its buttons lead and that it
 * closes. One shared reward fixture feeds the perfect-info and register-reward prompts. The last
 * two tests cover the loading popup, which must stay shown when touched, and the tag view, which
 * stops at five selections.
 */
package com.garrovia.chat.common.dialog

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.ui.MmkvStore
import app.user.Router
import com.common.AppRunner
import com.garrovia.chat.common.net.entity.ImBean
import com.garrovia.chat.common.net.entity.RewardBean
import com.garrovia.chat.common.view.TagHomeView
import com.garrovia.chat.home.ui.home.dialog.ExitChatGuideDialog
import com.garrovia.chat.home.ui.home.dialog.HiTipsDialog
import com.garrovia.chat.mine.ui.edit.view.UserEditActivity
import com.yunzhimemg.chuai.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The prompts, tips and tag view that no screen shows yet, each through its public call on
 * the main screen: what it shows and what its buttons do.
 */
@RunWith(RobolectricTestRunner::class)
class PromptDialogsTest {
    /**
     * Of these fields, only tip, diamondText, amountText and amountTextDesc are checked on screen.
     */
    private val reward = RewardBean(
        tip = "完善资料领奖励", title = "注册奖励", icon = "", diamondText = "+20钻石", avatar = "", userId = "",
        amountText = "30钻石", amountTextDesc = "资料完善后到账", button = "", nickname = "", subTitle = "",
        extInfo = "", realVerify = 0, avatarVerify = 0
    )

    @Test
    fun perfectInfoShowsTheRewardAndConfirmOpensProfileEditing() {
        val main = AppRunner.signIn()
        var dismissed = false
        PerfectInfoDialog.show(main, reward) { dismissed = true }
        AppRunner.waitFor { AppRunner.findText(main, "30钻石") }
        assertTrue(AppRunner.visibleTexts(main).containsAll(listOf("完善资料领奖励", "资料完善后到账")))
        // Showing the prompt records a long under FEMALE_PERFECT_INFO; the test only requires it
        // to be above 0.
        assertTrue(MmkvStore.getLong2("FEMALE_PERFECT_INFO", 0L) > 0L)

        AppRunner.click(main, "去完善")
        assertEquals(UserEditActivity::class.java, AppRunner.next().javaClass)
        // Confirming opens profile editing, runs the dismiss callback and closes the prompt.
        assertTrue(dismissed)
        assertNull(AppRunner.findText(main, "30钻石"))
    }

    @Test
    fun registerRewardConfirmBringsBackTheMainScreenOnTheMineTab() {
        val main = AppRunner.signIn(sex = 1)
        RegisterRewardDialog.show(main, reward)
        AppRunner.waitFor { AppRunner.findText(main, "+20钻石") }
        // Showing the prompt sets MALE_REGISTER_GUIDE_DIALOG to true.
        assertTrue(MmkvStore.getBoolean2("MALE_REGISTER_GUIDE_DIALOG", false))

        AppRunner.click(main, "去看看")
        val intent = AppRunner.waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        // The default -1 makes a missing tab extra fail; the main screen must be asked for tab
        // index 3.
        assertEquals(3, intent.getIntExtra(Router.TAB_INDEX_KEY, -1))
        assertNull(AppRunner.findText(main, "+20钻石"))
    }

    @Test
    fun exitChatGuideDescribesTheUserAndEitherReportsCancelOrOpensTheChat() {
        val main = AppRunner.signIn()
        var cancelled = false
        // This call passes no city and sex 2. The age line must then read "25岁" alone, with the
        // woman tab's text.
        ExitChatGuideDialog.show(main, "1001", "", "小雨", null, "25", 2) { cancelled = true }
        AppRunner.waitFor { AppRunner.findText(main, "小雨") }
        assertNotNull(AppRunner.findText(main, "25岁"))
        assertNotNull(AppRunner.findText(main, main.getString(R.string.desc_home_tab_woman)))
        AppRunner.click(main, "狠心离开")
        assertTrue(cancelled)
        assertNull(AppRunner.findText(main, "小雨"))

        ExitChatGuideDialog.show(main, "1002", "", "阿杰", "杭州", "26", 1)
        // With a city the line joins city and age with "·", and sex 1 shows the man tab's text.
        AppRunner.waitFor { AppRunner.findText(main, "杭州·26岁") }
        assertNotNull(AppRunner.findText(main, main.getString(R.string.desc_home_tab_man)))
        AppRunner.click(main, "继续聊天")
        val chat = AppRunner.waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        // Continuing opens the chat with an ImBean in INFO_KEY whose userId is the passed id.
        assertEquals("1002", chat.getParcelableExtra<ImBean>("INFO_KEY")!!.userId)
    }

    @Test
    fun hiTipShowsAtItsViewAndOnlyTheLatestStays() {
        val main = AppRunner.signIn()
        val tip = main.getString(R.string.hi_tips_text)
        val anchor = main.findViewById<View>(android.R.id.content)
        HiTipsDialog.show(main, anchor)
        // The tip is shown twice at the same anchor, yet only one copy of its text may be visible.
        HiTipsDialog.show(main, anchor)
        AppRunner.waitFor { AppRunner.findText(main, tip) }
        assertEquals(1, AppRunner.visibleTexts(main).count { it == tip })

        HiTipsDialog.dismiss()
        // `takeIf` turns "gone" into a non-null true, so the wait ends once the tip has
        // disappeared.
        AppRunner.waitFor { (AppRunner.findText(main, tip) == null).takeIf { it } }
    }

    @Test
    fun loadingPopupStaysWhenTheScreenIsTouched() {
        val main = AppRunner.signIn()
        val loading = DialogLoading(main)
        loading.showLoading()
        AppRunner.waitFor { loading.takeIf { it.isShow } }
        // A down event at (1, 1): `dispatchTouchEvent` returning true means the popup consumed it.
        val touch = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 1f, 1f, 0)
        assertTrue(loading.dispatchTouchEvent(touch))
        loading.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertTrue(loading.isShow)
    }

    @Test
    fun tagHomeViewSelectsAtMostFiveTags() {
        val main = AppRunner.signIn()
        var selected: Set<String> = emptySet()
        val tags = TagHomeView(main).apply { selectAction = { selected = it.toSet() } }
        main.findViewById<ViewGroup>(android.R.id.content).addView(tags)
        val names = listOf("旅行", "美食", "电影", "音乐", "健身", "摄影")
        tags.appendTags(names)

        // Six tags are clicked. The sixth is refused with a toast, so the selection is the first
        // five.
        names.forEach { AppRunner.click(main, it) }
        assertEquals(names.take(5).toSet(), selected)
        assertEquals("最多选择五项", ShadowToast.getTextOfLatestToast())
        // Clicking a selected tag removes it, leaving the second to fifth tags.
        AppRunner.click(main, "旅行")
        assertEquals(names.subList(1, 5).toSet(), selected)
    }
}
