/*
 * Wires the login cover screen's protocol text and its route to phone login: bindProtocolText
 * makes three spans of the R.string.dc text clickable, each opening its own link through
 * AppNavigator, and navigateToPhoneLogin routes through ARouter.
 */
package app.avatar

import app.login.R
import databinding.ActivityLoginCoverBinding
import app.user.AppNavigator
import app.viewscope.ClickSpan
import app.viewscope.getResColor
import app.viewscope.getResString
import com.alibaba.android.arouter.launcher.ARouter
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.extension.setClickableText
import com.garrovia.chat.login.ui.cover.LoginCoverActivity

class LoginProtocolHelper : BaseViewModel() {
    fun bindProtocolText(binding: ActivityLoginCoverBinding) {
        val context = binding.root.context
        // Each ClickSpan pairs the R.color.R0 colour and a string resource with the action run on
        // tap.
        binding.protocolTv.setClickableText(
            text = context.getResString(R.string.dc),
            isCenter = false,
            ClickSpan(
                context.getResColor(R.color.R0),
                context.getResString(R.string.dn)
            ) {
                AppNavigator.openFourthLink()
            }, ClickSpan(
                context.getResColor(R.color.R0),
                context.getResString(R.string.Aj)
            ) {
                AppNavigator.openSecondLink()
            }, ClickSpan(
                context.getResColor(R.color.R0),
                context.getResString(R.string.Fk)
            ) {
                AppNavigator.openThirdLink()
            }
        )
    }

    fun navigateToPhoneLogin(
        activity: LoginCoverActivity,
        showInfo: Boolean = false
    ) {
        // Transitions are applied on the given activity; showInfo is passed under INFO_KEY and is
        // false by default.
        ARouter.getInstance().build("/login/phoneLogin")
            .withTransition(
                R.anim.S,
                R.anim.Z
            )
            .withBoolean("INFO_KEY", showInfo)
            .navigation(activity)
    }
}
