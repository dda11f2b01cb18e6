/*
 * Drives the call screen from VgaManager's state and from event bus messages. initView loads the
 * bean into the manager and picks the waiting or connected layout, and initData creates a room
 * only when no call is active yet. The bus observers switch to connected when a stream is added,
 * or reset the call and close on exit, timeout or a matching cancel. Buttons answer after a server
 * check, refuse, hang up, toggle mute and speaker, or minimise. Any charge notice also opens the
 * recharge flow, either the native dialog or the web page, depending on config.
 */
package com.garrovia.chat.im.view

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ui.ClickGuard
import app.ui.OverlayPermission
import app.user.AppNavigator
import app.user.CommonConfigManager
import app.user.UserManager
import app.viewscope.launchRequest
import app.startup.UidEncoder
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.dialog.BasePermissionRefusedDialog
import com.garrovia.chat.common.dialog.BuyDiamondListDialog
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BuyDiamondDialogType
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.net.entity.RechargeType
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.im.service.FloatingAudioWindowService
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import logging.AppSdk
import logging.LogCategory
import media.AudioPlayer
import repository.CallRepository
import res.R
import rtc.VgaManager
import ui.binding.AudioCallBinding

/**
 * Screen for one voice call (INFO_KEY: the call bean; type 1 calling out, 2 being called, 3
 * connected). The call itself lives in VgaManager, so the screen can be closed into the floating
 * bubble (FloatingAudioWindowService) and opened again from it.
 */
@Route(path = "/audio/chat")
class AudioChatActivity : BaseActivity<AudioCallBinding>(), View.OnClickListener {

    /**
     * Set when this screen refused or hung up. The exit message that follows then shows no "left
     * room" toast, and a later cancel message is ignored.
     */
    private var callEnded = false
    private val callRepository by lazy { CallRepository() }
    /**
     * A getter, so every use reads VgaManager.instance again rather than keeping a copy.
     */
    private val manager: VgaManager get() = VgaManager.instance

    override fun createBinding(): AudioCallBinding = AudioCallBinding.inflate(layoutInflater)

    override fun initStatusBar() {
        ImmersionBar.with(this).init()
    }

    override fun initView() {
        // The bubble is stopped whenever the screen opens, because the screen takes the call back
        // from it.
        stopService(Intent(this, FloatingAudioWindowService::class.java))
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The intent's bean replaces the manager's callBean every time. When the extra is absent
        // it becomes null, and the screen closes just below.
        manager.callBean = intent.getParcelableExtra("INFO_KEY")
        val bean = manager.callBean
        // A bean with an empty userId counts as no call.
        if (bean == null || bean.userId.isEmpty()) {
            finish()
            return
        }
        UserManager.instance.secondaryUserId = bean.userId
        binding.tvNickname.text = bean.nickname
        binding.ivAvatar.loadImage(bean.faceUrl)
        // Reopened during a call, the ringback is not played again (showWaiting(false)). A
        // few-minute warning that came while the screen was closed is shown once and then cleared.
        if (manager.isCallActive()) {
            // Opened again during the call (from the bubble or its notification).
            if (manager.isStreaming()) showConnected() else showWaiting(false)
            if (manager.hasFewMinuteWarning()) {
                showChargeNotification(manager.fewMinuteText())
                manager.setFewMinuteWarning(false)
            }
        } else {
            showWaiting(true)
        }
        // Both toggles are read from the manager, so a reopened screen shows the call's current
        // audio state. Mute checked means the microphone is off.
        binding.ctvSpeaker.isChecked = manager.isSpeakerEnabled()
        binding.ctvMute.isChecked = !manager.isMicrophoneEnabled()
        setClickListeners(
            this, binding.ivMinimise, binding.tvAnswer, binding.tvRefuse, binding.tvHangUp,
            binding.ctvMute, binding.ctvSpeaker, binding.layoutCharge.tvGoCharge
        )
    }

    override fun initData() {
        // Keeps a reopened screen from creating a second room for a call that is already running.
        if (!manager.isCallActive() && manager.callBean != null) {
            // "1": a voice room.
            if (manager.callBean?.type == 1) manager.createCallingRoom("1") else manager.createCalledRoom("1")
        }
    }

    override fun initListeners() {
        LiveEventBus.get<ApiResponse<Any>>("CREATE_ROOM_DATA").observe(this) { response ->
            if (!response.isSuccess) {
                // A failed room creation closes the screen, except code 1995, which keeps it open
                // with the charge notice.
                if (response.code == 1995) showChargeNotification(response.msg) else finish()
            }
        }
        LiveEventBus.get<String>("ADD_STREAM_DATA").observe(this) { showConnected() }
        LiveEventBus.get<Boolean>("EXIT_ROOM_DATA").observe(this) { exitFlag ->
            if (exitFlag && !callEnded) AppToast.show(getString(R.string.left_room))
            finishCallAndExit()
        }
        LiveEventBus.get<Any?>("CALL_TIMEOUT_DATA").observe(this) {
            AppToast.show(getString(R.string.call_timed_out))
            finishCallAndExit()
        }
        LiveEventBus.get<String>("IM_CALL_CANCEL_OR_TIMEOUT").observe(this) {
            if (callEnded) return@observe
            // Only a cancel for this call's room ends it, matched against either the live room's
            // id or the bean's roomId.
            if (it != manager.room?.roomId && it != manager.callBean?.roomId) return@observe
            finishCallAndExit()
        }
        LiveEventBus.get<String>("IM_AUDIO_VIDEO_CALL_FEW_MINUTE").observe(this) { showChargeNotification(it) }
        // Going to the background turns the call into the bubble only when overlays are allowed;
        // otherwise the screen stays as it is.
        LiveEventBus.get<Boolean>("APP_BACKGROUND").observe(this) { isBackground ->
            if (isBackground && Settings.canDrawOverlays(this)) startFloatingWindow()
        }
    }

