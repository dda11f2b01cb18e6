/*
 * Collects a report against one user and submits it through the view model. The intent supplies
 * the target id, report type, origin id, and optional pre-filled text and reason. The screen has a
 * four-column grid for picked images, a three-column reason grid that is built once the user
 * config arrives, and a description box. The submit button stays disabled until a reason is chosen
 * and the text is non-empty. The chosen chat messages live in ImSelection: onResume reflects them
 * in the UI and onDestroy clears them.
 */
package com.garrovia.chat.common.activity.report

import report.ReasonAdapter
import report.ReportViewModel
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.dialog.LoadingDialog
import databinding.ReportBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.user.CommonConfigManager
import app.user.ImManager
import user.ImSelection
import app.user.UserManager
import router.ArouterNavigator
import res.R
import picker.ImagePicker
import app.ui.KeyboardUtils
import app.viewscope.DisplayUtils

@Route(path = "/common/report")
class ReportActivity : BaseActivity<ReportBinding>() {

    // 举报图片
    private val reportAdapter:ImagePicker by lazy {
        ImagePicker(this)
    }

    // 被举报人id
    private val targetUid: String by lazy {
        // A missing extra becomes an empty string, so navigation and the history lookup receive ""
        // instead of null.
        intent.getStringExtra("INFO_KEY") ?: ""
    }


    // 举报类型
    private val reportType: Int by lazy {
        // If the caller passes no type, it defaults to 1.
        intent.getIntExtra("reportType", 1)
    }

    //举报来源ID
    private val originId: String? by lazy {
        intent.getStringExtra("originId")
    }
    //举报描述 非必传
    private val content: String? by lazy {
        intent.getStringExtra("content")
    }

    //举报原因 非必传
    private val reason: String? by lazy {
        intent.getStringExtra("reason")
    }

    private val viewModel: ReportViewModel by viewModels()

    override fun createBinding(): ReportBinding {
        return ReportBinding.inflate(layoutInflater)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // An up event less than 100 ms after its down counts as a tap and hides the keyboard (down
        // at 1000, up at 1080 gives 80). Longer presses or drags leave it open. The event is
        // always dispatched normally afterwards.
        if (ev?.action == MotionEvent.ACTION_UP && ev.eventTime - ev.downTime < 100) {
            KeyboardUtils.hideKeyboard(binding.root)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun initView() {
        binding.imageRecycler.setHasFixedSize(true)
        binding.imageRecycler.isNestedScrollingEnabled = false
        binding.imageRecycler.layoutManager = GridLayoutManager(this, 4)
        binding.imageRecycler.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                DisplayUtils.dpToPx(4),
                false
            )
        )
        binding.imageRecycler.adapter = reportAdapter

        // Opens the chat picker for the target; its result is read back from ImSelection in
        // onResume.
        binding.viewSelectIm.setOnClickListener {
            ArouterNavigator.navigate("/im/report", targetUid)
        }

        binding.contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // Each edit re-evaluates the submit button.
            override fun afterTextChanged(editable: Editable?) {
                updateRightMoreEnabled()
            }
        })

        // This runs after the watcher is attached, so the pre-filled text also goes through
        // updateRightMoreEnabled.
        binding.contentEdit.setText(content)
    }

    override fun initData() {
        // The reason options come from the user config. The pre-selected reason from the intent is
        // passed to the adapter, and every selection change refreshes the submit button.
        CommonConfigManager.observeUserConfig(this) {
            binding.reasonRecycler.setHasFixedSize(true)
            binding.reasonRecycler.isNestedScrollingEnabled = false
            binding.reasonRecycler.layoutManager = GridLayoutManager(this, 3)
            binding.reasonRecycler.addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    DisplayUtils.dpToPx(16),
                    false
                )
            )
            binding.reasonRecycler.adapter = ReasonAdapter(
                it.reportReasonOption,
                reason
            ) {
                updateRightMoreEnabled()
            }
        }

    }

    override fun initListeners() {
        binding.titleBar.setRightMoreClick {
            // Real-name verification is checked before anything is read; unverified users only see
            // a toast.
            if (!UserManager.instance.isRealNameVerified()) {
                ImManager.showToast(this, "完成实名认证后可进行举报")
                return@setRightMoreClick
            }
            val content = binding.contentEdit.text?.toString() ?: ""
            val reason = (binding.reasonRecycler.adapter as? ReasonAdapter)?.selectedReason() ?: ""
            // The loading dialog appears only when chat messages have been selected.
            if (!ImSelection.instance.isSelectionEmpty()) {
                LoadingDialog.show(this, getString(R.string.submitting), true)
            }
            viewModel.submitReport(this,targetUid, originId, reportType, reason, content, reportAdapter.selectedImages())
        }

        // Each picked media adds its compressed path to the grid. With fixed size set,
        // requestLayout makes the grid re-measure for the added rows.
        reportAdapter.mediaSelector().selectResult().observe(this) { result ->
            result.medias.map { media ->
                reportAdapter.addItem(media.compressPath)
            }
            binding.imageRecycler.requestLayout()
            updateRightMoreEnabled()
        }
        // The history lookup runs on the IO dispatcher. The chat-selection title and row are shown
        // only when the target has chat history, and stay hidden otherwise.
        lifecycleScope.launch {
            val hasHistory = withContext(Dispatchers.IO) {
                ImSelection.instance.hasChatHistory(targetUid)
            }
            binding.tvImTitle.visibility = if (hasHistory) View.VISIBLE else View.GONE
            binding.viewSelectIm.visibility = if (hasHistory) View.VISIBLE else View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding the result is what lets the picker emit through selectResult.
        reportAdapter.mediaSelector().onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared selection means the next report starts with no chat messages chosen.
        ImSelection.instance.clearSelection()
    }

    /**
     * Runs on returning from the chat picker, so the label and colour show whether messages are
     * now selected.
     */
    override fun onResume() {
        super.onResume()
        binding.viewSelectIm.setContentTextColorRes(
            if (ImSelection.instance
                    .isSelectionEmpty()
            ) R.color.hint_text else R.color.main_text
        )
        binding.viewSelectIm.setContent(
            if (ImSelection.instance
                    .isSelectionEmpty()
            ) "点击选择" else "已选择"
        )
    }

    /**
     * 刷新右上角提交按钮状态
     */
    private fun updateRightMoreEnabled() {
        // A null adapter before the config arrives counts as no reason. A reason chosen with an
        // empty description still leaves the button disabled.
        val selectReason = (binding.reasonRecycler.adapter as? ReasonAdapter)?.selectedReason()
        binding.titleBar.setRightMoreEnable(
            !selectReason.isNullOrBlank() &&
                    binding.contentEdit.text.isNotEmpty()
        )
    }
}
