/*
 * An image button that records up to 60 s of audio and then plays it back, driven by the integer
 * state. A click in state 1 asks for the microphone permission, and a grant starts recording.
 * Recording starts a CountDownTimer that reports elapsed milliseconds through onRecording and a
 * linear ObjectAnimator that moves progress from 0 to 1, which onDraw renders as an arc. Recording
 * ends through stopRecording, from a tap, the recorder callback or the timer finishing, and then
 * toggles between playing (4) and stopped (5). Each change is reported to the host through the on*
 * callbacks.
 */
package com.garrovia.chat.mine.ui.edit.detail.view

import android.Manifest
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import app.ui.PermissionTracker
import app.viewscope.addPermissionCallback
import app.viewscope.dpToPx
import app.viewscope.getResColor
import app.viewscope.setOnSingleClickListener
import com.lxj.xpopup.XPopup
import com.garrovia.chat.common.dialog.BasePermissionRefusedDialog
import com.garrovia.chat.common.util.AppToast
import audio.AudioPlayer
import com.hjq.permissions.XXPermissions
import commonres.R2

class RecordButton(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
{
    /**
     * A 4 dp anti-aliased stroke set up in init, used only by onDraw for the progress arc.
     */
    val paint = Paint()
    /**
     * Null until onSizeChanged runs; while it is null, onDraw draws no arc.
     */
    var rectF: RectF? = null
    @set:JvmName("assignAudioPath")
    var audioPath: String? = null
    /**
     * The animator sets this by the name "progress" through the generated setProgress. Each set
     * redraws the arc; the value is the elapsed fraction of the 60 s.
     */
    var progress: Float = 0f
        set(value)
        {
            field = value
            postInvalidate()
        }
    val audioPlayer = AudioPlayer.instance()

    // 1：初始状态，2:录音中，3:完成录音，4:播放录音，5:停止播放
    @set:JvmName("assignState")
    var state = 1

    @set:JvmName("assignOnRecording")
    var onRecording: (Long) -> Unit = { }

    @set:JvmName("assignOnRecordStart")
    var onRecordStart: () -> Unit = { }

    @set:JvmName("assignOnRecordStop")
    var onRecordStop: () -> Unit = { }

    @set:JvmName("assignOnPlaying")
    var onPlaying: () -> Unit = { }

    @set:JvmName("assignOnPlayStop")
    var onPlayStop: () -> Unit = { }

    // The dialogs set the properties above in setter form (their own setters have other JVM names).
    fun setAudioPath(path: String?) { audioPath = path }
    fun setState(value: Int) { state = value }
    fun setOnRecording(action: (Long) -> Unit) { onRecording = action }
    fun setOnRecordStart(action: () -> Unit) { onRecordStart = action }
    fun setOnRecordStop(action: () -> Unit) { onRecordStop = action }
    fun setOnPlaying(action: () -> Unit) { onPlaying = action }
    fun setOnPlayStop(action: () -> Unit) { onPlayStop = action }

    /**
     * Seconds; timeCount is 60 × 1000 = 60000 ms, used as both the timer length and the animator
     * duration.
     */
    val MAX_TIME = 60

    val timeCount: Long = MAX_TIME * 1000L
    var countDownTimer: CountDownTimer? = null
    var animator: ObjectAnimator? = null

    init
    {
        paint.isAntiAlias = true
        paint.color = context.getResColor(R2.color.record_progress)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = context.dpToPx(4f).toFloat()
        setOnSingleClickListener { onButtonClick(it) }
    }

    private fun onButtonClick(view: View)
    {
        when (state)
        {
            1 ->
            {
                // （未录制） 点击按钮开始录制
                requestPermission()
            }

            2 ->
            {
                // （录音中） 主动停止录制状态
                audioPlayer.stopRecording()
                // The recorder is stopped first; recordCallback may then call stopRecording as
                // well, and the state check there ignores the second call.
                stopRecording()
            }

            3, 5 ->
            {
                // （录音完成、播放停止时）点击按钮开始播放
                audioPlayer.play(audioPath, playCallback)
                // play() gets playCallback, so natural end of playback also leads to
                // onPlayFinished and state 5.
                startPlaying()
            }

            4 ->
            {
                // （录音播放中） 点击按钮停止播放（复原状态）
                audioPlayer.stopPlaying()
                onPlayFinished()
            }
        }
    }

    /**
     * Passed to startRecording; it ends the take whatever success reports.
     */
    val recordCallback: AudioPlayer.VoicePlayListener = object : AudioPlayer.VoicePlayListener
    {
        override fun onComplete(success: Boolean?)
        {
            // 录音结束
            stopRecording()
        }
    }

    val playCallback: AudioPlayer.VoicePlayListener = object : AudioPlayer.VoicePlayListener
    {
        override fun onComplete(success: Boolean?)
        {
            // 播放结束
            onPlayFinished()
        }
    }

    private fun onPlayFinished()
    {
        // 音频播放停止，还原状态
        state = 5
        onPlayStop()
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageResource(R2.mipmap.ic_record_play)
    }

    private fun startPlaying()
    {
        state = 4
        onPlaying()
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageResource(R2.mipmap.ic_record_play)
    }

    private fun stopRecording()
    {
        // A stop tap ends the take twice (the recorder's callback, then the tap's own call): only
        // the first ends it.
        if (state != 2) return
        // 0.0334 of 60000 ms is about 2004 ms. A shorter take is discarded and the button
        // returns to its initial state.
        if (state == 2 && progress.toDouble() < 0.0334)
        {
            // 录音时长不足约 2 秒（动画进度小于 0.0334）
            AppToast.show(context.getString(R2.string.record_too_short)) {
                // Places the toast 225 − 22 = 203 dp above the bottom edge.
                setGravity(Gravity.BOTTOM, 0, (225 - 22).dpToPx())
            }
            countDownTimer?.cancel()
            animator?.cancel()
            reset()
            return
        }

        // State 3 lets the next click play audioPath, which is set just below from
        // createRecordPath().
        state = 3
        onRecordStop()
        audioPath = audioPlayer.createRecordPath()

        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageResource(R2.mipmap.ic_record_play)

        // Cancelling the timer keeps onFinish from calling stopRecording again; progress 0 clears
        // the arc.
        countDownTimer?.cancel()
        progress = 0f
        postInvalidate()
        animator?.cancel()
    }

    private fun startRecording()
    {
        state = 2
        onRecordStart()
        setImageResource(R2.drawable.ic_recording)

        // Ticks every 1000 ms; for example 57000 ms remaining gives 60000 − 57000 = 3000 ms
        // elapsed.
        countDownTimer = object : CountDownTimer(timeCount, 1000)
        {
            override fun onTick(millisUntilFinished: Long)
            {
                val text = timeCount - millisUntilFinished
                onRecording(text)
            }

            // 录音正常走完
            override fun onFinish()
            {
                // On a full run the host sees 60000, and stopRecording ends the take because state
                // is still 2.
                onRecording(timeCount)
                stopRecording()
            }
        }.apply { start() }

        audioPlayer.startRecording(recordCallback)

        // With a linear interpolator, progress equals elapsed/60000, which is the basis of the
        // 0.0334 short-take check.
        animator = ObjectAnimator.ofFloat(this, "progress", 0F, 1F).apply {
            duration = timeCount
            interpolator = LinearInterpolator()
            start()
        }
    }

    /**
     * Leaves the timer and animator running; the short-take path cancels both before calling this.
     */
    fun reset()
    {
        state = 1
        setImageResource(R2.drawable.ic_record)
        progress = 0f
        postInvalidate()
    }

    override fun onDetachedFromWindow()
    {
        super.onDetachedFromWindow()
        // Stops the progress animation once the view leaves the window, so the animator no longer
        // sets progress on a detached view.
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas?)
    {
        super.onDraw(canvas)
        // Starts at 270° (the top) and sweeps clockwise; progress 0.5 gives a 180° half circle.
        rectF?.let { canvas?.drawArc(it, 270F, progress * 360, false, paint) }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int)
    {
        super.onSizeChanged(w, h, oldw, oldh)
        // Insets the arc by 4 dp, the stroke width, so the stroke stays inside the view.
        val padding = context.dpToPx(4f)
        rectF = RectF(padding.toFloat(), padding.toFloat(), (w - padding).toFloat(), (h - padding).toFloat())
    }

    // 停止正在执行的操作
    fun stopCurrent()
    {
        // Only recording (2) and playing (4) are stopped; any other state is left as it is.
        when (state)
        {
            2 ->
            {
                audioPlayer.stopRecording()
                stopRecording()
                animator?.cancel()
            }
            4 ->
            {
                audioPlayer.stopPlaying()
                onPlayFinished()
            }
        }
    }

    fun requestPermission()
    {
        // The view's context must be a FragmentActivity, or this cast throws.
        val manager = XXPermissions.with(context as FragmentActivity)
        // Recording starts only when every requested permission is granted; otherwise the refusal
        // dialog is shown.
        manager.permission(Manifest.permission.RECORD_AUDIO).addPermissionCallback { _, allGranted ->
            if (allGranted) startRecording() else showPermissionDialog()
        }
        PermissionTracker.report(context, Manifest.permission.RECORD_AUDIO)
    }

    private fun showPermissionDialog()
    {
        val permissionDialog = BasePermissionRefusedDialog(
            context,
            context.getString(R2.string.permission_voice_sign),
            R2.drawable.ic_permission_voice
        )
        // Uses default XPopup settings, unlike SexErrorDialog's launcher.
        XPopup.Builder(context).asCustom(permissionDialog).show()
    }
}
