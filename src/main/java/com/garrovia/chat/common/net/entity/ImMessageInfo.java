/*
 * Mutable holder for one chat message. The factory or CallManager fills it through setters, and
 * the chat screens read it back through getters. The raw V2TIMMessage is kept in timMessage beside
 * the copied fields. Identity rests on id alone, so lists and sets treat two instances built from
 * the same IM message as one. An info with no id equals only itself.
 */
package com.garrovia.chat.common.net.entity;

import com.tencent.imsdk.v2.V2TIMMessage;

/** One chat message as the chat screens show it: made from an IM message by messaging.CallManager.toMessageInfo or by message.ImMessageFactory. msgType picks its holder (0 text, 32 image, 144 voice, 146 call record, 148-154 gifts and cards, 512-531 notices); status is the IM send status (1 sending, 2 sent, 3 failed) or 531 once revoked. Two infos are equal when they have the same id (the IM message ID). */
public class ImMessageInfo {
    /**
     * id is the equality key; set it before putting the info in a HashSet or HashMap, because
     * hashCode changes when id goes from null to a value.
     */
    private String id;
    private String msgId;
    private String clientId;
    private String userId;
    private boolean self;
    private String faceUrl;
    private String nickName;
    /**
     * Untyped payload; readers cast it back to whatever was stored.
     */
    private Object extra;
    private int msgType;
    /**
     * A single int, so setting 531 on revocation overwrites the send status that was there.
     */
    private int status;
    private boolean peerRead;
    private long msgTime;
    private V2TIMMessage timMessage;
    /**
     * The three custom payloads are separate objects, and any of them stays null when not set.
     */
    private CustomBean customBean;
    private CloudCustomBean cloudCustomBean;
    private LocalCustomBean localCustomBean;
    private int isInnerChatDailyExpression;
    /**
     * Selection flag; its getter is getChecked rather than isChecked.
     */
    private boolean checked;
    /**
     * Image size; 0 until set.
     */
    private int imgWidth;
    private int imgHeight;
    private int customInt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isPeerRead() {
        return peerRead;
    }

    public void setPeerRead(boolean peerRead) {
        this.peerRead = peerRead;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public CustomBean getCustomBean() {
        return customBean;
    }

    public void setCustomBean(CustomBean customBean) {
        this.customBean = customBean;
    }

    public CloudCustomBean getCloudCustomBean() {
        return cloudCustomBean;
    }

    public void setCloudCustomBean(CloudCustomBean cloudCustomBean) {
        this.cloudCustomBean = cloudCustomBean;
    }

    public LocalCustomBean getLocalCustomBean() {
        return localCustomBean;
    }

    public void setLocalCustomBean(LocalCustomBean localCustomBean) {
        this.localCustomBean = localCustomBean;
    }

    public int getIsInnerChatDailyExpression() {
        return isInnerChatDailyExpression;
    }

    public void setIsInnerChatDailyExpression(int isInnerChatDailyExpression) {
        this.isInnerChatDailyExpression = isInnerChatDailyExpression;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public int getCustomInt() {
        return customInt;
    }

    public void setCustomInt(int customInt) {
        this.customInt = customInt;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is always equal, even when id is null.
        if (this == o) {
            return true;
        }
        // With a null id no other object is equal, so infos without an id never merge in a set. A
        // null id on the other side makes String.equals return false.
        if (!(o instanceof ImMessageInfo) || id == null) {
            return false;
        }
        return id.equals(((ImMessageInfo) o).id);
    }

    @Override
    public int hashCode() {
        // Falls back to the identity hash when id is null, matching equals, which then accepts
        // only the same instance. For example, two infos with id "a" hash alike and are equal.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }
}
