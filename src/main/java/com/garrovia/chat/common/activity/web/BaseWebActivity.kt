/*
 * Bridges a web page's file-chooser request to a media picker and returns the picked file to the
 * page. chooserCallback stores the page's pending ValueCallback, works out a media type from the
 * first accepted type, and starts the picker. Picks arrive through picturesSelected, observed from
 * initData; an empty pick, a picker error or an unhandled activity result instead answers the
 * callback with null. Each answer also clears the stored callback.
 */
package com.garrovia.chat.common.activity.web

import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import ui.BridgeInstaller
import app.user.AlipayManager
import user.ChooserViewModel
import user.PictureSelectionEvent
import app.user.WechatPayManager
import web.WebController
import com.garrovia.chat.common.base.BaseActivity
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import java.io.File
import pay.FileViewModel
import pay.PayViewModel

abstract class BaseWebActivity<T : ViewBinding> : BaseActivity<T>() {

    private val chooserViewModel by lazy { ChooserViewModel() }

    val chatViewModel by viewModels<WebController>()

    val webViewModel by viewModels<PayViewModel>()

    val mediaViewModel by lazy { WechatPayManager() }

    val bridgeHelper by lazy { AlipayManager() }
    /**
     * The page's pending chooser request, held until the picker returns; it is answered once, then
     * set to null.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    val fileViewModel by viewModels<FileViewModel>()

    var chooserEnabled: Boolean = true
    /**
     * 文件选择器
     * onShowFileChooser
     */
    var chooserCallback:
            (
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?,
    ) -> Unit = { valueCallback, fileChooserParams ->
        when (fileChooserParams != null) {
            // Only a request with chooser params opens the picker; a null-params request is
            // answered with null at once.
            true -> {
                filePathCallback = valueCallback
                // On return from the chooser, onResume keeps the page and its pending selection.
                chooserEnabled = true
                // 0：未指定类型；包含 video 为 2；其余为 1
                val type = 0.takeIf { fileChooserParams.acceptTypes[0].isNullOrEmpty() }
                    ?: 2.takeIf { fileChooserParams.acceptTypes[0].contains("video") } ?: 1

                chooserViewModel.chooseFile(
                    activity = this,
                    useCamera = fileChooserParams.isCaptureEnabled,
                    type = type,
                    onError = {
                        cancelFileChooser()
                    }
                )
            }
            else -> cancelFileChooser()
        }
    }

    open override fun initView() {
        BridgeInstaller.install(this@BaseWebActivity)
    }

    open override fun initData() {
        // The observer is tied to this activity's lifecycle, so a pick made while it is stopped is
        // delivered when it is active again.
        chooserViewModel.picturesSelected.observe(this@BaseWebActivity) {
            onPicturesSelected(it)
        }
    }

    private fun onPicturesSelected(event: PictureSelectionEvent) {
        if (event.selectedMedia.isEmpty()) {
            cancelFileChooser()
            return
        }
        // Only the first selected item is sent, and its compressed path is used when compression
        // was applied.
        val media = event.selectedMedia.firstOrNull()
        if (media != null) {
            val absolutePath = when {
                media.isCompressed -> media.compressPath
                else -> media.realPath
            }
            filePathCallback?.apply {
                onReceiveValue(arrayOf(Uri.fromFile(File(absolutePath))))
            }
            // Cleared so a later selection event cannot answer the same request twice.
            filePathCallback = null
        }
    }

    private fun cancelFileChooser() {
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result the picker does not handle ends the pending request with null.
        if (!chooserViewModel.handleActivityResult(requestCode, resultCode, data)) {
            cancelFileChooser()
        }
    }


}
