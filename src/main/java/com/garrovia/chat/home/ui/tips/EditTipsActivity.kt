/*
 * Lets the user edit a short text tip with an optional voice sign, then submit it through
 * EditTipsViewModel. initData observes the loaded tips to prefill the text and voice label, then
 * calls loadTips. initListeners adds a text watcher that caps the length and updates the counter,
 * observes the submit state, and registers one debounced listener for back, voice and send. The
 * voice dialog's result is stored through updateEditInfo, and send reads that stored audio length
 * to decide whether empty text is allowed.
 */
package com.garrovia.chat.home.ui.tips

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isGone
import app.databinding.EditTipsBinding
import app.res.R
import app.ui.DebouncedClickListener
import app.ui.KeyboardHelper
import app.user.UserManager
import app.viewmodel.EditTipsViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseTranslucentActivity
import com.garrovia.chat.common.dialog.VoiceSignDialog
import com.garrovia.chat.common.util.AppToast

@Route(path = "/tips/edit")
class EditTipsActivity : BaseTranslucentActivity<EditTipsBinding>() {
    private val viewModelLazy = viewModels<EditTipsViewModel>()

    /**
     * Compared against the length after getContentText collapses line breaks, so the counter and
     * the cap both use the collapsed length.
     */
    val maxLength = 50
    override fun createBinding() =
        EditTipsBinding.inflate(layoutInflater)

    override fun initView() {


    }

    override fun initData() {
        // The tip and voice sign the profile holds, as the screen opens.
        getViewModel().tips.observeState(this) {
            onSuccess {
                binding.contentEdit.setText(it.sign)
                // A zero length leaves the hint and label as they are. For example, 12 shows 12"
                // with the recorded icon.
                if (it.voiceSignLength > 0) {
                    binding.voiceHint.isGone = true
                    binding.voiceSignTv.text = "${it.voiceSignLength}\""
                    binding.voiceSignTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.voiceSignRecorded, 0, 0, 0)
                }
            }
        }
        getViewModel().loadTips()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch, including taps inside the edit field, hides the keyboard before normal
        // dispatch continues.
        KeyboardHelper.hide(this)
        return super.dispatchTouchEvent(ev)
    }

    fun getViewModel(): EditTipsViewModel = viewModelLazy.value

    val clickListener = object : DebouncedClickListener() {
        override fun onValidClick(v: View?) {
            when (v) {
                binding.titleLeft -> finish()
                binding.sendTv -> {
                    val text = getContentText()
                    // Taken from the view model's edit info, which the voice dialog callback
                    // updates, not from the loaded tips. Null counts as no voice.
                    val voiceLength = getViewModel().editInfo()?.audioLength ?: 0
                    // With a voice sign, the text may be left empty.
                    if (voiceLength > 0) {
                        // With a voice sign, "" or "hello" is submitted and "hi" shows the toast.
                        // Without one, empty text is refused as well.
                        if (text.length >= 5 || text.isEmpty()) {
                            getViewModel().submitTips(text)
                        } else {
                            AppToast.show("请至少输入5个字")
                        }
                    } else {
                        if (text.length >= 5) {
                            getViewModel().submitTips(text)
                        } else {
                            AppToast.show("请至少输入5个字")
                        }
                    }
                }
                binding.voiceSignTv -> {
                    // Pending users cannot open the voice dialog. The return leaves onValidClick.
                    if (UserManager.instance.isPending) {
                        AppToast.show(BaseApplication.instance.getString(R.string.voiceSignUnavailable))
                        return
                    }
                    VoiceSignDialog.Companion.show(
                        this@EditTipsActivity,
                        getViewModel().editInfo()?.audioLength ?: 0,
                        getViewModel().editInfo()?.audioLocalPath ?: "",
                        false,
                    ) {
                        // The result is stored first so that a later send sees its audio length.
                        getViewModel().updateEditInfo(it)
                        binding.voiceHint.isGone = true
                        binding.voiceSignTv.text = "${it.audioLength}\""
                        binding.voiceSignTv.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.voiceSignRecorded, 0, 0, 0
                        )
                    }
                }
            }
        }
    }

    // Collapses consecutive line breaks into a single one.
    fun getContentText(): String {
        var content = (binding.contentEdit.text?.toString() ?: "")
        // A loop is needed because one replace pass does not catch every run. For example,
        // "a\n\n\nb" becomes "a\n\nb" after one pass and "a\nb" after the next.
        while (content.contains("\n\n")) {
            content = content.replace("\n\n", "\n")
        }
        return content
    }

    override fun initListeners() {
        binding.contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val txt = getContentText()
                val longStr = txt.length
                // Truncates the raw text s, not the collapsed text, to maxLength characters, then
                // moves the cursor to the end. setText runs this watcher again with the shorter
                // text.
                if (longStr > maxLength) {
                    binding.contentEdit.setText(s?.toString()?.substring(0, maxLength))
                    binding.contentEdit.setSelection(binding.contentEdit.length())
                } else if (longStr == 0) {
                    binding.countTv.text = "0/$maxLength"
                    binding.countTv.isChecked = false
                } else if (longStr == maxLength) {
                    binding.countTv.isChecked = true
                    binding.countTv.text = "$maxLength/$maxLength"
                } else if (txt.isBlank()) {
                    binding.contentEdit.setText("")
                    binding.countTv.text = "0/$maxLength"
                } else {
                    binding.countTv.text = "$longStr/$maxLength"
                    binding.countTv.isChecked = false
                }
            }
        })
        // On the execute slot the screen closes and shows a toast. On reset, the view model's
        // submitting flag is cleared.
        getViewModel().submitState().observeViewState(this) {
            executeSlot = {
                finish()
                AppToast.show("送出成功")
            }
            resetStateSlot = {
                getViewModel().setSubmitting(false)
            }
        }
        setClickListeners(clickListener, binding.titleLeft, binding.voiceSignTv, binding.sendTv)
    }
}
