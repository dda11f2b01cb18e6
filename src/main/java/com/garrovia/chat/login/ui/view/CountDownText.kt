/*
 * A text view that also serves as a resend button with a seconds countdown. startCountDown
 * disables and dims it and rewrites the label on each tick. When the timer finishes, isCounting is
 * cleared and updateEnabled(true) restores the idle label. While a countdown runs, isCounting
 * turns updateEnabled into a no-op, so outside callers cannot re-enable the view mid-count.
 */
package com.garrovia.chat.login.ui.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.text.MessageFormat

class CountDownText : AppCompatTextView {

    private var idleText = "获取验证码"
    private var timer: CountDownTimer? = null

    private var isCounting = false

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context!!, attrs, defStyleAttr)

    fun reset() {
        isCounting = false
        timer?.onFinish()
        timer?.cancel()
        timer = null
    }

    fun updateEnabled(enabled: Boolean) {
        if (isCounting) return
        setEnabled(enabled)
        setAlpha(if (enabled) 1f else 0.5f)
        if (enabled) {
            setText(idleText)
        }
    }

    fun startCountDown(seconds: Int) {
        if (timer == null) {
            var totalMs = seconds * 1000L
            timer = object : CountDownTimer(totalMs, TICK_INTERVAL) {
                override fun onTick(msUntilFinished: Long) {
                    // Adding one rounds up, e.g. 4300 ms left gives 4 + 1 = 5, shown as "5s".
                    val sec = (msUntilFinished / 1000) + 1
                    setText(MessageFormat.format("{0}s", sec))
                }

                override fun onFinish() {
                    isCounting = false
                    updateEnabled(true)
                }
            }
        }
        timer!!.start()
        // This must run before isCounting is set, because updateEnabled returns early while
        // counting.
        updateEnabled(false)
        isCounting = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    companion object {
        const val TICK_INTERVAL = 1000L
    }
}
