/*
 * Runs moment scenarios on profile pages against AppRunner's backend. Users and moments are seeded
 * first; each test then checks both the screen and what the backend stored: praises, comments and
 * remaining moments. The helpers find views the way the UI reaches them. row climbs from a text to
 * its list item, clickable climbs to the nearest view with a click listener, touch sends a real
 * down and up, and started reads the next activity the app launched. Every check polls, so the
 * steps follow the order in which screens appear.
 */
package com.garrovia.chat.feed.fragment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.user.AppNavigator
import app.user.UserManager
import com.common.AppRunner
import com.garrovia.chat.feed.LifeDetailActivity
import com.garrovia.chat.feed.UserLifeActivity
import com.garrovia.chat.feed.dialog.FeedImagePopup
import com.garrovia.chat.home.ui.detail.UserDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The moments on a profile's feed tab: like, report, delete one's own, comment, view; a user's moments page. */
@RunWith(RobolectricTestRunner::class)
class UserLifeJobTest {
    /**
     * A getter, so each use reads the backend AppRunner holds at that moment.
     */
    private val backend get() = AppRunner.backend

    /**
     * Valid only after signIn; before that, the !! throws.
     */
    private fun me() = UserManager.instance.getUid()!!

    /** A man signs in and opens the profile of [uid] by the app's route (/home/userDetail). */
    private fun openProfile(uid: () -> String): Activity {
        AppRunner.signIn(sex = 1)
        AppNavigator.openUserDetail(uid())
        return AppRunner.next().also { assertTrue(it is UserDetailActivity) }
    }

    private fun clickable(view: View): View {
        var v: View? = view
        // Climbs until it reaches a view with a click listener. If it passes the root, v becomes
        // null and checkNotNull fails with the message.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        return checkNotNull(v) { "nothing clickable around $view" }
    }

