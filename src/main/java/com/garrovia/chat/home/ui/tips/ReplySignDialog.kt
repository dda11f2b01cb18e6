/*
 * Runs a bottom popup where the user records a voice clip, plays it back, deletes it or submits
 * it. onCreate binds the views and recorder callbacks, then loads guide tags from the user config,
 * then wires the buttons, so every lateinit view is set before any listener or adapter touches it.
 * The recorder callbacks keep recordingLength and localAudioPath current. The done button uploads
 * the local file and, with the returned path, builds an EditInfoBean that goes to the event bus
 * and to doAction before the popup closes.
 */
package com.garrovia.chat.home.ui.tips

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.XPopup
import com.airbnb.lottie.LottieAnimationView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BottomPopupView
import com.garrovia.chat.common.net.entity.EditInfoBean
import com.garrovia.chat.mine.ui.edit.detail.view.RecordButton
import com.zhy.view.flowlayout.TagFlowLayout
import app.user.CommonConfigManager
import app.user.FileUploadManager
import app.viewscope.getResString
import app.viewscope.setOnSingleClickListener
import audio.AudioPlayer
import res.R

/**
 * 录制、试听并上传语音回复的底部弹窗
 */
class ReplySignDialog(
    val activity: FragmentActivity,
    val audioLength: Int = 0,
    val audioPath: String? = null,
    var isTopicEdit: Boolean = false,
    var isShowTips: Boolean = false,
    val doAction: (EditInfoBean) -> Unit
) : BottomPopupView(activity) {

    /**
     * Whole seconds of the latest recording. Zero makes the done button just close the dialog. It
     * stays zero when the dialog opens with an existing clip until a new recording runs.
     */
    var recordingLength: Int = 0
    lateinit var voiceTimeTv: TextView
    lateinit var voiceTipsTv: TextView
    lateinit var cancelTv: TextView
    lateinit var recordButton: RecordButton
    lateinit var deleteIv: ImageView
    lateinit var doneIv: ImageView
    lateinit var voiceLottie: LottieAnimationView
    lateinit var tagTfl: TagFlowLayout
    var isEditing: Boolean = false
    /**
     * Path returned by the upload; it is set only inside the upload callback.
     */
    var stsAudioPath: String? = null
    /**
     * File the recorder wrote, read from the shared audio player when recording stops.
     */
    var localAudioPath: String? = null
    lateinit var tvTitle: TextView
    lateinit var llTopHint: LinearLayout

    companion object {
        /**
         * Here isShowTips defaults to true, while the constructor defaults it to false. The popup
         * has no shadow background and no status bar.
         */
        fun show(
            activity: FragmentActivity,
            audioLength: Int = 0,
            audioPath: String? = null,
            isTopicEdit: Boolean = false,
            isShowTips: Boolean = true,
            doAction: (EditInfoBean) -> Unit = {}
        ) {
            XPopup.Builder(activity).isDarkTheme(false).hasShadowBg(false)
                .hasStatusBar(false)
                .asCustom(
                    ReplySignDialog(
                        activity,
                        audioLength,
                        audioPath,
                        isTopicEdit,
                        isShowTips,
                        doAction
                    )
                ).show()
        }
    }

    public override fun onCreate() {
        super.onCreate()
        bindViews()
        loadAudioGuideTips()
        bindClickListeners()
    }

    /**
     * Without a recording this only dismisses. Otherwise it uploads the local file under the
     * "audio" kind, and the remaining steps run only inside the upload callback.
     */
    fun uploadAudioAndSubmit() {
        if (recordingLength == 0) dismiss()
        else FileUploadManager.upload(
            activity,
            "audio",
            localAudioPath ?: ""
        ) { stsAudioPath = it
            val infoBean = EditInfoBean(type = 5)
            infoBean.info = stsAudioPath
            infoBean.audioLength = recordingLength
            infoBean.audioLocalPath = localAudioPath
            // The same bean goes to every observer of EDIT_INFO_KEY and then to doAction, so both
            // receive identical data.
            LiveEventBus.get<EditInfoBean>("EDIT_INFO_KEY")
                .post(infoBean)
            doAction(infoBean)
            dismiss()
        }
    }

    /**
     * The tag adapter is replaced with a new one each time the observed config delivers, using its
     * audioGuideTipOption list.
     */
    fun loadAudioGuideTips() {
        CommonConfigManager.observeUserConfig(this){
            tagTfl.adapter = AudioGuideTipAdapter(this, it.audioGuideTipOption)
        }

    }

    fun bindClickListeners() {
        // Stops the record button before closing, so recording or playback is not left running.
        cancelTv.setOnSingleClickListener {
            recordButton.stopCurrent()
            dismiss()
        }

        // Puts the UI back to the empty state with 0s shown. recordingLength and localAudioPath
        // keep their old values.
        deleteIv.setOnSingleClickListener {
            recordButton.stopCurrent()
            deleteIv.visibility = View.GONE
            doneIv.visibility = View.GONE
            voiceLottie.visibility = View.GONE
            recordButton.reset()
            voiceTimeTv.text = 0.toString() + "s"
            voiceTipsTv.text = context.getResString(R.string.voice_record_tips)
        }

        // Stops the record button before uploading.
        doneIv.setOnSingleClickListener {
            recordButton.stopCurrent()
            uploadAudioAndSubmit()
        }
    }

    public override fun getImplLayoutId(): Int {
        return R.layout.dialog_reply_sign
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

        // The callback value is divided by 1000 with integer truncation. For example, 2999 gives
        // 2s.
        recordButton.setOnRecording {
            recordingLength = (it / 1000).toInt()
            voiceTimeTv.text = recordingLength.toString() + "s"
            isEditing = true
        }

        recordButton.setOnRecordStart {
            voiceTipsTv.text = context.getString(R.string.voice_recording_tips)
        }
        // Delete, done and the animation appear only after a stop, or when the dialog opens with a
        // prefilled clip.
        recordButton.setOnRecordStop {
            localAudioPath = AudioPlayer.getPlayer().getRecordPath()
            voiceTipsTv.text = context.getString(R.string.voice_record_done_tips)

            deleteIv.visibility = View.VISIBLE
            doneIv.visibility = View.VISIBLE
            voiceLottie.visibility = View.VISIBLE
        }

        recordButton.setOnPlaying {
            voiceLottie.playAnimation()
        }

        recordButton.setOnPlayStop {
            voiceLottie.cancelAnimation()
        }

        // A prefilled clip needs both a positive length and a path. It then starts in the same
        // finished layout as after a stop, with the path handed to the button and the play icon
        // shown.
        if (audioLength > 0 && audioPath != null) {
            voiceTipsTv.text = context.getString(R.string.voice_record_done_tips)

            deleteIv.visibility = View.VISIBLE
            doneIv.visibility = View.VISIBLE
            voiceLottie.visibility = View.VISIBLE
            voiceTimeTv.text = audioLength.toString() + "s"
            recordButton.setAudioPath(audioPath)
            recordButton.setState(3)
            recordButton.setImageResource(R.mipmap.ic_voice_play)
        }
        if (isTopicEdit) {
            llTopHint.visibility = View.VISIBLE
            tvTitle.text = context.getText(R.string.topic_voice_title)
        }
        // Hiding tips also hides the title, including a topic title set just above.
        if(!isShowTips){
            tagTfl.visibility = View.GONE
            tvTitle.visibility = View.GONE
        }
    }


}
