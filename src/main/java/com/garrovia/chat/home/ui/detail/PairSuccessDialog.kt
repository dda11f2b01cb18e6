/*
 * Centered popup showing two avatars with a send button and a close button. Send runs onSendAction
 * and then dismisses; close only dismisses. The binding lives in a nullable field that is set in
 * onCreate and cleared in onDestroy. The companion show turns off dismissal by touching outside
 * and the shadow background. It reports each dismissal to onDismiss, including one caused by send.
 */
package com.garrovia.chat.home.ui.detail

import android.annotation.SuppressLint
import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.extension.loadImage
import databinding.PairSuccessBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback
import res.R
import app.viewscope.setOnSingleClickListener

/**
 * Lint is silenced because the view has no (Context, AttributeSet) constructor, so it can only be
 * built in code, as show does.
 */
@SuppressLint("ViewConstructor")
open class PairSuccessDialog(
    context: Context,
    private val leftHead: String,
    private val rightHead: String,
    private val onSendAction: () -> Unit,
) : CenterPopupView(context) {


    private var _binding: PairSuccessBinding? = null

    /**
     * Throws if read before onCreate or after onDestroy.
     */
    val binding: PairSuccessBinding
        get() = _binding!!

    override fun onCreate() {
        super.onCreate()
        _binding = PairSuccessBinding.bind(popupImplView)
        binding.ivLeftHead.loadImage(leftHead)
        binding.ivRightHead.loadImage(rightHead)

        // onSendAction runs before dismiss, so it finishes before the companion's onDismiss
        // callback is reached.
        binding.tvSend.setOnSingleClickListener {
            onSendAction()
            dismiss()
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_pair_success

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    companion object {
        /** 展示自定义 dialog **/
        fun show(
            context: Context,
            leftHead: String,
            rightHead: String,
            onSendAction: () -> Unit,
            onDismiss:()->Unit,
        ) {
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .hasShadowBg(false)
                .setPopupCallback(object :SimpleCallback(){
                    override fun onDismiss(popupView: BasePopupView?) {
                        onDismiss.invoke()
                    }
                })
                .asCustom(PairSuccessDialog(context, leftHead, rightHead, onSendAction))
                .show()
        }
    }

}
