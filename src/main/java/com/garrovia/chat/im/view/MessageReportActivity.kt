/*
 * Shows a screen for reporting chat messages. It reads the "INFO_KEY" extra in initView and hands
 * it to the view model in initData, whose success state fills the header with a nickname and a
 * blurred avatar. The message list lives in MessageReportFragment, added into frame_container.
 * Select-all state sits in the shared ImSelection singleton, which the subtitle toggle flips,
 * event-bus messages refresh, and back or close resets.
 */
package com.garrovia.chat.im.view

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import ui.binding.ProfileCardBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseActivity
import common.R
import app.image.GlideUtils
import app.image.ImageOptions
import user.ImSelection
import app.ui2.ColorFilterBlurTransformation
import app.viewscope.DisplayUtils
import app.viewscope.ViewClickUtils
import whitelist.ReportViewModel

@Route(path = "/im/report")
class MessageReportActivity : BaseActivity<ProfileCardBinding>() {
    
    var messageInfo: String? = null
    
    /**
     * Kept so the select-all toggle can pass the new state to the fragment; stays null if
     * addFragment fails before assigning it.
     */
    private var reportFragment: MessageReportFragment? = null
    
    val viewModel: ReportViewModel by viewModels()
    
    override fun createBinding(): ProfileCardBinding {
        return ProfileCardBinding.inflate(layoutInflater)
    }
    
    override fun initStatusBar() {
        ImmersionBar.with(this)
            .init()
    }
    
    override fun initView() {
        messageInfo = intent.getStringExtra("INFO_KEY")
        if (messageInfo.isNullOrEmpty()) {
            finish()
        }
        
        // Push the title bar below the status bar
        binding.infoLayout.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = DisplayUtils.getStatusBarHeight(this@MessageReportActivity)
            layoutParams = params
        }
        
        // Set before the fragment is added, so the label matches whatever select-all state
        // ImSelection already holds.
        updateSelectAllText()
        addFragment()
    }
    
    override fun initData() {
        messageInfo?.let {
            viewModel.loadMessageInfo(it)
        }
    }
    
    override fun initListeners() {
        ViewClickUtils.setOnSingleClickListener(binding.titleText) {
            // Clears the shared selection before closing, the same reset onBackPressed does, so
            // the next report screen does not inherit it.
            ImSelection.get().reset()
            finish()
        }
        
        ViewClickUtils.setOnSingleClickListener(binding.subtitleText) {
            // The flag is flipped first, so both the label update and the fragment call see the
            // new value.
            ImSelection.get().isSelectAll = !ImSelection.get().isSelectAll
            updateSelectAllText()
            reportFragment?.onSelectAllToggled(ImSelection.get().isSelectAll)
        }
        
        // Only the success state is handled; other states leave the header as it is.
        viewModel.state.observeState(this) {
            onSuccess { chatResponse ->
                binding.captionText.text = chatResponse.nickname
                loadAvatar(chatResponse.avatar)
            }
        }
        
        // The Boolean payload is ignored; the event only makes the label re-read ImSelection.
        LiveEventBus.get<Boolean>("REPORT_MESSAGE_CANCEL_CHECK").observe(this) { 
            updateSelectAllText()
        }
        
        LiveEventBus.get<Boolean>("SELECT_ALL_STATUS_EVENT").observe(this) { isSelected ->
            binding.subtitleText.isEnabled = isSelected
        }
    }
    
    override fun onBackPressed() {
        ImSelection.get().reset()
        super.onBackPressed()
    }
    
    private fun updateSelectAllText() {
        binding.subtitleText.text = if (ImSelection.get().isSelectAll) "取消全选" else "全选"
    }
    
    private fun addFragment() {
        // Any exception while creating or adding the fragment is caught and dropped, so the screen
        // stays open without the list.
        runCatching { 
            reportFragment = MessageReportFragment.newInstance()
            if (!reportFragment!!.isAdded && reportFragment!!.parentFragment == null) {
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.frame_container, reportFragment!!, reportFragment!!.javaClass.simpleName)
                    .commit()
            } else {
                supportFragmentManager.beginTransaction().show(reportFragment!!)
            }
        }
    }
    
    private fun loadAvatar(url: String?) {
        // A null url is passed to GlideUtils unchanged; the image is always given the
        // ColorFilterBlurTransformation.
        GlideUtils.loadBitmapWithOptions(
            binding.avatarImage,
            url, 
            ImageOptions.defaults().transform(ColorFilterBlurTransformation())
        )
    }
}
