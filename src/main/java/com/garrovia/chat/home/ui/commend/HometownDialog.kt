/*
 * Centered popup that prompts the user about their hometown, with a cancel action and an edit
 * action that opens the user edit route before dismissing. showIfNeeded limits it to once per
 * calendar day by checking and storing a timestamp under EDIT_HOMETOWN_TIME_KEY.
 */
package com.garrovia.chat.home.ui.commend

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import databinding.DialogHometownBinding
import com.lxj.xpopup.XPopup
import res.R
import router.ArouterNavigator
import app.ui.DateUtils2
import app.ui.MmkvStore
import app.viewscope.setOnSingleClickListener

class HometownDialog(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_hometown

    companion object {
        fun showIfNeeded(context: Context) {
            val time = MmkvStore.getLong2("EDIT_HOMETOWN_TIME_KEY", 0L)
            // 0 means it was never shown; the time is stored before showing, so repeated tab
            // clicks on the same day do nothing.
            if (time == 0L || !DateUtils2.isToday(time)) {
                MmkvStore.putLong2("EDIT_HOMETOWN_TIME_KEY", System.currentTimeMillis())

                XPopup.Builder(context)
                    .asCustom(HometownDialog(context))
                    .show()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // popupImplView is the inflated dialog_hometown layout returned by getImplLayoutId.
        val binding = DialogHometownBinding.bind(popupImplView)
        binding.llCancel.setOnSingleClickListener() { onCancelClick(it) }
        binding.llEdit.setOnSingleClickListener() { onEditClick(it) }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onEditClick(view: View) {
        ArouterNavigator.navigate("/user/edit")
        dismiss()
    }
}
