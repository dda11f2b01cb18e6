/*
 * Keeps an audio call alive in a foreground service while its screen is closed, and shows a small
 * floating window with a call timer that returns the user to the call when tapped. onCreate posts
 * the ongoing notification first. It then either tears down a call that has already timed out, or
 * marks the call connected and subscribes to bus events. onStartCommand builds the floating window
 * only once. Call and room state live in the VgaManager and UserManager singletons. Every finish
 * path ends in stopSelf, and onDestroy then hides the window and marks the room inactive.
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
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Chronometer
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.im.view.AudioChatActivity
import app.viewscope.DisplayUtils
import app.viewscope.ViewClickUtils
import app.user.UserManager
import rtc.VgaManager
import res.R
import floatwindow.FloatWindow
import inset.EdgeInset
import router.ArouterNavigator

class FloatingAudioWindowService : LifecycleService() {

    companion object {
        const val NOTIFICATION_ID = 998656
    }

    /**
     * Stays null until the first onStartCommand; once it is set, later start commands skip
     * rebuilding the window.
     */
    private var floatingWindow: FloatWindow<FloatWindow<*>>? = null

    /**
     * tipView and timer share the window and are shown one at a time: updateTimer swaps in the
     * timer once the call has a start time, and the cancel observer swaps the tip back in to show
     * the timed-out text.
     */
    var tipView: TextView? = null
    var timer: Chronometer? = null

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun buildNotification(context: Context, displayName: String): Notification {
        // The same channel id string is used by the builder, the channel and setChannelId, so the
        // notification is posted to the channel created below.
        val builder = NotificationCompat.Builder(context, context.getString(R.string.start_notification_channel_id))
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.drawable.ic_chat_service)
            .setContentTitle(displayName)
            .setContentText("点击恢复")
            .setOngoing(true)
            .setCategory(Notification.CATEGORY_SERVICE)
        // Notification channels only exist from API 26, so on older devices the builder's own
        // settings apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                context.getString(R.string.start_notification_channel_id),
                context.getString(R.string.start_notification_title), NotificationManager.IMPORTANCE_MIN
            )
            channel.enableLights(false)
            channel.setShowBadge(false)
            channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager!!.createNotificationChannel(channel)
            builder.setChannelId(context.getString(R.string.start_notification_channel_id))
        }

        val intent = Intent(context, AudioChatActivity::class.java)
        // The call info is fixed into the intent when onCreate builds the notification, so later
        // changes to callBean are not reflected in it.
        intent.putExtra("INFO_KEY", VgaManager.instance.callBean)

        // An immutable PendingIntent keeps the extras exactly as they were set above.
        val flag2 = PendingIntent.FLAG_IMMUTABLE
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, flag2)
        builder.setContentIntent(pendingIntent)
        return builder.build()
    }

    /**
     * Called from onDestroy, so the room ends up flagged inactive however the service stops; if no
     * window was built, the safe call does nothing.
     */
    private fun hideWindow() {
        UserManager.instance.setRoomActive(false)
        floatingWindow?.hide()
    }

    /**
     * Binding is not supported, so clients can only start this service.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return null
    }

    override fun onCreate() {
        super.onCreate()
        val vgaManager = VgaManager.instance
        // startForeground must be called soon after a foreground service starts, or the system
        // stops the service; a service that stops before calling it crashes the app.
        startForeground(NOTIFICATION_ID, buildNotification(this, "语音通话中"))
        // A call that has already timed out is torn down right away, and the code below is
        // skipped.
        if (vgaManager.isCallTimeOut) {
            finishCall()
            return
        }
        vgaManager.setConnected(true)
        vgaManager.setInCall(true)
        UserManager.instance.setRoomActive(true)
        observeEvents()
    }

    @SuppressLint("WrongConstant")
    override fun onDestroy() {
        if (Build.VERSION.SDK_INT >= 24) {
            stopForeground(NOTIFICATION_ID)
        }
        hideWindow()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        UserManager.instance.setRoomActive(true)
        // The window is built only once; repeat start commands just mark the room active again.
        if (floatingWindow != null) {
            return START_STICKY
        }

        val contentView = LayoutInflater.from(this).inflate(R.layout.floating_chat_layout, null, false)
        this.tipView = contentView.findViewById(R.id.float_chat_tip)
        this.timer = contentView.findViewById(R.id.float_chat_timer)
        // A call that already has a start time shows its elapsed time at once; otherwise the tip
        // stays visible.
        updateTimer()
        ViewClickUtils.setOnSingleClickListener(contentView, false) { _ ->
            timer?.visibility = View.GONE
            openChatActivity()
        }
        val dp36 = DisplayUtils.dpToPx(17)

        // The window is created on the application context, so it is not tied to any activity.
        val floatingWindow = FloatWindow<FloatWindow<*>>(BaseApplication.instance)
        floatingWindow.setEdgeInset(EdgeInset(dp36))
        floatingWindow.setGravity(Gravity.TOP or Gravity.LEFT)
        floatingWindow.setContentView(contentView)?.show()
        floatingWindow.layoutParams?.flags = 552
        floatingWindow.setWidth(DisplayUtils.dpToPx(112f))
        floatingWindow.setHeight(DisplayUtils.dpToPx(112f))
        floatingWindow.setX(DisplayUtils.dpToPx(100))
        // Places the window near the bottom of the screen; for example, at density 2 on a 2000 px
        // screen, y = 2000 - 224 + 34 = 1810.
        floatingWindow.setY(DisplayUtils.getScreenHeight(BaseApplication.instance) - DisplayUtils.dpToPx(112) + dp36)
        this.floatingWindow = floatingWindow
        floatingWindow.show()
        return START_REDELIVER_INTENT
    }

    /**
     * Each event that calls this repeats all of these VgaManager calls; stopSelf leads to
     * onDestroy, which hides the window.
     */
    private fun finishCall() {
        val vgaManager = VgaManager.instance
        vgaManager.setConnected(false)
        vgaManager.stopPullPush()
        vgaManager.destroyRoom()
        stopSelf()
    }

    /**
     * Without callBean nothing happens, and the window and service stay up.
     */
    private fun openChatActivity() {
        val callBean = VgaManager.instance.callBean
        if (callBean != null) {
            ArouterNavigator.navigate("/audio/chat", callBean)
            stopSelf()
        }
    }

    private fun observeEvents() {
        // Stores the warning flag and room id on VgaManager before opening the call screen.
        LiveEventBus.get<String>("IM_AUDIO_VIDEO_CALL_FEW_MINUTE").observe(this) {
            val vgaManager = VgaManager.instance
            vgaManager.setFewMinuteWarning(true)
            vgaManager.setFewMinuteRoomId(it)
            openChatActivity()
        }

        LiveEventBus.get<String>("IM_CALL_CANCEL_OR_TIMEOUT").observe(this) {
            val vgaManager = VgaManager.instance
            val createRoomResponse = vgaManager.room

            // Events for any other room id are ignored.
            if (it == createRoomResponse?.roomId || it == vgaManager.callBean?.roomId) {
                this.tipView?.visibility = View.VISIBLE
                this.timer?.visibility = View.GONE
                this.tipView?.text = getString(R.string.call_timed_out)
                finishCall()
            }
        }

        LiveEventBus.get<Any>("CALL_TIMEOUT_DATA").observe(this, Observer { finishCall() })

        // Each new stream re-runs updateTimer, which starts the chronometer once startTime is
        // positive.
        LiveEventBus.get<String>("ADD_STREAM_DATA")
            .observe(this, Observer { updateTimer() })

        LiveEventBus.get<Boolean>("EXIT_ROOM_DATA")
            .observe(this, Observer { finishCall() })

        LiveEventBus.get<Boolean>("LOGOUT_EVENT")
            .observe(this, Observer { finishCall() })
    }

    /**
     * Chronometer measures its base against SystemClock.elapsedRealtime, so startTime must be on
     * that clock; a value of 0 or less leaves the display unchanged.
     */
    private fun updateTimer() {
        val vgaManager = VgaManager.instance
        val roomStartTime = vgaManager.startTime
        if (roomStartTime > 0) {
            this.tipView?.visibility = View.GONE
            this.timer?.visibility = View.VISIBLE
            this.timer?.base = roomStartTime
            this.timer?.start()
        }

    }
}
