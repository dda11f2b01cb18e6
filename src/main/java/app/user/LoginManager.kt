/*
 * Handles sign-in and sign-out for the user session. login saves the token and then takes one of
 * three paths: punished accounts get a dialog, new users go to the info screen, and everyone else
 * fetches the IM signature on a main-thread scope, saves it and starts IM. Sign-out runs through
 * logoutWithIm, which always ends in logout2. logout2 wipes the stored keys and session flags,
 * posts a logout event and reopens the login cover. Each login first cancels pendingJob and
 * loginJob, so an older signature request cannot complete after a newer login starts.
 */
package app.user

import android.content.Context
import android.content.Intent
import app.event.AppEventBus
import app.ui.MmkvStore
import app.viewscope.launchRequest
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.net.entity.LoginResponse
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import logging.AppSdk
import logging.LogCategory
import router.ArouterNavigator
import tracking.StatTracker

object LoginManager {
    /**
     * The shown code never cancels this scope, so it lives as long as the object.
     */
    private val scope = MainScope()
    var pendingJob: Job? = null
    var loginJob: Job? = null
    /**
     * Epoch milliseconds of the last accepted showLoginCover call; starting at 0 lets the first
     * call through.
     */
    var lastCoverTime: Long = 0
    /**
     * Keeping the Lazy separately means the repository is created only when api is first used by
     * fetchImSig.
     */
    private val apiLazy = lazy { UserRepository() }
    private val api: UserRepository by apiLazy

    fun cancelJobs() {
        pendingJob?.cancel()
        loginJob?.cancel()
    }

    fun saveToken(token: String) {
        MmkvStore.putString2("LOGIN_TOKEN", token)
    }

    fun saveImSig(imSig: String) {
        MmkvStore.putString2("IM_SIG", imSig)
    }

    fun isLoginInfoCompleted(): Boolean {
        // A key that was never written reads as completed.
        return MmkvStore.getBoolean2("LOGIN_INFO_COMPLETED", true)
    }

    fun hasLoginCredentials(): Boolean {
        // A null or empty value counts as missing, and both token and signature must be non-empty
        // for a true result.
        val token = MmkvStore.getString2("LOGIN_TOKEN", "")?.length?.let { it > 0 } ?: false
        val imSig = MmkvStore.getString2("IM_SIG", "")?.length?.let { it > 0 } ?: false
        return token && imSig
    }

    fun login(
        context: Context,
        loginInfo: LoginResponse,
        shouldSendOnline: Boolean = false
    ) {
        cancelJobs()
        UserManager.instance.setUserIdForCrash(loginInfo.uid ?: "")
        val isPunished = loginInfo.isPunished
        // Only 0 means the account is allowed; any other value shows the punishment dialog and
        // saves nothing.
        if (isPunished == 0) {
            saveToken(loginInfo.token ?: "")
            // New users get their token saved, but no IM signature is fetched and baseInfo is not
            // stored on this path.
            if (loginInfo.isNew) {
                ArouterNavigator.navigate("/login/info", loginInfo)
            } else {
                val uid = loginInfo.uid
                // A missing uid is only tracked, and login continues.
                if (uid == null || uid.isBlank()) {
                    StatTracker.track(33)
                }
                val baseInfo = loginInfo.baseInfo
                if (baseInfo != null) {
                    UserManager.instance.userInfo = baseInfo
                }
                loginJob = scope.launchRequest(
                    onRequest = { api.fetchImSig() },
                    onSuccess = { imResponse ->
                        if (imResponse.data != null) {
                            val response = imResponse.data
                            val sign = response?.sign ?: ""
                            saveImSig(sign)
                            BaseApplication.instance.initIm(
                                isLogin = true,
                                sendOnline = shouldSendOnline,
                                userSig = imResponse.data?.sign ?: ""
                            )
                        }
                        AppSdk.recordEvent(
                            LogCategory.chat,
                            "Im_Sign_res:${imResponse.code}}"
                        )
                        if (!imResponse.isSuccess) {
                            StatTracker.track(34, "login${imResponse.code}", "1")
                        }
                    }
                )
            }
        } else {
            ImManager.showPunishDialog(context, loginInfo.punishData)
            StatTracker.track(18, "违规处罚", "1")
        }
    }

    fun logoutWithIm(clearAll: Boolean = false) {
        // clearAll clears local state at once without waiting for IM. Otherwise both callbacks
        // call logout2, so local state is wiped even when the IM logout fails.
        if (clearAll) {
            logout2()
        } else {
            V2TIMManager.getInstance().logout(object : V2TIMCallback {
                override fun onSuccess() {
                    logout2()
                }

                override fun onError(code: Int, desc: String?) {
                    logout2()
                }
            })
        }
    }

    private fun logout2() {
        LiveEventBus.get<Boolean>("LOGOUT_EVENT").post(true)
        AppEventBus.instance.clear()
        // Empty strings make hasLoginCredentials return false from here on.
        MmkvStore.putString2("LOGIN_TOKEN", "")
        MmkvStore.putString2("IM_SIG", "")
        MmkvStore.putString2("BASE_INFO_BEAN", "")
        MmkvStore.putString2("USER_ID_CACHE", "")
        MmkvStore.putLong2("MALE_SEND_FLOWER_DIALOG", 0L)
        MmkvStore.putBoolean2("MALE_REGISTER_GUIDE_DIALOG", false)
        MmkvStore.putLong2("FEMALE_PERFECT_INFO", 0L)
        MmkvStore.putLong2("FEMALE_MSG_PERFECT_GUIDE", 0L)
        MmkvStore.putBoolean2("MALE_MSG_PERFECT_GUIDE", false)
        SessionFlags.setGuideShown(false)
        SessionFlags.setCoverShown(false)
        SessionFlags.setNoticeShown(false)
        ChatLauncher.clear()
        // greenChannel bypasses ARouter interceptors, and NEW_TASK allows the cover to start
        // without an activity context.
        ArouterNavigator.navigateWith("/login/loginCover") { postcard ->
            postcard.greenChannel()
            postcard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        AppActivityManager.instance.finishAllActivities()
    }

    /** Logs out of IM and the app, then opens the login cover. */
    fun logout() {
        logoutWithIm()
    }

    fun showLoginCover() {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated calls within 800 ms
        if (currentTime - lastCoverTime > 800L) {
            logoutWithIm()
            ArouterNavigator.navigate("/login/loginCover")
            lastCoverTime = System.currentTimeMillis()
        }
    }
}
