// Stand-in for Tencent IM's V2TIMSoundElem (the real SDK is native, not loadable here): the voice clip of
// a message made by V2TIMMessageManager.createSoundMessage; ImServer gives it its uuid, size and file://
// URL when it stores the message.
package com.tencent.imsdk.v2;

public class V2TIMSoundElem {
    private final String path;
    private final int duration;
    String uuid;
    int dataSize;
    String url;

    V2TIMSoundElem(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }

    public String getUUID() {
        return uuid;
    }

    public int getDataSize() {
        return dataSize;
    }

    /** The stored clip's URL; fails with ERR_INVALID_PARAMETERS while the message is not sent. */
    public void getUrl(V2TIMValueCallback<String> callback) {
        String stored = url;
        if (stored == null) {
            ImServer.postError(callback, ImServer.ERR_INVALID_PARAMETERS, "sound not uploaded");
        } else {
            ImServer.postSuccess(callback, stored);
        }
    }
}
