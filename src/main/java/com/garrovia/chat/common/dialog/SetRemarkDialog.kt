/*
 * A bottom popup for editing a friend's remark, opened through show() only inside the block passed
 * to UserManager.instance.runIfAllowed. onCreate binds the layout and prefills any existing
 * remark. Submit sends a Remark built from the typed text through UserRepository. Only a response
 * that carries "showName" turns that Remark into an event on LiveEventBus key "USER_SET_REMARK"
 * and closes the popup.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BottomPopupView
import com.garrovia.chat.common.net.entity.Remark
import databinding.DialogSetRemarkBinding
import app.viewscope.setOnSingleClickListener
import app.viewscope.launchRequest
import com.lxj.xpopup.XPopup
import res.R
import app.user.UserManager
import app.user.UserRepository
import app.viewscope.DisplayUtils

/**
 * 设置好友备注弹框
 * @param context 上下文
 * @param uid 好友的uid
 * @param remark 如果为null表示没有备注
 */
class SetRemarkDialog(context: Context, val uid: String, val remark: String?) :
    BottomPopupView(context) {

    private var binding: DialogSetRemarkBinding? = null
    private val repo by lazy { UserRepository() }

    override fun getImplLayoutId(): Int = R.layout.dialog_set_remark

    override fun onCreate() {
        super.onCreate()
        binding = DialogSetRemarkBinding.bind(popupImplView)
        binding?.run {
            if (remark != null) {
                etRemark.run {
                    setText(remark)
                    // Putting the cursor after the prefilled text lets typing append to the
                    // existing remark instead of starting at position 0.
                    setSelection(remark.length)
                }
            }
            btnSubmit.setOnSingleClickListener { submit(this@run) }
        }
    }

    private fun submit(binding: DialogSetRemarkBinding) {
        // The text is read at click time, and empty text is sent as well.
        val remark = Remark(uid, binding.etRemark.text.toString())
        lifecycleScope.launchRequest({
            repo.setRemark(remark)
        }, onSuccess = {
            it.data?.get("showName")?.let { showName ->
                remark.cancelRemark = remark.remark.isEmpty()
                // This overwrites the typed text with the server's showName, so the empty check on
                // the previous line must run first. For example, "" gives cancelRemark = true and
                // then remark = showName.
                remark.remark = showName
                LiveEventBus.get<Remark>("USER_SET_REMARK")
                    .post(remark)
                // Without showName the popup stays open and no event is posted.
                dismiss()
            }
        })
    }

    companion object {

        /**
         * 弹出设置好友备注弹框
         */
        fun show(context: Context, uid: String, remark: String?) {
            UserManager.instance.runIfAllowed {
                XPopup.Builder(context)
                    .maxWidth(DisplayUtils.getScreenWidth(context))
                    .dismissOnTouchOutside(true)
                    .asCustom(SetRemarkDialog(context, uid, remark))
                    .show()
            }
        }
    }
}
