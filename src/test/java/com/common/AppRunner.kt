/*
 * Drives the real app under Robolectric. It starts one local backend per JVM and points the app's
 * base URL property at it. Before each launch it resets process-wide statics that outlive a test.
 * It then follows started-activity intents one at a time through `next`. Every interaction runs
 * the main looper afterwards, so posted work finishes before assertions. `waitFor` polls with
 * short sleeps, because network replies arrive on other threads. View lookups walk the window's
 * decor view and skip views that are not visible. `signIn` chains API registration, launch,
 * consent and handing the login answer to LoginManager.
 */
package com.common

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.user.LoginManager
import backend.BackendServer
import com.garrovia.chat.common.net.entity.LoginResponse
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import config.ApiConfig
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Runs the app as Android would: the manifest's Application (Robolectric makes it), then the
 * launcher activity, then each activity the app starts, on the backend replacement.
 */
object AppRunner {
    /** The backend replacement of this test JVM, on a free port; the app's setting points at it. */
    val backend: BackendServer by lazy {
        // Port 0 lets the system pick a free port. The property is set the first time `backend` is
        // read, which is why AppStartTest reads it in @BeforeClass.
        BackendServer.start(0).also { System.setProperty(ApiConfig.BASE_URL_PROPERTY, it.baseUrl()) }
    }

    /**
     * Each `signIn` takes the next number, so every sign-in is a new account on the shared
     * backend.
     */
    private var nextPhone = 13900000000L

    /** Posts [body] to the backend replacement as the app does, as the user of [token]; the answer's data. */
    fun api(path: String, body: String, token: String = ""): JsonObject {
        val c = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.setRequestProperty("Content-Type", "application/json")
        // The bearer header is sent only when a token is given. An empty token means an anonymous
        // call such as `sendCode`.
        if (token.isNotEmpty()) c.setRequestProperty("Authorization", "Bearer $token")
        c.doOutput = true
        c.outputStream.use { it.write(body.toByteArray()) }
        // The whole reply is read and its "data" object returned. A non-object "data" throws.
        // HttpURLConnection throws an IOException on an error status.
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject["data"].asJsonObject
    }

    /** A phone login on the backend, as the phone screen sends it. */
    private fun phoneLogin(phone: String): JsonObject {
        api("/code/sendCode", """{"phone":"$phone","type":1}""")
        // `smsCode` returns the code the backend issued for this phone in the `sendCode` call just
        // before.
        return api("/customer/phonelogin", """{"account":"$phone","code":"${backend.smsCode(phone)}"}""")
    }

    /**
     * A registered user of [sex] (1 man, 2 woman) signs in on a fresh install: the app starts, the
     * consent is given on the cover, and the server's phone-login answer goes to LoginManager as the
     * phone screen hands it on. Returns the main screen; the user's uid is `UserManager`'s.
     */
    fun signIn(sex: Int = 2, nickname: String = "用户${nextPhone % 10000}"): Activity {
        // The default nickname is evaluated before the counter moves. For example, 13900000000
        // gives "用户0".
        val phone = (nextPhone++).toString()
        // The first login creates the account and yields the token used to complete its profile.
        api("/user/editForNewUser", """{"nickname":"$nickname","sex":$sex,"birthday":"1995-01-01"}""", phoneLogin(phone)["token"].asString)
        // A second login returns the answer of a fully registered user, which is what LoginManager
        // receives.
        val answer = Gson().fromJson(phoneLogin(phone), LoginResponse::class.java)
        launch()
        // On a fresh install the launcher leads to the cover, where consent must be given before
        // the login is handed on.
        val cover = next()
        click(cover, "同意")
        LoginManager.login(cover, answer)
        return next()
    }

    /** Clicks the view showing [text] once it shows (or the row holding it) and runs what the click posted. */
    fun click(activity: Activity, text: String) {
        var view: View = waitFor { findText(activity, text) }
        // A row's listener may sit on the row that holds the text.
        while (!view.hasOnClickListeners() && !view.isClickable && view.parent is View) view = view.parent as View
        tap(view)
    }

