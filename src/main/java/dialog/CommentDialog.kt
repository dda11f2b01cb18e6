/*
 * Shows a bottom popup for writing a comment and passes trimmed, non-empty text to onSend. create
 * builds the dialog and applies the XPopup options to it. onCreate binds the layout and uses
 * canComment to choose between the input row and the tip.
 */
package dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.core.view.isVisible
import com.garrovia.chat.common.util.AppToast
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import databinding.DialogCommentBinding
import res.R

/**
 * The comment input of a moment: send hands the text to [onSend]; when commenting is closed
 * (canComment false) only a tip shows.
 */
@SuppressLint("ViewConstructor")
class CommentDialog(
    activity: Activity,
    private val canComment: Boolean,
    private val onSend: (String) -> Unit
) : BottomPopupView(activity) {
    override fun getImplLayoutId(): Int = R.layout.dialog_comment

    override fun onCreate() {
        super.onCreate()
        val binding = DialogCommentBinding.bind(popupImplView)
        binding.tvTip.isVisible = !canComment
        binding.etComment.isVisible = canComment
        binding.tvSend.isVisible = canComment
        binding.tvSend.setOnClickListener {
            val text = binding.etComment.text.toString().trim()
            // Text is trimmed first, so input made only of spaces counts as empty, and "  hi " is
            // sent as "hi". Empty input shows a hint toast and leaves the popup open.
            if (text.isEmpty()) {
                AppToast.show(context.getString(R.string.feed_comment_hint))
                return@setOnClickListener
            }
            onSend(text)
            binding.etComment.setText("")
        }
    }

    companion object {
        fun create(activity: Activity, canComment: Boolean, onSend: (String) -> Unit): CommentDialog {
            val dialog = CommentDialog(activity, canComment, onSend)
            // asCustom applies the builder's options, including moving up above the soft keyboard,
            // to the dialog. The caller still has to show the returned dialog.
            XPopup.Builder(activity).moveUpToKeyboard(true).asCustom(dialog)
            return dialog
        }
    }
}
