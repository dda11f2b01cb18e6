/*
 * Shows a popup with the title and content from a LoveConnectLimitBean, plus buttons chosen by its
 * type. Each button dismisses the popup and then navigates: to chat, to a common-words page, or to
 * user editing. The companion show acts as a gate. It returns silently when the top activity is
 * one of a fixed set of screens, when an EditUserActivity or PictureSelectorActivity is found, or
 * when UserManager reports a pending/synced or unlocked state. Otherwise it shows the popup on the
 * top activity.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.net.entity.LoveConnectLimitBean
import app.user.AppActivityManager
import app.user.Router
import app.user.UserManager
import app.viewscope.ViewClickUtils
import com.lxj.xpopup.XPopup
import el.DialogLoveConnectLimitBinding
import router.ArouterNavigator
import yk.R

class DialogLoveConnectLimit(
    context: Context,
    val info: LoveConnectLimitBean
) : CenterPopupView(context) {

    private var binding: DialogLoveConnectLimitBinding? = null

    override fun onCreate() {
        super.onCreate()
        binding = DialogLoveConnectLimitBinding.bind(popupImplView)
        // A local copy of the nullable property lets Kotlin smart-cast it to non-null inside the
        // block.
        val binding = this.binding
        if (binding != null) {
            binding.title.text = info.title
            binding.content.text = info.content
            // Type 1 shows only tvGoChat; any other value, such as 0 or 2, hides it and shows
            // tvSetWord and tvEdit instead.
            binding.tvGoChat.visibility = if (info.type == 1) VISIBLE else GONE
            binding.tvSetWord.visibility = if (info.type != 1) VISIBLE else GONE
            binding.tvEdit.visibility = if (info.type != 1) VISIBLE else GONE
            ViewClickUtils.setOnSingleClickListener(binding.tvGoChat) {
                // Navigation is passed as the dismiss callback, so it runs as part of closing the
                // popup, not before the popup starts to close.
                dismissWith(::goChat)
            }
            ViewClickUtils.setOnSingleClickListener(binding.tvSetWord) {
                dismissWith(::addCommonWords)
            }
            ViewClickUtils.setOnSingleClickListener(binding.tvEdit) {
                dismissWith(::editUser)
            }
        }
    }

    private fun goChat() {
        Router.open()
    }

    private fun addCommonWords() {
        ArouterNavigator.navigate("/add/commonWords")
    }

    private fun editUser() {
        ArouterNavigator.navigate("/user/edit")
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_love_connect_limit
    }

    companion object {
        fun show(
            info: LoveConnectLimitBean
        ) {
            val curr = AppActivityManager.instance.topActivity
            if (curr != null) {
                // Screens are matched by simple class name string, so a name check only fires if
                // the top activity's class name is exactly one of these.
                if ("P2PMessageActivity" == curr.javaClass.simpleName) {
                    return
                }
                if ("TopupNewActivity" == curr.javaClass.simpleName) {
                    return
                }
                if ("CertificationActivity" == curr.javaClass.simpleName) {
                    return
                }
                if ("AuthorizationAgreeActivity" == curr.javaClass.simpleName) {
                    return
                }
                if ("AuthorizationResultActivity" == curr.javaClass.simpleName) {
                    return
                }
                if ("LifePostActivity" == curr.javaClass.simpleName) {
                    return
                }
                if ("SettingsFaceunityActivity" == curr.javaClass.simpleName) {
                    return
                }
            }
            // Unlike the checks above, these look the activity up by name through the manager
            // rather than testing only the top activity.
            val editActivity = AppActivityManager.instance.findActivity("EditUserActivity")
            if (editActivity != null) {
                return
            }
            val selectActivity = AppActivityManager.instance.findActivity("PictureSelectorActivity")
            if (selectActivity != null) {
                return
            }
            if (UserManager.getInstance().hasPendingOrSynced()) {
                return
            }
            if (UserManager.getInstance().isUnlocked()) {
                return
            }
            // The top activity is read again; if it is null, nothing is shown.
            val activity = AppActivityManager.instance.topActivity
            if (activity != null) {
                val dialog = DialogLoveConnectLimit(activity, info)
                val popup = XPopup.Builder(activity)
                    .asCustom(dialog)
                popup.show()
            }
        }
    }
}
