/*
 * Keeps ConfigStore and the "olympic" SharedPreferences in step with the remote Olympic config
 * group. registerConfigListener, which does nothing below API 23, reads the group once and
 * registers a ConfigChangeListener. On each update the listener re-reads the whole group; if it is
 * non-empty, it merges it into ConfigStore and writes every entry to the preferences that
 * LauncherTask.loadPrefs reads on a later launch.
 */
package olympic;

import android.content.SharedPreferences;
import android.os.Build;

import com.taobao.orange.OConfigListener;
import com.taobao.orange.OrangeConfig;

import logging.Logger;
import app.monitor.AppContext;
import app.monitor.ConfigStore;

import java.util.Map;

public class OrangeConfigManager {
    public static final String TAG = "OlympicOrangeLauncher";
    public static final String CONFIG_GROUP = "Olympic";

    public void registerConfigListener() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        OrangeConfig.getInstance().getConfigs(CONFIG_GROUP);
        OrangeConfig.getInstance().registerListener(new String[]{CONFIG_GROUP}, new ConfigChangeListener(), true);
    }

    public static class ConfigChangeListener implements OConfigListener {
        @Override
        public void onConfigUpdate(String s, Map<String, String> map) {

            Map<String, String> configs = OrangeConfig.getInstance().getConfigs(CONFIG_GROUP);

            if (configs != null && configs.size() > 0) {
                applyConfigs(configs);
            }

        }

        public final void applyConfigs(Map<String, String> configs) {

            try {
                // A ClassCastException here is logged and the preferences are still written; apply
                // at the end persists them asynchronously.
                ConfigStore.merge((Map) configs);
            } catch (ClassCastException e) {
                Logger.logException(e);
            }

            SharedPreferences sharedPreferences = AppContext.getInstance().getContext().getSharedPreferences("olympic", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            for (Map.Entry<String, String> e : configs.entrySet()) {
                try {
                    editor.putString(e.getKey(), e.getValue());
                } catch (Exception ignore) {
                    Logger.logException(ignore);
                }
            }

            editor.apply();

        }

    }

}
