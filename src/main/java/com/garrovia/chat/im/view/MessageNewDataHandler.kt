/*
 * Refreshes the message list for a received message, reloads the current user's info when a user
 * ID exists, then plays the message's effect. New messages, or old ones with flagRef set, notify
 * code 6 with intRef's current count; other old ones notify code 2 with count 1.
 */
package com.garrovia.chat.im.view

import android.view.ViewGroup
import app.ui.GiftAnimationHelper
import com.garrovia.chat.common.net.entity.ImMessageInfo
import kotlin.jvm.internal.Ref

internal class MessageNewDataHandler(
    private val isNew: Boolean,
    private val fragment: MessageFragment,
    private val intRef: Ref.IntRef,
    private val flagRef: Ref.BooleanRef,
    private val message: ImMessageInfo
) {
    fun handle() {
        if (isNew) {
            fragment.adapter?.notifyChange(6, intRef.element)
            fragment.refreshAdapterDeferred()
        } else {
            if (flagRef.element) {
                fragment.adapter?.notifyChange(6, intRef.element)
            } else {
                fragment.adapter?.notifyChange(2, 1)
            }
        }
        fragment.getUserInfo()?.userId?.let { userId ->
            fragment.getChatViewModel().loadUserInfo(userId)
        }
        // Anything but type 5 with a non-empty svga lands here, including a null customBean or
        // svga; of these, only type 8 with an image shows a banner.
        if (message.customBean?.type != 5 || message.customBean?.svga?.isNotEmpty() != true) {
            if (message.customBean?.type == 8) {
                message.customBean?.image?.let { image ->
                    fragment.getActivity()?.findViewById<ViewGroup>(android.R.id.content)?.let { container ->
                        GiftAnimationHelper.showBannerFromUrl(container, image, false)
                    }
                }
            }
        } else {
            message.customBean?.let { bean ->
                fragment.showGift(bean.svga, bean.svgaLevel)
            }
        }
    }
}
