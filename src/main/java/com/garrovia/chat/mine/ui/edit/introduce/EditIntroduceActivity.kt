/*
 * Lets the user edit a personal introduction passed in through the intent, capped at 100
 * characters. Text is normalized by getIntroduceText, which collapses runs of blank lines. The
 * text watcher uses that normalized length to update the counter, its checked state and the title
 * bar's save action, and saving sends the normalized text to the view model. A success state
 * closes the screen directly. Any other exit goes through finish, which asks for confirmation when
 * the normalized text differs from the initial value.
 */
package com.garrovia.chat.mine.ui.edit.introduce

import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.base.BaseDialog
import databinding.ActivityEditIntroduceBinding
import res.R
import app.ui.KeyboardUtils
import viewmodel.EditProfileViewModel

/**
 * 描述：个人简介
 */
@Route(path = "/edit/introduce")
class EditIntroduceActivity : BaseActivity<ActivityEditIntroduceBinding>() {

    /**
     * Initial introduction from the "INFO_KEY" extra; finish compares against it to detect unsaved
     * edits.
     */
    val info by lazy { intent.getStringExtra("INFO_KEY") }
    val viewModel: EditProfileViewModel by viewModels()
    val maxLength = 100

    override fun createBinding() = ActivityEditIntroduceBinding.inflate(layoutInflater)

    override fun initView() {}

    override fun initData() {
        binding.introduceEdit.apply {
            setText(info)
            // Places the cursor after the prefilled text.
            setSelection(binding.introduceEdit.text.length)
        }
        binding.countText.text = "${info?.length}/$maxLength"
        KeyboardUtils.showKeyboard(binding.introduceEdit)
    }

    override fun initListeners() {
        binding.root.setOnClickListener {
            KeyboardUtils.hideKeyboard(it)
        }
        binding.titleBar.setRightMoreClick {
            viewModel.updateIntroduce(getIntroduceText())
        }
        binding.introduceEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val introduce = getIntroduceText()
                val length = introduce.length
                // Truncation keeps the first maxLength characters of the raw text, and setText
                // re-enters this watcher, which then runs again on the shortened text.
                if (length > maxLength) {
                    binding.introduceEdit.setText(s?.toString()?.substring(0, maxLength))
                    binding.introduceEdit.setSelection(binding.introduceEdit.length())
                } else if (length == 0) {
                    binding.titleBar.setRightMoreEnable(false)
                    binding.countText.text = "0/$maxLength"
                    binding.countText.setChecked(false)
                } else if (length == maxLength) {
                    binding.countText.setChecked(true)
                    binding.countText.text = "${maxLength}/$maxLength"
                } else if (introduce.isBlank()) {
                    binding.titleBar.setRightMoreEnable(false)
                    binding.introduceEdit.setText("")
                    binding.countText.text = "0/$maxLength"
                } else {
                    binding.countText.text = "${length}/$maxLength"
                    binding.countText.setChecked(false)
                    binding.titleBar.setRightMoreEnable(true)
                }

            }
        })
        viewModel.state.observeState(this) {
            onSuccess {
                // Uses closeActivity rather than finish so that a saved change closes without the
                // discard prompt.
                closeActivity()
            }
        }
    }

    /**
     * 获取用户输入的文本内容
     */
    fun getIntroduceText(): String {
        var introduce = binding.introduceEdit.text?.toString() ?: ""
        // Repeats until no double newline remains, because one replace pass can leave some:
        // "a\n\n\nb" becomes "a\n\nb" after the first pass and "a\nb" after the second.
        while (introduce.contains("\n\n")) {
            introduce = introduce.replace("\n\n", "\n")
        }
        return introduce
    }

    override fun finish() {
        // Compares normalized text, so adding only extra blank lines does not count as a change.
        if (getIntroduceText() != info) {
            BaseDialog.show(
                this,
                getString(R.string.edit_quit),
                confirmText = getString(R.string.quit),
                cancelText = getString(R.string.go_on),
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
