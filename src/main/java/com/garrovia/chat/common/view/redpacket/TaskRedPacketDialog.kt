/*
 * Shows a centered, non-cancelable reward popup for a finished task, filled from an optional
 * SocketDataBean. show3 builds it through XPopup, which inflates getImplLayoutId and then calls
 * onCreate, where the binding and click handlers are set. Tapping the open button or the
 * surrounding view posts the open event, reports the task id if there is one, and opens the red
 * packet page once the dismiss finishes.
 */
package com.garrovia.chat.common.view.redpacket

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.animation.LinearInterpolator
import com.lxj.xpopup.XPopup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.SocketDataBean
import el.RedPacketDialogBinding
import app.user.AppActivityManager
import app.event.AppEventBus as EventBus
import yk.R

/**
 * 任务完成领取奖励
 *
 */
class TaskRedPacketDialog(
    context: Context, val data: SocketDataBean?=null
) : CenterPopupView(context) {

    /**
     * Null until onCreate binds it; playFlipAnimation checks it to know the popup's views exist.
     */
    var binding: RedPacketDialogBinding? = null
    companion object Launcher {
        /**
         * Outside taps and the back key do not close the popup, so it leaves only through the open
         * button path; the shown popup is returned for the caller to keep.
         */
        fun show3(
            context: Context, data: SocketDataBean?=null,
        ): BasePopupView {
            return XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasShadowBg(true)
                .asCustom(TaskRedPacketDialog(context, data))
                .show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = RedPacketDialogBinding.bind(popupImplView)
        binding?.let {
            // For example amount 10 and unit "coins" give "x10coins".
            it.tvAmount.text = "x${data?.amount}${data?.unit}"
            it.ivGold.loadImage(data?.icon)
            it.tvTitle.text = data?.title
            // Forwards taps on this view to btnOpen so both run the same open logic.
            it.relayView.setOnClickListener { v ->
                it.btnOpen.performClick()
            }
            it.btnOpen.setOnClickListener { v ->
                EventBus.get().postOpenRedPacket(data)
                // The report goes out only when taskId is non-null; the open event above is posted
                // either way.
                data?.taskId?.let {taskId->
                    LiveEventBus.get<Any>("REPORT_OPEN_RED").post(taskId)
                }
                // The page opens in the dismiss callback, after the popup has finished closing.
                dismissWith {
                    jumpToRedPacketPage()
                }
            }
        }
    }

    private fun jumpToRedPacketPage() {
        val currentActivity = AppActivityManager.instance.topActivity
        // With no top activity the jump is skipped.
        if (currentActivity != null) {
            EventBus.get().openRedPacketPage(currentActivity)
        }
    }

    fun playFlipAnimation() {
        if(null == binding) return

        popupImplView.cameraDistance = 10000 * context.resources.displayMetrics.density //防止旋转时被截断

        // The flip runs in two 250 ms halves, 0 to -90 degrees and then 90 to 0: the view turns
        // edge-on, jumps to the opposite edge-on angle where it cannot be seen, and keeps turning
        // the same way, 500 ms in all.
        val closeAni =
            ObjectAnimator.ofFloat(
                popupImplView,
                "rotationY",
                0f,
                -90f
            ).apply {
                duration = 250
                interpolator = LinearInterpolator()
            }

        val secondHalfAnimator =
            ObjectAnimator.ofFloat(
                popupImplView,
                "rotationY",
                90f,
                0f
            ).apply {
                duration = 250
                interpolator = LinearInterpolator()
            }

        // Only the end callback does work; it starts the second half, so the two halves never
        // overlap.
        closeAni.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                secondHalfAnimator.start() // 启动第二阶段动画
            }

            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })

        // 开始执行第一阶段动画
        closeAni.start()
    }

    /**
     * XPopup inflates this layout as popupImplView, which onCreate binds.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.red_packet_dialog
    }
}
