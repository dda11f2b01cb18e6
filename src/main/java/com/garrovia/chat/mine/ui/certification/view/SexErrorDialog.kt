/*
 * Shows a centered popup whose message is built from an error code, with the two Chinese gender
 * words ordered by whether the code matches HttpError.SEX_ERROR. Confirm runs the caller's next
 * callback and then closes the popup, while cancel only closes it. Launcher.show builds the popup
 * so that back press and outside taps cannot close it, leaving the two buttons as the only way
 * out.
 */
package com.garrovia.chat.mine.ui.certification.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.http.entity.HttpError
import mineres.R
import databinding.SexErrorDialogBinding

@SuppressLint("ViewConstructor")
class SexErrorDialog(context: Context, val code: Int, val next: () -> Unit) : CenterPopupView(context)
{
    /**
     * Null until onCreate() inflates the layout, so the click handlers are never wired before then.
     */
    private var binding: SexErrorDialogBinding? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate()
    {
        super.onCreate()
        // popupImplView holds the layout from getImplLayoutId, so binding must come after
        // super.onCreate().
        binding = SexErrorDialogBinding.bind(popupImplView)

        // 根据错误码决定两个性别文字的先后顺序
        val text = if (code == HttpError.SEX_ERROR.code) arrayOf("男", "女") else arrayOf("女", "男")

        // The pair is spread twice, so the format string gets four arguments; for SEX_ERROR they
        // are 男, 女, 男, 女.
        val textHtml = Html.fromHtml(context.getString(R.string.sex_error_tip, *text, *text))

        binding?.apply {
            message.text = textHtml
            confirm.setOnClickListener(::onConfirmClick)
            cancel.setOnClickListener(::onCancelClick)
        }
    }

    override fun getImplLayoutId(): Int
    {
        return R.layout.dialog_sex_error
    }

    private fun onConfirmClick(view: View)
    {
        // next() runs before dismiss(), so the callback fires while the popup is still shown.
        next()
        dismiss()
    }

    private fun onCancelClick(view: View)
    {
        dismiss()
    }

    companion object Launcher
    {
        fun show(context: Context, code: Int, next: () -> Unit)
        {
            // isDestroyOnDismiss(true) means a closed popup is not reused, so each show() call
            // builds a new SexErrorDialog.
            val popup = XPopup.Builder(context).isDestroyOnDismiss(true).dismissOnBackPressed(false).dismissOnTouchOutside(false)
            popup.asCustom(SexErrorDialog(context, code, next)).show()
        }
    }
}
