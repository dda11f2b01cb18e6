/*
 * Shows a bottom sheet where the user records a voice clip, plays it back, deletes it, and then
 * uploads it or discards it. onCreate runs bindViews, loadAudioGuideTips and bindClickListeners in
 * that order, and the record-button callbacks keep recordingLength, localAudioPath and isEditing
 * current. The delete, done and cancel handlers read and reset those same fields. uploadAudio is
 * the single exit that sends a result: it posts an EditInfoBean on the "EDIT_INFO_KEY" bus, passes
 * it to doAction and closes the sheet.
 */
package com.garrovia.chat.common.dialog

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BottomPopupView
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.net.entity.EditInfoBean
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.mine.ui.edit.detail.view.RecordButton
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import app.user.CommonConfigManager
import app.user.UploadManager
import app.viewscope.DisplayUtils
import app.viewscope.getString
import app.viewscope.setOnSingleClickListener
import com.lxj.xpopup.XPopup
import databinding.TagItemBinding
import audio.AudioPlayer
import common.R

/**
 * audioLength and audioPath prefill an existing clip, isTopicEdit switches the titles, and
 * isShowTips decides whether the tag list and title stay visible.
 */
class VoiceSignDialog(
    val activity: FragmentActivity,
    val audioLength: Int = 0,
    val audioPath: String? = null,
    var isTopicEdit: Boolean = false,
    var isShowTips: Boolean = false,
    val doAction: (EditInfoBean) -> Unit
) : BottomPopupView(activity) {

    companion object {
        /**
         * isShowTips defaults to true here but to false in the constructor, so only dialogs opened
         * through show display tips unless told otherwise.
         */
        fun show(
            activity: FragmentActivity,
            audioLength: Int = 0,
            audioPath: String? = null,
            isTopicEdit: Boolean = false,
            isShowTips: Boolean = true,
            doAction: (EditInfoBean) -> Unit = {}
        ) {
            // The popup is kept after dismissal and ignores outside taps, so cancel, done and save
            // are the only ways to close it.
            XPopup.Builder(activity)
                .hasShadowBg(false)
                .isDestroyOnDismiss(false)
                .dismissOnTouchOutside(false)
                .asCustom(VoiceSignDialog(activity, audioLength, audioPath, isTopicEdit, isShowTips, doAction))
                .show()
        }
    }

    lateinit var voiceTimeTv: TextView
    lateinit var tvTitle: TextView
    lateinit var llTopHint: LinearLayout
    lateinit var voiceTipsTv: TextView
    lateinit var cancelTv: TextView
    lateinit var recordButton: RecordButton
    lateinit var deleteIv: ImageView
    lateinit var doneIv: ImageView
    lateinit var voiceLottie: LottieAnimationView
    lateinit var tagTfl: TagFlowLayout
    /**
     * Set by the first recording tick and cleared by delete; only when it is true does cancel ask
     * whether to save.
     */
    var isEditing = false
    /**
     * Holds the remote path returned by the upload.
     */
    var stsAudioPath: String? = null
    /**
     * Whole seconds of the latest recording; 0 makes uploadAudio close without uploading.
     */
    var recordingLength = 0
    /**
     * Set when recording stops, from the AudioPlayer singleton.
     */
    var localAudioPath: String? = null

    override fun onCreate() {
        super.onCreate()
        // Must run first, because the two calls after it use the lateinit views it assigns.
        bindViews()
        loadAudioGuideTips()
        bindClickListeners()
    }

    /**
     * A dialog opened with an existing clip keeps recordingLength at 0 until a new recording tick
     * arrives, so done or save then just close it.
     */
    fun uploadAudio(){
        // Nothing recorded: just close
        if (recordingLength == 0) {
            dismiss()
        } else {
            UploadManager.upload(activity, "audio", localAudioPath ?: "") { audioPath ->
                if (!audioPath.isBlank()){
                    stsAudioPath = audioPath
                    val editInfoBean = EditInfoBean(
                        type = 5
                    )
                    editInfoBean.info = stsAudioPath
                    editInfoBean.audioLength = recordingLength
                    editInfoBean.audioLocalPath = localAudioPath
                    // Bus subscribers receive the bean before doAction runs, and the dismiss comes
                    // last.
                    LiveEventBus.get<EditInfoBean>("EDIT_INFO_KEY").post(editInfoBean)
                    doAction.invoke(editInfoBean)
                    dismiss()
                } else {
                    // A blank result keeps the dialog and recording, so the user can tap upload
                    // again.
                    AppToast.show("因网络中断，请重新点击上传")
                }
            }
        }
    }

    fun loadAudioGuideTips() {
        CommonConfigManager.observeUserConfig(this){
            // The adapter is rebuilt each time the observed config emits, with one white tag per
            // guide option.
            tagTfl.adapter = object : TagAdapter<String>(it.audioGuideTipOption) {
                override fun getView(parent: FlowLayout?, position: Int, t: String?): View {

                    val childBinding = TagItemBinding.inflate(LayoutInflater.from(context))

                    childBinding.tvTag.text = t
                    childBinding.tvTag.setTextColor(Color.WHITE)
                    childBinding.tvTag.setBackgroundResource(R.drawable.bg_voice_sign_tag)
                    return childBinding.root
                }
            }
        }
    }

    fun bindClickListeners() {
        cancelTv.setOnSingleClickListener { view ->
            if (recordButton.state == 2) {
                AppToast.show(context.getString(R.string.voice_sign_recording_toast)) {
                    setGravity(Gravity.BOTTOM, 0, DisplayUtils.dpToPx(203))
                }
            } else {
                recordButton.stopCurrent()
                if (isEditing) {
                    val titleStr = context.run {
                        if (isTopicEdit) {
                            getString(R.string.voice_sign_save_topic_title)
                        } else {
                            getString(R.string.voice_sign_save_title)
                        }
                    }
                    val contentStr = context.getString(R.string.voice_sign_save_content)
                    val cancelStr = context.getString(R.string.cancel)
                    val sureStr = context.getString(R.string.save)
                    // Cancel here closes without uploading and drops the recording, while save
                    // runs the same upload as done.
                    BaseDialog.show(context, titleStr, contentStr, cancelStr, sureStr, onCancel = ::dismiss, onEnsure = {
                        uploadAudio()
                    })
                } else {
                    dismiss()
                }
            }
        }

        deleteIv.setOnSingleClickListener { view ->
            recordButton.stopCurrent()
            deleteIv.visibility = GONE
            doneIv.visibility = GONE
            voiceLottie.visibility = GONE
            // recordingLength and localAudioPath are cleared here, so a later done or save does not
            // upload the deleted recording.
            isEditing = false
            recordingLength = 0
            localAudioPath = null
            recordButton.reset()
            voiceTimeTv.text = "0s"
            voiceTipsTv.text = getString(context, R.string.voice_sign_tips)
        }
        // Playback is stopped before uploading.
        doneIv.setOnSingleClickListener { view ->
            recordButton.stopCurrent()
            uploadAudio()
        }
    }

    fun bindViews() {
        voiceTimeTv = findViewById(R.id.voiceTimeTv)
        voiceTipsTv = findViewById(R.id.voiceTipsTv)
        cancelTv = findViewById(R.id.cancelTv)
        recordButton = findViewById(R.id.recordButton)
        deleteIv = findViewById(R.id.deleteIv)
        doneIv = findViewById(R.id.doneIv)
        voiceLottie = findViewById(R.id.voiceLottie)
        tagTfl = findViewById(R.id.tagTfl)
        tvTitle = findViewById(R.id.tvTitle)
        llTopHint = findViewById(R.id.llTopHint)
        recordButton.setOnRecording {
            // Integer seconds, truncated: a value of 2500 gives 2.
            recordingLength = (it / 1000).toInt()
            voiceTimeTv.text = "${recordingLength}s"
            isEditing = true
        }
        recordButton.setOnRecordStart {
            voiceTipsTv.text = context.getString(R.string.voice_sign_recording_tips)
        }
        // Stopping reveals delete, done and the playback animation.
        recordButton.setOnRecordStop {
            localAudioPath = AudioPlayer.getInstance().getRecordPath()
            voiceTipsTv.text = context.getString(R.string.voice_sign_recorded_tips)
            deleteIv.visibility = VISIBLE
            doneIv.visibility = VISIBLE
            voiceLottie.visibility = VISIBLE
        }
        recordButton.setOnPlaying {
            voiceLottie.playAnimation()
        }
        recordButton.setOnPlayStop {
            voiceLottie.cancelAnimation()
        }
        // Prefill needs both a positive length and a path; the button is put in state 3 with the
        // play icon so the clip can be played without recording.
        if (audioLength > 0 && audioPath != null) {
            voiceTipsTv.text = context.getString(R.string.voice_sign_recorded_tips)
            deleteIv.visibility = VISIBLE
            doneIv.visibility = VISIBLE
            voiceLottie.visibility = VISIBLE

            voiceTimeTv.text = "${audioLength}s"
            recordButton.setAudioPath(audioPath)
            recordButton.state = 3
            recordButton.setImageResource(R.drawable.ic_voice_sign_play)
        }

        // A topic edit shows the top hint and the topic title.
        if (isTopicEdit) {
            llTopHint.visibility = VISIBLE
            tvTitle.text = context.getText(R.string.voice_sign_topic_title)
        }
        // This runs after the topic title is set, so turning tips off hides the title even for
        // topic edits.
        if (!isShowTips) {
            tagTfl.visibility = GONE
            tvTitle.visibility = GONE
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_voice_sign
}
