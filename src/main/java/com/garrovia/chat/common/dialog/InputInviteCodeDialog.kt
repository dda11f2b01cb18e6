/*
 * Shows a centered popup where the user types an invite code and binds it to their account through
 * UserRepository. Typing hides any earlier error and toggles a clear icon. Confirming with
 * non-empty text sends the code, and the result code decides what follows: close with a success
 * toast, show the server message inline, or close with the server message as a toast. The
 * companion's show builds the popup so tapping outside cannot close it, and it runs an optional
 * callback once the popup is dismissed.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ui.KeyboardUtils
import app.user.UserRepository
import app.viewscope.dpToPx
import app.viewscope.launchRequest
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.extension.setBold
import com.garrovia.chat.common.http.entity.HttpError
import com.garrovia.chat.common.util.AppToast
import databinding.InputInviteCodeBinding
import com.lxj.xpopup.interfaces.SimpleCallback
import res.R

class InputInviteCodeDialog(context: Context) : CenterPopupView(context) {

    private lateinit var binding: InputInviteCodeBinding
    /**
     * Created on first use, so the repository is only built once a code is actually submitted.
     */
    private val repo: UserRepository by lazy(::UserRepository)

    override fun onCreate() {
        super.onCreate()
        // Bound right after super.onCreate because every listener and click handler below reads
        // binding.
        binding = InputInviteCodeBinding.bind(popupImplView)

        KeyboardUtils.showKeyboard(binding.etInput)
        binding.tvTitle.setBold()

        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.tvErrorTip.isVisible = false
                // This also runs when onClearClick empties the field, which hides the clear icon
                // again.
                binding.ivClear.isVisible = !s.isNullOrEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.btnClose.setOnClickListener { onCloseClick(it) }
        binding.btnConfirm.setOnClickListener { onConfirmClick(it) }
        binding.ivClear.setOnClickListener { onClearClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // Empty input is ignored with no feedback, but text made only of spaces is not empty and
        // is sent as is.
        if (binding.etInput.text.toString().isNotEmpty()) {
            lifecycleScope.launchRequest(
                { repo.bindInviteCode(binding.etInput.text.toString()) },
                { result ->
                    if (result.isSuccess()) {
                        AppToast.show("绑定成功")
                        dismiss()
                    } else {
                        // Any other failure code gives no feedback and leaves the dialog open for
                        // another try.
                        when (result.code) {
                            HttpError.VIEW_ERROR.code -> {
                                binding.tvErrorTip.text = result.msg
                                binding.tvErrorTip.isVisible = true
                            }
                            HttpError.INVITE_TIMEOUT.code -> {
                                AppToast.show(result.msg)
                                dismiss()
                            }
                        }
                    }
                }
            )
        }
    }

    private fun onClearClick(view: View) {
        binding.etInput.setText("")
    }

    override fun getImplLayoutId(): Int = R.layout.input_invite_code

    override fun getMaxWidth(): Int {
        return 270.dpToPx()
    }

    companion object {
        /**
         * onDismiss, if given, runs after every dismissal, whether it comes from the close button,
         * a successful bind or the timeout code.
         */
        fun show(context: Context, onDismiss: (() -> Unit)? = null) {
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .hasShadowBg(false)
                .setPopupCallback(DismissCallback(onDismiss))
                .asCustom(InputInviteCodeDialog(context))
                .show()
        }

        private class DismissCallback(private val callback: (() -> Unit)?) :
            SimpleCallback() {
            override fun onDismiss(popupView: BasePopupView?) {
                super.onDismiss(popupView)
                callback?.invoke()
            }
        }
    }
}
