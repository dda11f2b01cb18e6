/*
 * Starts the watch center once, given a context and app version from the config, and registers a
 * watch listener with the monitor registry.
 */
package ha.plugins;

import android.content.Context;
import android.util.Log;

import watch.WatchCenter;
import types.PluginType;
import listeners.MonitorRegistry;
import listeners.WatchListener;
import framework.Plugin;
import framework.PluginConfig;

import java.util.concurrent.atomic.AtomicBoolean;

public class WatchPlugin implements Plugin {

    public AtomicBoolean started = new AtomicBoolean(false);

    @Override
    public void start(PluginConfig config) {

        String appVersion = config.appVersion;
        Context context = config.context;
        // A missing context or version logs an error and leaves the flag unset, so a later valid
        // call can still start.
        if (context != null && appVersion != null) {
            if (started.compareAndSet(false, true)) {
                try {
                    WatchCenter.getInstance().start(context, appVersion, Boolean.FALSE);
                } catch (Exception e) {
                    Log.e("AliHaAdapter", "param is unlegal, watch plugin start failure ", e);
                }
                // Outside the try block, so the listener is registered even when starting the
                // watch center threw.
                MonitorRegistry.register(new WatchListener());
            }
        } else {
            Log.e("AliHaAdapter", "param is unlegal, watch plugin start failure ");
        }
    }

    @Override
    public String getName() {
        return PluginType.watch.name();
    }
}
