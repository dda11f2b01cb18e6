/*
 * Shows a centered popup with a two-column grid of RewardBean items and two buttons, both acting
 * on whatever item the adapter reports as selected. The left button sends a heart to that item's
 * userId through UserManager, using the top activity's content view as parent. The right button
 * first asks for media permission, then opens a RewardCallDialog with the item's call bean. Both
 * buttons share the running flag, so only one action is in flight at a time: a successful result
 * dismisses this popup, and a failed one clears the flag so the user can try again.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.net.entity.RewardBean
import app.user.AppActivityManager
import app.user.MatchCallManager
import app.user.RewardCallDialog
import app.user.UserManager
import app.viewscope.ViewClickUtils
import app.viewscope.DisplayUtils
import com.lxj.xpopup.XPopup
import chat.dialog.RewardAdapter
import el.DialogCommendMaleBinding
import yk.R
import java.lang.ref.WeakReference

class CommendMaleDialog(
    context: Context,
    val list: List<RewardBean>,
    val onDialogDismiss: () -> Unit
) : CenterPopupView(context) {
    val adapter = RewardAdapter(list)
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_commend_male
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogCommendMaleBinding.bind(popupImplView)
        // No change animation, so moving the selection does not flash the items.
        binding.recyclerView.itemAnimator?.changeDuration = 0L
        binding.recyclerView.layoutManager =
            GridLayoutManager(context, 2)
        binding.recyclerView.adapter = adapter
        ViewClickUtils.setOnSingleClickListener(binding.leftButton) {
            // A tap while a heart request or the permission and call flow is still pending is
            // ignored here; only a failed result resets the flag.
            if (running) return@setOnSingleClickListener
            running = true
            val mainActivity = AppActivityManager.instance.topActivity
            if (mainActivity != null) {
                val parent = mainActivity.findViewById<ViewGroup>(android.R.id.content)
                UserManager.instance.sendHeartWithResult(
                    mainActivity,
                    parent,
                    adapter.getSelectedItem().userId
                ) {
                    if (it) {
                        dismiss()
                    } else {
                        running = false
                    }
                }
            }
        }
        ViewClickUtils.setOnSingleClickListener(binding.rightButton) {
            if (running) return@setOnSingleClickListener
            running = true
            val mainActivity = AppActivityManager.instance.topActivity
            if (mainActivity != null) {
                // Declining the permission (ok false) clears running, so the button works again
                // without reopening the popup.
                MatchCallManager.requestMediaPermission(mainActivity, onNext = { ok ->
                    if (ok) {
                        RewardCallDialog(mainActivity, adapter.getSelectedItem().getCallBean())
                            .show { callBack ->
                                if (callBack) {
                                    dismiss()
                                } else {
                                    running = false
                                }
                            }
                    } else {
                        running = false
                    }
                })
            }
        }
    }

    /**
     * 防止多次触发点击事件
     */
    var running = false

    /**
     * Any dismissal, whether after a successful action or some other way, passes through here to
     * the caller's callback.
     */
    override fun onDismiss() {
        super.onDismiss()
        onDialogDismiss()
    }

    override fun getMaxWidth(): Int {
        // For example, on a 1080px-wide screen at density 3, this is 1080 - 96 = 984px.
        return DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(32)
    }

    companion object {
        var dialogRef: WeakReference<CommendMaleDialog>? = null

        fun show(
            context: Context,
            list: List<RewardBean>,
            onDialogDismiss: () -> Unit
        ) {
            val dialog = CommendMaleDialog(context, list, onDialogDismiss)
            // Each show overwrites the reference, so it points only at the latest instance and
            // does not keep that popup or its context alive.
            dialogRef = WeakReference(dialog)
            XPopup.Builder(context).asCustom(dialog).show()
        }
    }
}
