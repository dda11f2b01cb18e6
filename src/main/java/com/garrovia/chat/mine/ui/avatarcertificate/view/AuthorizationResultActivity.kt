/*
 * Shows the result of an avatar authorization and walks the user through changing the avatar and
 * passing face verification. The screen starts from a VerifyResultBean passed in the intent and
 * renders either the passed or the not-passed layout based on its auditState. In the not-passed
 * state, the action button opens the avatar picker. A picked image is uploaded and handed to the
 * view model; a successful avatar update then requests the camera permission and starts face
 * verification, which submits the certifyId. A successful idCardState sets auditState to 1,
 * redraws the screen and lets back finish without the give-up dialog.
 */
package com.garrovia.chat.mine.ui.avatarcertificate.view

import android.Manifest
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.activity.viewModels

import app.user.AppNavigator
import helper.AvatarMediaHelper
import app.user.AvatarUploader
import app.user.Router
import helper.ScreenCaptureGuard
import app.user.UserManager
import helper.FaceVerifyGuard

import app.viewscope.DisplayUtils
import app.viewscope.setOnSingleClickListener
import app.viewscope.addPermissionCallback

import app.ui.PermissionTracker
import app.ui.PermissionSettings

import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.face.api.ZIMFacadeBuilder
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.dialog.BasePermissionRefusedDialog
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.VerifyResultBean
import com.garrovia.chat.common.util.AppToast

import com.garrovia.chat.mine.ui.avatarcertificate.viewmodel.CertifyViewModel

import com.hjq.permissions.XXPermissions

import log.LogUtil

import com.lxj.xpopup.XPopup

import resource.R

import databinding.ActivityAuthorizationResultBinding

@Route(path = "/authorization/result")
class AuthorizationResultActivity : BaseActivity<ActivityAuthorizationResultBinding>() {

    /**
     * Read in initView from the "INFO_KEY" extra. When it is null, every auditState check compares
     * false, so the not-passed branch is shown and no certifyId is submitted.
     */
    var verifyResult: VerifyResultBean? = null
    /**
     * Only the idCardState success sets this. Until then, onBackPressed shows the give-up dialog
     * instead of finishing.
     */
    var privilegeGranted = false
    val viewModel: CertifyViewModel by viewModels()
    /**
     * Created on first use. onActivityResult feeds it results, and its mediaSelections LiveData
     * delivers the chosen image back to initListeners.
     */
    val mediaHelper by lazy { AvatarMediaHelper() }

    override fun createBinding() = ActivityAuthorizationResultBinding.inflate(layoutInflater)

    override fun initView() {
        // Must run before refreshAuditStatus, which branches on this value.
        verifyResult = intent.getParcelableExtra("INFO_KEY")
        binding.ivAvatar.loadImage(UserManager.instance.userInfo?.avatar)
        refreshAuditStatus()
    }

    override fun initListeners() {
        binding.titleBar.setIvBackClick { onBackPressed() }
        binding.btnAction.setOnSingleClickListener { onAvatarClicked(it) }

        // On success, updates the local copy to auditState 1 and re-renders, so the screen
        // switches to the passed layout without reloading.
        viewModel.idCardState.observeState(this) {
            onSuccess {
                privilegeGranted = true
                verifyResult?.auditState = 1
                refreshAuditStatus()
            }
        }

        viewModel.avatarState.observeState(this) {
            // A successful avatar change leads straight into the camera permission request and
            // then face verification.
            onSuccess { AppToast.show("头像更换成功"); requestCameraPermission() }
        }

        // Only the first selected item is used. Its compressed path is shown at once, and the
        // value the uploader passes back is given to uploadAvatar.
        mediaHelper.mediaSelections.observe(this) { result ->
            binding.ivAvatar.loadImage(result.list[0].compressPath)
            AvatarUploader.upload(this, "avatar", result.list[0].compressPath) { viewModel.uploadAvatar(it) }
        }
    }

    override fun initData() {
        // no-op
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding, the helper would never see the picker's result and
        // mediaSelections would not fire.
        mediaHelper.handleResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Before the privilege is granted, back shows a dialog. Its cancel button (quit) finishes
        // the screen, and its confirm button does nothing, so the user stays.
        if (privilegeGranted) finish()
        else {
            BaseDialog.createAndShow(
                this, "", getString(R.string.give_up_privilege_hint),
                getString(R.string.quit), getString(R.string.i_want_privilege),
                onCancel = { finish() }, onConfirm = {}
            )
        }
    }

