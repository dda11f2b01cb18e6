/*
 * Turns match-call messages into call popups on the current screen and wraps the permission
 * requests that calls need. handleMatchCall parses JSON into a MatchSocketBean and hands it to
 * dispatchMatch on the top activity's UI thread. dispatchMatch chooses a video or audio popup, or
 * forwards the bean on an event bus. A chain of screen and user-state guards can then suppress the
 * popup. The companion fields are process-wide state shared by all callers. Each permission helper
 * asks through XXPermissions, reports to PermissionTracker, and on refusal shows a dialog that
 * links to app settings.
 */
package app.user

import android.Manifest
import androidx.fragment.app.FragmentActivity
import app.ui.JsonUtil
import app.ui.PermissionSettings
import app.ui.PermissionTracker
import app.viewscope.addPermissionCallback
import com.lxj.xpopup.XPopup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.dialog.BasePermissionRefusedDialog
import com.garrovia.chat.common.dialog.MatchAudioDialog
import com.garrovia.chat.common.dialog.MatchVideoDialog
import com.garrovia.chat.common.net.entity.MatchSocketBean
import com.hjq.permissions.XXPermissions
import app.common.R
import java.lang.ref.WeakReference

/**
 * 匹配通话弹窗及通话权限请求
 */
class MatchCallManager {

