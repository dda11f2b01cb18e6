/*
 * An activity routed at "/edit/profession" lets the user enter a profession by typing, by tapping
 * a hot-career tag taken from the user config, or by tapping a history entry, and then save it
 * from the title bar. Two text watchers on the same search field run on every edit. The first
 * passes the keyword to the search view model and shows or hides the history list. The second caps
 * the length and keeps the counter and the save button in step. A successful save closes the
 * screen.
 */
package com.garrovia.chat.mine.ui.edit.profession

import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import binding.VideoChatBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import app.user.CommonConfigManager
import itembinding.ItemProfessionTagBinding
import res.R
import search.HistoryAdapter
import search.SearchProfessionViewModel
import app.ui.KeyboardUtils
import viewmodel.ProfessionViewModel

@Route(path = "/edit/profession")
class EditProfessionActivity : BaseActivity<VideoChatBinding>() {

    val searchViewModel by viewModels<SearchProfessionViewModel>()
    val professionViewModel by viewModels<ProfessionViewModel>()

    /**
     * Input longer than this is cut to its first maxLength characters by the second watcher, and
     * the counter reads "len/8".
     */
    val maxLength = 8

    override fun initData() {}

    override fun initView() {
        // The tag adapter and click listener are rebuilt on each config emission, and both read
        // the same hotCareerOption list, so a clicked position indexes the list the adapter
        // showed.
        CommonConfigManager.observeUserConfig(this) { config ->
            binding.hotCareerLayout.adapter = object : TagAdapter<String>(config.hotCareerOption) {
                override fun getView(
                    parent: FlowLayout?,
                    position: Int,
                    t: String?
                ): View {
                    val itemBinding = ItemProfessionTagBinding.inflate(
                        LayoutInflater.from(binding.root.context)
                    )
                    itemBinding.tagText.text = t
                    itemBinding.tagText.setBackgroundResource(R.drawable.tagBackground)
                    itemBinding.tagText.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX, itemBinding.tagText.context.resources.
                        getDimension(R.dimen.tagTextSize))
                    return itemBinding.root
                }
            }
            binding.hotCareerLayout.setOnTagClickListener { _, position, _->
                searchViewModel.selectKeyword(config.hotCareerOption[position])
                // Setting the text fires both watchers, and setSelection puts the cursor after the
                // last character.
                binding.searchEdit.setText(searchViewModel.currentKeyword())
                binding.searchEdit.setSelection(searchViewModel.currentKeyword().length)
                false
            }
        }

        // Only the layout manager is set here; the adapter is attached later, when history state
        // arrives.
        binding.historyList.layoutManager = LinearLayoutManager(this)
    }

    override fun initListeners() {
        binding.root.setOnClickListener { hideKeyboard(it) }
        binding.searchEdit.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s?.isNotEmpty() == true) {
                    searchViewModel.updateKeyword(s.toString())
                    // The list is made visible only when the keyword the view model holds after
                    // updateKeyword differs from the typed text; otherwise its visibility is left
                    // unchanged.
                    if (searchViewModel.currentKeyword() != s.toString()) {
                        binding.historyList.visibility = View.VISIBLE
                    }
                } else {
                    // Null or empty text always hides the history list.
                    binding.historyList.visibility = View.GONE
                }
            }
        })

        binding.titleBar.setRightMoreClick {
            // The text is saved as typed, with no trimming; a null text becomes an empty string.
            val content = binding.searchEdit.text?.toString() ?: ""
            professionViewModel.saveProfession(content)
        }

        // Caps the input at maxLength and keeps the counter and save button in sync
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val len = s?.length ?: 0
                // Example: pasting "abcdefghij" (10 chars) sets "abcdefgh", and that setText
                // re-enters this watcher with length 8, which takes the else branch and enables
                // the button.
                if (len > maxLength) {
                    binding.searchEdit.setText(s?.toString()?.substring(0, maxLength))
                    binding.searchEdit.setSelection(binding.searchEdit.length())
                    binding.countText.text = "$maxLength/$maxLength"
                } else if (len == 0) {
                    // With an empty field the save button is disabled.
                    binding.titleBar.setRightMoreEnable(false)
                    binding.countText.text = "$len/$maxLength"
                } else {
                    binding.countText.text = "$len/$maxLength"
                    binding.titleBar.setRightMoreEnable(true)
                }
            }

        })

        searchViewModel.historyState().observeState(this) {
            onSuccess {
                // Each success replaces the adapter; tapping an entry fills the field and moves
                // the cursor to the end.
                binding.historyList.adapter = HistoryAdapter(it) {
                    binding.searchEdit.setText(it)
                    binding.searchEdit.setSelection(binding.searchEdit.text.length)
                }
            }
            onError { _, _ ->
                binding.historyList.adapter = HistoryAdapter(emptyList())
            }
        }

        // Only success is handled, so a failed save leaves the screen open.
        professionViewModel.saveState().observeState(this) {
            onSuccess {
                finish()
            }
        }
    }

    override fun createBinding(): VideoChatBinding {
        return VideoChatBinding.inflate(layoutInflater)
    }

    private fun hideKeyboard(view: View) {
        KeyboardUtils.hideKeyboard(view)
    }
}
