package viewmodel

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.util.AppToast
import databinding.FeedbackBinding
import kotlinx.coroutines.launch

/** The feedback screen: submit is allowed with some text; submitting uploads the pictures first. */
class FeedbackViewModel : BaseViewModel() {
    private val repository by lazy { MineRepository() }
    private var submitting = false

    fun updateSubmitState(activity: Activity, binding: FeedbackBinding) {
        binding.titleBar.setRightMoreEnable(!binding.contentEdit.text.isNullOrBlank() && !submitting)
    }

    /** Uploads [paths], sends [content] with their addresses, and closes [activity] once stored. */
    fun submit(activity: Activity, content: String, paths: List<String>) {
        if (content.isBlank() || submitting) return
        submitting = true
        viewModelScope.launch {
            val urls = mutableListOf<String>()
            for (path in paths) {
                val uploaded = repository.upload("feedback", path)
                if (!uploaded.isSuccess || uploaded.data == null) {
                    submitting = false
                    return@launch
                }
                urls.add(uploaded.data!!.url)
            }
            val result = repository.feedback(content.trim(), urls)
            submitting = false
            if (result.isSuccess) {
                AppToast.show("感谢您的反馈")
                activity.finish()
            }
        }
    }
}
