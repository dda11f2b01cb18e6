// Stand-in for Tencent IM's server side (the real SDK and its cloud are not reachable here): one static
// in-process store shared by every V2TIMManager client. It keeps who is logged in on which client, and
// for each user the C2C conversations (messages in send order, pinned flag) and the profile the backend
// set (nickname, face URL); files of image and sound messages are copied into its own folder when they are sent. The V2TIM managers post their calls to
// the main looper (android.os.Handler on Looper.getMainLooper(); Robolectric runs them when the looper
// idles), where the methods here do the work and call back. newClient() makes a further client (a second
// user in a test); sendFromServer() is the app's backend sending a message of its own (call messages);
// setProfile() is the backend setting a user's profile; reset() forgets everything.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ImServer {
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_USER_SIG_INVALID = 70003;

    static final String C2C_PREFIX = "c2c_";
    static final Object LOCK = new Object();

    private static final class Conversation {
        final List<V2TIMMessage> messages = new ArrayList<>();
        boolean pinned;
    }

    // owner -> peer -> conversation; guarded by LOCK.
    private static final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    // userID -> the client logged in as that user; guarded by LOCK.
    private static final Map<String, V2TIMManager> online = new HashMap<>();
    // userID -> {nickname, face URL}, as the backend set them; guarded by LOCK.
    private static final Map<String, String[]> profiles = new HashMap<>();
    private static long lastSeq;
    private static long lastMsgID;

    private ImServer() {
    }

    /** A further client of this server, logged out; log it in with login(userID, userSig, callback). */
    public static V2TIMManager newClient() {
        return new V2TIMManager();
    }

    /** Forgets all users, messages and conversations; getInstance() becomes a fresh client. */
    public static void reset() {
        synchronized (LOCK) {
            for (V2TIMManager client : new ArrayList<>(online.values())) {
                logoutLocked(client);
            }
            online.clear();
            conversations.clear();
            profiles.clear();
            lastSeq = 0;
            V2TIMManager.dropInstance();
        }
    }

    /** The backend sets a user's nickname and face URL (null: none), as the real service's REST API does. */
    public static void setProfile(String userID, String nickname, String faceUrl) {
        synchronized (LOCK) {
            profiles.put(userID, new String[]{nickname, faceUrl});
        }
    }

    // ---- plumbing ----

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void postError(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    static void postError(V2TIMValueCallback<?> callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    static <T> void postSuccess(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) {
            post(() -> callback.onSuccess(value));
        }
    }

    private static void ok(V2TIMCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private static <T> void ok(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) {
            callback.onSuccess(value);
        }
    }

    static String newMsgID() {
        synchronized (LOCK) {
            return "msg-" + (++lastMsgID) + "-" + System.currentTimeMillis();
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The user logged in on client, or null; under LOCK. */
    private static String userOf(V2TIMManager client) {
        return client.loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED ? client.loginUser : null;
    }

    private static Conversation find(String owner, String peer) {
        Map<String, Conversation> byPeer = conversations.get(owner);
        return byPeer == null ? null : byPeer.get(peer);
    }

    private static Conversation conversationOf(String owner, String peer) {
        return conversations.computeIfAbsent(owner, k -> new LinkedHashMap<>())
                .computeIfAbsent(peer, k -> new Conversation());
    }

    private static String peerOf(String conversationID) {
        if (conversationID == null || !conversationID.startsWith(C2C_PREFIX)
                || conversationID.length() == C2C_PREFIX.length()) {
            return null;
        }
        return conversationID.substring(C2C_PREFIX.length());
    }

    private static int unreadOf(Conversation conversation) {
        int unread = 0;
        for (V2TIMMessage message : conversation.messages) {
            if (!message.self && !message.read) {
                unread++;
            }
        }
        return unread;
    }

    private static V2TIMConversation snapshot(String peer, Conversation conversation) {
        List<V2TIMMessage> messages = conversation.messages;
        V2TIMMessage last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
        String[] profile = profiles.getOrDefault(peer, new String[2]);
        return new V2TIMConversation(peer, profile[0], profile[1], unreadOf(conversation), last, conversation.pinned,
                last == null ? 0 : last.seq);
    }

    // ---- login ----

    static void logoutLocked(V2TIMManager client) {
        if (client.loginUser != null && online.get(client.loginUser) == client) {
            online.remove(client.loginUser);
        }
        client.loginUser = null;
        client.userSig = null;
        client.loginStatus = V2TIMManager.V2TIM_STATUS_LOGOUT;
    }

    static void login(V2TIMManager client, String userID, String userSig, int attempt, V2TIMCallback callback) {
        V2TIMManager displaced = null;
        boolean sigExpired = false;
        synchronized (LOCK) {
            if (client.loginAttempt != attempt) {
                // A logout or a newer login came first.
                postError(callback, ERR_SDK_NOT_LOGGED_IN, "login cancelled");
                return;
            }
            if (client.loginUser != null && !client.loginUser.equals(userID)) {
                logoutLocked(client);
            }
            V2TIMManager other = online.get(userID);
            if (other != null && other != client) {
                displaced = other;
                // The backend issued a new signature for this login: the one the other client holds is stale.
                sigExpired = !userSig.equals(other.userSig);
                other.loginAttempt++;
                logoutLocked(other);
            }
            // Any userSig is accepted without a check, whereas the real service rejects a bad or
            // expired one with an error.
            online.put(userID, client);
            client.loginUser = userID;
            client.userSig = userSig;
            client.loginStatus = V2TIMManager.V2TIM_STATUS_LOGINED;
        }
        if (displaced != null) {
            V2TIMSDKListener listener = displaced.sdkListener;
            if (listener != null) {
                if (sigExpired) {
                    listener.onUserSigExpired();
                } else {
                    listener.onKickedOffline();
                }
            }
        }
        ok(callback);
    }

    // ---- messages ----

    /** Copies the message's file into the server's folder and fills its URLs; under LOCK. */
    private static void upload(V2TIMMessage message) throws IOException {
        if (message.imageElem != null) {
            File stored = store(message.imageElem.getPath(), message.msgID);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(stored.getPath(), options);
            // A local file URI that only this machine can read, where the real service returns a
            // download URL.
            String url = Uri.fromFile(stored).toString();
            message.imageElem.imageList.clear();
            // All three image types share the original's file, size and dimensions, whereas the
            // real service makes smaller thumbnail and large versions.
            for (int type = V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN; type <= V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE; type++) {
                message.imageElem.imageList.add(new V2TIMImageElem.V2TIMImage(message.msgID + "_" + type, type, url,
                        (int) stored.length(), Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)));
            }
        }
        if (message.soundElem != null) {
            File stored = store(message.soundElem.getPath(), message.msgID);
            message.soundElem.uuid = message.msgID;
            message.soundElem.dataSize = (int) stored.length();
            // The same kind of local file URI, in place of the real service's download URL.
            message.soundElem.url = Uri.fromFile(stored).toString();
        }
    }

    private static File store(String path, String msgID) throws IOException {
        File source = new File(path);
        File folder = new File(System.getProperty("java.io.tmpdir"), "imserver-files");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot make " + folder);
        }
        File target = new File(folder, msgID + "_" + source.getName());
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return target;
    }

    static void send(V2TIMManager client, V2TIMMessage message, String receiver, boolean onlineUserOnly,
            V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMMessage copy;
        V2TIMManager receiverClient;
        synchronized (LOCK) {
            if (message.seq != 0) {
                postError(callback, ERR_INVALID_PARAMETERS, "message already sent");
                return;
            }
            String me = userOf(client);
            if (me == null) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            try {
                upload(message);
            } catch (IOException e) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                postError(callback, ERR_INVALID_PARAMETERS, "upload failed: " + e.getMessage());
                return;
            }
            copy = stamp(message, me, receiver, onlineUserOnly);
            receiverClient = online.get(receiver);
        }
        ok(callback, message);
        deliver(receiverClient, copy);
    }

    /**
     * The app's backend sends a custom message from sender to receiver, as a server does through IM's
     * REST API (sendmsg, synced to the sender's other clients): it is stored in both conversations,
     * and the receiver's client and the sender's own client hear it, on the main looper.
     */
    public static void sendFromServer(String sender, String receiver, byte[] data) {
        V2TIMMessage message = new V2TIMMessage(newMsgID(), V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        message.customElem = new V2TIMCustomElem(data, null, null);
        post(() -> {
            V2TIMMessage copy;
            V2TIMManager senderClient;
            V2TIMManager receiverClient;
            synchronized (LOCK) {
                copy = stamp(message, sender, receiver, false);
                senderClient = online.get(sender);
                receiverClient = online.get(receiver);
            }
            deliver(senderClient, message);
            deliver(receiverClient, copy);
        });
    }

    /** Stamps a sent message and stores it (unless onlineUserOnly); the receiver's copy. Under LOCK. */
    private static V2TIMMessage stamp(V2TIMMessage message, String me, String receiver, boolean onlineUserOnly) {
        message.seq = ++lastSeq;
        message.timestamp = now();
        message.sender = me;
        message.userID = receiver;
        message.self = true;
        message.read = true;
        message.peerRead = false;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        V2TIMMessage copy = message.copyForReceiver();
        if (!onlineUserOnly) {
            conversationOf(me, receiver).messages.add(message);
            conversationOf(receiver, me).messages.add(copy);
        }
        return copy;
    }

    private static void deliver(V2TIMManager client, V2TIMMessage message) {
        if (client != null) {
            for (V2TIMAdvancedMsgListener listener : client.messageManager.listeners) {
                listener.onRecvNewMessage(message);
            }
        }
    }

    static void history(V2TIMManager client, String peer, int count, V2TIMMessage lastMsg, boolean older,
            V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> page = new ArrayList<>();
        synchronized (LOCK) {
            String me = userOf(client);
            if (me == null) {
                postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (peer == null || peer.isEmpty() || count <= 0) {
                postError(callback, ERR_INVALID_PARAMETERS, "userID and a positive count are needed");
                return;
            }
            Conversation conversation = find(me, peer);
            if (conversation != null) {
                List<V2TIMMessage> messages = conversation.messages;
                if (older) {
                    long bound = lastMsg == null ? Long.MAX_VALUE : lastMsg.seq;
                    for (int i = messages.size() - 1; i >= 0 && page.size() < count; i--) {
                        if (messages.get(i).seq < bound) {
                            page.add(messages.get(i));
                        }
                    }
                } else {
                    long bound = lastMsg == null ? 0 : lastMsg.seq;
                    for (int i = 0; i < messages.size() && page.size() < count; i++) {
                        if (messages.get(i).seq > bound) {
                            page.add(messages.get(i));
                        }
                    }
                }
            }
        }
        ok(callback, page);
    }

    static void markRead(V2TIMManager client, String peer, V2TIMCallback callback) {
        V2TIMMessageReceipt receipt = null;
        V2TIMManager peerClient = null;
        synchronized (LOCK) {
            String me = userOf(client);
            if (me == null) {
                postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (peer == null || peer.isEmpty()) {
                postError(callback, ERR_INVALID_PARAMETERS, "userID is empty");
                return;
            }
            Conversation mine = find(me, peer);
            V2TIMMessage newest = null;
            if (mine != null) {
                for (V2TIMMessage message : mine.messages) {
                    if (!message.self && !message.read) {
                        message.read = true;
                        newest = message;
                    }
                }
            }
            if (newest != null) {
                Conversation theirs = find(peer, me);
                if (theirs != null) {
                    for (V2TIMMessage message : theirs.messages) {
                        if (message.self && message.seq <= newest.seq) {
                            message.peerRead = true;
                        }
                    }
                }
                receipt = new V2TIMMessageReceipt(newest.msgID, me, now());
                peerClient = online.get(peer);
            }
        }
        ok(callback);
        if (peerClient != null) {
            List<V2TIMMessageReceipt> receipts = new ArrayList<>(Collections.singletonList(receipt));
            for (V2TIMAdvancedMsgListener listener : peerClient.messageManager.listeners) {
                listener.onRecvMessageReadReceipts(receipts);
            }
        }
    }

    static void revoke(V2TIMManager client, V2TIMMessage message, V2TIMCallback callback) {
        V2TIMManager peerClient;
        synchronized (LOCK) {
            String me = userOf(client);
            if (me == null) {
                postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (message == null || message.userID == null) {
                postError(callback, ERR_INVALID_PARAMETERS, "message was not sent");
                return;
            }
            String peer = message.userID;
            V2TIMMessage own = null;
            Conversation mine = find(me, peer);
            if (mine != null) {
                for (V2TIMMessage stored : mine.messages) {
                    if (stored.msgID.equals(message.msgID) && stored.self) {
                        own = stored;
                    }
                }
            }
            if (own == null) {
                postError(callback, ERR_INVALID_PARAMETERS, "no own sent message " + message.msgID);
                return;
            }
            // No time limit is checked, so any own stored message can be revoked; the real service
            // refuses one older than its configured window.
            own.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
            Conversation theirs = find(peer, me);
            if (theirs != null) {
                for (V2TIMMessage stored : theirs.messages) {
                    if (stored.msgID.equals(message.msgID)) {
                        stored.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
                    }
                }
            }
            peerClient = online.get(peer);
        }
        ok(callback);
        if (peerClient != null) {
            for (V2TIMAdvancedMsgListener listener : peerClient.messageManager.listeners) {
                listener.onRecvMessageRevoked(message.msgID);
            }
        }
    }

    static void deleteMessages(V2TIMManager client, List<V2TIMMessage> messages, V2TIMCallback callback) {
        synchronized (LOCK) {
            String me = userOf(client);
            if (me == null) {
                postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (messages == null) {
                postError(callback, ERR_INVALID_PARAMETERS, "messages is null");
                return;
            }
            for (V2TIMMessage message : messages) {
                if (message == null || message.userID == null) {
                    continue;
                }
                Conversation mine = find(me, message.userID);
                if (mine == null) {
                    continue;
                }
                for (Iterator<V2TIMMessage> it = mine.messages.iterator(); it.hasNext(); ) {
                    V2TIMMessage stored = it.next();
                    if (stored.msgID.equals(message.msgID)) {
                        stored.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
                        it.remove();
                    }
                }
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
            }
        }
        ok(callback);
    }

    // ---- conversations ----

    static void conversationList(V2TIMManager client, long nextSeq, int count,
            V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMConversationResult result;
        synchronized (LOCK) {
            String me = userOf(client);
            if (me == null) {
                postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (nextSeq < 0 || count <= 0) {
                postError(callback, ERR_INVALID_PARAMETERS, "nextSeq >= 0 and a positive count are needed");
                return;
            }
            List<V2TIMConversation> all = new ArrayList<>();
            Map<String, Conversation> byPeer = conversations.get(me);
            if (byPeer != null) {
                for (Map.Entry<String, Conversation> entry : byPeer.entrySet()) {
                    all.add(snapshot(entry.getKey(), entry.getValue()));
                }
            }
            all.sort((a, b) -> a.isPinned() != b.isPinned()
                    ? (a.isPinned() ? -1 : 1)
                    : Long.compare(b.getOrderKey(), a.getOrderKey()));
            // nextSeq is a plain offset into the sorted list, where the real cursor is opaque: 25
            // conversations with nextSeq 20 and count 10 give items 20 to 24, nextSeq 25 and
            // finished.
            int from = (int) Math.min(nextSeq, all.size());
            int to = (int) Math.min((long) from + count, all.size());
            result = new V2TIMConversationResult(to, to >= all.size(), new ArrayList<>(all.subList(from, to)));
        }
        ok(callback, result);
    }

    static void conversation(V2TIMManager client, String conversationID,
            V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMConversation result;
        synchronized (LOCK) {
            String me = userOf(client);
            if (me == null) {
                postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            String peer = peerOf(conversationID);
            Conversation conversation = peer == null ? null : find(me, peer);
            if (conversation == null) {
                postError(callback, ERR_INVALID_PARAMETERS, "no conversation " + conversationID);
                return;
            }
            result = snapshot(peer, conversation);
        }
        ok(callback, result);
    }

    static void pin(V2TIMManager client, String conversationID, boolean pinned, V2TIMCallback callback) {
        synchronized (LOCK) {
            String me = userOf(client);
            if (me == null) {
                postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            String peer = peerOf(conversationID);
            Conversation conversation = peer == null ? null : find(me, peer);
            if (conversation == null) {
                postError(callback, ERR_INVALID_PARAMETERS, "no conversation " + conversationID);
                return;
            }
            conversation.pinned = pinned;
        }
        ok(callback);
    }

    static void deleteConversation(V2TIMManager client, String conversationID, V2TIMCallback callback) {
        synchronized (LOCK) {
            String me = userOf(client);
            if (me == null) {
                postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            String peer = peerOf(conversationID);
            if (peer == null) {
                postError(callback, ERR_INVALID_PARAMETERS, "not a C2C conversation ID: " + conversationID);
                return;
            }
            Map<String, Conversation> byPeer = conversations.get(me);
            if (byPeer != null) {
                byPeer.remove(peer);
            }
        }
        ok(callback);
    }

    static void totalUnread(V2TIMManager client, V2TIMValueCallback<Long> callback) {
        long total = 0;
        synchronized (LOCK) {
            String me = userOf(client);
            if (me == null) {
                postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            Map<String, Conversation> byPeer = conversations.get(me);
            if (byPeer != null) {
                for (Conversation conversation : byPeer.values()) {
                    total += unreadOf(conversation);
                }
            }
        }
        ok(callback, total);
    }
}
