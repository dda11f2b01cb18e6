/*
 * Mutable bean for the payload of a custom message, with one private field per value, a getter and
 * setter for each, and the nested RouterBean for links. type picks which fields a message uses and
 * showMessage picks who sees it, by the values in the class comment. title, content and image
 * start as empty strings and so can be read without a null check until a setter stores null. The
 * other strings and routers start null, and the numbers start at 0, which for showMessage means
 * shown to both sides and for type matches none of the listed kinds.
 */
package com.garrovia.chat.common.net.entity;

import java.util.List;

/** The JSON payload of a custom IM message (and the voice data of a sound message): type says what it is (3 voice call record, 5 gift, 6 video call record, 8 gift banner, 9 router card, 10 rich text, 11 notice, 12 intimacy update, 1 and 13 signals); showMessage 0 shows it to both sides, 1 only to the sender, 2 only to the receiver, 3 to neither. */
public class CustomBean {
    private int type;
    /**
     * Read together with type; for types 3 and 6 the roomId comment lists its values.
     */
    private int subtype;
    private int showMessage;
    private String title = "";
    private String content = "";
    private String image = "";
    private int count;
    private String svga;
    private int svgaLevel;
    private String audio;
    private int audioLength;
    /**
     * The only long field, so values beyond the int range fit.
     */
    private long duration;
    private int hangupType;
    private String operatorId;
    private String router;
    /**
     * A list of RouterBean, unlike router, which is one string; it is null until set.
     */
    private List<RouterBean> routers;
    private int routeType;
    private String prettyNumber;
    private String colorNickname;
    private String degree;
    private String degreeImInput;
    private String degreeIcon;
    private int degreeLevel;
    private String degreeTip;
    private int goldTips;
    private String bottomName;
    private String userId;
    private int giftId;
    private int price;
    /** A call message's room (type 3 or 6; subtype 1 the call, 2 ended, 3 refused, 4 cancelled, 5 unanswered). */
    private String roomId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        // No check is made on the value; any int is stored, including ones the class comment does
        // not list.
        this.type = type;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public int getShowMessage() {
        return showMessage;
    }

    public void setShowMessage(int showMessage) {
        // Any int is stored; values above 3 match none of the listed audiences.
        this.showMessage = showMessage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // Accepts null, which replaces the empty-string default.
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSvga() {
        return svga;
    }

    public void setSvga(String svga) {
        this.svga = svga;
    }

    public int getSvgaLevel() {
        return svgaLevel;
    }

    public void setSvgaLevel(int svgaLevel) {
        this.svgaLevel = svgaLevel;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getHangupType() {
        return hangupType;
    }

    public void setHangupType(int hangupType) {
        this.hangupType = hangupType;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public List<RouterBean> getRouters() {
        // Returns the stored list itself, so changes made through it change this bean.
        return routers;
    }

    public void setRouters(List<RouterBean> routers) {
        // Stores the given list as is, without a copy; null is accepted.
        this.routers = routers;
    }

    public int getRouteType() {
        return routeType;
    }

    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }

    public String getPrettyNumber() {
        return prettyNumber;
    }

    public void setPrettyNumber(String prettyNumber) {
        this.prettyNumber = prettyNumber;
    }

    public String getColorNickname() {
        return colorNickname;
    }

    public void setColorNickname(String colorNickname) {
        this.colorNickname = colorNickname;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getDegreeImInput() {
        return degreeImInput;
    }

    public void setDegreeImInput(String degreeImInput) {
        this.degreeImInput = degreeImInput;
    }

    public String getDegreeIcon() {
        return degreeIcon;
    }

    public void setDegreeIcon(String degreeIcon) {
        this.degreeIcon = degreeIcon;
    }

    public int getDegreeLevel() {
        return degreeLevel;
    }

    public void setDegreeLevel(int degreeLevel) {
        this.degreeLevel = degreeLevel;
    }

    public String getDegreeTip() {
        return degreeTip;
    }

    public void setDegreeTip(String degreeTip) {
        this.degreeTip = degreeTip;
    }

    public int getGoldTips() {
        return goldTips;
    }

    public void setGoldTips(int goldTips) {
        this.goldTips = goldTips;
    }

    public String getBottomName() {
        return bottomName;
    }

    public void setBottomName(String bottomName) {
        this.bottomName = bottomName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        // Stored for any type, though the roomId comment ties it to call messages.
        this.roomId = roomId;
    }

    /** A link inside a notice: the text it covers and the route it opens. */
    public static class RouterBean {
        private String text;
        private String router;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getRouter() {
            return router;
        }

        public void setRouter(String router) {
            this.router = router;
        }
    }
}
