/*
 * Keeps two pieces of shared state: the listener list, and receivers, which maps a message id to
 * the user it was sent to. sendMessage stamps cloud data, records the receiver and dispatches the
 * message. Later conversions of the same message through toMessageInfo read the receiver back from
 * that map. revoke and markRevoked rewrite an info in place, and deleteMessages reports only
 * success or failure.
 */
package messaging

import android.graphics.BitmapFactory
import android.os.Build
import app.user.UserManager
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.net.entity.CloudCustomBean
import com.garrovia.chat.common.net.entity.CloudCustomData
import com.garrovia.chat.common.net.entity.SendDecoration
import com.garrovia.chat.common.net.entity.CustomBean
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.net.entity.LocalCustomBean
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import message.ImMessageFactory
import res.R
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The chat's side of IM: turns IM messages into [ImMessageInfo] for the chat list and sends,
 * revokes and deletes them. The IM SDK tells the app nothing about its own sends, so the state of
 * each own message (sending, then sent or failed) is handed to the listeners added with
 * [addMessageListener] as a new message, the way incoming messages arrive.
 *
 * msgType of an info: text 0, image 32, voice 144; custom messages by their type: call records
 * (3 voice, 6 video) 146, voice cards (4) 144, gifts (5) 148, or by subtype 2: 150, 3: 152, 4: 153; router card (9)
 * 151, rich text (10) 154, any other custom type a notice 512. A revoked message is a notice
 * 531.
 */
object CallManager {
    private val gson = Gson()
    /**
     * A listener can add or remove itself inside onRecvNewMessage without disturbing the running
     * loop in dispatch. addIfAbsent keeps a listener from hearing each message twice.
     */
    private val listeners = CopyOnWriteArrayList<V2TIMAdvancedMsgListener>()

    // An own message's receiver, known before IM stamps it on the message.
    private val receivers = ConcurrentHashMap<String, String>()

    fun addMessageListener(listener: V2TIMAdvancedMsgListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeMessageListener(listener: V2TIMAdvancedMsgListener) {
        listeners.remove(listener)
    }

    /** The chat list's view of [message]; null for a message with nothing to show (deleted). */
    fun toMessageInfo(message: V2TIMMessage?): ImMessageInfo? {
        // A null message, or one that IM marks as deleted, gives null.
        message ?: return null
        if (message.status == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED) return null
        val info = ImMessageInfo()
        info.id = message.msgID
        info.msgId = message.msgID
        info.timMessage = message
        info.isSelf = message.isSelf
        // When the message carries no userID, the receiver that sendMessage recorded under the
        // same msgID is used. A message never passed to sendMessage then gets a null userId.
        info.userId = message.userID ?: receivers[message.msgID]
        info.status = message.status
        info.isPeerRead = message.isPeerRead
        val timestamp = message.timestamp
        // A timestamp of 0 or less falls back to the device clock in seconds, so msgTime always
        // has a value for the menu's revoke-age check.
        info.msgTime = if (timestamp > 0) timestamp else System.currentTimeMillis() / 1000
        // parse returns null for cloud data that is null, empty, malformed or not a JSON object,
        // and then the cloud fields stay unset.
        val cloud = parse(message.cloudCustomData)
        if (cloud != null) {
            info.cloudCustomBean = gson.fromJson(cloud, CloudCustomBean::class.java)
            // clientId and isInnerChatDailyExpression are read only when they are JSON primitives;
            // an object or array there gives null and 0.
            info.clientId = cloud.get("clientId")?.takeIf { it.isJsonPrimitive }?.asString
            info.isInnerChatDailyExpression = cloud.get("isInnerChatDailyExpression")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0
            info.faceUrl = info.cloudCustomBean?.avatar
        }
        // A local custom string that fails to parse leaves localCustomBean unset, because
        // runCatching swallows the error.
        message.localCustomData?.let { local ->
            runCatching { info.localCustomBean = gson.fromJson(local, LocalCustomBean::class.java) }
        }
        when (message.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                info.msgType = 0
                info.extra = message.textElem?.text
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                info.msgType = 32
                val image = message.imageElem
                val stored = image?.imageList?.firstOrNull()
                // The first image entry's size is used when its width is positive. Otherwise only
                // the bounds of the local file are decoded, which reads its size without loading
                // pixels.
                if (stored != null && stored.width > 0) {
                    info.imgWidth = stored.width
                    info.imgHeight = stored.height
                } else if (image?.path != null) {
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(image.path, options)
                    // decodeFile leaves outWidth and outHeight at -1 when it cannot read the file,
                    // and maxOf turns that into 0.
                    info.imgWidth = maxOf(options.outWidth, 0)
                    info.imgHeight = maxOf(options.outHeight, 0)
                }
                info.extra = "[图片]"
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> {
                info.msgType = 144
                val sound = message.soundElem
                // A plain voice message gets a type-4 CustomBean as well, so it shows like a voice
                // card: msgType 144, with the audio path and length in the bean.
                val bean = CustomBean()
                bean.type = 4
                bean.audio = sound?.path
                bean.audioLength = sound?.duration ?: 0
                info.customBean = bean
                info.extra = "[语音]"
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                // Custom data that is missing, or is not valid CustomBean JSON, drops the message
                // entirely instead of showing it as a notice.
                val data = message.customElem?.data ?: return null
                val bean = runCatching { gson.fromJson(String(data, Charsets.UTF_8), CustomBean::class.java) }.getOrNull()
                    ?: return null
                info.customBean = bean
                // For example, type 5 with subtype 3 gives 152, type 5 with subtype 7 gives 148,
                // and type 8 gives 512.
                info.msgType = when (bean.type) {
                    3, 6 -> 146
                    4 -> 144
                    5 -> when (bean.subtype) {
                        2 -> 150
                        3 -> 152
                        4 -> 153
                        else -> 148
                    }
                    9 -> 151
                    10 -> 154
                    else -> 512
                }
                info.extra = bean.title
            }
            else -> return null
        }
        // This check runs after the type mapping, so a revoke overrides the msgType just set. A
        // revoked text becomes notice 531, with its extra replaced.
        if (message.status == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
            markRevoked(info)
        }
        return info
    }

    /**
     * Sends [message] (made by ImMessageFactory) to [userId]. A first send gets the cloud data
     * the peer reads ([CloudCustomData]: clientId, system version, the sender's decoration and
     * intimacy icon, whether it is a daily expression: [degree] 1; then the sender's avatar; gold
     * and its key when the chat charges the sender per message); a
     * failed message is sent again as it is. The listeners hear the
     * message when it starts and when it is sent or failed.
     */
    fun sendMessage(userId: String, message: ImMessageInfo, degree: Int, degreeIcon: String, isResend: Boolean, needCheck: Boolean) {
        // An info without an IM message, such as the factory's fallback, returns here. Nothing is
        // sent and no listener hears of it.
        val timMessage = message.timMessage ?: return
        // Cloud data is written only when it is absent, so sending a failed message again keeps
        // the first send's clientId and timestamp.
        if (timMessage.cloudCustomData == null) {
            val chat = UserManager.instance.chatResponse
            val data = CloudCustomData(
                osv = Build.VERSION.RELEASE ?: "",
                isInnerChatDailyExpression = degree,
                clientId = UUID.randomUUID().toString(),
                senderDecoration = chat?.myDecoration ?: SendDecoration(),
                degreeIcon = degreeIcon,
            )
            // The data class is turned into a tree so that avatar, timestamp and the gold fields
            // can be added beside its fields.
            val cloud = gson.toJsonTree(data).asJsonObject
            cloud.addProperty("avatar", UserManager.instance.userInfo?.avatar ?: "")
            // The timestamp is in seconds, the same unit as msgTime.
            cloud.addProperty("timestamp", System.currentTimeMillis() / 1000)
            // A chat that costs the sender per message makes it a gold message: the peer earns by replying.
            if (chat != null && chat.uid == userId && chat.messageChargePrice > 0) {
                // The price is stored as a string, and the message's own msgID goes out as
                // customerMsgKey. For example, a price of 20 for the current chat partner writes
                // gold "20".
                cloud.addProperty("gold", chat.messageChargePrice.toString())
                cloud.addProperty("customerMsgKey", timMessage.msgID)
            }
            timMessage.cloudCustomData = cloud.toString()
        }
        // The receiver is recorded before the send and the first dispatch, so a listener that
        // converts the message with toMessageInfo already finds it.
        receivers[timMessage.msgID] = userId
        // The message goes to userId one to one (a null group id), at default priority. It is not
        // limited to online users and carries no offline push info.
        V2TIMManager.getMessageManager().sendMessage(timMessage, userId, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null,
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {
                }

                override fun onSuccess(t: V2TIMMessage?) {
                    // Success and failure both dispatch the same message object, and listeners
                    // tell the two apart by its status. The error code is not passed on.
                    dispatch(timMessage)
                }

                override fun onError(code: Int, desc: String?) {
                    dispatch(timMessage)
                }
            })
        // This dispatch runs as the send starts, so listeners hear the message once at the start
        // and again when the send finishes.
        dispatch(timMessage)
    }

