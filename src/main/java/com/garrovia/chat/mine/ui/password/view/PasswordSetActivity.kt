/*
 * Lets the user type a new password twice and sends it, along with a code taken from the launching
 * intent, to PasswordViewModel.setPassword. The activity closes once the view model's state
 * reports success. Each edit of the confirm field enables the submit button only when both fields
 * hold 8 to 16 characters, and it hides any earlier error. On submit, the two entries are compared
 * first and then checked with PasswordUtils.isValid. Either failure shows a message in errorText
 * instead of calling the view model.
 */
package com.garrovia.chat.mine.ui.password.view

import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import databinding.ActivityPasswordSetBinding
import app.viewscope.getResString
import app.viewscope.setOnSingleClickListener
import password.PasswordViewModel
import res.R
import app.ui.KeyboardUtils
import util.PasswordUtils

@Route(path = "/mine/setPassword")
class PasswordSetActivity : BaseActivity<ActivityPasswordSetBinding>() {

    val viewModel: PasswordViewModel by viewModels()
    /**
     * Read once, on first access; a missing extra becomes an empty string, so setPassword never
     * receives null.
     */
    val code: String by lazy { intent.getStringExtra("INFO_KEY").orEmpty() }

    override fun createBinding(): ActivityPasswordSetBinding = ActivityPasswordSetBinding.inflate(layoutInflater)

    override fun initView() = Unit

    override fun initListeners() {
        // Tapping anywhere on the root view outside the fields hides the keyboard.
        binding.root.setOnClickListener { KeyboardUtils.hideKeyboard(it) }
        viewModel.stateLiveData.observeState(this) {
            onSuccess { finish() }
        }
        // Only the confirm field is watched, so editing the first field alone does not re-check
        // the button; with a 10-character confirm entry and a 7-character password, the button
        // stays disabled until the confirm text changes again.
        binding.passwordConfirmEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.toString()?.let { confirmText ->
                    val passwordLength = binding.passwordEdit.text?.length ?: 0
                    val confirmLength = confirmText.length
                    // Both entries must be 8 to 16 characters long
                    binding.submitButton.isEnabled =
                        confirmLength in 8..16 &&
                            passwordLength in 8..16
                }
                // Runs on every confirm edit, even when s is null, so a stale error disappears as
                // soon as the user retypes.
                binding.errorText.isVisible = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        binding.submitButton.setOnSingleClickListener { submitPassword() }
    }

    override fun initData() = Unit

    private fun submitPassword() {
        val password = binding.passwordEdit.text?.toString().orEmpty()
        val confirmPassword = binding.passwordConfirmEdit.text?.toString().orEmpty()
        // The match check comes first, so two different entries that are also invalid report a
        // mismatch rather than an invalid password.
        if (confirmPassword != password) {
            binding.errorText.text = getResString(R.string.password_mismatch)
            binding.errorText.isVisible = true
            return
        }
        if (!PasswordUtils.isValid(password)) {
            binding.errorText.text = getResString(R.string.password_invalid)
            binding.errorText.isVisible = true
            return
        }
        // Reached only when both entries match and pass isValid.
        viewModel.setPassword(password, code)
    }
}
