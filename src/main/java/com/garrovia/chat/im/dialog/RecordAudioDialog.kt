/*
 * A full-screen hold-to-talk recording popup. show builds it through XPopup with no animation, and
 * onCreate starts a 60-second countdown, plays the Lottie animation and starts AudioPlayer
 * recording. The host forwards its touch stream through postTouchEvent: a move outside the
 * slide-range button sets slideOutOfRange, and an up or cancel stops the timer and the recorder
 * and dismisses. completeRecording runs from the recorder's finish callback or when the timer runs
 * out. It sends through onRecordCompleted only if the finger is in range, it has not run before,
 * and the duration is above 1.
 */
package com.garrovia.chat.im.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import audio.AudioPlayer
import com.airbnb.lottie.LottieAnimationView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.garrovia.chat.common.util.AppToast
import com.lxj.xpopup.core.FullScreenDialog
import com.lxj.xpopup.XPopup
import res.R

class RecordAudioDialog(
    context: Context,
    val onRecordCompleted: () -> Unit
) : FullScreenPopupView(context) {

    var tvRecordCountDown: TextView?=null
    var ivLottie: LottieAnimationView? = null
    var ivLottieBg: ImageView? = null  //录制背景图
    var tvRecordHint:TextView?=null //录制操作文案
    var ivCloseRecord:ImageView?=null //录制中取消图标
    var ivRecordSlideRange: Button? = null
    /**
     * Kept as a field so that release, onDismiss and the finish path can cancel it; otherwise its
     * ticks would keep updating views after the popup closes.
     */
    var countDownTimer: CountDownTimer? = null
    private var slideOutOfRange = false //是否移出范围
    /**
     * Set on the first completeRecording call so that the recorder callback and the timer's
     * onFinish cannot both deliver the same recording.
     */
    private var recordFinished = false

    init {
        // Creates the backing FullScreenDialog up front and gives its window the
        // TYPE_APPLICATION_PANEL type, a sub-window type that attaches to an application window.
        if (dialog == null) {
            dialog = FullScreenDialog(context).setContent(this)
            dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
        }
    }

    companion object{
        fun show(context: Context, onRecordCompleted: () -> Unit): RecordAudioDialog {
            return RecordAudioDialog(context, onRecordCompleted)
                .also {
                    // The popup is shown with zero animation and then returned, so the caller can
                    // forward touch events to it.
                    XPopup.Builder(context)
                        .animationDuration(0)
                        .asCustom(it)
                        .show()
                }
        }
    }
    //移出范围时松手不发送音频
    private fun setRangeOfView(isInView:Boolean){
        if (!isInView) {
            //录音滑出范围
            slideOutOfRange = true
            tvRecordHint?.text = context.getString(R.string.release_send)
            ivCloseRecord?.visibility = View.VISIBLE
            ivLottieBg?.setBackgroundResource(R.drawable.ic_audio_circle_long)
        } else {
            //录音移入范围
            slideOutOfRange = false
            tvRecordHint?.text = context.getString(R.string.slide_out_to_cancel)
            ivCloseRecord?.visibility = View.GONE
            ivLottieBg?.setBackgroundResource(R.drawable.ic_audio_circle_short)
        }
    }
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate() {
        super.onCreate()
        tvRecordCountDown=findViewById(R.id.tv_record_count_down)
        ivLottie = findViewById(R.id.iv_lottie)
        ivLottieBg=findViewById(R.id.iv_lottie_bg)
        ivCloseRecord=findViewById(R.id.iv_close)
        tvRecordHint=findViewById(R.id.tv_record_hint)
        ivRecordSlideRange = findViewById(R.id.iv_record_slide_range)
        //开始倒计时
        startCountDown()
        ivLottie?.visibility = View.VISIBLE
        ivLottie?.playAnimation()
        //录音结束后回调
        AudioPlayer.instance.startRecord(object : AudioPlayer.VoicePlayListener {
            override fun onRecordFinish(success: Boolean?) {
                completeRecording()
            }
        })
        // Starts in the in-range state so the hint, close icon and background are correct before
        // any move event arrives.
        setRangeOfView(true)
    }

    override fun onDismiss() {
        // Cancelling here stops onTick and onFinish from running against a popup that has already
        // been dismissed.
        countDownTimer?.cancel()
        super.onDismiss()
    }

    override fun show(): BasePopupView {
        // 如果上下文不可用（例如 Activity 已经被 finish），则不再弹窗
        if (context == null) {
            return this
        }

        if (context is Activity && (context as Activity).isFinishing) {
            // 如果当前的上下文是一个已经 finish 的 Activity，则不要再弹窗
            return this
        }

        return super.show()
    }

    private fun completeRecording() {
        if (slideOutOfRange || recordFinished) return
        recordFinished = true
        //录音时长过短不发送
        if (AudioPlayer.instance.recordDuration() <= 1) {
            AppToast.show(context.getString(R.string.time_too_short))
        } else {
            onRecordCompleted.invoke()
            dismiss()
        }
    }

    fun postTouchEvent(motionEvent: MotionEvent) {
        // Handling is posted to the slide-range button's queue, so it runs on the UI thread and
        // only after that view is attached.
        ivRecordSlideRange?.post {
            when(motionEvent.action){
                MotionEvent.ACTION_DOWN -> setRangeOfView(true)
                MotionEvent.ACTION_MOVE -> setRangeOfView(isPointInView(ivRecordSlideRange, motionEvent))
                // Up or cancel ends the gesture. Whether the clip is sent is decided in
                // completeRecording, which the recorder's finish callback reaches and which checks
                // the slideOutOfRange value set by the last move.
                MotionEvent.ACTION_CANCEL,MotionEvent.ACTION_UP /*完成录音*/-> {
                    ivLottie?.cancelAnimation()
                    countDownTimer?.cancel()
                    AudioPlayer.instance.stopRecord()
                    dismiss()
                }
            }
        }
    }

    @SuppressLint("Range")
    fun isPointInView(view: View?, ev: MotionEvent): Boolean {
        // If the view is null the Rect stays empty, contains returns false, and the touch counts
        // as out of range.
        val rect = Rect()
        view?.getHitRect(rect)
        return rect.contains(ev.rawX.toInt(), ev.rawY.toInt())
    }

    fun startCountDown() {
        // The timer runs 60 000 ms with 1 000 ms ticks, and onFinish at the 60-second limit
        // completes the recording the same way a release does.
        countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(l: Long) {
                // Integer division gives whole remaining seconds: l = 9 400 gives 9 and l = 10 999
                // gives 10. The countdown text therefore replaces the animation only for the last
                // ten seconds.
                val time = l / 1000
                if (time in 1..10) {
                    ivLottie?.visibility = View.GONE
                    ivLottie?.cancelAnimation()
                    tvRecordCountDown?.visibility = View.VISIBLE
                    tvRecordCountDown?.text = context.getString(R.string.count_down_record,
                        time.toString()
                    )
                }
            }

            override fun onFinish() {
                completeRecording()
            }
        }.also { it.start() }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_record_audio
    }

    override fun dismiss() {
        // 如果上下文不可用（例如 Activity 已经被 finish），则不再关闭弹窗
        if (context == null) {
            return
        }

        if (context is Activity && (context as Activity).isFinishing) {
            // 如果当前的上下文是一个已经 finish 的 Activity，则不再关闭弹窗
            return
        }

        super.dismiss()
    }
}
