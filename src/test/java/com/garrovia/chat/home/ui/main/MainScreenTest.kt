/*
 * Checks that the seeded user appears on the home list after sign-in and that tab clicks move
 * currentTab.
 */
package com.garrovia.chat.home.ui.main

import com.common.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A signed-in man reaches the main screen, sees women on the home tab and moves between tabs. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Test
    fun signedInUserSeesTheHomeListAndSwitchesTabs() {
        AppRunner.backend.addUser("小雨", 2, "1998-01-01", "165", 0, 0, null, null, false)
        // The cast fails unless sign-in lands on MainActivity.
        val main = AppRunner.signIn(sex = 1) as MainActivity
        AppRunner.waitFor { AppRunner.findText(main, "小雨") }
        AppRunner.click(main, "我的")
        assertEquals(MainActivity.TAB_MINE, main.currentTab)
        AppRunner.click(main, "通讯录")
        assertEquals(MainActivity.TAB_CONTACT, main.currentTab)
        // Once the contacts tab shows, the home list's name is no longer found.
        assertTrue(AppRunner.findText(main, "小雨") == null)
    }
}
