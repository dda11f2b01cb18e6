/*
 * Shows a centered popup for gifting a store item to another user, where the sender picks how many
 * to send before confirming. The companion show builds the popup through XPopup with outside taps
 * disabled. onCreate binds the views, fills them from the bean and routes the five buttons to
 * onClick, which keeps count and the plus/minus enabled states in step. Send passes id, recipient
 * and count to the view model, whose success state shows a toast, reports true through onSend and
 * dismisses.
 */
package com.garrovia.chat.common.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.extension.setNickname
import com.garrovia.chat.common.net.entity.StoreSendBean
import com.garrovia.chat.common.util.AppToast
import databinding.DialogStoreSendBinding
import viewmodel.StoreSendViewModel
import res.R

class StoreSendDialog(
    context: Context,
    val h5Bean: StoreSendBean?,
    val onSend: ((Boolean) -> Unit) = {}
) : CenterPopupView(context), View.OnClickListener {
    companion object {
        fun show(context: Context, bean: StoreSendBean?, onSend: ((Boolean) -> Unit) = {}) {
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .asCustom(StoreSendDialog(context, bean, onSend))
                .show()
        }
    }

    private lateinit var binding: DialogStoreSendBinding
    // Quantity to send; starts at 1, plus never raises it past h5Bean.num and minus never lowers
    // it below 1.
    private var count = 1
    private val viewModel = StoreSendViewModel()
    override fun onCreate() {
        super.onCreate()
        // With no bean, nothing is bound and no button gets a listener, so the layout shows
        // unfilled.
        if (h5Bean == null) return
        binding = DialogStoreSendBinding.bind(popupImplView)
        updateView()
        binding.btnPlus.setOnClickListener(this)
        binding.btnMinus.setOnClickListener(this)
        binding.btnMax.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
        binding.btnSend.setOnClickListener(this)
        // Only success is handled here, so a failed send leaves the popup open and onSend is not
        // called.
        viewModel.state.observeState(this) {
            onSuccess {
                AppToast.show("已赠送")
                onSend.invoke(true)
                dismiss()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateView() {
        h5Bean?.let {
            binding.ivAvatar.loadImage(it.toUserAvatar)
            binding.tvName.text = it.toUserName
            binding.tvGift.text = "[" + it.name + "] × "
            // Only one preview is shown, in this order: icon, then colored nickname, then pretty
            // number. An icon ending in "svga" plays as an animation, and any other icon loads as
            // an image.
            if (!it.icon.isNullOrEmpty()) {
                if (it.icon.endsWith("svga")) {
                    binding.ivSvga.playSvga(it.icon)
                } else binding.ivImage.loadImage(it.icon)
            } else if (!it.colorNickname.isNullOrEmpty()) {
                binding.tvColorName.isVisible = true
                binding.tvColorName.setNickname("彩色昵称", it.colorNickname)
            } else if (!it.prettyNumber.isNullOrEmpty() && !it.prettyNumberPic.isNullOrEmpty()) {
                binding.cuteNumberView.isVisible = true
                binding.cuteNumberView.setNumber(it.prettyNumberPic, it.prettyNumber)
            }
            // Plus starts enabled only when more than one is available; with num 1, count already
            // equals num.
            binding.btnPlus.isEnabled = it.num > 1
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_store_send
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.btnPlus -> {
                // At the limit the tap only disables plus; with num 3 and count 3, count stays 3.
                if (count >= h5Bean!!.num) {
                    binding.btnPlus.isEnabled = false
                    return
                }
                count++
                binding.tvCount.text = count.toString()
                if (count > 1) binding.btnMinus.isEnabled = true
            }

            binding.btnMinus -> {
                if (count <= 1) {
                    binding.btnMinus.isEnabled = false
                } else {
                    count--
                    binding.tvCount.text = count.toString()
                }
                // Re-enables plus after a decrement, e.g. num 3, count 3 to 2 makes plus active
                // again.
                binding.btnPlus.isEnabled = count < h5Bean!!.num
            }

            binding.btnMax -> {
                count = h5Bean!!.num
                if (count > 1) binding.btnMinus.isEnabled = true
                if (count >= h5Bean.num) binding.btnPlus.isEnabled = false
                binding.tvCount.text = count.toString()
            }

            binding.btnCancel -> {
                dismiss()
            }

            binding.btnSend -> {
                if (h5Bean == null) return
                // The send is dropped silently without an item id or recipient, and count goes out
                // as a string.
                if (h5Bean.id.isNullOrEmpty() || h5Bean.toUserId.isNullOrEmpty()) return
                viewModel.send(
                    h5Bean.id,
                    h5Bean.toUserId!!,
                    count.toString()
                )
            }
        }
    }
}
