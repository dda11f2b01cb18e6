/*
 * Keeps a video call visible in a small floating window while the app is in the background,
 * running as a foreground service. onCreate posts the notification, marks the call as backgrounded
 * in CallManager and subscribes to bus events. onStartCommand builds the window only once, from
 * the intent extras, and applyStreamStatus then picks local preview, remote playback or the
 * avatar. Bus events either end the call through endCall or return to the full call screen through
 * openVideoChat. Both paths stop the service, and onDestroy hides the window.
 */
package com.garrovia.chat.im.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.im.view.VideoChatActivity
import floatwindow.FloatWindow
import app.image.GlideUtils
import inset.EdgeInset
import logging.AppSdk
import logging.LogCategory
import res.R
import router.ArouterNavigator
import rtc.CallManager
import app.user.UserManager
import app.viewscope.DisplayUtils
import app.viewscope.ViewClickUtils

/**
 * 悬浮窗服务，用于显示视频通话窗口
 */
@Suppress("DEPRECATION")
class FloatingVideoWindowService : LifecycleService() {

    /**
     * 悬浮窗对象
     */
    private var floatWindow: FloatWindow<FloatWindow<*>>? = null

    /**
     * Filled from the start intent in onStartCommand. If that intent is null, streamStatus and
     * closeCamera both become null, so applyStreamStatus matches no status branch and skips the
     * camera step.
     */
    var avatarUrl: String? = null
    var streamId: String? = null
    var streamStatus: Int? = STATUS_AVATAR
    var closeCamera: Boolean? = false

    /**
     * These views stay null until the first onStartCommand inflates the layout, so every handler
     * reaches them through safe calls.
     */
    var rootView: View? = null
    var statusText: TextView? = null
    var coverView: ImageView? = null
    var videoView: TextureView? = null
    var avatarView: ImageView? = null

    override fun onCreate() {
        super.onCreate()

        // 提升服务优先级
        startForeground(NOTIFICATION_ID, createNotification(this, "视频通话中"))

        // A call that timed out before the service started is torn down right away, and the code
        // below is skipped.
        if (CallManager.isCallTimeOut) {
            endCall()
            return
        }

        // 进入后台模式
        CallManager.isBackground = true
        CallManager.isVideoOn = true
        UserManager.instance.setFloatingWindowShowing(true)

        // Observers are bound to this service's lifecycle, so LiveEventBus drops them when the
        // service is destroyed.
        observeEvents()
    }

    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // A repeated start only refreshes the showing flag. The existing window keeps its views,
        // and extras in the new intent are ignored.
        UserManager.instance.setFloatingWindowShowing(true)
        if (floatWindow != null) {
            return START_STICKY
        }

        // 初始化新的悬浮窗视图
        val displayMetrics = DisplayMetrics()
        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        rootView = LayoutInflater.from(this).inflate(R.layout.layout_float_video, null, false)
        statusText = rootView?.findViewById(R.id.tvVideoChatStatus)
        coverView = rootView?.findViewById(R.id.ivVideoChatCover)
        videoView = rootView?.findViewById(R.id.videoViewChat)
        avatarView = rootView?.findViewById(R.id.ivVideoFloatAvatar)

        // A single click on the window opens the full call screen and stops this service.
        rootView?.let {
            ViewClickUtils.setOnSingleClickListener(it, false) {
                openVideoChat()
            }
        }

        // closeCamera defaults to false and streamStatus to STATUS_AVATAR when the extras are
        // absent.
        avatarUrl = intent?.getStringExtra(SHOW_AVATAR_KEY)
        closeCamera = intent?.getBooleanExtra(CLOSE_CAMERA_KEY, false)
        streamStatus = intent?.getIntExtra(STREAM_STATUS_KEY, STATUS_AVATAR)
        applyStreamStatus()

        // The 20 dp top value serves as the edge inset and is also added back into ry.
        val top = DisplayUtils.dpToPx(20)
        floatWindow = FloatWindow<FloatWindow<*>>(BaseApplication.instance).apply {
            edgeInset = EdgeInset(top)
            gravity = Gravity.LEFT or Gravity.TOP
            setContentView(rootView)?.show()
            // The window may extend past the screen bounds, lets touches outside it reach the apps
            // below, and never takes key focus.
            layoutParams?.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            x = DisplayUtils.dpToPx(130f)
            y = DisplayUtils.dpToPx(171f)
            rx = DisplayUtils.dpToPx(100)
            // For example, with a 2000 px screen at density 3, ry is 2000 − 390 + 60 = 1670 px.
            ry = DisplayUtils.getScreenHeight(BaseApplication.instance) - DisplayUtils.dpToPx(130) + top
        }
        floatWindow?.show()

