/*
 * Shows four privacy switches (location, nobility level, visitors, home) and keeps them in step
 * with the permission state held by the view model. A user toggle sends a single field change
 * through updatePermission, while each successful permission load sets all four switches from the
 * returned flags. When a change fails with the VIP-required error code, the user is offered either
 * an in-app VIP purchase dialog or a web recharge page.
 */
package com.garrovia.chat.mine.ui.permissionset.view

import android.widget.CompoundButton
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.dialog.BuyVipDialog
import com.garrovia.chat.common.http.entity.HttpError
import databinding.ActivityPrivateSetBinding
import app.user.AppNavigator
import app.user.CommonConfigManager
import app.startup.UidEncoder

@Route(path = "/private/setting")
class PrivateSetActivity : BasePermissionActivity<ActivityPrivateSetBinding>() {

    /**
     * Tracks whether the VIP dialog is open, as reported by the dialog's callback, so a repeated
     * error does not stack a second dialog.
     */
    private var vipDialogShown = false

    override fun createBinding(): ActivityPrivateSetBinding {
        return ActivityPrivateSetBinding.inflate(layoutInflater)
    }

    private fun onHideLocationChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Setting isChecked from code in initListeners also fires this listener; requiring a
        // pressed button keeps loaded values from being sent back as updates.
        if (buttonView.isPressed) {
            // The server flag is an integer, so checked becomes 1 and unchecked becomes 0.
            updatePermission { isHideLocation = if (isChecked) 1 else 0 }
        }
    }

    private fun onHideNobilityLevelChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed) {
            updatePermission { isHideNobilityLevel = if (isChecked) 1 else 0 }
        }
    }

    private fun onHideVisitorChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed) {
            updatePermission { isHideVisitor = if (isChecked) 1 else 0 }
        }
    }

    private fun onHideHomeChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed) {
            updatePermission { isHideHome = if (isChecked) 1 else 0 }
        }
    }

    override fun initView() {
        binding.hideLocationSwitch.setOnCheckedChangeListener { b, isChecked -> onHideLocationChanged(b, isChecked) }
        binding.hideNobilityLevelSwitch.setOnCheckedChangeListener { b, isChecked -> onHideNobilityLevelChanged(b, isChecked) }
        binding.hideVisitorSwitch.setOnCheckedChangeListener { b, isChecked -> onHideVisitorChanged(b, isChecked) }
        binding.hideHomeSwitch.setOnCheckedChangeListener { b, isChecked -> onHideHomeChanged(b, isChecked) }
    }

    override fun initData() {
        super.initData()
    }

    override fun initListeners() {
        // Any nonzero flag counts as hidden, so a value of 2 still checks the switch.
        viewModel.permissionLiveData.observeState(this) {
            onSuccess {
                binding.hideLocationSwitch.isChecked = it.isHideLocation != 0
                binding.hideNobilityLevelSwitch.isChecked = it.isHideNobilityLevel != 0
                binding.hideVisitorSwitch.isChecked = it.isHideVisitor != 0
                binding.hideHomeSwitch.isChecked = it.isHideHome != 0
            }
        }
        viewModel.rechargeState().observeState(this) {
            onError { code, _ ->
                // Setting requires VIP: offer the purchase dialog or the web recharge page
                if (code == HttpError.VIP_SETTING_ERROR.code) {
                    // While the dialog reports it is showing, further VIP errors are ignored.
                    if (vipDialogShown) return@onError
                    CommonConfigManager.getRechargeType {
                        // Only nativePay equal to 1 uses the in-app dialog; every other value
                        // opens the web recharge page.
                        if (it.nativePay == 1) {
                            BuyVipDialog.show(this@PrivateSetActivity) { showing ->
                                vipDialogShown = showing
                            }
                        } else {
                            AppNavigator.openWebPage(UidEncoder.getVipRechargeUrl())
                        }
                    }
                }
            }
        }
    }

}
