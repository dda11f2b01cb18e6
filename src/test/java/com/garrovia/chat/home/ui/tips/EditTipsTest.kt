/*
 * Opens the tip screen through Router, types into its field and taps send, then checks toasts, the
 * screen's texts and what the backend saved through tipsOf. A voice sign is recorded through the
 * dialog found among the window's views, with the recorder's file filled by the test. The three
 * tests cover a refused short tip with a saved voice sign, a deleted take that closes without a
 * save prompt, and an empty tip that is saved only once the profile has a voice sign.
 */
package com.garrovia.chat.home.ui.tips

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.ui.MmkvStore
import app.user.Router
import app.user.UserManager
import audio.AudioPlayer
import com.common.AppRunner
import com.garrovia.chat.common.dialog.VoiceSignDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The tip screen (/tips/edit, opened by a link through Router) shows the tip the profile holds;
 * a tip under 5 characters is refused; a voice sign recorded with the record button is uploaded and
 * saved with a valid tip, and both show on the next load.
 */
@RunWith(RobolectricTestRunner::class)
class EditTipsTest {
    private val uid get() = UserManager.instance.getUid()!!

    private fun open(): EditTipsActivity {
        Router.navigate("/tips/edit")
        return AppRunner.next() as EditTipsActivity
    }

    private fun sent(tips: EditTipsActivity, text: String) {
        tips.binding.contentEdit.setText(text)
        AppRunner.tap(tips.binding.sendTv)
    }

    /**
     * Waits until the latest toast is exactly the given text; an earlier toast with other text
     * keeps it waiting.
     */
    private fun toast(text: String) = AppRunner.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == text } }

    private fun voiceDialog(tips: EditTipsActivity): VoiceSignDialog {
        fun walk(view: View): VoiceSignDialog? {
            if (view is VoiceSignDialog && view.isShown) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))?.let { return it }
            return null
        }
        return AppRunner.waitFor { walk(tips.window.decorView) }
    }

    @Test
    fun shortTipIsRefusedAndARecordedVoiceSignIsUploadedAndSavedWithTheTip() {
        AppRunner.signIn(sex = 2)
        AppRunner.backend.setSign(uid, "喜欢安静的午后")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val tips = open()
        AppRunner.waitFor { AppRunner.findText(tips, "喜欢安静的午后") }

        sent(tips, "你好")
        toast("请至少输入5个字")
        // The refused tip leaves the seeded one on the server.
        assertEquals("喜欢安静的午后", AppRunner.backend.tipsOf(uid)["sign"].asString)

        AppRunner.tap(tips.binding.voiceSignTv)
        val dialog = voiceDialog(tips)
        AppRunner.tap(dialog.recordButton)
        // The recorder's file; Robolectric's MediaRecorder writes nothing into it, the microphone would.
        val voice = ByteArray(2048) { (it % 251).toByte() }
        // Written between the two taps, while the recording runs, to the path the player reports.
        File(AudioPlayer.getInstance().getRecordPath()).writeBytes(voice)
        // Advances the main looper three seconds so the recording has a length to report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        AppRunner.tap(dialog.recordButton)
        // The length is read from the dialog, so the checks below do not assume a number.
        val seconds = dialog.recordingLength
        AppRunner.tap(dialog.doneIv)
        // The tip screen shows the length followed by a double quote, e.g. 3" for three seconds.
        AppRunner.waitFor { AppRunner.findText(tips, "$seconds\"") }

        sent(tips, "每天都想认识新朋友")
        toast("送出成功")
        val saved = AppRunner.backend.tipsOf(uid)
        assertEquals("每天都想认识新朋友", saved["sign"].asString)
        assertEquals(seconds, saved["voiceSignLength"].asInt)
        // The backend's stored upload must equal the bytes written to the record file, so the file
        // the recorder used is what was uploaded.
        assertArrayEquals(voice, AppRunner.backend.uploaded(saved["voiceSign"].asString))

        val again = open()
        AppRunner.waitFor { AppRunner.findText(again, "每天都想认识新朋友") }
        AppRunner.waitFor { AppRunner.findText(again, "$seconds\"") }
    }

    @Test
    fun aDeletedTakeIsNotOfferedForSaving() {
        AppRunner.signIn(sex = 2)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val tips = open()
        AppRunner.tap(tips.binding.voiceSignTv)
        val dialog = voiceDialog(tips)
        AppRunner.tap(dialog.recordButton)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        AppRunner.tap(dialog.recordButton)
        // Waits until recording has stopped and the done button shows before deleting.
        AppRunner.waitFor { (dialog.doneIv.visibility == View.VISIBLE).takeIf { it } }
        AppRunner.tap(dialog.deleteIv)
        AppRunner.tap(dialog.cancelTv)
        // Checked right after cancel: with the take deleted, the save prompt never shows.
        assertEquals(null, AppRunner.findText(tips, "是否保存语音签名？"))
        AppRunner.waitFor { (!dialog.isShown).takeIf { it } }
    }

    @Test
    fun anEmptyTipIsSavedOnlyWhenTheProfileHoldsAVoiceSign() {
        AppRunner.signIn(sex = 1)
        AppRunner.backend.setSign(uid, "周末去爬山吗")
        val tips = open()
        AppRunner.waitFor { AppRunner.findText(tips, "周末去爬山吗") }
        sent(tips, "")
        // With no voice sign held, an empty tip gets the same refusal as a short one.
        toast("请至少输入5个字")
        tips.finish()

        // A voice sign the profile already holds (uploaded and saved as the app does).
        val token = MmkvStore.getString2("LOGIN_TOKEN", "")
        val c = URL(AppRunner.backend.baseUrl() + "/upload/file?dir=audio").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.setRequestProperty("Authorization", "Bearer $token")
        // doOutput must be set before outputStream is opened; use closes the stream once the 512
        // bytes are written.
        c.doOutput = true
        c.outputStream.use { it.write(ByteArray(512) { 7 }) }
        val url = com.google.gson.JsonParser.parseString(c.inputStream.bufferedReader().readText())
            .asJsonObject["data"].asJsonObject["url"].asString
        // Saves the uploaded url and a length of 5 as the app's edit call does, so the reopened
        // screen shows 5".
        AppRunner.api("/user/edit", """{"voiceSign":"$url","voiceSignLength":5}""", token!!)

        val withVoice = open()
        AppRunner.waitFor { AppRunner.findText(withVoice, "5\"") }
        sent(withVoice, "")
        toast("送出成功")
        assertEquals("", AppRunner.backend.tipsOf(uid)["sign"].asString)
        // The empty tip is stored as an empty sign, while the voice sign set before is kept.
        assertEquals(url, AppRunner.backend.tipsOf(uid)["voiceSign"].asString)
    }
}
