/*
 * Runnable that starts the monitoring layer for an Application from a params map and ConfigStore
 * values. run stores the application in AppContext, stops below API 23, merges the saved "olympic"
 * preferences into ConfigStore, and then draws a random sample. Only a sampled run registers
 * lifecycle callbacks, merges the debuggable flag, installs the performance, thread and call
 * policies, initialises StrictModeMonitor and checks for the debug hook.
 */
package olympic;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import compat.ApiLevelPlugin;
import listener.ViolationListenerImpl;
import logging.Logger;
import looper.MessageLooperHook;
import app.monitor.AppContext;
import app.monitor.ConfigStore;
import reporter.StrictModeMonitor;
import util.DebugUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class LauncherTask implements Runnable {

    public static final String TAG = "OlympicLauncher";

    public final Application application;

    public final Map<String, Object> params;

    public LauncherTask(Application application, Map<String, Object> params) {

        if (application == null || params == null) {
            throw new IllegalArgumentException("application or params must not null!");
        }

        this.application = application;
        this.params = params;
    }

    /**
     * nextFloat is uniform in [0,1), so a rate of 1.0 always launches, 0 never does, and 0.005
     * launches about once in two hundred runs; the computed rate is only the default for the
     * OlympicSample key.
     */
    public final boolean shouldLaunch() {
        Random random = new Random();
        float sampleRate = sampleRate();
        Logger.logValue(TAG, sampleRate);
        return random.nextFloat() < ConfigStore.getFloat("OlympicSample", sampleRate);
    }

    /**
     * The rate is forced to 1.0 only when the isDebuggable param and the build itself are both
     * debuggable; otherwise appVersion decides.
     */
    public final float sampleRate() {

        if (getParam("isDebuggable", false) && DebugUtils.isDebuggable()) {
            return 1.0f;
        }

        String appVersion = getParam("appVersion", "1.0.0.0");

        String[] items = appVersion.split("\\.");

        if (items.length > 3) {

            String item3 = items[3];

            // A fourth version part longer than three characters is always sampled
            if (item3.length() > 3) {
                return 1.0f;
            } else {
                return ConfigStore.getFloat("GrayScaleExperiment", 0.005f);
            }


        } else {
            return ConfigStore.getFloat("Release", 0);
        }

    }

    /**
     * The hook is switched by the presence of a fixed marker file on the device, not by any config
     * key or param.
     */
    public final void checkDebugHook() {
        File file = new File("/data/local/tmp/.olympic_message_looper_hook");
        if (file.exists()) {
            new MessageLooperHook().execute();
        }
    }

    public final void initMonitors() {

        if (ConfigStore.getBoolean("Performance", true)) {
            PerfCompat.setPolicy(
                    new PerfCompat.PerfPolicyWrapper.PerfPolicyBuilder()
                            .enableAllChecks()
                            .build()
            );
        }

        // StrictMode thread policies are per thread, so when this runs off the main thread the
        // policy takes effect only after this method has returned.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            ThreadCompat.setThreadPolicy(
                    new ThreadCompat.ThreadPolicyWrapper.ThreadPolicyConfigurer()
                            .detectAll()
                            .build()
            );
        } else {
            // The thread policy must be set on the main thread
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ThreadCompat.setThreadPolicy(
                            new ThreadCompat.ThreadPolicyWrapper.ThreadPolicyConfigurer()
                                    .detectAll()
                                    .build()
                    );
                }
            });
        }

        CallManager.CallPolicy.CallPolicyBuilder callPolicyBuilder = new CallManager.CallPolicy.CallPolicyBuilder();
        callPolicyBuilder.enableCallLog()
                .enableCallBlock()
                .enableCallStats()
                .enableCallTrace()
                .enableCallReport();
        CallManager.setPolicy(callPolicyBuilder.build());
    }

    public final void initConfig() {
        Map<String, Object> configMap = new HashMap<>();
        // Stored as the String "true" or "false", not as a Boolean.
        configMap.put("isDebuggable", String.valueOf(getParam("isDebuggable", false)));
        ConfigStore.merge(configMap);

        Logger.logInfo(DebugUtils.getDebugInfo());
    }

    public final void initPlugins() {
        StrictModeMonitor.getInstance().init(AppContext.getInstance().getExecutor());
        StrictModeMonitor.getInstance().setListener(new ViolationListenerImpl());
    }


    public final void loadPrefs() {
        SharedPreferences preferences = application.getSharedPreferences("olympic", 0);
        try {
            // getAll returns Map<String, ?>; the raw cast lets it be merged as objects, and any
            // failure is logged so the launch goes on without stored values.
            Map<String, Object> prefs = (Map) preferences.getAll();
            ConfigStore.merge(prefs);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * An absent or null entry yields def; otherwise the cast to T is unchecked, so a value of
     * another type fails with ClassCastException where the caller uses it.
     */
    public final <T> T getParam(String key, T def) {
        Object value = params.get(key);
        if (value != null) {
            return (T) value;
        }
        return def;
    }

    @Override
    public void run() {

        // Set before the API check, so AppContext holds the application even where the rest is
        // skipped.
        AppContext.getInstance().setContext(application);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        loadPrefs();

        Log.e(TAG, "Init Start");

        // ApiLevelPlugin runs on API 26 to 28 whether or not the sample passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            new ApiLevelPlugin().execute();
        }

        if (shouldLaunch()) {
            AppContext.getInstance().registerLifecycle();
            initConfig();
            initMonitors();
            initPlugins();
            checkDebugHook();
            Log.e(TAG, "Init Success");
        }

    }
}
