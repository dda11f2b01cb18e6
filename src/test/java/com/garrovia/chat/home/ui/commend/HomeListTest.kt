/*
 * There are two checks of the home recommend tab. The first goes through the signed-in main screen
 * and the backend: the tab names must be there, and tapping 首页 again must pick up a user added
 * after the list loaded. The second puts BannerAdapter2 straight into a RecyclerView on the main
 * activity and changes its homeInfo twice.
 */
package com.garrovia.chat.home.ui.commend

import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.adapter.BannerAdapter2
import com.common.AppRunner
import com.garrovia.chat.common.net.entity.HomeInfoBean
import home.commend.HomeCommendViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The recommend tab's list tabs come from the server, and tapping 首页 again reloads the shown list. Its
 * recommend rows follow the home info they are given.
 */
@RunWith(RobolectricTestRunner::class)
class HomeListTest {
    @Test
    fun tabsComeFromTheServerAndTappingHomeAgainReloadsTheList() {
        // The first user is added before sign-in, so the 新人 list holds her when it first loads.
        AppRunner.backend.addUser("早到的她", 2, "1998-01-01", "165", 0, 0, null, null, false)
        val main = AppRunner.signIn(sex = 1)
        AppRunner.waitFor { AppRunner.findText(main, "关注") }
        assertNotNull(AppRunner.findText(main, "同乡"))
        AppRunner.click(main, "新人")
        AppRunner.waitFor { AppRunner.findText(main, "早到的她") }
        // The second user is added after that load, so she can show up only if tapping 首页 again
        // reloads.
        AppRunner.backend.addUser("新来的她", 2, "1999-01-01", "160", 0, 0, null, null, false)
        AppRunner.click(main, "首页")
        AppRunner.waitFor { AppRunner.findText(main, "新来的她") }
        // Newcomers first.
        val texts = AppRunner.visibleTexts(main)
        // Both names were found by waits above, so neither indexOf is -1 and the positions can be
        // compared.
        assertEquals(true, texts.indexOf("新来的她") < texts.indexOf("早到的她"))
    }

    @Test
    fun theRecommendRowsFollowAHomeInfoWithFewerOfThem() {
        val main = AppRunner.signIn(sex = 1)
        // The list is added as content of the main activity so that it is measured and laid out,
        // and its children can be counted.
        val list = RecyclerView(main).apply { layoutManager = GridLayoutManager(main, 4) }
        main.addContentView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val adapter = BannerAdapter2(HomeCommendViewModel()).also { list.adapter = it }
        // The adapter gets three modules and then one, idling a second each time. After it
        // shrinks, the list must hold exactly one child, so rows from the larger info must not
        // stay.
        for (count in listOf(3, 1)) {
            adapter.homeInfo = HomeInfoBean(recommendModule = List(count) { HomeInfoBean.RecommendModule("") })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        assertEquals(1, list.childCount)
    }
}
