/*
 * Builds and shows a centered XPopup dialog with an optional title and message, a cancel button
 * and a confirm button. Every companion helper ends in the full createAndShow, which constructs
 * the dialog and passes it to XPopup.Builder. The builder's show reaches the overridden show,
 * which skips showing when the context is a finishing Activity. When the popup is created,
 * onCreate fires onShow, sizes the content and fills in only the texts that are non-empty. Each
 * button click calls dismiss first, which fires onDismissDialog, and then calls the matching
 * onCancel or onConfirm.
 */
package com.garrovia.chat.common.base

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import app.viewscope.DisplayUtils
import app.viewscope.setOnSingleClickListener
import yk.R

/**
 * An empty string leaves the matching title, message or button text as the layout sets it.
 */
class BaseDialog(
    context: Context,
    val titleTxt: String = "",
    val contentTxt: String = "",
    val cancelTxt: String = "",
    val confirmTxt: String = "",
    val dismissOutside: Boolean = false,
    val showCancel: Boolean = true,
    val onCancel: () -> Unit,
    val onConfirm: () -> Unit,
    val onShow: () -> Unit = {},
    val onDismissDialog: () -> Unit = {},
) : CenterPopupView(context) {
    companion object Factory {
        /** Callers reach the companion as BaseDialog.factory too. */
        val factory get() = this

        /**
         * @param context 上下文
         * @param titleTxt 可选，默认为空字符串
         * @param contentTxt 可选，默认为空字符串
         * @param cancelTxt 可选，默认为空字符串
         * @param confirmTxt 可选，默认为空字符串
         * @param dismissOutside 可选，默认为false
         * @param showCancel 可选，默认为true
         * @param onCancel 取消对话框回调，默认空实现，可重写
         * @param onConfirm 确认回调，默认空实现，可重写
         * @param onShow 对话框显示回调，默认空实现，可重写
         * @param onDismiss 对话框取消回调，默认空实现，可重写
         */
        fun createAndShow(
            context: Context,
            titleTxt: String = "",
            contentTxt: String = "",
            cancelTxt: String = "",
            confirmTxt: String = "",
            dismissOutside: Boolean = false,
            showCancel: Boolean = true,
            onCancel: () -> Unit = {},
            onConfirm: () -> Unit = {},
            onShow: () -> Unit = {},
            onDismiss: () -> Unit = {},
        ): BaseDialog {
            // The onDismiss argument becomes onDismissDialog; every other argument passes through
            // under the same name.
            return BaseDialog(
                context = context,
                titleTxt = titleTxt,
                contentTxt = contentTxt,
                cancelTxt = cancelTxt,
                confirmTxt = confirmTxt,
                dismissOutside = dismissOutside,
                showCancel = showCancel,
                onCancel = onCancel,
                onConfirm = onConfirm,
                onShow = onShow,
                onDismissDialog = onDismiss,
            ).also {
                // asCustom takes this instance, so show() runs the override below with its
                // finishing-Activity guard. The dialog is returned even when that guard skipped
                // showing it.
                XPopup.Builder(context)
                    .dismissOnTouchOutside(dismissOutside)
                    .asCustom(it)
                    .show()
            }
        }

        /** createAndShow under the names the screens call it with (title, content, texts, confirm). */
        fun show(
            context: Context,
            title: String = "",
            content: String = "",
            cancelText: String = "",
            confirmText: String = "",
            showCancel: Boolean = true,
            onCancel: () -> Unit = {},
            onConfirm: () -> Unit = {},
        ): BaseDialog = createAndShow(
            context, title, content, cancelText, confirmText,
            showCancel = showCancel, onCancel = onCancel, onConfirm = onConfirm
        )

        /** [show] whose confirm is called onEnsure (the voice sign's save prompt). */
        fun show(
            context: Context, title: String, content: String, cancelText: String, confirmText: String,
            onCancel: () -> Unit = {}, onEnsure: () -> Unit,
        ): BaseDialog = show(context, title, content, cancelText, confirmText, onCancel = onCancel, onConfirm = onEnsure)
        /** A confirmation: [content] with the confirm button [tip]; [ensureCall] runs on confirm. */
        fun createAndShow(context: Context, content: String, tip: String, ensureCall: () -> Unit): BaseDialog =
            createAndShow(context, contentTxt = content, confirmTxt = tip, onConfirm = ensureCall)

        /** A question with its two buttons (cancel, ok); [onOk] runs on ok. */
        fun showClick(
            context: Context,
            title: String = "",
            message: String = "",
            cancel: String = "",
            ok: String = "",
            onOk: () -> Unit = {},
        ): BaseDialog = createAndShow(context, title, message, cancel, ok, onConfirm = onOk)
    }

    // The layout must provide tv_cancel, tv_confirm, fl_content, tv_title and tv_content, because
    // onCreate looks up each of them by id and uses the result directly.
    override fun getImplLayoutId(): Int = R.layout.dialog_base

    // onShow is invoked here, before any view is looked up or wired.
    override fun onCreate() {
        super.onCreate()
        // 对话框显示回调
        onShow.invoke()

        // 点击事件
        findViewById<TextView>(R.id.tv_cancel).setOnSingleClickListener { onCancelClicked(it) }
        // These first listeners stay in place only when the matching text below is empty.
        findViewById<TextView>(R.id.tv_confirm).setOnSingleClickListener { onConfirmClicked(it) }

        // 对话框宽度为屏幕宽度的 78%
        findViewById<View>(R.id.fl_content).apply {
            // Example: a screen 1080 px wide gives 1080 × 0.78 = 842.4, which toInt truncates to
            // 842 px.
            layoutParams.width = (DisplayUtils.getScreenWidth(this@BaseDialog.context) * 0.78f).toInt()
        }

        // 特殊赋值
        // 标题
        if (titleTxt.isNotEmpty()) {
            // Visibility is only ever turned on here; with an empty titleTxt the title keeps the
            // visibility the layout gives it.
            findViewById<TextView>(R.id.tv_title).apply {
                text = titleTxt
                isVisible = true
            }
        }

        // Dialog 内容
        if (contentTxt.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_content).apply {
                text = contentTxt
                isVisible = true
            }
        }


        // 设置取消btn显示控制
        findViewById<TextView>(R.id.tv_cancel).apply {
            // Unlike the title, the cancel button's visibility is always set, so showCancel =
            // false hides it even when cancelTxt is given.
            isVisible = showCancel
        }
        // 取消btn显示文字
        if (cancelTxt.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_cancel).apply {
                text = cancelTxt
                // Replaces the listener set above; both paths call dismiss() and then onCancel, so
                // the button behaves the same either way.
                setOnSingleClickListener { onCancelTextClicked(it) }
            }
        }
        // 确定btn显示文字
        if (confirmTxt.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_confirm).apply {
                text = confirmTxt
                // This is the same replacement as for cancel: onConfirmTextClicked also dismisses
                // and then calls onConfirm.
                setOnSingleClickListener { onConfirmTextClicked(it) }
            }
        }
    }

    override fun show(): BasePopupView {
        // Returning this without calling super.show() leaves the popup unshown, while callers
        // still get a popup back.
        if (context == null) return this

        // 判断activity是否已经被销毁
        if (context is Activity) {
            if ((context as Activity).isFinishing) return this
        }
        return super.show()
    }

    // onDismissDialog fires on every call and before the checks below, so it still runs when a
    // finishing Activity makes this return without calling super.dismiss().
    override fun dismiss() {
        // 对话框取消回调
        onDismissDialog.invoke()

        // 判断activity是否已经被销毁
        if (context == null) return
        if (context is Activity) {
            if ((context as Activity).isFinishing) return
        }

        super.dismiss()
    }

    private fun onCancelTextClicked(view: View) {
        // Because dismiss comes first, onDismissDialog has already run by the time onCancel is
        // invoked.
        dismiss()
        onCancel.invoke()
    }

    private fun onConfirmTextClicked(view: View) {
        dismiss()
        onConfirm.invoke()
    }

    // region 处理点击事件
    private fun onCancelClicked(view: View) {
        dismiss()
        onCancel.invoke()
    }

    private fun onConfirmClicked(view: View) {
        dismiss()
        onConfirm.invoke()
    }
    // endregion 处理点击事件

}
