/*
 * Every callback has an empty default body, so a screen overrides only the taps it handles and the
 * rest are dropped. All but onRevokeMessage receive the tapped view, the row's position and its
 * message, and any of these may be null. onRevokeMessage gets only the message id.
 */
package adapter

import android.view.View
import com.garrovia.chat.common.net.entity.ImMessageInfo

/**
 * What the chat list's rows report to the chat screen: taps on the avatar, a call record, a
 * picture, a long press, the resend mark of a failed message, and a notice's revoke link. A call
 * record of a video call reports onPrimary; the long-press menu's revoke reports onMore.
 */
interface ChatActionListener {
    fun onUserIconClick(view: View?, position: Int, message: ImMessageInfo?) {}

    fun onMessageClick(view: View?, position: Int, message: ImMessageInfo?) {}

    fun onPrimary(view: View?, position: Int, message: ImMessageInfo?) {}

    fun onMessageLongClick(view: View?, position: Int, message: ImMessageInfo?) {}

    fun onReSendClick(view: View?, position: Int, message: ImMessageInfo?) {}

    fun onMore(view: View?, position: Int, message: ImMessageInfo?) {}

    fun onRevokeMessage(msgId: String) {}

    fun onImageClick(view: View?, position: Int, message: ImMessageInfo?) {}

    fun onImageLongClick(view: View?, position: Int, message: ImMessageInfo?) {}
}
