/*
 * Submits a report in one coroutine. Each picture path is uploaded in order. The resulting URLs,
 * the JSON chat log built from the globally picked IM messages and the form fields then go into
 * one ReportRequest, and the result decides whether the screen finishes. The loading popup is
 * closed by searching the activity's content view, both on an upload failure and after the report
 * call.
 */
package report

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.service.ServiceLocator
import app.user.ImManager
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.dialog.LoadingDialog
import com.garrovia.chat.common.net.entity.ReportRequest
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.launch
import app.repository.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import user.ImSelection
import viewmodel.MineRepository

/**
 * Sends a report (/common/report): the pictures are uploaded first, the chat messages picked in
 * /im/report go along as the chat log; on success the screen closes.
 */
class ReportViewModel : BaseViewModel() {
    private val mineRepository by lazy { MineRepository() }
    private val repository by lazy { Repository() }

    private class Repository : BaseRepository() {
        suspend fun report(request: ReportRequest): ApiResponse<Any> = request { ServiceLocator.chatApi.report(request) }
    }

    fun submitReport(
        activity: Activity,
        targetUid: String,
        originId: String?,
        reportType: Int,
        reason: String,
        content: String,
        images: List<String>,
    ) {
        viewModelScope.launch {
            val urls = ArrayList<String>()
            // Uploads run one after another, so urls keeps the order of images; the first failed
            // upload or empty URL stops everything, so no report is sent and the picked messages
            // stay selected.
            for (path in images) {
                val uploaded = mineRepository.upload("report", path)
                val url = uploaded.data?.url
                if (!uploaded.isSuccess || url.isNullOrEmpty()) {
                    dismissLoading(activity)
                    return@launch
                }
                urls.add(url)
            }
            // Null when no messages were picked, so the request then carries no chat log.
            val chatlog = chatLog(ImSelection.instance.selectedMessages())
            val response = repository.report(ReportRequest(targetUid, reportType, reason, content, urls, chatlog, originId))
            dismissLoading(activity)
            // On failure the popup is already gone, but the screen stays open and the selection is
            // kept, so the user can submit again.
            if (response.isSuccess) {
                ImManager.showToast(activity, "举报成功，我们会尽快处理")
                ImSelection.instance.clearSelection()
                activity.finish()
            }
        }
    }

    /** Closes the submitting popup the screen showed. */
    private fun dismissLoading(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // Walks from the top-most child down, which keeps the indices valid if dismissing removes
        // a child from content.
        for (i in content.childCount - 1 downTo 0) {
            (content.getChildAt(i) as? LoadingDialog)?.dismiss()
        }
    }

    /** The picked messages as JSON: id, sender, time and the text (or what kind of message it is). */
    private fun chatLog(messages: List<V2TIMMessage>): String? {
        if (messages.isEmpty()) return null
        val list = JsonArray()
        for (message in messages) {
            val o = JsonObject()
            o.addProperty("msgId", message.msgID)
            o.addProperty("sender", message.sender)
            o.addProperty("timestamp", message.timestamp)
            // For example, a text message becomes
            // {"msgId":…,"sender":…,"timestamp":…,"text":"hello"}; image and sound messages get
            // fixed placeholders, and other kinds get the custom element's description or a
            // generic placeholder.
            o.addProperty("text", when (message.elemType) {
                V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> message.textElem?.text
                V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> "[图片]"
                V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> "[语音]"
                else -> message.customElem?.description ?: "[消息]"
            })
            list.add(o)
        }
        return list.toString()
    }
}
