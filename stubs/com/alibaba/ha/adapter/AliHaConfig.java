// Stand-in for Alibaba's high-availability adapter configuration (see AliHaAdapter).
package com.alibaba.ha.adapter;

import android.app.Application;
import android.content.Context;

public class AliHaConfig {
    public Application application;
    public Context context;
    public String appKey;
    public String appSecret;
    public String appVersion;
    public String channel;
    public String userNick;
    public String rsaPublicKey;
}
