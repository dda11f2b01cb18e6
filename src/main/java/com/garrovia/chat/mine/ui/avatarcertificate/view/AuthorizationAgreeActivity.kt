/*
 * Runs a camera-based face verification for the user and reports the outcome, in one of two modes
 * chosen by whether the intent carries an "idCardVerify" IdCardRequest. Tapping agree asks for the
 * camera permission. With the request present, its certifyId goes straight to startFaceVerify;
 * otherwise requestCertify is sent with the ZIM meta info and certifyState's success supplies the
 * certifyId. Whatever the face check returns, submitCertify is posted and idCardState decides the
 * end: in ID-card mode the cached user is marked verified and the activity finishes with
 * RESULT_OK, else the result screen opens with a VerifyResultBean. certifyResponse and
 * verifyResult carry state between these steps.
 */
package com.garrovia.chat.mine.ui.avatarcertificate.view

import com.lxj.xpopup.XPopup
import android.Manifest
import android.content.Intent
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.face.api.ZIMFacade
import com.alipay.face.api.ZIMFacadeBuilder
import com.gyf.immersionbar.ImmersionBar
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.dialog.BasePermissionRefusedDialog
import com.garrovia.chat.common.http.entity.HttpError
import com.garrovia.chat.common.net.entity.IdCardRequest
import com.garrovia.chat.common.net.entity.RealPeopleCertifyIdResponse
import com.garrovia.chat.common.net.entity.VerifyResultBean
import com.garrovia.chat.common.R
import router.ArouterNavigator
import com.garrovia.chat.common.util.AppToast
import log.LogUtil
import com.garrovia.chat.databinding.ActivityAuthorizationAgreeBinding
import com.garrovia.chat.mine.ui.avatarcertificate.viewmodel.CertifyViewModel
import app.ui.PermissionSettings
import app.viewscope.DisplayUtils
import app.ui.PermissionTracker
import app.user.AvatarUploader
import app.user.ChatCertifyHelper
import app.user.UserManager
import app.viewscope.addPermissionCallback
import app.viewscope.setOnSingleClickListener

@Route(path = "/user/realHeader")
class AuthorizationAgreeActivity : BaseActivity<ActivityAuthorizationAgreeBinding>() {

    val viewModel: CertifyViewModel by viewModels()
    /**
     * Created on first use; its pickedMedia feeds the avatar upload below, and it receives every
     * activity result through onActivityResult.
     */
    val mDialog: ChatCertifyHelper by lazy { ChatCertifyHelper() }
    private var lastClickTime = 0L
    var metaInfo: String? = null
    var certifyResponse: RealPeopleCertifyIdResponse? = null
    var verifyResult: VerifyResultBean? = null

    /**
     * Null when the intent has no "idCardVerify" extra; that null check selects the mode in
     * initView, in the permission callback and in the idCardState handling.
     */
    val idCardRequest: IdCardRequest? by lazy {
        intent.getParcelableExtra("idCardVerify")
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0f)
            .navigationBarColor(getNavigationBarColor())
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun createBinding() = ActivityAuthorizationAgreeBinding.inflate(layoutInflater)

    override fun initData() {
    }

