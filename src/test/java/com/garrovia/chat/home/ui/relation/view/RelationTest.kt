/*
 * Follows a seeded user from her detail page, then opens the follow list from the Mine tab and
 * unfollows her from her row. The result is checked on the server with relation. relation reads
 * the first page of a relation list using the app's stored token, so a change that only shows on
 * screen does not pass.
 */
package com.garrovia.chat.home.ui.relation.view

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.MmkvStore
import com.common.AppRunner
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL
import res.R as AppR

/** Follow a woman on her page; the mine tab's follow count opens /contact/relation, which lists her; unfollow. */
@RunWith(RobolectricTestRunner::class)
class RelationTest {
    /** The uids of relation list [type] of the signed-in user, as the server keeps it. */
    private fun relation(type: Int): List<String> {
        val c = URL(AppRunner.backend.baseUrl() + "/user/relationList?type=$type&lastId=0").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer " + MmkvStore.getString2("LOGIN_TOKEN", ""))
        val data = JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject["data"].asJsonObject
        return data["list"].asJsonArray.map { it.asJsonObject["uid"].asString }
    }

    private fun rowOf(view: View): View {
        var row = view
        // Stops at the direct child of a RecyclerView; a view outside any list makes the cast
        // throw once the climb passes the window's root.
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    @Test
    fun followedWomanIsInTheFollowListAndUnfollowingRemovesHer() {
        val her = AppRunner.backend.addUser("被关注的她", 2, "1998-01-01", "165", 0, 0, null, null, false)
        val main = AppRunner.signIn(sex = 1) as FragmentActivity
        AppRunner.click(main, "新人")
        AppRunner.tap(rowOf(AppRunner.waitFor { AppRunner.findText(main, "被关注的她") }))
        val detail = AppRunner.next()
        AppRunner.waitFor { AppRunner.findText(detail, "被关注的她") }
        AppRunner.click(detail, "关注")
        AppRunner.waitFor { AppRunner.findText(detail, "已关注") }
        detail.finish()

        AppRunner.click(main, "我的")
        // The Mine tab's fragment is found by its tag, and its view holds the follow count that
        // opens the list.
        val mine = main.supportFragmentManager.findFragmentByTag("tab3")!!.requireView()
        AppRunner.tap(mine.findViewById(AppR.id.tv_follow))
        val relations = AppRunner.next()
        val name = AppRunner.waitFor { AppRunner.findText(relations, "被关注的她") }
        AppRunner.tap(rowOf(name).findViewById(AppR.id.tvAction))
        AppRunner.waitFor { relation(1).takeIf { her !in it } }
        // The account follows no one else, so the list is empty once she is removed.
        assertEquals(listOf<String>(), relation(1))
    }
}
