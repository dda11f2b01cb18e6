/*
 * Checks three lists of the main screen with users seeded on AppRunner's backend: the
 * entertainment tab's price label, the close-friends list with its row-menu delete, and the call
 * records, whose row starts a video call. Rows are found by their visible name and climbed up to
 * the list row to reach sibling views. Results the screen alone cannot prove are read back from
 * the server, through get or the backend's own queries.
 */
package com.garrovia.chat.home.ui.home.view

import android.Manifest
import android.view.View
import android.widget.TextView
import app.ui.MmkvStore
import app.user.UserManager
import androidx.recyclerview.widget.RecyclerView
import com.common.AppRunner
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import res.R as AppR

/** The entertainment tab, and the close friends and call records of the contacts tab. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    /** A GET of the app's API as the signed-in user; the answer's data. */
    private fun get(path: String): JsonObject {
        val c = URL(AppRunner.backend.baseUrl() + path).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer " + MmkvStore.getString2("LOGIN_TOKEN", ""))
        // Reading inputStream sends the GET and throws on an error status; the reply's data field
        // must be a JSON object, or asJsonObject throws.
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject["data"].asJsonObject
    }

    private fun myUid() = UserManager.instance.userInfo!!.uid!!

    /** The list row that holds [view]. */
    private fun rowOf(view: View): View {
        var row = view
        // Climbs until the parent is the RecyclerView itself; if the view is not inside one, the
        // climb reaches the window's root, whose parent is not a View, and the cast throws.
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    @Test
    fun entertainmentTabListsWomenOfferingCallsWithTheirPrice() {
        AppRunner.backend.addUser("可视频的她", 2, "1998-01-01", "165", 0, 0, null, null, false)
        val main = AppRunner.signIn(sex = 1)
        AppRunner.click(main, "娱乐")
        AppRunner.waitFor { AppRunner.findText(main, "新人") }
        AppRunner.click(main, "新人")
        val name = AppRunner.waitFor { AppRunner.findText(main, "可视频的她") }
        val price = rowOf(name).findViewById<TextView>(AppR.id.tvAction)
        assertEquals("40钻石/分钟", price.text.toString())
    }

    @Test
    fun closeFriendIsListedAndDeletingRemovesIt() {
        val main = AppRunner.signIn(sex = 1)
        val her = AppRunner.backend.addUser("密友小云", 2, "1998-01-01", "165", 0, 0, null, null, false)
        // Both directions of follow are set, the mutual follow under which the test expects her to
        // be listed as a close friend.
        AppRunner.backend.setFollow(myUid(), her, true)
        AppRunner.backend.setFollow(her, myUid(), true)
        AppRunner.click(main, "通讯录")
        AppRunner.click(main, "密友")
        val name = AppRunner.waitFor { AppRunner.findText(main, "密友小云") }
        AppRunner.tap(rowOf(name).findViewById(AppR.id.ivMore))
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        AppRunner.tap(menu.findViewById(AppR.id.tvDelete))
        // Yields true once the name is gone and null while it shows, so the wait ends only after
        // the row leaves.
        AppRunner.waitFor { AppRunner.findText(main, "密友小云")?.let { null } ?: true }
        assertEquals(0, get("/user/closefriends?lastId=0")["list"].asJsonArray.count { it.asJsonObject["uid"].asString == her })
    }

    @Test
    fun callRecordIsListedAndTappingItCallsAgain() {
        // Granted before the tap, so no permission request stands between the record row and the
        // call screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val main = AppRunner.signIn(sex = 1)
        val her = AppRunner.backend.addUser("通话过的她", 2, "1998-01-01", "165", 0, 0, null, null, false)
        AppRunner.backend.grantDiamonds(myUid(), 1000)
        AppRunner.backend.addCallRecord(myUid(), her, 2, 125)
        AppRunner.click(main, "通讯录")
        AppRunner.click(main, "通话记录")
        AppRunner.tap(rowOf(AppRunner.waitFor { AppRunner.findText(main, "通话过的她") }))
        val call = AppRunner.next()
        assertEquals("VideoChatActivity", call.javaClass.simpleName)
        val room = AppRunner.waitFor { AppRunner.backend.lastCallRoom(myUid()) }
        assertEquals(her, room.calleeUid)
    }
}