    override fun initView() {
        // Adds the status bar height as top padding so the title bar content starts below the
        // status bar.
        binding.titleBar.setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0)
        metaInfo = ZIMFacade.getMetaInfos(BaseApplication.instance)
        // In ID-card mode the certifyId comes from the intent, so no requestCertify round trip is
        // needed, and the title, image and text switch to the real-name variants.
        idCardRequest?.let {
            certifyResponse = RealPeopleCertifyIdResponse(it.certifyId)
            binding.titleBar.setTitle("实名认证授权")
            binding.avatarImage.setImageResource(R.drawable.real_name_authorization_image)
            binding.contentText.setText(R.string.real_name_authorization_content)
        }
    }

    override fun initListeners() {
        binding.agreeButton.setOnSingleClickListener {
            // Disabled to block repeat taps while the flow runs; it is re-enabled on a refused
            // permission, a certify error or failure, and when the face check calls back.
            binding.agreeButton.isEnabled = false
            lastClickTime = System.currentTimeMillis()
            checkCameraPermission()
        }

        viewModel.certifyState.observeState(this) {
            onSuccess {
                certifyResponse = it
                verifyResult = VerifyResultBean(it.certifyId, 0)
                startFaceVerify()
            }
            onError { errorCode, _ ->
                if (errorCode == HttpError.NOT_HUMAN.code) {
                    mDialog.showCertifyDialog(this@AuthorizationAgreeActivity, true, null, 0, true, false, 0)
                }
                binding.agreeButton.isEnabled = true
            }

            onFailure {
                binding.agreeButton.isEnabled = true
            }
        }

        mDialog.pickedMedia.observe(this) { result ->
            val avatarPath = result.list[0].compressPath
            AvatarUploader.upload(this, "avatar", avatarPath) {
                viewModel.uploadAvatar(it)
            }
        }

        viewModel.avatarState.observeState(this) {
            onSuccess {
                AppToast.show("头像更换成功")
                // Restarts from the permission check, so in the non-ID-card mode a fresh certifyId
                // is requested.
                checkCameraPermission()
            }
        }

        viewModel.idCardState.observeState(this) {
            onSuccess {
                // ID-card mode caches idCardState 1 with the name and number from the intent,
                // persists the cache and returns RESULT_OK to the caller.
                if (idCardRequest != null) {
                    AppToast.show("实名认证已通过")
                    val userInfo = UserManager.instance.userInfo
                    userInfo?.let { user ->
                        user.idCardState = 1
                        user.idCardName = idCardRequest?.name
                        user.idCardNumber = idCardRequest?.idNumber

                        UserManager.instance.saveUserIdCache()
                    }

                    setResult(RESULT_OK)
                    finish()
                } else {
                    // Status 1 marks a passed check; if certifyResponse or its certifyId is null,
                    // verifyResult becomes null and nothing is navigated to.
                    verifyResult = certifyResponse?.let { certifyResp ->
                        certifyResp.certifyId?.let { certifyId ->
                            VerifyResultBean(certifyId, 1)
                        }

                    }

                    verifyResult?.let { ArouterNavigator.navigate("/authorization/result", it) }
                }
            }
            onError { _, _ ->
                if (idCardRequest == null) {
                    verifyResult = certifyResponse?.certifyId?.let { VerifyResultBean(it, 0) }
                    verifyResult?.let { ArouterNavigator.navigate("/authorization/result", it) }
                }
            }
        }
    }

    fun startFaceVerify() {
        binding.agreeButton.isEnabled = false
        // Raised only for the length of the verify call and cleared again in its callback.
        UserManager.instance.isTeenFlag = true
        val zimFacade: ZIMFacade = ZIMFacadeBuilder.create(this)
        zimFacade.verify(certifyResponse?.certifyId, true, null) { zimResponse ->
            binding.agreeButton.isEnabled = true
            UserManager.instance.isTeenFlag = false
            // Both branches submit the certifyId; zimResponse.code changes only the log line, so
            // the outcome shown comes from idCardState.
            if (1000 == zimResponse.code) {
                LogUtil.log("AliyunFace", "认证成功。")

                certifyResponse?.certifyId?.let {
                    viewModel.submitCertify(it)
                }
            } else {
                LogUtil.log("AliyunFace", "认证失败。")
                certifyResponse?.certifyId?.let {
                    viewModel.submitCertify(it)
                }
            }
            true
        }
    }

    private fun checkCameraPermission() {
        val builder = com.hjq.permissions.XXPermissions.with(this@AuthorizationAgreeActivity).permission(Manifest.permission.CAMERA)
        // When granted, ID-card mode verifies at once while the other mode first fetches a
        // certifyId; when refused, the button is re-enabled and a dialog offers the app settings.
        builder.addPermissionCallback { _, allGranted ->
            if (allGranted) {
                if (idCardRequest != null) {
                    startFaceVerify()
                } else {
                    viewModel.requestCertify(metaInfo ?: "")
                }
            } else {
                binding.agreeButton.isEnabled = true
                val tipStr = getString(R.string.request_camera_refuse_hint)
                showPermissionRefusedDialog(
                    tipStr,
                    R.drawable.camera_permission_icon
                )
            }
        }
        PermissionTracker.report(
            this@AuthorizationAgreeActivity,
            Manifest.permission.CAMERA
        )
    }

    private fun showPermissionRefusedDialog(permissionStr: String, iconRes: Int) {
        XPopup.Builder(this@AuthorizationAgreeActivity)
            .asCustom(
                BasePermissionRefusedDialog(
                    this@AuthorizationAgreeActivity,
                    permissionStr,
                    iconRes,
                ) {
                    PermissionSettings.openSettings(this)
                }
            ).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands every result to mDialog, whose pickedMedia is observed in initListeners.
        mDialog.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Cleared before super so an activity closed before the verify callback does not leave the
        // flag raised.
        UserManager.instance.isTeenFlag = false
        super.onDestroy()
    }

}
