/*
 * Bottom popup that offers photo, album and cancel choices above a five-column photo grid. Each
 * button first asks the popup to dismiss and then calls the matching callback supplied by the
 * caller.
 */
package com.garrovia.chat.common.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import chat.adapter.PhotoGridAdapter
import app.viewscope.setOnSingleClickListener
import com.garrovia.chat.common.base.BaseBottomPopupView
import databinding.DialogProtraitPicBinding
import res.R

@SuppressLint("ViewConstructor")
class ProtraitPicDialog(
    context: Context,
    val onPhoto: () -> Unit = {},
    val onAlbum: () -> Unit = {},
    val onCancel: () -> Unit = {},
) : BaseBottomPopupView(context) {

    private fun onPhotoClick(v: View) {
        // Dismiss is requested before the callback, so the callback runs while this popup is
        // already closing.
        dismiss()
        onPhoto()
    }

    private fun onAlbumClick(v: View) {
        dismiss()
        onAlbum()
    }

    private fun onCancelClick(v: View) {
        dismiss()
        onCancel()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_protrait_pic
    }

    override fun onCreate() {
        super.onCreate()
        // The binding is a local here and is not kept, so all view wiring has to happen inside
        // onCreate.
        val binding = DialogProtraitPicBinding.bind(popupImplView)
        // Five columns per row, and the adapter is given an empty list, so the grid starts with no
        // items.
        binding.rvPic.layoutManager = GridLayoutManager(context, 5)
        binding.rvPic.adapter = PhotoGridAdapter(binding.rvPic, emptyList())

        binding.btnPhoto.setOnSingleClickListener(false) { onPhotoClick(it) }
        binding.btnAlbum.setOnSingleClickListener(false) { onAlbumClick(it) }
        binding.btnCancel.setOnSingleClickListener(false) { onCancelClick(it) }
    }
}