        // If the process is killed, the system restarts the service with the last intent, so the
        // window is rebuilt from the same extras. Repeat starts return START_STICKY instead.
        return START_REDELIVER_INTENT
    }

    @SuppressLint("WrongConstant")
    override fun onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(NOTIFICATION_ID)
        }

        // Clears the showing flag and hides the window before the lifecycle itself is torn down.
        removeFloatWindow()

        super<LifecycleService>.onDestroy()
    }

    /**
     * 移除悬浮窗
     */
    fun removeFloatWindow() {
        UserManager.instance.setFloatingWindowShowing(false)
        floatWindow?.hide()
    }

    fun observeEvents() {
        // The three warning events store their text or message in CallManager and then open the
        // full call screen, where that stored state can be read.
        LiveEventBus.get<String>("IM_AUDIO_VIDEO_CALL_FEW_MINUTE")
            .observe(this) {
                onFewMinutesWarning(it)
            }

        LiveEventBus.get<String>("VIDEO_VIOLATIONS_WARN")
            .observe(this) {
                onViolationsWarning(it)
            }

        LiveEventBus.get<ImMessageInfo>("VIDEO_WARNING_NEW")
            .observe(this) {
                onWarningNew(it)
            }

        LiveEventBus.get<String>("IM_CALL_CANCEL_OR_TIMEOUT")
            .observe(this) {
                onCallCancelOrTimeout(it)
            }

        LiveEventBus.get<Boolean>("EXIT_ROOM_DATA").observe(this) {
            onExitRoom(it)
        }

        LiveEventBus.get<String>("ADD_STREAM_DATA").observe(this) {
            onAddStream(it)
        }

        LiveEventBus.get<Any>("CALL_TIMEOUT_DATA").observe(this) {
            onCallTimeout(it)
        }

        LiveEventBus.get<Boolean>("LOGOUT_EVENT").observe(this) {
            onLogout(it)
        }
    }

    private fun onLogout(@Suppress("UNUSED_PARAMETER") it: Boolean?) {
        endCall()
    }

    private fun onFewMinutesWarning(it: String?) {
        CallManager.also { manager ->
            manager.isFewMinutesWarning = true
            manager.warningText = it
        }
        openVideoChat()
    }

    private fun onViolationsWarning(it: String?) {
        CallManager.also { manager ->
            manager.isViolationsWarning = true
            manager.violationsText = it
        }
        openVideoChat()
    }

    private fun onCallCancelOrTimeout(it: String?) {
        // Only an event whose id matches the joined room or the pending call bean ends the call.
        // Ids for other rooms are ignored.
        if (it == CallManager.room?.roomId || it == CallManager.callBean?.roomId) {
            AppSdk.recordEvent(LogCategory.room, "IM_CALL_CANCEL_OR_TIMEOUT")

            endCall()
        }
    }

    private fun onWarningNew(it: ImMessageInfo?) {
        CallManager.also { manager ->
            manager.isWarningNew = true
            manager.imMessageInfo = it
        }
        openVideoChat()
    }

    /**
     * The window is disabled and shows the end title straight away. The call ends one second
     * later, and the toast appears only when the event value is true. If no window was built,
     * rootView is null and the delayed endCall is never scheduled.
     */
    private fun onExitRoom(it: Boolean) {
        if (it) {
            val message = getString(R.string.imVideoChatOppositeHungUp)
            AppToast.show(message)
        }
        rootView?.postDelayed({ endCall() }, 1000L)
        rootView?.isEnabled = false
        statusText?.visibility = View.VISIBLE
        coverView?.visibility = View.VISIBLE
        statusText?.text = getString(R.string.vcOppositeEndTitle)
    }

    private fun onCallTimeout(@Suppress("UNUSED_PARAMETER") it: Any?) {
        endCall()
    }

    private fun onAddStream(@Suppress("UNUSED_PARAMETER") it: String?) {
        // Refreshes streamId and the status views. Then a publishing user gets playRemoteView, and
        // any other user gets local preview.
        applyStreamStatus()
        statusText?.visibility = View.GONE
        if (CallManager.isPublishRole) {
            startPlayback()
        } else {
            stopPlayback()
        }
    }

    fun endCall() {
        // isVideoOn is cleared before the streams and room are shut. stopSelf then leads to
        // onDestroy, which hides the window.
        CallManager.run {
            isVideoOn = false
            stopPullPush()
            closeRoom()
        }
        stopSelf()
    }

    fun openVideoChat() {
        // With no callBean nothing happens and the service keeps running. Otherwise the bean is
        // passed to the call route and the service stops.
        CallManager.callBean?.apply {
            ArouterNavigator.navigate("/video/chat", this)
            stopSelf()
        }
    }

    fun updateStreamId() {
        // A publishing user takes CallManager's publishStreamId, and any other user takes the
        // room's streamId, which is null when there is no room.
        streamId = if (CallManager.isPublishRole) {
            CallManager.publishStreamId
        } else {
            CallManager.room?.streamId
        }
    }

    fun applyStreamStatus() {
        updateStreamId()

        when (streamStatus) {
            STATUS_PREVIEW -> {
                statusText?.visibility = View.GONE
                stopPlayback()
            }

            STATUS_PLAYING -> {
                statusText?.visibility = View.GONE
                startPlayback()
            }

            STATUS_AVATAR -> {
                GlideUtils.loadDrawable(avatarView, avatarUrl)
                statusText?.visibility = View.VISIBLE
            }
        }

        // Applied once and then reset, so later applyStreamStatus calls from onAddStream do not
        // reload the avatar again.
        if (closeCamera == true) {
            closeCamera = false
            videoView?.visibility = View.GONE
            GlideUtils.loadDrawable(avatarView, avatarUrl)
        }
    }

    /**
     * 播放视频流
     */
    fun startPlayback() {
        // Uses streamId as last set by updateStreamId, so callers refresh it first, as
        // applyStreamStatus does.
        videoView?.let {
            CallManager.playRemoteView(streamId, it)
        }
    }

    /**
     * 预览视频流
     */
    fun stopPlayback() {
        // Despite its name, this method starts local camera preview on the video view.
        videoView?.let {
            CallManager.startPreview(it)
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    fun createNotification(context: Context, contentTitle: String): Notification {
        val notificationChannelId = context.getString(R.string.notification_channel_id)
        val builder = NotificationCompat.Builder(context, context.getString(R.string.notification_channel_id))
        builder.setWhen(System.currentTimeMillis())
            .setSmallIcon(R.drawable.ic_icon_chat_normal)
            .setContentTitle(contentTitle)
            .setContentText("点击恢复")
            .setOngoing(true)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)

        // The channel is created only on Android 8.0 and later, with minimum importance, no
        // lights, no badge and hidden on the lock screen. Creating it again with the same id keeps
        // the importance the user already has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                notificationChannelId,
                context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_MIN
            )
            mChannel.enableLights(false)
            mChannel.setShowBadge(false)
            mChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            val notificationManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
            builder.setChannelId(notificationChannelId)
        }

        // 创建 Intent 并传递视频通话信息和bean数据
        val intent = Intent(context, VideoChatActivity::class.java).apply {
            // The call bean is read when the notification is built in onCreate, so a later change
            // to it is not carried into this intent.
            putExtra("INFO_KEY", CallManager.callBean)
        }

        // Android 12 and later reject a PendingIntent without a mutability flag, and request code
        // 0 is reused on every build.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        builder.setContentIntent(pendingIntent)
        return builder.build()
    }

    companion object {
        // 启动参数、视频流状态与通知常量
        const val SHOW_AVATAR_KEY = "EXTRA_SHOW_AVATAR"
        const val CLOSE_CAMERA_KEY = "EXTRA_IS_CLOSE_CAMERA"
        const val STREAM_STATUS_KEY = "EXTRA_STREAM_STATUS"
        /**
         * The values of streamStatus that applyStreamStatus switches on.
         */
        const val STATUS_PREVIEW = 1
        const val STATUS_PLAYING = 2
        const val STATUS_AVATAR = 3
        /**
         * The same id is passed to startForeground and to stopForeground in onDestroy.
         */
        const val NOTIFICATION_ID = 998256
    }
}