    companion object {

        /**
         * Event bus channel on which each bean is posted just before its popup is shown.
         */
        const val matchCallKey = "MATCH_CALL_KEY"
        /**
         * Weak, so it reflects only whether the last popup object is still reachable; with
         * isDestroyOnDismiss(false) a dismissed popup can still be reported by hasPopupShowing.
         */
        var popupRef: WeakReference<CenterPopupView>? = null
        var callShowing: Boolean = false
        var isMatching: Boolean = false

        /** The H5 match page reports whether matching is running. */
        fun updateMatching(isMatching: Boolean) {
            this.isMatching = isMatching
        }

        fun hasPopupShowing(): Boolean {
            return popupRef?.get() != null
        }

        fun handleMatchCall(content: String?) {
            // Null or blank content is dropped before parsing; malformed JSON makes Gson throw
            // here, and nothing in this method catches it.
            if (content.isNullOrBlank()) return
            val bean = JsonUtil.gson().fromJson(content, MatchSocketBean::class.java)
            // With no top activity the message is discarded rather than queued.
            val currentActivity = AppActivityManager.instance.topActivity ?: return
            // Popups are views, so dispatch happens on the main thread of the activity that will
            // host them.
            currentActivity.runOnUiThread {
                dispatchMatch(bean, currentActivity)
            }
        }

        fun dispatchMatch(bean: MatchSocketBean, currentActivity: FragmentActivity) {
            var c: CenterPopupView? = null
            // Types 1 and 2 dismiss any earlier popup before building a new one, even if a guard
            // below later blocks the new one; type 3 and any other value leave c null, so nothing
            // is shown.
            when (bean.fastMatchType) {
                1 -> {
                    popupRef?.get()?.dismiss()
                    c = MatchVideoDialog(currentActivity, bean)
                }

                2 -> {
                    popupRef?.get()?.dismiss()
                    c = MatchAudioDialog(currentActivity, bean)
                }

                3 -> {
                    // Type 3 is broadcast on its own channel and is unaffected by the guards
                    // below.
                    LiveEventBus.get<MatchSocketBean>("MATCH_ACTION_KEY").post(bean)
                    callShowing = false
                }
            }
            // The top activity is read again here and may differ from currentActivity; the checks
            // compare simple class names as strings, so a renamed activity no longer matches.
            val topActivity = AppActivityManager.instance.topActivity
            if (topActivity?.javaClass?.simpleName == "P2PMessageActivity") return
            if (topActivity?.javaClass?.simpleName == "TopupNewActivity") return
            if (topActivity?.javaClass?.simpleName == "CertificationActivity") return//视频认证
            if (topActivity?.javaClass?.simpleName == "AuthorizationAgreeActivity") return//协议弹框
            if (topActivity?.javaClass?.simpleName == "AuthorizationResultActivity") return//授权结果页面
            // Unlike the checks above, these look activities up by name through AppActivityManager
            // instead of testing only the top one.
            if (AppActivityManager.instance
                    .findActivity("EditUserActivity") != null
            ) return
            if (AppActivityManager.instance
                    .findActivity("PictureSelectorActivity") != null
            ) return
            // Either user-state flag blocks the popup, whatever the match type.
            if (UserManager.instance.isSynced) return
            if (UserManager.instance.isPending) return
            // The reference is stored and the bean posted on matchCallKey before show(), so
            // listeners see it first.
            if (c != null && UserManager.instance.isCallAllowed) {
                popupRef = WeakReference(c)
                LiveEventBus.get<MatchSocketBean>(matchCallKey).post(bean)
                // The popup cannot be dismissed by touching outside, and it stays attached to
                // currentActivity, not the re-read top activity.
                XPopup.Builder(currentActivity)
                    .dismissOnTouchOutside(false)
                    .isDestroyOnDismiss(false)
                    .asCustom(c)
                    .show()
            }
        }

        /**
         * 请求录音权限
         */
        fun requestCall(activity: FragmentActivity, onNext: () -> Unit) {
            // onNext runs only if recording is granted; otherwise the audio refusal dialog appears
            // and onNext is never called.
            XXPermissions.with(activity)
                .permission(Manifest.permission.RECORD_AUDIO)
                .addPermissionCallback { _, allGranted ->
                    if (allGranted) {
                        onNext()
                    } else {
                        showPermissionRefusedDialog(
                            activity,
                            activity.getString(R.string.request_audio_refuse_hint),
                            R.drawable.ic_audio_permission
                        )
                    }
                }
            // Called right after the request is built, not inside the callback, so it runs
            // whatever the user decides.
            PermissionTracker.report(activity, Manifest.permission.RECORD_AUDIO)
        }

        /**
         * 请求相机和录音权限
         */
        fun showCall(activity: FragmentActivity, onNext: () -> Unit) {
            // Needs both camera and recording; if either is denied, onNext is skipped and the
            // video refusal dialog appears.
            XXPermissions.with(activity)
                .permission(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
                )
                .addPermissionCallback { _, allGranted ->
                    if (allGranted) {
                        onNext()
                    } else {
                        showPermissionRefusedDialog(
                            activity,
                            activity.getString(R.string.request_video_refuse_hint),
                            R.drawable.ic_video_permission
                        )
                    }
                }
            PermissionTracker.report(
                activity,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA
            )
        }

        /**
         * 请求相机、录音和存储权限，结果回传给 [onNext]
         */
        fun requestMediaPermission(activity: FragmentActivity, onNext: (allGranted: Boolean) -> Unit) {
            // Unlike the other two helpers, onNext receives the result in both cases, and it runs
            // before any refusal dialog.
            XXPermissions.with(activity)
                .permission(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                )
                .addPermissionCallback { _, allGranted ->
                    onNext(allGranted)
                    if (!allGranted) {
                        showPermissionRefusedDialog(
                            activity,
                            activity.getString(R.string.request_video_refuse_hint),
                            R.drawable.ic_video_permission
                        )
                    }
                }
            PermissionTracker.report(
                activity,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA
            )
        }

        /**
         * Shared by all three helpers with different text and image; its confirm action opens the
         * app's settings through PermissionSettings.
         */
        fun showPermissionRefusedDialog(
            activity: FragmentActivity,
            permissionContext: String,
            img: Int
        ) {
            XPopup.Builder(activity)
                .asCustom(
                    BasePermissionRefusedDialog(
                        activity,
                        permissionContext,
                        img,
                        onConfirm = {
                            PermissionSettings.openSettings(activity)
                        }))
                .show()
        }
    }


}
