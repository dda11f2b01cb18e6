/*
 * Java bean whose fields have getters only, except isTop, so pinning is the one change made to it
 * after construction.
 */
package com.garrovia.chat.common.net.entity;

/**
 * A close friend: the user, the intimacy degree with them and whether pinned (isTop 1). Read and
 * pinned through its getters, as the close-friend list calls them.
 */
public class ImCloseFriendResponse {
    private String uid;
    private String nickname;
    private String avatar;
    private String degree;
    private int isTop;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDegree() {
        return degree;
    }

    /**
     * Returns the raw int, 1 when pinned, despite the boolean-style name.
     */
    public int isTop() {
        return isTop;
    }

    /**
     * Takes an int, so callers pass 1 or 0 rather than a boolean.
     */
    public void setTop(int top) {
        isTop = top;
    }
}