    /** The list row that shows [text], once it shows. */
    private fun row(activity: Activity, text: String): View {
        var v: View = AppRunner.waitFor { AppRunner.findText(activity, text) }
        // Stops at the RecyclerView's direct child, the item view. If no RecyclerView is above,
        // the climb reaches a non-View parent and the cast throws.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** A finger's tap on [target]: down and up at its middle, given to [host] (which holds it) as a touch is. */
    private fun touch(host: View, target: View) {
        // First lets a second of pending main-looper work run, so layout is settled before
        // positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val h = IntArray(2).also { host.getLocationInWindow(it) }
        val t = IntArray(2).also { target.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Each event's point is the target's offset inside host plus half its size. For
            // example, host at (0,100) and a 100x80 target at (240,300) give (290,240).
            host.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, t[0] - h[0] + target.width / 2f, t[1] - h[1] + target.height / 2f, 0))
        }
        // Runs the work the tap posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The next started activity of [type], started. */
    private fun started(className: String): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        return AppRunner.waitFor { app.nextStartedActivity?.takeIf { it.component!!.className.endsWith(className) } }
    }

    @Test
    fun herMomentsAreListedLikedUnlikedAndReportedFromTheBubble() {
        val her = backend.addUser("小红", 2, "1998-05-05", "165", 0, 0, null, null, false)
        val older = backend.addMoment(her, "昨天的晚霞", emptyList(), null, null, null)
        val newer = backend.addMoment(her, "今天天气不错", emptyList(), null, null, null)
        val detail = openProfile { her }

        // A lambda that finds the row again on every call, since the item may be rebound after
        // each change.
        val star = { row(detail, "今天天气不错").findViewById<TextView>(res.R.id.tv_star) }
        AppRunner.tap(row(detail, "今天天气不错").findViewById(res.R.id.iv_star))
        // The like count reads 1 after liking; after unliking it falls back to empty text, not 0.
        AppRunner.waitFor { star().takeIf { it.text.toString() == "1" } }
        assertEquals(listOf(me()), backend.praisesOf(newer))
        AppRunner.tap(row(detail, "今天天气不错").findViewById(res.R.id.iv_star))
        AppRunner.waitFor { star().takeIf { it.text.isEmpty() } }
        assertEquals(emptyList<String>(), backend.praisesOf(newer))

        AppRunner.tap(row(detail, "昨天的晚霞").findViewById(res.R.id.iv_more))
        // The bubble's like button is searched from the window's decor view, not from the content
        // view.
        AppRunner.tap(AppRunner.waitFor { detail.window.decorView.findViewById<View>(res.R.id.like_view) })
        // praisesOf(older) must not be null here; the wait ends once my uid is among the praises.
        AppRunner.waitFor { backend.praisesOf(older)!!.takeIf { me() in it } }
        AppRunner.tap(row(detail, "昨天的晚霞").findViewById(res.R.id.iv_more))
        AppRunner.click(detail, "举报")
        val report = started("ReportActivity")
        // The report screen gets the moment's id as the string extra originId.
        assertEquals(older.toString(), report.getStringExtra("originId"))
    }

    @Test
    fun ownMomentIsDeletedFromOnesOwnProfile() {
        // The moment is added inside the lambda, after signIn, because me() needs a signed-in
        // user.
        val own = openProfile { me().also { backend.addMoment(it, "我的第一条动态", emptyList(), null, null, null) } }
        AppRunner.tap(row(own, "我的第一条动态").findViewById(res.R.id.iv_more))
        // clickable climbs from the 删除 text to the view that holds the listener.
        AppRunner.tap(clickable(AppRunner.findText(own, "删除")!!))
        AppRunner.waitFor { backend.momentsOf(me()).takeIf { it.isEmpty() } }
        // Returns true once the text is gone and null until then, since waitFor keeps polling
        // while it gets null.
        AppRunner.waitFor { if (AppRunner.findText(own, "我的第一条动态") == null) true else null }
    }

    @Test
    fun aProfileWithNoMomentsSaysItIsEmpty() {
        val her = backend.addUser("小蓝", 2, "1998-05-05", "165", 0, 0, null, null, false)
        val detail = openProfile { her }
        // 暂无数据 is the list's empty text.
        AppRunner.waitFor { AppRunner.findText(detail, "暂无数据") }
    }

    @Test
    fun momentOpensOnItsPageAndTakesAComment() {
        val her = backend.addUser("小兰", 2, "1998-05-05", "165", 0, 0, null, null, false)
        val moment = backend.addMoment(her, "海边散步", emptyList(), null, null, null)
        val detail = openProfile { her }
        AppRunner.tap(row(detail, "海边散步"))
        val intent = started("LifeDetailActivity")
        // Robolectric only records the started intent, so the detail page is built from that
        // intent here.
        val page = Robolectric.buildActivity(LifeDetailActivity::class.java, intent).setup().get()
        AppRunner.waitFor { AppRunner.findText(page, "海边散步") }

        val input = page.findViewById<EditText>(res.R.id.et_comment)
        // Blank input is sent first; the later check for exactly one comment shows that this send
        // added nothing.
        input.setText("   ")
        AppRunner.tap(page.findViewById(res.R.id.tv_send))
        input.setText("真好看")
        AppRunner.tap(page.findViewById(res.R.id.tv_send))
        AppRunner.waitFor { AppRunner.findText(page, "真好看") }
        assertEquals(listOf("真好看"), backend.commentsOf(moment))
    }

    @Test
    fun momentsPageOpensFromTheMineTabAndFromAProfilesStrip() {
        val main = AppRunner.signIn(sex = 1)
        backend.addMoment(me(), "我的第一条动态", emptyList(), null, null, null)
        AppRunner.click(main, "我的")
        AppRunner.click(main, "我的动态")
        val mine = AppRunner.next()
        assertTrue(mine is UserLifeActivity)
        AppRunner.waitFor { AppRunner.findText(mine, "我的第一条动态") }
        // The back button is found from the root view that holds the 动态 title.
        AppRunner.tap(AppRunner.findText(mine, "动态")!!.rootView.findViewById(res.R.id.iv_back))
        assertTrue(mine.isFinishing)

        val her = backend.addUser("小青", 2, "1998-05-05", "165", 0, 0, null, null, false)
        // Each moment has one picture, so the strip should show three items.
        for (n in 1..3) backend.addMoment(her, "湖边的柳树$n", listOf("http://127.0.0.1/l$n.png"), null, null, null)
        AppNavigator.openUserDetail(her)
        val detail = AppRunner.next()
        // The three pictures stand side by side, so the third is on screen to be tapped.
        val strip = AppRunner.waitFor { detail.findViewById<RecyclerView>(res.R.id.rv_feed).takeIf { it.childCount == 3 } }
        // A real down-and-up is dispatched to the strip, so the touch reaches the third picture as
        // a finger's would.
        touch(strip, strip.getChildAt(2).findViewById(res.R.id.iv_feed))
        // Tapping the picture opens her moments page, which lists her moments.
        val hers = AppRunner.next()
        AppRunner.waitFor { AppRunner.findText(hers, "湖边的柳树1") }
    }

    @Test
    fun aPictureOfSeveralOpensTheViewerThereAndAVideoItsViewer() {
        val her = backend.addUser("小紫", 2, "1998-05-05", "165", 0, 0, null, null, false)
        val pics = listOf("http://127.0.0.1/a.png", "http://127.0.0.1/b.png", "http://127.0.0.1/c.png")
        backend.addMoment(her, "三张照片", pics, null, null, null)
        val video = backend.addMoment(her, "一段视频", emptyList(), "http://127.0.0.1/v.mp4", "http://127.0.0.1/v.png", null)
        val detail = openProfile { her }

        val photos = row(detail, "三张照片")
        // Touching the second of three pictures opens the viewer at 2/3.
        touch(photos, photos.findViewById<RecyclerView>(res.R.id.rv_photo).getChildAt(1))
        AppRunner.waitFor { AppRunner.findText(detail, "2/3") }
        // A swipe on to the third picture: the label follows.
        val content = detail.findViewById<ViewGroup>(android.R.id.content)
        // Depth-first search for the first ViewPager inside a view.
        fun pager(view: View): ViewPager? = view as? ViewPager
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { pager(g.getChildAt(it)) } }
        // The viewer is a FeedImagePopup added to the content view; setting its pager to index 2
        // should move the label to 3/3.
        pager((0 until content.childCount).map(content::getChildAt).first { it is FeedImagePopup })!!.currentItem = 2
        AppRunner.waitFor { AppRunner.findText(detail, "3/3") }
        val clip = row(detail, "一段视频")
        touch(clip, clip.findViewById(res.R.id.video))
        // The video opens a FeedImagePopup whose moment id equals the video moment's id.
        AppRunner.waitFor { (0 until content.childCount).map(content::getChildAt).firstOrNull { it is FeedImagePopup && it.feedMoment.id == video } }
    }
}
