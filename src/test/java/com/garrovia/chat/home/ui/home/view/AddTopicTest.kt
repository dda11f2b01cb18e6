/*
 * Exercises the common-words list end to end. A word is seeded on the backend and the list is
 * opened from the Mine tab. The edit helper covers both adding (from the add row) and changing
 * (from a word's row) through the same editor. Each change is checked by waiting for the list to
 * show the new text and its review state, and deletion goes through a confirmation view.
 */
package com.garrovia.chat.home.ui.home.view

import android.app.Activity
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import app.user.UserManager
import com.common.AppRunner
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The common words from the Mine tab's 常用语: list, add, edit and delete on the backend. */
@RunWith(RobolectricTestRunner::class)
class AddTopicTest {

    /** Taps [row] of [topics], types [text] in the editor and saves; back on the list, as when the editor closes. */
    private fun edit(topics: Activity, row: String, text: String) {
        AppRunner.click(topics, row)
        val editor = AppRunner.next() as RedactTopicActivity
        editor.binding.topicEdit.setText(text)
        AppRunner.click(editor, "保存")
        AppRunner.waitFor { editor.isFinishing.takeIf { it } }
        // The list is resumed by hand, as the system would do when the editor closes; the waits
        // after each edit expect the list to show the saved text.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(topics)
    }

    @Test
    fun wordsAreAddedEditedAndDeletedOnTheServer() {
        val main = AppRunner.signIn(sex = 2)
        AppRunner.backend.addCommonWord(UserManager.instance.getUid()!!, "你好呀", null, 0, 3)
        AppRunner.click(main, "我的")
        AppRunner.click(main, "常用语")
        val topics = AppRunner.next() as AddTopicActivity
        AppRunner.waitFor { AppRunner.findText(topics, "你好呀") }
        AppRunner.waitFor { AppRunner.findText(topics, "已通过") }

        edit(topics, "添加常用语", "周末一起爬山吗")
        AppRunner.waitFor { AppRunner.findText(topics, "周末一起爬山吗") }
        AppRunner.waitFor { AppRunner.findText(topics, "审核中") }

        edit(topics, "你好呀", "你好，很高兴认识你")
        AppRunner.waitFor { AppRunner.findText(topics, "你好，很高兴认识你") }
        assertNull(AppRunner.findText(topics, "你好呀"))

        AppRunner.click(topics, "删除")
        AppRunner.waitFor { topics.window.decorView.findViewById<TextView>(yk.R.id.tv_confirm) }.let { AppRunner.tap(it) }
        // waitFor stops only on a non-null value, so the block returns Unit once the edited word
        // is gone and null while it still shows.
        AppRunner.waitFor { if (AppRunner.findText(topics, "你好，很高兴认识你") == null) Unit else null }
        AppRunner.waitFor { AppRunner.findText(topics, "周末一起爬山吗") }
    }
}
