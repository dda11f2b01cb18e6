/*
 * Shows an app version-update popup and runs the download it starts. Each companion entry point
 * creates an UpdateChecker, observes its state with the activity as lifecycle owner, then calls
 * load(). On success it hands the VersionBean to a checker method. showForced instead builds the
 * popup directly, with outside-touch and back-press dismissal turned off. Inside the popup,
 * onCreate binds views, fills text and wires buttons in that order, then sets the shared companion
 * flag to bean.isForce, and onDismiss clears it. Forced updates keep the popup open with a
 * progress bar, while optional ones close it and download in the background.
 */
package com.garrovia.chat.common.dialog

import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.extension.setCornerRadius
import com.garrovia.chat.common.net.entity.VersionBean
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.UpdateManager
import databinding.DialogUpdateBinding
import app.viewscope.setOnSingleClickListener
import app.viewscope.DisplayUtils
import kotlin.math.min
import app.user.AppActivityManager
import com.lxj.xpopup.XPopup
import res.R
import app.ui.SpUtil
import update.UpdateChecker

/**
 * 版本更新弹窗
 */
class UpdateDialog(
    val activity: ComponentActivity,
    val bean: VersionBean,
    val onNext: () -> Unit // 当用户点击 "下次再说" 时执行
) : CenterPopupView(activity) {

    companion object {

        /**
         * The observer is attached before load() is called, and isForce, onUpdate and onNext are
         * passed through unchanged to showUpdate.
         */
        fun show(activity: ComponentActivity, isForce: Boolean = false, onUpdate: (bean: VersionBean) -> Unit = {}, onNext: () -> Unit = {}) {
            // 创建更新工具类实例
            val mUpdateChecker = UpdateChecker()
            // 观察更新检查结果
            mUpdateChecker.state().observeState(activity) {
                onSuccess { bean: VersionBean ->
                    mUpdateChecker.showUpdate(activity, bean, isForce, onUpdate, onNext)
                }
            }
            // 加载版本信息
            mUpdateChecker.load()
        }

        /**
         * Same flow as show, but the loaded bean goes to checkAndShow with no caller callbacks.
         */
        fun checkUpdate(activity: ComponentActivity) {
            val mUpdateChecker = UpdateChecker()
            mUpdateChecker.state().observeState(activity) {
                onSuccess { bean ->
                    mUpdateChecker.checkAndShow(activity, bean)
                }
            }
            mUpdateChecker.load()
        }

        /**
         * Same flow again, with only onUpdate passed on to checkWithCallback.
         */
        fun checkUpdateWithCallback(activity: ComponentActivity, onUpdate: (bean: VersionBean) -> Unit = {}) {
            val mUpdateChecker = UpdateChecker()
            mUpdateChecker.state().observeState(activity) {
                onSuccess { bean ->
                    mUpdateChecker.checkWithCallback(activity, bean, onUpdate)
                }
            }
            mUpdateChecker.load()
        }

        // 记录是否存在强制更新弹窗
        var isForceShowing = false

        // 显示不可通过点击外部或返回键关闭的更新弹窗
        fun showForced(activity: ComponentActivity, bean: VersionBean, onNext: () -> Unit = {}) {
            // Both dismiss options are off whatever bean.isForce holds, so this popup closes only
            // through its own buttons.
            XPopup.Builder(activity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(UpdateDialog(activity, bean, onNext))
                .show()
        }
    }

    /**
     * Assigned in initBinding, and reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var d: DialogUpdateBinding

    override fun onCreate() {
        super.onCreate()
        // Must run first, because fillContent and bindListeners both read d.
        initBinding()
        fillContent()
        bindListeners()
        // 如果是强制更新，标记正在显示
        isForceShowing = bean.isForce
    }

    override fun onDismiss() {
        super.onDismiss()
        // 弹窗关闭时，标记不再显示强制更新弹窗
        isForceShowing = false
    }

    /**
     * 初始化视图绑定
     */
    fun initBinding() {
        d = DialogUpdateBinding.bind(popupImplView as View)
        d.container.setCornerRadius(DisplayUtils.dpToPx(context, 12f))
    }

    /** 填充View */
    fun fillContent() {
        d.titleTv.text = bean.title
        // Appends a suffix to the version text, e.g. "2.1.0" is shown as "2.1.0版本".
        d.versionTv.text = bean.version + "版本"
        d.infoTv.text = bean.info
        // 强制更新弹窗不可取消
        d.laterBtn.isGone = bean.isForce
    }

    /** 绑定View含义事件监听*/
    fun bindListeners() {
        d.cancelBtn.setOnSingleClickListener { onCancelClick(it) }
        d.updateBtn.setOnSingleClickListener { onUpdateClick(it) }
        d.laterBtn.setOnSingleClickListener { onLaterClick(it) }
    }

    // 取消
    private fun onCancelClick(v: View) {
        dismiss()
        // dismiss has already run, so on a forced update the popup closes and then all activities
        // are finished.
        if (bean.isForce) {
            AppActivityManager.instance.finishAllActivities() // 强制更新时点击取消，直接退出应用
        }
    }

    // 立即更新
    private fun onUpdateClick(v: View) {
        if (bean.isForce) {
            // Reveals cancel during a forced download, because the later button is hidden for
            // forced updates.
            d.cancelBtn.isVisible = true
        }
        // 启动下载
        startDownload(d, bean)
    }

    // 下次再说
    private fun onLaterClick(v: View) {
        // Stores false under the version string as key, then dismisses and calls onNext in that
        // order.
        SpUtil.putBoolean(bean.version, false)
        dismiss()
        onNext()
    }

    /** 启动下载*/
    fun startDownload(binding: DialogUpdateBinding, bean: VersionBean) {
        // Stays a no-op for optional updates, so progress reported after the popup closes is
        // ignored.
        var callback: (Float) -> Unit = {}
        if (bean.isForce) {
            binding.buttonsLayout.isGone = true
            binding.progressLayout.isVisible = true
            // Clamps progress to 100, e.g. 57.8 becomes 57 and 104.2 becomes 100, and the
            // completion text appears once the value reaches 100.
            callback = {
                binding.progressBar.progress = min(it.toInt().toFloat(), 100f).toInt()
                if (it >= 100f) { //下载完成
                    binding.progressTv.text = "下载完成，正在安装..."
                }
            }
        } else {
            AppToast.show("后台下载中...")
            dismiss() // 用后台下载时，自动关闭弹窗
        }

        // 创建更新管理器并开始下载
        val updateManager = UpdateManager(activity)
        // The version string is used as the file name, and each progress report is forwarded to
        // callback.
        updateManager.download(fileName = bean.version, url = bean.url) {
            callback(it)
        }
    }
    /** 设置弹窗最大宽度 */
    override fun getMaxWidth(): Int = DisplayUtils.getScreenWidth(context)
    /** 弹窗内容布局 */
    override fun getImplLayoutId(): Int = R.layout.dialog_update

}
