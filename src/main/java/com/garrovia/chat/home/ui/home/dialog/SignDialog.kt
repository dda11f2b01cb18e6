/*
 * Shows a centred daily sign-in popup with a row of day items, a primary button and a secondary
 * button. onCreate binds the layout, then loadInfo either renders the record given to the
 * constructor or fetches today's record from the repository and renders that. renderRecord styles
 * each day item through bindSignItem and stores a tag on the primary button, which onSignClick
 * reads later to choose between signing in and opening the task web page. A successful sign-in
 * opens SignInSuccessDialog and closes this popup.
 */
package com.garrovia.chat.home.ui.home.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import databinding.SignDialogBinding
import databinding.SignItemBinding
import app.user.AppNavigator
import core.CloseFriendBinding
import app.user.UserManager
import app.user.UserRepository
import app.viewscope.DisplayUtils
import app.viewscope.launchRequest
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.SignIn
import com.garrovia.chat.common.net.entity.TodaySignInRecord
import com.garrovia.chat.common.util.AppToast
import com.lxj.xpopup.interfaces.SimpleCallback
import app.startup.UidEncoder

class SignDialog(context: Context, val info: TodaySignInRecord?=null)
    : CenterPopupView(context) {

    /**
     * Bound in onCreate, so renderRecord must not run before onCreate or this lateinit access
     * throws.
     */
    private lateinit var binding: SignDialogBinding

    private val repo by lazy {
        UserRepository()
    }

    override fun onCreate() {
        super.onCreate()
        // Binding has to come before loadInfo, because a record passed to the constructor is
        // rendered straight away.
        binding = SignDialogBinding.bind(popupImplView)
        loadInfo()
        binding.tvSign.setOnClickListener {
            onSignClick(it)
        }
        binding.tvEarn.setOnClickListener {
            onActionClick(it)
        }
    }

    @SuppressLint("ResourceAsColor")
    fun bindSignItem(index: Int, arr: List<SignIn>, binding: SignItemBinding) {
        val signIn: SignIn = arr[index]
        binding.tvDay.text = (index + 1).toString()
        binding.ivIcon.loadImage(signIn.pic)
        //已签到
        if (signIn.isCheckIn == 1) {
            binding.tvNum.text = "已签到"
            binding.root.setBackgroundResource(res.R.drawable.bg_sign_item_signed)
            binding.ivIcon.alpha = 0.5f
            binding.tvNum.setTextColor(
                BaseApplication.instance.getColor(res.R.color.text_signed)
            )
        } else if (signIn.isCheckIn == 0) {
            binding.ivIcon.visibility = View.VISIBLE
            binding.tvNum.visibility = View.VISIBLE
            binding.tvNum.text = signIn.numText;
            binding.tvNum.setTextColor(
                BaseApplication.instance.getColor(res.R.color.text_highlight)
            )
            binding.root.setBackgroundResource(res.R.drawable.bg_sign_item_active)
            binding.ivSigned.visibility = View.GONE
        } else if (signIn.isCheckIn == 2) {
            binding.ivIcon.visibility = View.VISIBLE
            binding.tvNum.visibility = View.VISIBLE
            binding.tvNum.text = signIn.numText
            binding.tvNum.setTextColor(
                BaseApplication.instance.getColor(res.R.color.text_normal)
            )
            binding.ivSigned.visibility = View.GONE
        }
    }

    fun renderRecord(record: TodaySignInRecord) {
        // Each child of layoutFemale takes the entry at its own index, so signInList needs at
        // least childCount entries. For example, 7 children and 6 entries make arr[6] throw on the
        // seventh child.
        for (childIndex in 0 until binding.layoutFemale.childCount) {
            val itemView: View = binding.layoutFemale.getChildAt(childIndex)
            this.bindSignItem(childIndex, record.signInList, SignItemBinding.bind(itemView))
        }
        // After today's sign-in, tag 2 makes the primary button open the task page and the
        // secondary button is disabled. Otherwise tag 1 makes the primary button call signIn.
        if (record.todaySignIn == 1) {
            binding.tvSign.text = this.subTitle
            binding.tvSign.tag = 2
            binding.tvEarn.text = "今日已签到"
            binding.tvEarn.isEnabled = false
        } else {
            binding.tvSign.text = "立即签到"
            binding.tvSign.tag = 1
            binding.tvEarn.text = this.subTitle
            binding.tvEarn.isEnabled = true
        }
    }

    fun signIn() {
        val mHolder = UserManager.instance
        // A frozen account gets only a toast; no request is sent and the popup stays open.
        if (mHolder.isFrozen()) {
            AppToast.show(res.R.string.account_frozen)
            return
        }
        lifecycleScope.launchRequest({
            repo.signIn()
        }, {
            // The popup closes only when the response is successful, and it closes even if data is
            // null. In that case no success dialog is shown.
            if (it.isSuccess()) {
                it.data?.let { signSuccess ->
                    SignInSuccessDialog.show(context,signSuccess)
                }
                dismiss()
            }
        })
    }

    override fun getImplLayoutId(): Int {
        return res.R.layout.dialog_sign;
    }

    private fun loadInfo() {
        if(info == null) {
            lifecycleScope.launchRequest({
                repo.getTodaySignInRecord()
            }, {
                // runCatching discards any exception from renderRecord, such as the index error
                // above, so the popup keeps its layout defaults.
                runCatching {
                    it.data?.let { record ->
                        renderRecord(record)
                    }
                }
            })
        } else{
            renderRecord(info)
        }
    }

    override fun getMaxWidth(): Int {
        // Uses the full screen width so the popup is not narrowed to the library's default
        // maximum.
        return DisplayUtils.getScreenWidth(context)
    }

    /**
     * Tag 3 is never set in this file. The dialog is dismissed for every tag other than 1,
     * including a tag that matches no branch; for tag 1, signIn decides when the dialog closes.
     */
    private fun onSignClick(it: View) {
        val tag = it.tag
        if (tag == 1) {
            signIn()
            return
        } else if (tag == 2) {
            AppNavigator.openWebPage(UidEncoder.getTaskUrl())
        } else if (tag == 3) {
            val binding = CloseFriendBinding.getInstance()
            binding.startVerify(context)
        }
        dismiss()
    }

    private fun onActionClick(it: View) {
        AppNavigator.openWebPage(UidEncoder.getTaskUrl())
        dismiss()
    }

    /**
     * A getter, so it is worked out on each read and follows the current user's gender.
     */
    private val subTitle: String get() {
        return if (UserManager.instance.isMale()) {
            "赚更多钻石"
        } else {
            "赚更多现金"
        }
    }

    companion object {
        /**
         * The listener runs on every dismissal, including the one after a successful sign-in,
         * while SignInSuccessDialog is already showing.
         */
        fun show(context: Context, record : TodaySignInRecord? = null,listener: (() -> Unit)?=null) {
            XPopup.Builder(context)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        listener?.invoke();
                    }
                })
                .asCustom(SignDialog(
                    context,
                    record
                ))
                .show()
        }
    }
}
