/*
 * Shows and edits the charge prices for messages, voice calls and video calls, plus switches that
 * turn voice and video calls on or off. Data arrives through viewModel.permissionLiveData; each
 * success is stored in response and pushed into the views by bindResponse. Tapping a price row
 * opens a single-choice dialog built from that row's price list; the chosen entry's id is written
 * back into response and passed on through onItemSelect. Switch changes reach onItemSelect only
 * when the user pressed the switch. onClick serves as the click listener for all three price rows.
 */
package com.garrovia.chat.mine.ui.permissionset.view

import android.view.View
import app.ui.ClickGuard
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.SingleSelectorDialog
import com.garrovia.chat.common.net.entity.PermissionSetResponse
import com.garrovia.chat.common.util.AppToast
import res.R
import databinding.PermissionSetBinding

@Route(path = "/messgae/setting")
class PermissionSetActivity : BasePermissionActivity<PermissionSetBinding>() {
    override fun createBinding(): PermissionSetBinding
    = PermissionSetBinding.inflate(layoutInflater)
    /**
     * Stays null until the first successful load; while it is null, bindResponse does nothing and
     * no price row opens a dialog.
     */
    var response: PermissionSetResponse? =null
    /**
     * A flag of 0 means off and any other value means on, so isEnableVoiceCall = 2 checks the
     * voice switch. A price row whose switch is off is drawn at 0.4 alpha and stops taking clicks.
     */
    private fun bindResponse() {
        response?.run {
            val views = binding
            views.itemMessagePrice.setContent(messageChargePrice)
            views.itemMessagePrice.setContentBold(true)
            views.itemVoicePrice.setContent(voiceCallPrice)
            views.itemVoicePrice.setContentBold(true)
            // Setting isChecked fires the listener from initListeners whenever the state changes,
            // so a loaded 0 that unchecks a checked switch also shows the call-closed toast.
            views.switchVoiceCall.isChecked = isEnableVoiceCall != 0
            if (binding.switchVoiceCall.isChecked) {
                views.itemVoicePrice.alpha = 1f
                views.itemVoicePrice.isEnabled = true
            } else {
                views.itemVoicePrice.alpha = 0.4f
                views.itemVoicePrice.isEnabled = false
            }
            views.itemVideoPrice.setContent(videoCallPrice)
            views.itemVideoPrice.setContentBold(true)
            views.switchVideoCall.isChecked = isEnableVideoCall != 0
            if (binding.switchVideoCall.isChecked) {
                views.itemVideoPrice.alpha = 1f
                views.itemVideoPrice.isEnabled = true
            } else {
                views.itemVideoPrice.alpha = 0.4f
                views.itemVideoPrice.isEnabled = false
            }
        }
    }
    override fun initView() {
        binding.itemMessagePrice.setOnClickListener(this)
        binding.itemVoicePrice.setOnClickListener(this)
        binding.itemVideoPrice.setOnClickListener(this)
    }

    override fun initListeners() {
        binding.switchVoiceCall.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.itemVoicePrice.alpha = 1f
                binding.itemVoicePrice.isEnabled = true
            } else {
                AppToast.show(getString(R.string.callClosedTip))
                binding.itemVoicePrice.alpha = 0.4f
                binding.itemVoicePrice.isEnabled = false
            }