    /** A text message to send (the chat's topic and daily-expression sends). */
    fun buildTextMessage(text: String): ImMessageInfo = ImMessageFactory.createText(text)

    /** Revokes an own sent message; on success [messageInfo] becomes the revoke notice. */
    fun revoke(messageInfo: ImMessageInfo, onSuccess: () -> Unit, onError: () -> Unit) {
        // An info without an IM message reports onError at once, without asking IM.
        val timMessage = messageInfo.timMessage ?: return onError()
        V2TIMManager.getMessageManager().revokeMessage(timMessage, object : V2TIMCallback {
            override fun onSuccess() {
                // markRevoked changes the very info the caller holds before onSuccess runs, so the
                // caller can redraw it straight away.
                markRevoked(messageInfo)
                onSuccess()
            }

            override fun onError(code: Int, desc: String?) {
                onError()
            }
        })
    }

    /** Deletes the messages from this user's history; the callback says whether it worked. */
    fun deleteMessages(list: List<ImMessageInfo>, callback: (Boolean) -> Unit) {
        // Infos without an IM message are skipped, and the whole batch still gets a single result.
        val messages = list.mapNotNull { it.timMessage }
        V2TIMManager.getMessageManager().deleteMessages(messages, object : V2TIMCallback {
            override fun onSuccess() {
                callback(true)
            }

            override fun onError(code: Int, desc: String?) {
                callback(false)
            }
        })
    }

    private fun markRevoked(info: ImMessageInfo) {
        // msgType and status both become 531. extra gets a string chosen by whether the message is
        // the user's own.
        info.msgType = 531
        info.status = 531
        info.extra = BaseApplication.instance.getString(
            if (info.isSelf) R.string.message_status_send_success else R.string.message_status_receive_success
        )
    }

    private fun dispatch(message: V2TIMMessage) {
        for (listener in listeners) {
            listener.onRecvNewMessage(message)
        }
    }

    private fun parse(json: String?): JsonObject? {
        // For example, "[1]" parses but is not an object, so asJsonObject throws and runCatching
        // returns null.
        if (json.isNullOrEmpty()) return null
        return runCatching { JsonParser.parseString(json).asJsonObject }.getOrNull()
    }
}