    override fun onClick(v: View?) {
        if (ClickGuard.isFastClick()) return
        when (v) {
            // An empty id is sent when no room exists yet, and the server's answer decides.
            binding.tvAnswer -> checkCanAnswer(manager.room?.roomId ?: "")
            binding.tvRefuse -> {
                AppToast.show(getString(R.string.call_hung_up))
                callEnded = true
                // Refuse calls refuseAnswer and then answerOrHangup(2), and closes with finish
                // directly rather than through finishCallAndExit, so resetCall is not called here.
                manager.refuseAnswer()
                manager.answerOrHangup(2)
                finish()
            }

            binding.tvHangUp -> {
                manager.answerOrHangup(2)
                AppSdk.recordEvent(LogCategory.room, "zego hangUpAudio")
                AppToast.show(getString(R.string.call_hung_up))
                callEnded = true
                finishCallAndExit()
            }

            binding.ctvMute -> {
                manager.toggleMicrophone()
                // The checked state is read back from the manager rather than flipped, so it
                // always matches the call.
                binding.ctvMute.isChecked = !manager.isMicrophoneEnabled()
            }

            binding.ctvSpeaker -> {
                manager.toggleSpeaker()
                binding.ctvSpeaker.isChecked = manager.isSpeakerEnabled()
            }

            binding.ivMinimise -> {
                // Without overlay permission, the dialog offers the settings page and the call
                // stays on this screen.
                if (Settings.canDrawOverlays(this)) {
                    startFloatingWindow()
                } else {
                    XPopup.Builder(this).asCustom(
                        BasePermissionRefusedDialog(
                            this,
                            getString(R.string.open_overlay_window_hint),
                            R.drawable.ic_permission_video,
                            getString(R.string.open),
                            onConfirm = { OverlayPermission.openSettings(this) }
                        )
                    ).show()
                }
            }

            binding.layoutCharge.tvGoCharge -> openRecharge()
        }
    }

    /** Back is consumed: the call is left by hanging up or through the bubble. */
    override fun onBackPressed() {
    }

    override fun onResume() {
        super.onResume()
        // Clears the flag that startFloatingWindow sets to true, so it is true only between
        // minimising and the next resume of this screen.
        manager.setConnected(false)
    }

    /** Caller or callee waiting: the caller hears the ringback tone when [ring]. */
    private fun showWaiting(ring: Boolean) {
        // Type 2 shows the answer and refuse row. Any other type, including 1 and 3, shows the
        // other row and its status text.
        if (manager.callBean?.type == 2) {
            binding.tvStatus.text = getString(R.string.audio_call_incoming)
            binding.llCalled.visibility = View.VISIBLE
            binding.llConnect.visibility = View.GONE
        } else {
            binding.tvStatus.text = getString(R.string.audio_call_calling)
            binding.llCalled.visibility = View.GONE
            binding.llConnect.visibility = View.VISIBLE
            if (ring) AudioPlayer.getInstance().play(R.raw.video_chat_bgm)
        }
    }

    private fun showConnected() {
        binding.tvStatus.visibility = View.GONE
        binding.llCalled.visibility = View.GONE
        binding.llConnect.visibility = View.VISIBLE
        binding.callTimer.visibility = View.VISIBLE
        // The timer counts from the manager's start time, not from now, so a reopened screen shows
        // the whole call length.
        binding.callTimer.base = manager.startTime
        binding.callTimer.start()
    }

    private fun checkCanAnswer(roomId: String) {
        lifecycleScope.launchRequest(
            onRequest = { callRepository.canAnswer(roomId) },
            onSuccess = { response: ApiResponse<Any> ->
                if (response.isSuccess) {
                    // Type 3 moves the bean off "called", so showWaiting would now pick the other
                    // row. The connected layout itself comes later, with ADD_STREAM_DATA.
                    manager.callBean?.type = 3
                    manager.answerOrHangup(1)
                    binding.llCalled.visibility = View.GONE
                    binding.llConnect.visibility = View.VISIBLE
                    binding.tvStatus.text = getString(R.string.audio_call_waiting)
                    manager.loginZegoRoom()
                } else if (response.code == 1995) {
                    // Code 1995 shows the charge notice with fixed text. Other failures leave the
                    // screen as it was.
                    showChargeNotification("余额不足，充值后可以与TA通话哦～")
                }
            })
    }

    private fun showChargeNotification(message: String?) {
        // A null or empty message keeps the tip text already in the layout.
        if (!message.isNullOrEmpty()) binding.layoutCharge.tvChargeTip.text = message
        binding.layoutCharge.clNotification.visibility = View.VISIBLE
        openRecharge()
    }

    private fun openRecharge() {
        CommonConfigManager.getRechargeType { type: RechargeType ->
            if (type.nativePay == 1) {
                BuyDiamondListDialog.show(
                    type = BuyDiamondDialogType.VIDEO.type,
                    site = 2,
                    page = BuyDiamondViewFrontPage.VIDEO_CHAT_GO.frontPage
                )
            } else {
                AppNavigator.openWebPage(UidEncoder.getRechargeUrl())
            }
        }
    }

    /** Hands the call to the floating bubble and closes the screen. */
    private fun startFloatingWindow() {
        manager.setConnected(true)
        ContextCompat.startForegroundService(this, Intent(this, FloatingAudioWindowService::class.java))
        // Closes without resetCall, so the call stays in the manager for the bubble.
        finish()
    }

    private fun finishCallAndExit() {
        // Unlike startFloatingWindow, this resets the call in the manager before closing.
        manager.resetCall()
        finish()
    }
}
