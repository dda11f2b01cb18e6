/*
 * Lets the user edit a nickname passed in through the intent, capped at 8 characters. A text
 * watcher truncates longer input, updates the counter, enables the submit button only for
 * non-empty text, and hides any shown error on every edit. Submitting sends the trimmed text to
 * the view model. A success state closes the screen, and an error with the view-error code shows
 * its message under the field. Leaving otherwise goes through finish, which asks for confirmation
 * whenever the raw text differs from the initial nickname.
 */
package com.garrovia.chat.mine.ui.edit.nickname

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.http.entity.HttpError
import databinding.ActivityEditNicknameBinding
import app.viewscope.setOnSingleClickListener
import app.viewscope.DisplayUtils
import res.R
import app.ui.KeyboardUtils
import viewmodel.EditProfileViewModel

/**
 * 描述：个人昵称
 */
@Route(path = "/edit/nickname")
class EditNicknameActivity : BaseActivity<ActivityEditNicknameBinding>() {

    val viewModel: EditProfileViewModel by viewModels()
    val initialNickname by lazy { intent.getStringExtra("INFO_KEY") }
    val maxLength = 8

    override fun createBinding() = ActivityEditNicknameBinding.inflate(layoutInflater)

    override fun initView() {}

    override fun initData() {
        binding.nicknameEdit.apply {
            setText(initialNickname)
            setSelection(binding.nicknameEdit.text.length)
        }
        binding.countText.text = "${initialNickname?.length}/$maxLength"
        KeyboardUtils.showKeyboard(binding.nicknameEdit)
    }

    override fun initListeners() {
        binding.nicknameEdit.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Length counts the raw text, including leading and trailing spaces that
                // submission later trims.
                val length = s?.length ?: 0
                if (length > maxLength) {
                    // Example: pasting 10 characters keeps the first 8, and setText re-enters this
                    // watcher with length 8, which takes the last branch and enables the submit
                    // button.
                    binding.nicknameEdit.setText(s?.toString()?.substring(0, maxLength))
                    binding.nicknameEdit.setSelection(binding.nicknameEdit.length())
                    binding.countText.text = "${maxLength}/$maxLength"
                } else if (length == 0) {
                    binding.submitButton.isEnabled = false
                    binding.countText.text = "$length/$maxLength"
                } else {
                    binding.countText.text = "$length/$maxLength"
                    binding.submitButton.isEnabled = true
                }
                // Every edit hides an error left by a previous failed submit.
                binding.errorText.visibility = View.GONE
            }
        })
        binding.submitButton.setOnSingleClickListener {
            // Trimming means the sent nickname can be shorter than the counter shows.
            viewModel.updateNickname((binding.nicknameEdit.text?.toString() ?: "").trim())
        }
        viewModel.state.observeState(this) {
            onSuccess {
                closeActivity()
            }
            onError { code, msg ->
                if (code == HttpError.VIEW_ERROR.code) {
                    binding.errorText.text = msg
                    binding.errorText.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun finish() {
        // Compares untrimmed text, so adding only a trailing space still triggers the discard
        // prompt.
        if ((binding.nicknameEdit.text?.toString() ?: "") != initialNickname) {
            BaseDialog.show(
                this,
                DisplayUtils.getResString(this, R.string.edit_quit),
                confirmText = DisplayUtils.getResString(this, R.string.quit),
                cancelText = DisplayUtils.getResString(this, R.string.go_on),
                onConfirm = {
                    closeActivity()
                },
            )
        } else {
            super.finish()
        }
    }

    /**
     * Calls the superclass finish directly, skipping the unsaved-changes check in the overridden
     * finish.
     */
    private fun closeActivity() {
        super.finish()
    }
}
