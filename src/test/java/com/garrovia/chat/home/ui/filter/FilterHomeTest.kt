/*
 * Checks that a purpose chosen in the home filter and saved reloads the home list with that
 * filter, and that it is shown again when the filter is reopened. The user's own profile is given
 * a purpose on the server first and is re-read through the mine tab. Two women with different
 * purposes are seeded, and after saving the list must swap one for the other. openFilter waits for
 * each of its screens with a 30-second limit.
 */
package com.garrovia.chat.home.ui.filter

import android.app.Activity
import android.view.View
import app.user.UserManager
import com.common.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import res.R as AppR

/** The home filter (/home/filter) from the home tab's filter icon. */
@RunWith(RobolectricTestRunner::class)
class FilterHomeTest {
    private fun openFilter(main: Activity): Activity {
        AppRunner.waitFor(30_000) { AppRunner.findText(main, "推荐") }
        AppRunner.tap(main.findViewById<View>(AppR.id.ivFilter))
        val filter = AppRunner.next(30_000)
        AppRunner.waitFor(30_000) { AppRunner.findText(filter, "不限") }
        return filter
    }

    @Test
    fun savedPurposeFilterReloadsTheHomeListWithIt() {
        val main = AppRunner.signIn(sex = 1)
        // Gives the signed-in user a starting purpose of 交友 on the server.
        AppRunner.backend.setHomeProfile(UserManager.instance.userInfo!!.uid, null, 0, 0, "交友", null, false)
        AppRunner.backend.addUser("想交友的她", 2, "1998-01-01", "165", 0, 0, "交友", null, false)
        AppRunner.backend.addUser("想恋爱的她", 2, "1998-01-01", "165", 0, 0, "恋爱", null, false)
        // The mine tab reads the user's own profile again (the filter items need its fields).
        AppRunner.click(main, "我的")
        // The wait ends once purpose is non-null, which happens after the mine tab re-reads the
        // profile.
        AppRunner.waitFor { UserManager.instance.userInfo?.purpose }
        AppRunner.click(main, "首页")
        AppRunner.click(main, "新人")
        AppRunner.waitFor { AppRunner.findText(main, "想交友的她") }

        val filter = openFilter(main)
        // itemTarget is the purpose row; tapping it opens the purpose choices.
        AppRunner.tap(filter.findViewById<View>(AppR.id.itemTarget))
        AppRunner.waitFor { AppRunner.findText(filter, "恋爱") }
        AppRunner.click(filter, "恋爱")
        AppRunner.click(filter, "确定")
        // 确定 closes the choice, and 保存 stores the filter and closes the screen.
        AppRunner.click(filter, "保存")

        AppRunner.waitFor { filter.isFinishing.takeIf { it } }
        // The 交友 user must leave the list, which happens only after the list reloads with 恋爱.
        AppRunner.waitFor(30_000) { if (AppRunner.findText(main, "想交友的她") == null) true else null }
        assertNotNull(AppRunner.findText(main, "想恋爱的她"))
        // Opened again, the filter shows what the server stored.
        val again = openFilter(main)
        // getContent gives the item's shown value, here the purpose stored on the server.
        assertEquals("恋爱", again.findViewById<com.garrovia.chat.common.widget.itemview.ItemView>(AppR.id.itemTarget).getContent())
    }
}
