/*
 * Loads the profile's tip and voice sign, keeps the voice sign the screen edits, and submits both
 * through MineRepository.editUser. loadTips seeds editInfo from the profile only while nothing has
 * been recorded, and updateEditInfo replaces it after a recording. submitTips sends the text with
 * whatever editInfo holds at that moment. The submitting flag blocks a second submit until the
 * screen calls setSubmitting(false), since nothing here resets it.
 */
package app.viewmodel

import app.user.UserRepository
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.EditInfoBean
import com.garrovia.chat.common.net.entity.EditRequest
import com.garrovia.chat.common.net.entity.UserBaseInfoResponse
import com.garrovia.chat.common.util.AppToast
import unnamed.ObservableValue
import viewmodel.MineRepository

/**
 * The tip screen (/tips/edit): the tip and voice sign the profile holds, the voice sign recorded on
 * the screen ([editInfo]), and the submit of both, one at a time.
 */
class EditTipsViewModel : BaseViewModel() {
    private val userRepository by lazy { UserRepository() }
    private val mineRepository by lazy { MineRepository() }
    private var editInfo: EditInfoBean? = null
    private var submitting = false
    private val submitState = ViewState()

    /** The profile as loaded: its tip (sign) and voice sign. */
    val tips = ObservableValue<UserBaseInfoResponse>()

    /** Loads the profile; its voice sign is the screen's until one is recorded. */
    fun loadTips() {
        request({ userRepository.getUserBaseInfo() }) { response ->
            val data = response.data
            // Seeded once: a recording made before the profile answers is not overwritten, and a
            // profile with a voice length of 0 leaves editInfo null.
            if (editInfo == null && data != null && data.voiceSignLength > 0) {
                editInfo = EditInfoBean(type = 5).apply {
                    info = data.voiceSign
                    audioLength = data.voiceSignLength
                    // The local path holds the same address as info until a recording replaces the
                    // bean.
                    audioLocalPath = data.voiceSign
                }
            }
            tips.value = response
        }
    }

    fun editInfo(): EditInfoBean? = editInfo

    fun updateEditInfo(info: EditInfoBean) {
        editInfo = info
    }

    fun submitState(): ViewState = submitState

    fun setSubmitting(submitting: Boolean) {
        this.submitting = submitting
    }

    /** Saves [text] with the voice sign: the state executes once stored; a refusal shows its message and resets it. */
    fun submitTips(text: String) {
        if (submitting) return
        submitting = true
        val voice = editInfo
        // Without a voice sign, both voice fields go as null.
        request({ mineRepository.editUser(EditRequest(sign = text, voiceSign = voice?.info, voiceSignLength = voice?.audioLength)) }) {
            if (!it.isSuccess) AppToast.show(it.msg)
            // true runs the screen's executeSlot and false its resetStateSlot (see ViewState).
            submitState.value = it.isSuccess
        }
    }
}