    /** A person's tap: a second after the last one (the app ignores double taps), then what it posted runs. */
    fun tap(view: View) {
        // Advancing the looper clock one second first puts the tap outside the app's double-tap
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Starts the launcher activity of the manifest. [freshInstall]: the app's storage starts
     * empty (each test's Android is new, but the MMKV replacement keeps its stores in statics).
     */
    fun launch(freshInstall: Boolean = true): Activity {
        // Each test's Android clock starts again; the double-tap guard remembers the last test's.
        listOf("lastClickTime", "lastCheckTime").forEach {
            // Setting both statics to -1 means the first tap of a new test is never taken as a
            // repeat of the previous test's last tap.
            app.ui.ClickGuard::class.java.getDeclaredField(it).apply { isAccessible = true }.setLong(null, -1L)
        }
        if (freshInstall) {
            // Clearing MMKV's static store map and context makes the app see empty storage, as
            // after a new install.
            val stores = Class.forName("com.tencent.mmkv.MMKV").getDeclaredField("instances").apply { isAccessible = true }
            (stores.get(null) as MutableMap<*, *>).clear()
            Class.forName("com.tencent.mmkv.MMKV").getDeclaredField("context").apply { isAccessible = true }.set(null, null)
        }
        val app = RuntimeEnvironment.getApplication()
        // The phone is online: its active network reaches the internet (Robolectric's default network says nothing of it).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Marks the active network as reaching the internet.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // ARouter keeps the context and handler of the JVM's first test (one Application per process on a phone).
        val router = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
        // ARouter's static context and handler are pointed at this test's Application and main
        // looper, so routes start activities in this test's Android.
        router.getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
        router.getDeclaredField("mHandler").apply { isAccessible = true }.set(null, android.os.Handler(Looper.getMainLooper()))
        // The launcher intent comes from the manifest. `!!` fails if there is no launcher
        // activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // `setup()` takes the activity through create, start and resume, so its first screen is
        // built on return.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Waits (running the main looper) for the next activity the app starts, and starts it. */
    fun next(timeoutMs: Long = 10_000): Activity {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // `nextStartedActivity` removes the intent it returns, so each call moves one activity
        // forward.
        val intent = waitFor(timeoutMs) { app.nextStartedActivity }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Runs the main looper until [value] gives non-null (network answers come from other threads). */
    fun <T> waitFor(timeoutMs: Long = 10_000, value: () -> T?): T {
        // The deadline uses wall-clock time, because the awaited result often comes from another
        // thread.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // The first non-null value ends the wait. A lambda returning `true` therefore just
            // runs posted work once, as the tests use it.
            value()?.let { return it }
            // `check` throws IllegalStateException("timed out") once the deadline passes.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The texts a person sees on the activity's window, popups included, top to bottom. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            // A hidden view drops its whole subtree, so texts inside gone or invisible parents are
            // left out.
            if (view.visibility != View.VISIBLE) return
            // Texts are collected in depth-first tree order, which is the "top to bottom" of the
            // description.
            if (view is TextView && !view.text.isNullOrBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }

    /** The web view the activity shows (a web page's screen). */
    fun webView(activity: Activity): WebView {
        fun find(v: View): WebView? {
            if (v is WebView) return v
            // The first web view found depth-first is returned.
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        return checkNotNull(find(activity.window.decorView)) { "no web view" }
    }

    /**
     * Returns the first visible TextView whose text equals `text` exactly, or null. Because it
     * returns null, it works as a condition for `waitFor`.
     */
    fun findText(activity: Activity, text: String): TextView? {
        fun walk(view: View): TextView? {
            if (view.visibility != View.VISIBLE) return null
            if (view is TextView && view.text.toString() == text) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))?.let { return it }
            return null
        }
        return walk(activity.window.decorView)
    }

    fun savePng(activity: Activity, file: File) {
        val root = activity.window.decorView
        // Both sizes are raised to at least 1, because `createBitmap` rejects a zero size, for
        // example before layout.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // `parentFile` is null for a bare file name; otherwise the folders are created.
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
