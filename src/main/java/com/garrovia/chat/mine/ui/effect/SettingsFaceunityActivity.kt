/*
 * Shows a live camera preview with an effect panel that can be shown or hidden, and keeps the
 * screen on while open. The lazily created FaceunityManager is set up in initView in a fixed
 * order: initFaceUnityManager, then initView with the panel, then startPreview with the texture
 * view. onDestroy releases it. A finish listener stays registered with ChatLauncher for the
 * activity's lifetime, so outside code can close this screen. Tapping the preview collapses to the
 * icon, and tapping the icon swaps icon and panel.
 */
package com.garrovia.chat.mine.ui.effect

import android.view.View
import android.view.WindowManager
import app.user.ChatLauncher
import user.FinishListener
import app.viewscope.DisplayUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.manager.zego.FaceunityManager
import databinding.SettingsFaceunityBinding

@Route(path = "/mine/effect")
class SettingsFaceunityActivity : BaseActivity<SettingsFaceunityBinding>() {

    /**
     * Built on first access, which happens in initView, and released in onDestroy.
     */
    val faceunityManager by lazy { FaceunityManager() }

    /**
     * Registered in initListeners and removed in onDestroy, so the shared list never keeps a
     * destroyed activity.
     */
    val finishListener = object : FinishListener {
        override fun onFinish() {
            finish()
        }
    }


    /**
     * Each view flips on its own, so they only stay opposite if they start opposite: panel GONE
     * and icon VISIBLE become panel VISIBLE and icon GONE.
     */
    private fun toggleFaceUnityView(view: View) {
        binding.faceUnityView.visibility =
            if (binding.faceUnityView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        binding.effectIv.visibility =
            if (binding.effectIv.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * Forces the icon-only state whatever the current state is.
     */
    private fun showEffectView(view: View) {
        binding.faceUnityView.visibility = View.GONE
        binding.effectIv.visibility = View.VISIBLE
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun createBinding(): SettingsFaceunityBinding =
        SettingsFaceunityBinding.inflate(layoutInflater)

    override fun initView() {
        // The screen stays on only while this window is shown.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )

        binding.titleBar.apply {
            // The title bar's top padding is replaced by the status bar height, so it clears the
            // status bar.
            val sbH = DisplayUtils.getStatusBarHeight(this@SettingsFaceunityActivity)
            setPadding(paddingLeft, sbH, paddingRight, paddingBottom)
        }

        faceunityManager.initFaceUnityManager()
        faceunityManager.initView(binding.faceUnityView)
        faceunityManager.startPreview(this, binding.textureView)
    }

    override fun initData() {}

    override fun initListeners() {
        ChatLauncher.listeners.add(finishListener)
        binding.textureView.setOnClickListener { showEffectView(it) }
        binding.effectIv.setOnClickListener { toggleFaceUnityView(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        faceunityManager.release()
        ChatLauncher.listeners.remove(finishListener)
    }

}
