/*
 * Receives messages that a page in the WebView sends through methods marked @JavascriptInterface,
 * turns them into app actions, and calls back into the page's JavaScript. dealMessage moves each
 * message to the main thread and parses it from JSON into an H5Bean. dispatchAction then picks the
 * work by its numeric action code, such as routing, share dialogs, event-bus posts, log uploads,
 * opening links or the report screen. Every call into the page goes through evaluate, which posts
 * evaluateJavascript onto the companion's shared main-thread Handler and logs the result.
 */
package app.webbridge

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import app.common.R
import app.log.logD
import app.log.logJsResult
import router.ArouterNavigator
import app.ui.GsonUtil
import app.user.AppActivityManager
import app.user.AppNavigator
import app.user.MatchCallManager
import app.user.Router
import app.user.UserManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.netease.mobsec.WatchMan
import com.garrovia.chat.common.dialog.ShareDialog
import com.garrovia.chat.common.manager.zego.FaceunityManager
import com.garrovia.chat.common.manager.zego.ZegoEngineManager
import com.garrovia.chat.common.net.entity.H5Bean
import com.garrovia.chat.common.net.entity.ShareBean
import com.garrovia.chat.common.net.entity.StoreSendBean
import com.tencent.smtt.sdk.WebView
import logging.AppSdk

class JsBridge(val webView: WebView) {

    @JavascriptInterface
    fun dealMessage(msg: String?) {
        // WebView calls JavaScript interface methods on a thread other than the main one, so all
        // work is posted to the main looper before any UI or navigation is touched.
        Handler(Looper.getMainLooper()).post {
            // Null, empty or whitespace-only messages are dropped without parsing or logging. A
            // message is logged only after dispatch returns.
            if (!msg.isNullOrBlank()) {
                val bean = GsonUtil.instance.fromJson(msg, H5Bean::class.java)
                dispatchAction(bean)
                logD("dealMessage", msg)
            }
        }
    }

    // Action codes are sent by the H5 page
    private fun dispatchAction(bean: H5Bean) {
        // Action codes with no branch below fall through and do nothing.
        when (bean.action) {
            0 -> Router.navigate(bean.route, bean.data)
            1 -> share(bean, 1)
            2 -> share(bean, 2)
            3 -> AppNavigator.openWebPage(bean.url, bean.isImmersive)
            4 -> {
                // Subscribers of WEB_ACTION_KEY receive the whole bean, and the matching state is
                // then updated from its isMatching flag.
                LiveEventBus.get<H5Bean>("WEB_ACTION_KEY").post(bean)
                MatchCallManager.updateMatching(bean.isMatching)
            }
            5 -> LiveEventBus.get<H5Bean>("H5_VIP_CHARGE").post(bean)
            6 -> {
                val userInfo = UserManager.instance.userInfo
                // Marks the cached user as VIP locally. If no user info is cached, only the event
                // is posted.
                userInfo?.isVip = true
                LiveEventBus.get<Boolean>("BUY_VIP_SUCCESS").post(true)
            }
            7 -> {
                ZegoEngineManager.upLoadLog()
            }
            8 -> {
                FaceunityManager.uploadLog()
            }
            9 -> {
                AppSdk.uploadLog("h5 commit")
            }
            10 -> {
                // With no activity on top, the branch returns before bean.data is parsed.
                val activity = AppActivityManager.instance.topActivity ?: return
                // The same data object is parsed again as StoreSendBean and handed to the store
                // share screen as a parcelable under INFO_KEY.
                val bean1 = GsonUtil.instance.fromJson(bean.data, StoreSendBean::class.java)
                ArouterNavigator.navigateWithTransition(activity, "/store/share", R.anim.enter_anim, R.anim.exit_anim) {
                    it.withParcelable("INFO_KEY", bean1)
                }
            }
            11 -> {
                LiveEventBus.get<Boolean>("PRETEND_PROPS_USE").post(true)
            }
            12 -> {
                fetchToken(webView)
            }
            14 -> {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.data = Uri.parse(if (bean.url.startsWith("http")) bean.url else "http://" + bean.url)
                // If no activity is on top, the intent is built but never started.
                AppActivityManager.instance.topActivity?.startActivity(intent)
            }
            15 -> {
                // Each field missing from data, or data itself being null, becomes an empty string
                // in the report extras.
                val userId = bean.data?.get("targetUid")?.asString
                val originId = bean.data?.get("originId")?.asString
                val reason = bean.data?.get("reason")?.asString
                val content = bean.data?.get("content")?.asString
                ArouterNavigator.navigate("/common/report") {
                    withString("INFO_KEY", userId ?: "")
                    withString("originId", originId ?: "")
                    withString("reason", reason ?: "")
                    withString("content", content ?: "")
                }
            }
            16 -> {
                LiveEventBus.get<Boolean>("WEB_NOTIFY_BIND_ALI").post(true)
            }
        }
    }

    private fun share(bean: H5Bean, shareType: Int) {
        // The share dialog needs a FragmentActivity. With none on top, the call returns silently.
        // shareType is 1 or 2, taken from the action code.
        val activity: FragmentActivity = AppActivityManager.instance.topActivity ?: return
        ShareDialog.show(activity, ShareBean(bean.title, bean.subtitle, bean.imageUrl, bean.url, bean.imageBase64, bean.copy, shareType))
    }

    @JavascriptInterface
    fun onBack() {
        // The page's back request is only announced on the event bus. Subscribers decide what
        // happens next.
        LiveEventBus.get<Boolean>("ON_H5_BACK_PRESSED").post(true)
    }

    /**
     * 跳转到客服页面
     */
    @JavascriptInterface
    fun gotoKfService() {
        AppNavigator.openCustomerService()
    }

    companion object webActions {
        /**
         * One Handler on the main looper is shared by every call into any page.
         */
        val mainHandler: Handler = Handler(Looper.getMainLooper())

        private fun evaluate(webView: WebView, action: String) {
            mainHandler.post {
                // The result callback logs the script text together with the value the page
                // returned.
                webView.evaluateJavascript("javascript:$action") { result ->
                    logJsResult(action, result)
                }
            }
        }

        private fun reloadData(webView: WebView) {
            evaluate(webView, "doReloadData()")
        }

        fun getAliSign2(webView: WebView, auth: String) {
            evaluate(webView, "getAliSign('$auth')")
        }

        fun refresh(webView: WebView) {
            reloadData(webView)
        }

        fun fetchToken(webView: WebView) {
            // Only the third callback argument is used. When it is null, a fixed placeholder
            // literal is sent to the page instead of a token.
            WatchMan.getTokenAsync(3000) { _, _, msg ->
                if (msg != null) {
                    evaluate(webView, "returnYiDunToken('$msg')")
                } else {
                    evaluate(webView, "returnYiDunToken('kong')")
                }
            }
        }

        fun notifyPageLoaded(webView: WebView) {
            // Tells the page that loading finished by invoking its webViewDidFinishLoad function.
            evaluate(webView, "webViewDidFinishLoad()")
        }
    }
}