            // isPressed is true only for a user toggle, so changes made in code, such as in
            // bindResponse, restyle the row but never call onItemSelect.
            if (buttonView.isPressed) {
                onItemSelect {
                    // Stored as 1 or 0, matching the != 0 test in bindResponse.
                    isEnableVoiceCall = if (isChecked) 1 else 0
                }
            }
        }

        binding.switchVideoCall.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.itemVideoPrice.alpha = 1f
                binding.itemVideoPrice.isEnabled = true
            } else {
                AppToast.show(getString(R.string.callClosedTip))
                binding.itemVideoPrice.alpha = 0.4f
                binding.itemVideoPrice.isEnabled = false
            }

            if (buttonView.isPressed) {
                onItemSelect {
                    isEnableVideoCall = if (isChecked) 1 else 0
                }
            }
        }

        // Each successful result replaces response and redraws every row and switch from it.
        viewModel.permissionLiveData.observeState(this) {
            onSuccess {
                response = it
                bindResponse()
            }
        }
    }
    override fun onClick(v: View?) {
        // Taps that ClickGuard reports as too fast are dropped before any dialog is built.
        if (ClickGuard.isFastClick()) {
            return
        }
        when (v) {
            binding.itemMessagePrice -> {// 收费门槛  消息
                // The dialog lists names only, with repeats removed. The choice is mapped back by
                // name, so if two entries share a name, the first one in messagePriceDist wins.
                val list = response?.messagePriceDist?.map { it.name }?.distinct()
                if (list != null) {
                    SingleSelectorDialog.show(
                        activity = this,
                        title = getString(R.string.messagePriceTitle),
                        confirmText = getString(R.string.confirm),
                        default = object {
                            var result: String? = null

                            // Preselects the name of the entry whose id, as a string, equals
                            // messageChargePriceId. The result stays null when nothing matches,
                            // for example when no price has been chosen yet.
                            init {
                                response?.messagePriceDist?.find {
                                    response?.messageChargePriceId == it.id.toString()
                                }?.also {
                                    result = it.name
                                }
                            }
                        }.result,
                        data = list
                    ) { name ->
                        val collect = response?.messagePriceDist?.filter { it.name == name }
                        if (!collect.isNullOrEmpty()) {
                            // Saving the id in response makes the next opening of this dialog
                            // preselect the same entry. onItemSelect then receives that id as
                            // messageChargePrice.
                            response?.messageChargePriceId = collect[0].id.toString()
                            onItemSelect {
                                messageChargePrice = collect[0].id.toString()
                            }
                        }

                    }
                }
            }
            binding.itemVoicePrice -> {  // 收费门槛   语音
                // Works like the message row, but reads voicePriceDist and voiceCallPriceId.
                val list = response?.voicePriceDist?.map { it.name }?.distinct()
                if (list != null) {
                    SingleSelectorDialog.show(
                        activity = this,
                        title = getString(R.string.voicePriceTitle),
                        confirmText = getString(R.string.confirm),
                        default = object {
                            var result: String? = null

                            init {
                                response?.voicePriceDist?.find {
                                    response?.voiceCallPriceId == it.id.toString()
                                }?.also {
                                    result = it.name
                                }
                            }
                        }.result,
                        data = list
                    ) { name ->
                        val collect = response?.voicePriceDist?.filter { it.name == name }
                        if (!collect.isNullOrEmpty()) {
                            // Saving the id keeps the preselection for the next opening of this
                            // dialog in step with what was just chosen.
                            response?.voiceCallPriceId = collect[0].id.toString()
                            onItemSelect {
                                voiceCallPrice = collect[0].id.toString()
                            }
                        }

                    }
                }
            }
            binding.itemVideoPrice -> {  // 收费门槛   视频
                // Works like the message row, but reads videoPriceDist and videoCallPriceId.
                val list = response?.videoPriceDist?.map { it.name }?.distinct()
                if (list != null) {
                    SingleSelectorDialog.show(
                        activity = this,
                        title = getString(R.string.videoPriceTitle),
                        confirmText = getString(R.string.confirm),
                        default = object {
                            var result: String? = null

                            init {
                                response?.videoPriceDist?.find {
                                    response?.videoCallPriceId == it.id.toString()
                                }?.also {
                                    result = it.name
                                }
                            }
                        }.result,
                        data = list
                    ) { name ->
                        val collect = response?.videoPriceDist?.filter { it.name == name }
                        if (!collect.isNullOrEmpty()) {
                            // Saving the id keeps the preselection for the next opening of this
                            // dialog in step with what was just chosen.
                            response?.videoCallPriceId = collect[0].id.toString()
                            onItemSelect {
                                videoCallPrice = collect[0].id.toString()
                            }
                        }

                    }
                }
            }
        }
    }

}
