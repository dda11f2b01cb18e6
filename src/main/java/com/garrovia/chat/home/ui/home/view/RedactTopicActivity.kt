/*
 * Edits one topic text and submits it. The bean comes from the intent, or is a blank bean with
 * state -1 when there is none, and initView shows its text and the refusal note. The title bar's
 * right action passes the bean and the edited text to AddTopicViewModel.saveTopic. Every emission
 * of saveResult shows the submitted toast and closes the screen, so the view model alone decides
 * what counts as success.
 */
package com.garrovia.chat.home.ui.home.view

import android.view.View
import androidx.activity.viewModels
import app.databinding.RedactTopicBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.net.entity.TopicP2PFemaleBean
import com.garrovia.chat.common.util.AppToast
import home.vm.AddTopicViewModel
import res.R
import router.ArouterNavigator

/**
 * The common word editor (AddTopicActivity hands it the word under INFO_KEY): the add slot
 * becomes a new word, a stored word is edited; either goes back into review. State 2 on the add
 * slot says a word was refused.
 */
@Route(path = "/redact/topic")
class RedactTopicActivity : BaseActivity<RedactTopicBinding>() {

    private val viewModel: AddTopicViewModel by viewModels()

    private val topic by lazy {
        // A missing extra, or one of another type, falls back to state -1 with no text, so the
        // refused note stays hidden and the field opens empty.
        intent.getSerializableExtra(ArouterNavigator.INFO_KEY) as? TopicP2PFemaleBean ?: TopicP2PFemaleBean(state = -1)
    }

    override fun createBinding() = RedactTopicBinding.inflate(layoutInflater)

    override fun initView() {
        binding.refusedText.visibility = if (topic.state == 2) View.VISIBLE else View.GONE
        binding.topicEdit.setText(topic.text ?: "")
    }

    override fun initData() {}

    override fun initListeners() {
        binding.titleBar.setRightMoreClick {
            viewModel.saveTopic(topic, binding.topicEdit.text.toString())
        }
        viewModel.saveResult().observe(this) {
            AppToast.show(getString(R.string.common_word_submitted))
            finish()
        }
    }
}
