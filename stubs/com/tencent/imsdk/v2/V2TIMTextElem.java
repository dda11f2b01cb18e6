// Stand-in for Tencent IM's V2TIMTextElem (the real SDK is native, not loadable here): the text of a
// message made by V2TIMMessageManager.createTextMessage.
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
    private final String text;

    V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
