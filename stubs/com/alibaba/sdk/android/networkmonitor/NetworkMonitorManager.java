// Stand-in for Alibaba's network monitor (com.alibaba.sdk.android.networkmonitor, Alibaba EMAS, not
// served by any registry). It keeps the configuration it is given (host, user); it watches no
// traffic and uploads nothing.
package com.alibaba.sdk.android.networkmonitor;

import android.content.Context;

public class NetworkMonitorManager {
    private static final NetworkMonitorManager INSTANCE = new NetworkMonitorManager();

    private Config config;
    private boolean httpOpen;

    public static NetworkMonitorManager getInstance() {
        return INSTANCE;
    }

    public void init(Config config) {
        this.config = config;
    }

    public void changeHost(String host) {
        if (config != null) {
            config.host = host;
        }
    }

    public void openHttp(boolean open) {
        httpOpen = open;
    }

    public void updateUserNick(String userNick) {
        if (config != null) {
            config.userNick = userNick;
        }
    }

    public static class Config {
        public Context context;
        public String appId;
        public String appKey;
        public String appSecret;
        public String appVersion;
        public String host;
        public String channel;
        public String rsaPublicKey;
        public String userNick;

        public Config context(Context context) {
            this.context = context;
            return this;
        }

        public Config appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Config appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Config appSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Config appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Config host(String host) {
            this.host = host;
            return this;
        }

        public Config channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Config rsaPublicKey(String rsaPublicKey) {
            this.rsaPublicKey = rsaPublicKey;
            return this;
        }

        public Config userNick(String userNick) {
            this.userNick = userNick;
            return this;
        }
    }
}
