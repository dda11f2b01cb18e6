/*
 * Shows a bottom sheet of three status options, reports the tapped one to onStatusChanged as 1, 2
 * or 3, and then closes. On creation it marks as selected the option matching the value stored for
 * the current user's uid, so the sheet opens on the saved choice. Callers open it through show,
 * which wraps it in an XPopup builder.
 */
package com.garrovia.chat.common.dialog

import androidx.fragment.app.FragmentActivity
import app.ui.MmkvStore
import app.user.UserManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.noober.background.view.BLLinearLayout
import res.R

class UserStatusDialog(
    val activity: FragmentActivity,
    val onStatusChanged: (Int) -> Unit
) : BottomPopupView(activity) {

    override fun onCreate() {
        super.onCreate()
        val likeStatus = findViewById<BLLinearLayout>(R.id.La)
        likeStatus.setOnClickListener {
            onStatusChanged.invoke(1)
            dismiss()
        }
        val busyIndicator = findViewById<BLLinearLayout>(R.id.Ia)
        busyIndicator.setOnClickListener {
            onStatusChanged.invoke(2)
            dismiss()
        }
        val invisibleStatus = findViewById<BLLinearLayout>(R.id.Ha)
        invisibleStatus.setOnClickListener {
            onStatusChanged.invoke(3)
            dismiss()
        }

        // Highlight the status saved for the current user
        val status = MmkvStore.getInt2("User_Status_Key_${UserManager.instance.getUid()}", 1)
        // Any stored value other than 1 or 2, for example 3, selects invisibleStatus.
        when (status) {
            1 -> {
                likeStatus.isSelected = true
            }
            2 -> {
                busyIndicator.isSelected = true
            }
            else -> {
                invisibleStatus.isSelected = true
            }
        }

    }

    companion object {
        fun show(
            context: FragmentActivity,
            onStatusChanged: (Int) -> Unit
        ) {
            XPopup.Builder(context)
                .asCustom(UserStatusDialog(context, onStatusChanged))
                .show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.d1
    }
}
