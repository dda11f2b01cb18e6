/*
 * Feedback form with a text box, a four-column grid of photos and a submit action in the title bar
 * that sends the text and photo paths to FeedbackViewModel. The view model's updateSubmitState
 * runs after every text edit and after each batch of picked photos. Picker results reach the
 * adapter's photoPicker through onActivityResult, which then publishes them on its result LiveData
 * that this activity observes. The subtitle starts with a fixed text. It is replaced by the user
 * config's contact text when that is not blank. In both cases the link phrase opens customer
 * service.
 */
package com.garrovia.chat.mine.ui.feedback

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.KeyboardUtils
import app.user.AppNavigator
import app.user.CommonConfigManager
import user.MediaResult
import app.viewscope.DisplayUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.extension.setClickableText
import viewmodel.FeedbackViewModel
import res.R
import adapter.PhotoAdapter
import databinding.FeedbackBinding

@Route(path = "/user/feedback")
class FeedbackActivity : BaseActivity<FeedbackBinding>() {

    val photoAdapter by lazy { PhotoAdapter(this, 4) }
    val viewModel by viewModels<FeedbackViewModel>()

    override fun initView() {
        // Span count 4 must match the spacing decoration's 4 below, or the gaps fall on the wrong
        // columns.
        binding.photoRecycler.layoutManager = GridLayoutManager(this, 4)

        binding.photoRecycler.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                DisplayUtils.dpToPx(4),
                false
            )
        )
        binding.photoRecycler.adapter = photoAdapter
    }

    override fun initData() {
        // Shown at once so the subtitle is never empty while the config loads.
        showSubtitle("可通过联系24小时在线客服及时解决您的问题")
        CommonConfigManager.observeUserConfig(this) {
            val feedbackContactUs = it.feedbackContactUs
            // Null or blank values keep the current subtitle, and the check means the !! cannot
            // throw.
            if (feedbackContactUs.isNullOrBlank().not()) {
                showSubtitle(feedbackContactUs!!)
            }
        }
    }


    override fun createBinding(): FeedbackBinding = FeedbackBinding.inflate(layoutInflater)


    override fun initListeners() {
        binding.contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                viewModel.updateSubmitState(this@FeedbackActivity, binding)
            }
        })

        binding.titleBar.setRightMoreClick {
            viewModel.submit(
                this,
                binding.contentEdit.text?.toString() ?: "",
                photoAdapter.getPhotoPaths()
            )
        }

        // Picked media arrive only through this LiveData, which the picker fills from
        // handleActivityResult.
        photoAdapter.photoPicker.result.observe(this, ::onMediaSelected)

    }

    private fun onMediaSelected(result: MediaResult) {
        // Adds each compressed path in selection order. The list built by map is discarded.
        result.medias.map {
            photoAdapter.addPhoto(it.compressPath)
        }
        viewModel.updateSubmitState(this, binding)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding the picker never sees the result and no photos are added.
        photoAdapter.photoPicker.handleActivityResult(requestCode, resultCode, data)
    }

    fun showSubtitle(data: String) {
        // The link phrase is drawn in the primary color, and tapping it opens customer service.
        binding.subtitleTv.setClickableText(
            data,
            getColor(R.color.primary),
            "在线客服",
            true
        ) {
            AppNavigator.openCustomerService()
        }
    }

    // A short tap anywhere hides the soft keyboard.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Press duration is eventTime minus downTime. Down at 1000 ms and up at 1080 ms gives 80
        // and hides the keyboard, while 150 does not. The event still goes to super either way.
        if (ev != null && ev.action == MotionEvent.ACTION_UP) {
            val eventTime = ev.eventTime - ev.downTime
            if (eventTime < 100) {
                KeyboardUtils.hideKeyboard(binding.root)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

}
