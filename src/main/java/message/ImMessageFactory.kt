/*
 * Each create method asks the IM message manager for a new message and passes it through wrap,
 * which converts it with CallManager.toMessageInfo.
 */
package message

import com.garrovia.chat.common.net.entity.CustomBean
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import messaging.CallManager

/**
 * Makes the chat's outgoing messages: an IM message wrapped as the [ImMessageInfo] the chat list
 * shows, ready for MessageViewModel to send. A picture or voice file that is not there gives an
 * info without an IM message, which is not sent.
 */
object ImMessageFactory {
    private val gson = Gson()

    fun createText(text: String): ImMessageInfo {
        return wrap(V2TIMManager.getMessageManager().createTextMessage(text))
    }

    /** [duration] in seconds. */
    fun createVoice(path: String, duration: Int): ImMessageInfo {
        return wrap(V2TIMManager.getMessageManager().createSoundMessage(path, duration))
    }

    /** [isOriginal]: send the file as it is (the picture is always sent as it is here). */
    fun createImage(path: String, isOriginal: Boolean): ImMessageInfo {
        return wrap(V2TIMManager.getMessageManager().createImageMessage(path))
    }

    /** A custom message carrying [bean] (gifts, cards). */
    fun createCustom(bean: CustomBean): ImMessageInfo {
        // The bean becomes UTF-8 JSON bytes, the same form toMessageInfo reads back from
        // customElem data, and its title becomes the message description.
        val data = gson.toJson(bean).toByteArray(Charsets.UTF_8)
        return wrap(V2TIMManager.getMessageManager().createCustomMessage(data, bean.title, null))
    }

    private fun wrap(message: V2TIMMessage?): ImMessageInfo {
        // When toMessageInfo gives null, a blank info marked as the user's own is returned. Its
        // timMessage stays null, which makes CallManager.sendMessage return early.
        return CallManager.toMessageInfo(message) ?: ImMessageInfo().also { it.isSelf = true }
    }
}
