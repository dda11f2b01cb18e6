/*
 * Covers actions on another user's profile against AppRunner's backend. openDetail signs in a man,
 * optionally sets his diamonds, opens the profile route and waits for the ID line, so every test
 * starts on a loaded page. Results are checked where the app sends them: the backend's hearts,
 * flowers and blacklist, the clipboard, started activities and toasts. Follows are checked in the
 * server's own relation list, read over HTTP with the stored login token. find and parentOf search
 * the whole window, since popups and dialogs sit outside the content view.
 */
package com.garrovia.chat.home.ui.detail

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ui.MmkvStore
import app.user.AppNavigator
import app.user.UserManager
import com.common.AppRunner
import com.garrovia.chat.common.dialog.BuyDiamondListDialog
import com.garrovia.chat.common.dialog.ImagePopup
import com.garrovia.chat.common.net.entity.AudioVideoCallBean
import com.garrovia.chat.home.ui.home.view.UserHeadVideoDialog
import com.google.android.exoplayer2.ui.StyledPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** A signed-in man opens a woman's profile (/home/userDetail) and acts on it. */
@RunWith(RobolectricTestRunner::class)
class UserDetailJobTest {
    /**
     * A getter, so each use reads the backend AppRunner holds at that moment.
     */
    private val backend get() = AppRunner.backend

    /** The man signs in (with [diamonds]) and opens her profile by the app's route: her page. */
    private fun openDetail(her: String, diamonds: Long = 0): Activity {
        AppRunner.signIn(sex = 1)
        // Only a positive amount is written; 0 leaves the balance signIn gave.
        if (diamonds > 0) backend.setDiamonds(me(), diamonds)
        AppNavigator.openUserDetail(her)
        val detail = AppRunner.next()
        assertTrue(detail is UserDetailActivity)
        // The ID line appears once the server's profile has loaded.
        AppRunner.waitFor { AppRunner.findText(detail, "ID:$her") }
        return detail
    }

    private fun me() = UserManager.instance.getUid()!!

    private fun clickable(view: View): View {
        var v: View? = view
        // A long-clickable view also stops the climb, so the ID line's long press reaches its
        // handler.
        while (v != null && !v.hasOnClickListeners() && !v.isLongClickable) v = v.parent as? View
        return checkNotNull(v) { "nothing clickable around $view" }
    }

