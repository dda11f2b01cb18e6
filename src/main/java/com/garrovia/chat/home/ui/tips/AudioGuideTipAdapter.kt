/*
 * Shows each guide tip string as one tag view in the reply dialog's flow layout, with white text
 * on a fixed tag background.
 */
package com.garrovia.chat.home.ui.tips

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import databinding.ItemAudioGuideTagBinding
import res.R

class AudioGuideTipAdapter(private val dialog: ReplySignDialog, list: List<String>) :
    TagAdapter<String>(list) {
    /**
     * A new binding is inflated on every call with the dialog's context, and no view is reused.
     */
    override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
        val binding = ItemAudioGuideTagBinding.inflate(LayoutInflater.from(dialog.context))
        binding.tagTv.text = t
        binding.tagTv.setTextColor(Color.WHITE)
        binding.tagTv.setBackgroundResource(R.drawable.bg_audio_guide_tag)
        return binding.root
    }
}
