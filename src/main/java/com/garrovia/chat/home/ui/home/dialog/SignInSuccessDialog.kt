/*
 * Shows a centred result popup after a sign-in, filled from a SignSuccess. onCreate writes the
 * title, icon, highlighted subtitle and underlined bottom text. Tapping the bottom text opens the
 * task web page and closes the popup.
 */
package com.garrovia.chat.home.ui.home.dialog

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import databinding.SignInSuccessBinding
import app.user.AppNavigator
import app.viewscope.DisplayUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.SignSuccess
import com.garrovia.chat.common.util.TextViewUtil
import app.startup.UidEncoder

class SignInSuccessDialog(context: Context,private val signSuccess: SignSuccess)
    :CenterPopupView(context) {

    private lateinit var binding: SignInSuccessBinding

    //动画
    private val rotateAnimation by lazy {
        // One full turn about the view's centre every 5000 ms at constant speed; a repeatCount of
        // -1 is Animation.INFINITE, so it never stops by itself.
        RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 5 * 1000.toLong()
            interpolator = LinearInterpolator()
            repeatCount = -1
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = SignInSuccessBinding.bind(popupImplView)
        binding.tvTitle.text = signSuccess.title
        // The subtitle view is hidden when the text is empty and is filled below only when it has
        // text.
        binding.tvSubTitle.visibility = if (signSuccess.subTitle.isNotEmpty()) View.VISIBLE else View.GONE
        binding.ivGold.loadImage(signSuccess.icon)

        // The styled text comes back through the callback and is then set on tvSubTitle, using the
        // highlight colour and a size of 14 dp converted to pixels.
        TextViewUtil.buildSpannable(context,signSuccess.subTitle,
            res.R.color.text_highlight, DisplayUtils.dpToPx(14)) {
            binding.tvSubTitle.text = it
        }
        binding.tvBottom.text = SpannableString(signSuccess.bottomTitle).apply {
            // The underline spans the whole bottom title, from index 0 to its length; an empty
            // title gives a zero-length span.
            setSpan(UnderlineSpan(), 0, signSuccess.bottomTitle.length, 0)
        }
        binding.tvBottom.setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onCloseClick(it: View) {
        AppNavigator.openWebPage(UidEncoder.getTaskUrl())
        dismiss()
    }

    companion object {
        fun show(context: Context,signSuccess: SignSuccess) {
            XPopup.Builder(context)
                .asCustom(
                    SignInSuccessDialog(context, signSuccess)
                )
                .show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getImplLayoutId(): Int {
        return res.R.layout.dialog_sign_in_success
    }
}
