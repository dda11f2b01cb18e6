// Stand-in for Tencent IM's V2TIMSDKConfig (the real SDK is native, not loadable here): holds the log
// level given to initSDK; nothing reads it.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    private int logLevel;

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
