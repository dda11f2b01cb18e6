/*
 * Intercepts this process's calls to the system activity manager by swapping the instance cached
 * in its framework singleton for a dynamic proxy handled by this class. install finds that
 * singleton by reflection, keeps the current instance as target and sets the proxy in its place.
 * invoke then diverts strict mode violation reports to StrictModeMonitor and forwards every other
 * call to the target, notifying registered listeners when a forwarded call fails with
 * TransactionTooLargeException. obtainInstance is the guarded entry point that runs install once.
 */
package app.monitor;

import android.app.ActivityManager;
import android.os.Build;
import android.os.TransactionTooLargeException;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.Logger;
import reporter.StrictModeMonitor;
import util.Reflector;

public class ActivityManagerHook implements InvocationHandler {

    public static final String TAG = "ActivityManagerHook";
    public static ActivityManagerHook instance;

    public final Object target;

    public final List<TransactionTooLargeListener> callbacks = new CopyOnWriteArrayList<TransactionTooLargeListener>();

    public static ActivityManagerHook getInstance() {
        return instance;
    }

    public ActivityManagerHook(Object target) {
        this.target = target;
    }

    /**
     * Replaces the IActivityManager of the current process with a proxy handled by {@link ActivityManagerHook}.
     * @param enableRegister <code>true</code>: the proxy is installed on a new thread,
     *                       <code>false</code>: the proxy is installed on the calling thread.
     */
    public static void install(boolean enableRegister) {
        Log.d(TAG, "start Hook IActivityManager...");
        try {
            Object singleton;
            // From Android O the singleton is a static field of ActivityManager; older releases
            // keep it in ActivityManagerNative.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                singleton = Reflector.on(ActivityManager.class).field("IActivityManagerSingleton").get();
            } else {
                Class<?> activityManagerNativeClass = Class.forName("android.app.ActivityManagerNative");
                singleton = Reflector.on(activityManagerNativeClass).field("gDefault").get();
            }
            Reflector reflector = Reflector.on(singleton);

            try {
                // The singleton fills mInstance lazily in get, so get is called before the field
                // is read; a failure here is only logged.
                reflector.call("get");
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }

            Object mInstance = reflector.field("mInstance").get();
            // A null instance is logged but not fatal: installation continues and the hook then
            // forwards to a null target.
            if (mInstance == null) {
                Logger.error(TAG, "Hook IActivityManager failed", "mInstance == null");
            }
            final Class<?> iActivityManagerClass = Class.forName("android.app.IActivityManager");
            instance = new ActivityManagerHook(mInstance);
            final Reflector finalReflector = reflector;
            Runnable rebuildRunnable = new Runnable() {
                @Override
                public void run() {
                    Object proxy = Proxy.newProxyInstance(ActivityManagerHook.class.getClassLoader(), new Class<?>[]{iActivityManagerClass}, getInstance());
                    finalReflector.set("mInstance", proxy);
                    Logger.info(TAG, "Hook IActivityManager success");
                }
            };
            // On a new thread, install returns before the proxy is in place, so calls made right
            // afterwards may still go straight to the original instance.
            if (enableRegister) {
                new Thread(rebuildRunnable).start();
            } else {
                rebuildRunnable.run();
            }
        } catch (Exception e) {
            Logger.info(TAG, "Hook IActivityManager failed");
            // Any Exception from the lookup or from a synchronous install leaves a hook with no
            // target, so obtainInstance does not return null afterwards.
            instance = new ActivityManagerHook(null);
            Logger.printStackTrace(e);
        }
    }

    public static ActivityManagerHook obtainInstance(boolean enableRegister) {
        if (null == instance) {
            synchronized (ActivityManagerHook.class) {
                if (null == instance) {
                    install(enableRegister);
                }
            }
        }
        return instance;
    }

    public void addCallback(TransactionTooLargeListener callback) {
        if (null != callback) {
            callbacks.add(callback);
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Every call with this name returns null without reaching the target. Only when the
        // arguments have the expected shape, three entries with an Integer second, is the third
        // handed to the monitor, and the monitor's errors are logged and swallowed.
        if (method.getName().equals("handleApplicationStrictModeViolation")) {
            // strict mode violations are handed to the monitor instead of the system
            if (null != args && args.length == 3 && args[1] instanceof Integer) {
                try {
                    StrictModeMonitor.getInstance().handleViolation(args[2]);
                } catch (Throwable e) {
                    Logger.printStackTrace(e);
                }
            }
            return null;
        }
        try {
            // method.invoke wraps the target's exception, so it is unwrapped and rethrown below to
            // let callers see the original exception type.
            return method.invoke(target, args);
        } catch (InvocationTargetException ite) {
            Throwable cause = ite.getTargetException();
            // The type check is gated to the API level where TransactionTooLargeException exists.
            // Listeners run before the rethrow and cannot stop it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && cause instanceof TransactionTooLargeException) {
                for (TransactionTooLargeListener listener : callbacks) {
                    try {
                        listener.onTransactionTooLarge((TransactionTooLargeException) cause, method, args);
                    } catch (Throwable error) {
                        // ignored so that the remaining listeners still run
                    }
                }
            }
            throw cause;
        }
    }

    public interface TransactionTooLargeListener {
        void onTransactionTooLarge(TransactionTooLargeException e, Method method, Object[] args);
    }
}
