/*
 * Signs in a woman named 小美, opens the profile editor from the Mine tab and changes fields through
 * their own editor pages. saveField() opens a row's editor, fills its first EditText, saves, waits
 * for the editor to finish and then resumes the profile by hand. The first test checks the
 * backend's record and the Mine tab. The second checks that leaving with unsaved text asks first
 * and leaves the server's nickname unchanged.
 */
package com.garrovia.chat.mine.ui.edit.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.test.platform.app.InstrumentationRegistry
import app.user.UserManager
import com.common.AppRunner
import com.garrovia.chat.home.ui.home.view.MineFragment
import com.garrovia.chat.mine.ui.edit.nickname.EditNicknameActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Nickname, introduction and profession edited from the Mine tab's 编辑资料. */
@RunWith(RobolectricTestRunner::class)
class UserEditActivityTest {
    private val uid get() = UserManager.instance.getUid()!!

    /**
     * Depth-first search for the first EditText under view; it returns null when the tree has
     * none.
     */
    private fun edit(view: View): EditText? =
        view as? EditText ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }

    /** Opens the editor row [row] of [profile], types [value] and saves: the editor closes. */
    private fun saveField(profile: Activity, row: String, value: String) {
        AppRunner.click(profile, row)
        val editor = AppRunner.next()
        edit(editor.window.decorView)!!.setText(value)
        AppRunner.click(editor, "保存")
        // waitFor needs a non-null value, so false becomes null until the editor finishes.
        AppRunner.waitFor { editor.isFinishing.takeIf { it } }
        // Resumes the profile explicitly, as returning to it would, so that it shows the saved
        // value before the next row is opened.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(profile)
    }

    @Test
    fun editedFieldsAreSavedOnTheServerAndShowOnTheMineTab() {
        val main = AppRunner.signIn(sex = 2, nickname = "小美")
        AppRunner.click(main, "我的")
        AppRunner.click(main, "编辑资料")
        val profile = AppRunner.next() as UserEditActivity
        saveField(profile, "昵称", "新昵称")
        saveField(profile, "个人简介", "喜欢旅行")
        saveField(profile, "职业", "程序员")

        val server = AppRunner.backend.mineState(uid)
        // The three fields are read from the backend's record in the same order in which they were
        // saved.
        assertEquals(listOf("新昵称", "喜欢旅行", "程序员"), listOf("nickname", "introduce", "career").map { server[it].asString })
        AppRunner.waitFor { AppRunner.findText(profile, "程序员") }
        // back on the main screen: its Mine tab pauses and resumes as when the screens above it close
        val tabs = (main as FragmentActivity).supportFragmentManager
        val mine = tabs.fragments.filterIsInstance<MineFragment>().single()
        // commitNow applies each setMaxLifecycle step at once, so the fragment's pause is complete
        // before the resume in the next line.
        tabs.beginTransaction().setMaxLifecycle(mine, Lifecycle.State.STARTED).commitNow()
        tabs.beginTransaction().setMaxLifecycle(mine, Lifecycle.State.RESUMED).commitNow()
        AppRunner.waitFor { AppRunner.findText(main, "新昵称") }
    }

    @Test
    fun leavingWithAnUnsavedNicknameAsksFirst() {
        val main = AppRunner.signIn(sex = 2, nickname = "小美")
        AppRunner.click(main, "我的")
        AppRunner.click(main, "编辑资料")
        val profile = AppRunner.next()
        AppRunner.waitFor { AppRunner.findText(profile, "小美") }
        AppRunner.click(profile, "昵称")
        val editor = AppRunner.next() as EditNicknameActivity
        edit(editor.window.decorView)!!.setText("未保存")
        // back leaves a page by finish(); here the page stands alone (a task's root is moved back instead)
        editor.finish()
        // The finish() is held back while the text is unsaved: the confirm dialog appears and the
        // page keeps running.
        AppRunner.waitFor { AppRunner.findText(editor, "是否放弃本次编辑？") }
        assertFalse(editor.isFinishing)
        AppRunner.click(editor, "退出")
        // Choosing 退出 discards the edit, so the server still has the old nickname.
        assertEquals("小美", AppRunner.backend.mineState(uid)["nickname"].asString)
        AppRunner.waitFor { editor.isFinishing.takeIf { it } }
    }
}
