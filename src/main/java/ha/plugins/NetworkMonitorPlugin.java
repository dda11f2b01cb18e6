/*
 * Validates the plugin config and, at most once, initializes the network monitor manager with it,
 * the RSA public key set on this instance and the host held in the static control class. The
 * nested control class keeps host and enabled state shared by all callers; enabled turns true only
 * after a successful init, and from then on host changes are forwarded to the running manager.
 */
package ha.plugins;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.networkmonitor.NetworkMonitorManager;

import types.PluginType;
import framework.Plugin;
import framework.PluginConfig;

import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkMonitorPlugin implements Plugin {

    /**
     * Not part of the config object, so setRsaPublicKey must supply a non-empty value before start
     * or start only logs and returns.
     */
    public String rsaPublicKey;
    public AtomicBoolean initialized = new AtomicBoolean(false);

    @Override
    public void start(PluginConfig config) {
        Application application = config.application;
        Context context = config.context;
        String appId = config.appId;
        String appKey = config.appKey;
        String appVersion = config.appVersion;
        String channel = config.channel;
        String userNick = config.userNick;
        String appSecret = config.appSecret;

        // Either application or context passes this check; application is preferred when set,
        // otherwise context is passed to the monitor config below.
        if ((application == null && context == null)
                || appId == null || appKey == null || appSecret == null
                || appVersion == null || TextUtils.isEmpty(rsaPublicKey)) {
            Log.w("AliHaAdapter", "param is unlegal, networkmonitor plugin start failure ");
            return;
        }
        // The flag flips before init runs, so a failed init is not retried by later calls; an
        // invalid config returns above without touching the flag, so a later valid call can still
        // initialize.
        if (initialized.compareAndSet(false, true)) {
            try {
                // Channel and user nick are not checked above and may be passed as null; the host
                // is read from the static field at this point, so setHost must run first for it to
                // be used.
                NetworkMonitorManager.Config monitorConfig = new NetworkMonitorManager.Config()
                        .context(application != null ? application : context)
                        .appId(appId)
                        .appKey(appKey)
                        .appSecret(appSecret)
                        .appVersion(appVersion)
                        .host(NetworkMonitorControl.host)
                        .channel(channel)
                        .rsaPublicKey(rsaPublicKey)
                        .userNick(userNick);
                NetworkMonitorManager.getInstance().init(monitorConfig);
                // Set only after init returns without throwing, which is what lets setHost forward
                // changes.
                NetworkMonitorControl.setEnabled(true);
            } catch (Throwable e) {
                Log.w("AliHaAdapter", "init networkmonitor failed. ", e);
            }
        }

    }

    public void setRsaPublicKey(String rsaPublicKey) {
        this.rsaPublicKey = rsaPublicKey;
    }

    @Override
    public String getName() {
        return PluginType.networkmonitor.name();
    }


    public static class NetworkMonitorControl {
        public static String host;
        public static boolean enabled;

        public static boolean setEnabled(boolean enabled) {
            NetworkMonitorControl.enabled = enabled;
            return enabled;
        }

        /**
         * Before the monitor is enabled this only stores the value for start to pick up;
         * afterwards it also pushes the new host to the manager.
         */
        public static void setHost(String host) {
            NetworkMonitorControl.host = host;
            if (enabled) {
                NetworkMonitorManager.getInstance().changeHost(host);
            }
        }

        public static void setVerbose(boolean verbose) {
        }

        /**
         * Any throwable from the manager is swallowed here, as in setUserNick.
         */
        public static void setHttpEnabled(boolean enabled) {
            try {
                NetworkMonitorManager.getInstance().openHttp(enabled);
            } catch (Throwable ignored) {
            }
        }

        public static void setUserNick(String userNick) {
            try {
                NetworkMonitorManager.getInstance().updateUserNick(userNick);
            } catch (Throwable ignored) {
            }
        }
    }
}
