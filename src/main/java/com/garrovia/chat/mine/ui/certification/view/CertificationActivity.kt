/*
 * Runs the real-name verification screen: the user enters a name and ID number, submit unlocks
 * once both are long enough, and a local ID check gates the view model's certify call, which also
 * gets the face SDK meta info read at startup. The view model's certifyState drives the outcome:
 * success caches the request, sets the user's ID card state to 1 and closes the screen, while
 * known error codes map to inline text or dialogs. The submit button stays disabled while a
 * request is pending.
 */
package com.garrovia.chat.mine.ui.certification.view

import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.face.api.ZIMFacade
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.extension.setTextWithTip
import com.garrovia.chat.common.http.entity.HttpError
import com.garrovia.chat.common.net.entity.IdCardRequest
import utils.IdCardValidator
import app.ui.KeyboardUtils
import app.ui.MmkvStore
import app.viewscope.getResString
import app.viewscope.setOnSingleClickListener
import viewmodel.CertificationViewModel
import resources.R
import databinding.ActivityCertificationBinding
import app.user.UserManager

/**
 * 实名认证
 */
@Route(path = "/user/realName")
class CertificationActivity : BaseActivity<ActivityCertificationBinding>() {

    /**
     * A result with this request code and RESULT_OK closes the screen in onActivityResult.
     */
    private val requestCode: Int = 1000
    val viewModel: CertificationViewModel by viewModels()
    var metaInfo: String? = null
    override fun createBinding(): ActivityCertificationBinding {
        return ActivityCertificationBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Read once here and passed to every certify call; if it is null, an empty string is sent.
        metaInfo = ZIMFacade.getMetaInfos(BaseApplication.instance)

        binding.tvContent.setTextWithTip(
            getResString(R.string.real_name_content),
            false,
            "请填写本人实名信息，如非本人实名将无法提现，账号丢失也将无法找回"
        )
        binding.titleBar.setIvBackClick {
            finish()
        }

        binding.etName.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                nameIdChangeListener(editable)
            }
        })

        binding.etIdNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                nameIdChangeListener(editable)
            }
        })

        binding.btnSubmit.setOnSingleClickListener {
            submitCertification()
        }

        // Changes only the keyboard offered to a numeric one, without replacing the field's key
        // listener.
        binding.etIdNum.setRawInputType(InputType.TYPE_CLASS_NUMBER)

        binding.contentLayout.setOnClickListener {
            KeyboardUtils.hideKeyboard(it)
            binding.tvError.text = ""
        }

        // Restores the request cached under "idCardInfo2" by an earlier success; setText fires the
        // watchers, so the button state is recomputed for the restored values.
        val idCardRequest =
            MmkvStore.getObjectOfType("idCardInfo2", IdCardRequest::class.java)
        idCardRequest?.let {
            binding.etName.setText(idCardRequest.name)
            binding.etIdNum.setText(idCardRequest.idNumber)
        }

    }

    override fun initData() {
        binding.etName.setSelection(0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            finish()
        }
    }

    override fun initListeners() {
        viewModel.certifyState.observeState(this) {
            onSuccess {
                MmkvStore.putObject("idCardInfo2", viewModel.idCardRequest)
                viewModel.idCardRequest?.certifyId = it.certifyId
                UserManager.instance.userInfo?.idCardState = 1
                this@CertificationActivity.finish()
            }
            // Only the four codes below are handled; any other error code shows nothing here,
            // though onComplete still re-enables the button.
            onError { code, msg ->
                when (code) {
                    HttpError.VIEW_ERROR.code -> {
                        binding.tvError.visibility = View.VISIBLE
                        binding.tvError.text = msg
                    }
                    HttpError.SEX_ERROR.code -> {
                        // The dialog's callback resubmits with whatever the fields hold at that
                        // moment.
                        SexErrorDialog.show(this@CertificationActivity, code) {
                            submitCertification()
                        }
                    }
                    HttpError.SEX_ERROR_2.code -> {
                        BaseDialog.show(
                            this@CertificationActivity,
                            title = "性别不符",
                            content = "身份信息性别和当前账号性别不一致，请确认身份信息是账号本人",
                            showCancel = false
                        )
                    }
                    HttpError.SEX_ERROR_3.code -> {
                        BaseDialog.show(
                            this@CertificationActivity,
                            content = "身份信息不满18岁，无法完成实名认证，请更换身份信息",
                            showCancel = false
                        )
                    }
                }

            }
            onComplete {

                if (it.isSuccess) {
                    UserManager.instance.userInfo?.idCardState = 1
                    finish()
                }

                // Runs after both success and error, so a failed request can be retried.
                binding.btnSubmit.isEnabled = true
            }

        }
    }

    /**
     * The editable argument is ignored and both fields are re-read, so either watcher gives the
     * same result. Example: a name of 2 characters and a 15-digit ID enable submit, while a
     * 1-character name keeps it disabled whatever the ID.
     */
    private fun nameIdChangeListener(editable: Editable?) {
        binding.tvError.text = ""
        val name = binding.etName.text.toString()
        val id = binding.etIdNum.text.toString()
        binding.btnSubmit.isEnabled = name.length > 1 && id.length >= 15
    }

    /**
     * The full IdCardValidator check runs only here; the watcher's length test is just a gate. On
     * failure the error text is shown and no request is made.
     */
    private fun submitCertification() {

        val name = binding.etName.text.toString()
        val id = binding.etIdNum.text.toString()
        if (IdCardValidator.isValidIdCard(id)) {
            // Disabled before the call so a second tap cannot send a duplicate request before
            // onComplete.
            binding.btnSubmit.isEnabled = false
            viewModel.certify(id, name, metaInfo.orEmpty())
        } else {
            binding.tvError.visibility = View.VISIBLE
            binding.tvError.text = getResString(R.string.id_card_number_error)
        }
    }

    /**
     * Hides the keyboard after a quick tap anywhere: a press released 80 ms after going down
     * qualifies, one held 150 ms does not. The event is always passed on to normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            if (it.action == MotionEvent.ACTION_UP) {
                if (it.eventTime - it.downTime < 100L) {
                    KeyboardUtils.hideKeyboard(binding.root)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