    /** The first visible view on the window (popups included) that [match] accepts. */
    private fun find(activity: Activity, match: (View) -> Boolean): View? {
        fun walk(v: View): View? {
            // Subtrees that are invisible or gone are skipped whole, so hidden views never match.
            if (v.visibility != View.VISIBLE) return null
            if (match(v)) return v
            // Searches depth-first with children in order; the first match ends the search.
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))?.let { return it }
            return null
        }
        return walk(activity.window.decorView)
    }

    /** The uids the signed-in user follows, as the server's relation list gives them. */
    private fun followsOnServer(): String {
        // type=1 with lastId=0 asks for the first page of the relation list that this helper reads
        // as follows.
        val c = URL(backend.baseUrl() + "/user/relationList?type=1&lastId=0").openConnection() as HttpURLConnection
        // Sends the stored login token as a bearer token, so the server returns the signed-in
        // user's list.
        c.setRequestProperty("Authorization", "Bearer " + MmkvStore.getString2("LOGIN_TOKEN", ""))
        return c.inputStream.bufferedReader().readText()
    }

    @Test
    fun profileShowsTheServersUserCopiesTheIdAndFollows() {
        val her = backend.addUser("小红", 2, "1998-05-05", "165", 0, 0, "交朋友", null, true)
        backend.setSign(her, "喜欢旅行")
        val detail = openDetail(her)
        AppRunner.waitFor { AppRunner.findText(detail, "喜欢旅行") }
        val texts = AppRunner.visibleTexts(detail)
        // The texts are passed as the failure message, so a mismatch shows what was on screen.
        assertTrue(texts.toString(), texts.contains("身高 165cm") && texts.contains("交友目的 交朋友"))

        // A long press on the ID copies it, ID: prefix included.
        clickable(checkNotNull(AppRunner.findText(detail, "ID:$her"))).performLongClick()
        val clip = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("ID:$her", clip.primaryClip!!.getItemAt(0).text.toString())

        AppRunner.click(detail, "关注")
        AppRunner.waitFor { AppRunner.findText(detail, "已关注") }
        // Searches the raw JSON for the uid field, so the follow is confirmed by the server and
        // not only by the button label.
        assertTrue(followsOnServer().contains("\"uid\":\"$her\""))
    }

    @Test
    fun callOpensTheCallSheetWithTheServersPricesAndStartsTheCall() {
        val her = backend.addUser("小兰", 2, "1998-05-05", "165", 0, 0, null, null, false)
        val detail = openDetail(her, diamonds = 1000)
        // Both permissions are granted so the call can start without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        AppRunner.click(detail, "通话")
        // The prices come from the server and appear in the option labels.
        AppRunner.waitFor { AppRunner.findText(detail, "语音通话(20钻石/分钟)") }
        AppRunner.click(detail, "视频通话(40钻石/分钟)")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The call screen's intent is matched by a class name containing VideoChat.
        val call = AppRunner.waitFor { app.nextStartedActivity?.takeIf { it.component!!.className.contains("VideoChat") } }
        // The INFO_KEY extra carries the called user's uid; the typed getParcelableExtra is
        // deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        assertEquals(her, call.getParcelableExtra<AudioVideoCallBean>("INFO_KEY")!!.uid)
    }

    @Test
    fun menuAddsToAndRemovesFromTheBlacklist() {
        val her = backend.addUser("小青", 2, "1998-05-05", "165", 0, 0, null, null, false)
        val detail = openDetail(her)
        // iv_more opens the menu, whose item reads 加入黑名单 or 移出黑名单 depending on the current state.
        AppRunner.tap(detail.findViewById(res.R.id.iv_more))
        AppRunner.tap(clickable(AppRunner.findText(detail, "加入黑名单")!!))
        AppRunner.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "已加入黑名单" } }
        // blacklistOf lists the uids the user has blocked on the backend.
        assertTrue(her in backend.blacklistOf(me()))

        AppRunner.tap(detail.findViewById(res.R.id.iv_more))
        AppRunner.tap(clickable(AppRunner.findText(detail, "移出黑名单")!!))
        AppRunner.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "已移出黑名单" } }
        assertFalse(her in backend.blacklistOf(me()))
    }

    @Test
    fun bannerPlaysHerVideoAndAPhotoOpensWithItsHeart() {
        val her = backend.addUser("小紫", 2, "1998-05-05", "165", 0, 0, null, null, false)
        backend.addBanner(her, "http://127.0.0.1/b1.png", "http://127.0.0.1/b1.mp4")
        backend.addPhoto(her, "http://127.0.0.1/p1.png", false)
        val detail = openDetail(her, diamonds = 1000)

        // Tapping the banner's first-video view opens UserHeadVideoDialog.
        AppRunner.tap(clickable(AppRunner.waitFor { find(detail) { it.id == res.R.id.iv_video_first } }))
        val player = AppRunner.waitFor {
            // Only a player inside UserHeadVideoDialog that has a media item set counts, so other
            // players on the page are ignored.
            find(detail) { it is StyledPlayerView && it.player?.currentMediaItem != null && parentOf<UserHeadVideoDialog>(it) } as StyledPlayerView?
        }
        assertEquals("http://127.0.0.1/b1.mp4", player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())

        // The first photo opens ImagePopup, whose btn_share is the heart.
        AppRunner.tap(detail.findViewById<ViewGroup>(res.R.id.rv_photo).getChildAt(0).findViewById(res.R.id.photo_iv))
        val heart = AppRunner.waitFor { find(detail) { it.id == res.R.id.btn_share && parentOf<ImagePopup>(it) } }
        AppRunner.tap(heart)
        // The wait ends once the backend holds a heart from me to her.
        AppRunner.waitFor { backend.hearts().takeIf { h -> h.any { it.fromUid == me() && it.toUid == her } } }
    }

    /**
     * Walks up the parent chain and returns true if an ancestor is a T. A parent that is neither a
     * View nor a T ends the walk with false.
     */
    private inline fun <reified T> parentOf(view: View): Boolean {
        var v: Any? = view.parent
        while (v != null && v !is T) v = (v as? View)?.parent
        return v != null
    }

    @Test
    fun heartAndFlowerReachTheServerAndPlay() {
        val her = backend.addUser("小粉", 2, "1998-05-05", "165", 0, 0, null, null, false)
        val detail = openDetail(her, diamonds = 1000)
        AppRunner.click(detail, "心动")
        AppRunner.waitFor { backend.hearts().lastOrNull { it.fromUid == me() && it.toUid == her } }
        // The heart is confirmed first by the server and then by giftIv becoming visible anywhere
        // on the window.
        AppRunner.waitFor { find(detail) { it.id == res.R.id.giftIv } }

        AppRunner.click(detail, "送花")
        // flowers(her) counts the flowers she has received; exactly one was sent.
        AppRunner.waitFor { backend.flowers(her).takeIf { it == 1 } }
        AppRunner.waitFor { find(detail) { it.id == res.R.id.lottie_flower } }
    }

    @Test
    fun heartWithTooFewDiamondsOpensTheTopUpSheet() {
        val her = backend.addUser("小白", 2, "1998-05-05", "165", 0, 0, null, null, false)
        val detail = openDetail(her, diamonds = 0)
        AppRunner.click(detail, "心动")
        // Matches the BuyDiamondListDialog view itself in the window tree.
        AppRunner.waitFor { find(detail) { it is BuyDiamondListDialog } }
        // No heart to her was stored, so the refusal happened before any heart was recorded.
        assertFalse(backend.hearts().any { it.toUid == her })
    }
}
