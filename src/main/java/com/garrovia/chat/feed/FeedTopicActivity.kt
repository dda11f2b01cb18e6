/*
 * Shows one topic's header on the FeedTagBinding layout, with its pager and indicator hidden.
 * initData reads the topic from INFO_KEY. A FeedTopic object there is shown at once, while a
 * numeric string only supplies the id. Either way the topic is then requested from the repository
 * and redrawn when the reply succeeds with data.
 */
package com.garrovia.chat.feed

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.FeedTagBinding
import app.viewscope.launchRequest
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.net.entity.FeedTopic
import repository.FeedRepository

/**
 * A topic's page ("/life/topic"): INFO_KEY is the topic itself (FeedTopic) or its id as a String;
 * shows its name, description and how many moments it holds, as the server has them.
 */
@Route(path = "/life/topic")
class FeedTopicActivity : BaseActivity<FeedTagBinding>() {
    private val repository by lazy { FeedRepository() }

    override fun createBinding(): FeedTagBinding = FeedTagBinding.inflate(layoutInflater)

    override fun initView() {
        binding.pager.visibility = View.GONE
        binding.indicator.visibility = View.GONE
    }

    override fun initData() {
        val topic = intent.getSerializableExtra("INFO_KEY") as? FeedTopic
        // When neither form is usable, for example a non-numeric string, the page stays blank and
        // no request is made.
        val id = topic?.id ?: intent.getStringExtra("INFO_KEY")?.toIntOrNull() ?: return
        topic?.let { showTopic(it) }
        lifecycleScope.launchRequest({ repository.topic(id) }, { response ->
            response.data?.takeIf { response.isSuccess }?.let { showTopic(it) }
        })
    }

    override fun initListeners() {
        binding.icon.setOnClickListener { finish() }
    }

    private fun showTopic(topic: FeedTopic) {
        // The title gets a leading # and the count is followed by the moments label.
        binding.nameText.text = "#${topic.title}"
        binding.descText.text = topic.desc
        binding.numberText.text = "${topic.feedNum}条动态"
    }
}