    private fun onAvatarClicked(view: View) {
        // Once passed, the button navigates away. Otherwise it reopens the avatar picker to
        // restart the flow.
        if (verifyResult?.auditState == 1) {
            Router.navigate(12)
        } else {
            mediaHelper.pickAvatar(this, true, isAvatar = true)
        }
    }

    @Suppress("DEPRECATION")
    private fun requestCameraPermission() {
        val builder = XXPermissions.with(this).permission(Manifest.permission.CAMERA)
        // If granted, face verification starts. If refused, a dialog offers to open the permission
        // settings.
        builder.addPermissionCallback { _, permissionsGranted ->
            if (permissionsGranted) startFaceVerification()
            else showPermissionRefusedDialog(
                getString(R.string.request_camera_refuse_hint), R.drawable.camera_refused
            )
        }
        PermissionTracker.report(this, Manifest.permission.CAMERA)
    }

    @Suppress("DEPRECATION")
    private fun startFaceVerification() {
        // The flag stays true only while verification runs. It is cleared in the callback and
        // again in onDestroy, in case the screen closes first.
        UserManager.instance.isTeenFlag = true
        FaceVerifyGuard.onVerifyStart(this)
        ScreenCaptureGuard.onVerifyStart(this)
        ZIMFacadeBuilder.create(this).verify(verifyResult?.certifyId, true, null) { response ->
            UserManager.instance.isTeenFlag = false
            // Response code 1000 only changes the log text. Both branches submit the same
            // certifyId when it is present.
            if (1000 == response.code) {
                LogUtil.log("AliyunFace", "认证成功。")
                verifyResult?.certifyId?.let { viewModel.submitCertify(it) }
            } else {
                LogUtil.log("AliyunFace", "认证失败。")
                verifyResult?.certifyId?.let { viewModel.submitCertify(it) }
            }
            true
        }
    }

    private fun setupContactServiceLink() {
        val link = getString(R.string.change_avatar_privilege_hint)
        // The span covers the four characters of this phrase, starting at idx, so only that phrase
        // is styled and clickable.
        val idx = link.indexOf("联系客服")
        binding.tvContact.text = SpannableStringBuilder(link).apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) { AppNavigator.openCustomerService() }

                // Styles the link as a bold, underlined 14sp text in the link colour, on top of
                // the default ClickableSpan drawing.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                    ds.textSize = DisplayUtils.spToPx(14).toFloat()
                    ds.color = DisplayUtils.getColor(this@AuthorizationResultActivity, R.color.link_text)
                    ds.typeface = Typeface.DEFAULT_BOLD
                }
            }, idx, idx + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Without this movement method, taps on the ClickableSpan are not delivered.
        binding.tvContact.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun refreshAuditStatus() {
        // Also writes avatarStatus on the shared user info: 1 when passed, 0 otherwise. The
        // contact link is built only in the not-passed state.
        if (verifyResult?.auditState == 1) {
            UserManager.instance.userInfo?.avatarStatus = 1
            binding.titleBar.setTitle(getString(R.string.authorization_passed_title))
            binding.layoutPassed.visibility = View.VISIBLE
            binding.layoutAuditing.visibility = View.GONE
            binding.btnAction.text = getString(R.string.authorization_passed_button)
            binding.tvTip.visibility = View.GONE
            binding.tvContact.visibility = View.GONE
        } else {
            UserManager.instance.userInfo?.avatarStatus = 0
            binding.titleBar.setTitle(getString(R.string.authorization_result_title))
            setupContactServiceLink()
        }
    }

    override fun onDestroy() {
        // Clears the verification flag even if the face callback never ran.
        UserManager.instance.isTeenFlag = false
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    private fun showPermissionRefusedDialog(message: String, requestCode: Int) {
        // The dialog's action opens the app's permission settings.
        XPopup.Builder(this).asCustom(
            BasePermissionRefusedDialog(
                context = this, message = message, requestCode = requestCode
            ) { PermissionSettings.openSettings(this) }
        ).show()
    }
}
