/*
 * Shows the user's saved common phrases and lets them add, edit or delete one. onResume reloads
 * the list through AddTopicViewModel. The success observer stores the max count and list, copies
 * the list into UserManager's chat response, and rebuilds the adapter with setupList. setupList
 * hides entries with state 2 and, while under the limit, adds one blank placeholder that leads to
 * the edit screen. A confirmed delete shows a toast and triggers another reload.
 */
package com.garrovia.chat.home.ui.home.view

import adapters.TopicAdapter
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.net.entity.TopicP2PFemaleBean
import com.garrovia.chat.common.util.AppToast
import app.databinding.AddTopicBinding
import router.ArouterNavigator
import app.user.UserManager
import home.vm.AddTopicViewModel

@Route(path = "/add/commonWords")
class AddTopicActivity : BaseActivity<AddTopicBinding>() {

    private val viewModel: AddTopicViewModel by viewModels()

    private var topics: MutableList<TopicP2PFemaleBean> = arrayListOf()

    /**
     * Holds 3 until the first successful load replaces it with the server's max.
     */
    private var maxCount = 3
    private var adapter: TopicAdapter? = null
    override fun createBinding() = AddTopicBinding.inflate(layoutInflater)

    private fun setupList() {
        // Kotlin's filter returns an ArrayList, so the cast works, and the copy keeps the
        // placeholder out of topics. Example: maxCount 3 and topics with states 1 and 2 leave one
        // row, so a placeholder with id 2 is added.
        val tempList = topics.filter { it.state != 2 } as MutableList<TopicP2PFemaleBean>
        if (tempList.size < maxCount) {
            val id = tempList.size + 1
            tempList.add(TopicP2PFemaleBean(0, "", "", "", 0, 0, -1, id))
        }
        // A new adapter is built on every rebuild rather than updating the old one.
        adapter = TopicAdapter(this, tempList) { item, isDelete ->
            if (isDelete) {
                BaseDialog.createAndShow(
                    this,
                    content = "是否确认删除该条常用语",
                    tip = "删除",
                    ensureCall = { viewModel.deleteTopic(item.id) },
                )
            } else {
                // A state of -1 marks the placeholder; it takes state 2 before navigation if any
                // stored topic has state 2.
                if (item.state == -1) {
                    topics.forEach {
                        if (it.state == 2) item.state = 2
                    }
                }
                ArouterNavigator.navigate("/redact/topic", item)
            }
        }
        binding.recyclerView.also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
    }

    override fun initView() {
        setupList()
    }

    override fun initListeners() {
        viewModel.topicsState().observeState(this) {
            onSuccess {
                try {
                    maxCount = it.max
                    topics = if (it.list.isNullOrEmpty()) arrayListOf()
                    else {
                        // Only done for a non-empty list and only when chatResponse is not null.
                        UserManager.instance.chatResponse?.commonWords = it.list
                        it.list as MutableList<TopicP2PFemaleBean>
                    }
                    if (topics.isEmpty()) topics = arrayListOf()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                setupList()
            }
        }
        viewModel.deleteResult().observe(this) {
            AppToast.show("已删除")
            viewModel.loadTopics()
        }
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume brings in changes made on the edit screen after returning from
        // it.
        viewModel.loadTopics()
    }
}
