// Stand-in for the configuration that Alibaba's high-availability adapter hands each plugin (the app
// imports it as framework.PluginConfig); AliHaConfig is this configuration with the RSA key.
package framework;

import android.app.Application;
import android.content.Context;

public class PluginConfig {
    public Application application;
    public Context context;
    public String appId;
    public String appKey;
    public String appSecret;
    public String appVersion;
    public String channel;
    public String userNick;
    public boolean enableDebug;
}
