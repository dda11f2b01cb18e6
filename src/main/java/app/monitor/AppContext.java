/*
 * Holds process-wide app state in a lazily created singleton: the Application context, a handler
 * for background work and the class name of the last started activity. registerLifecycle, which
 * needs setContext to have been called first, installs ActivityTracker. The tracker records
 * activity names and turns started and stopped counts into foreground and background notifications
 * on ForegroundWatcher.
 */
package app.monitor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

import util.DebugUtils;

public class AppContext {

    public static class Holder {
        public static final AppContext INSTANCE = new AppContext();
    }

    public static AppContext getInstance() {
        return Holder.INSTANCE;
    }

    public Context context;
    public Handler handler;
    public String activityName;
    public final Object lock = new Object();
    public final MainThreadExecutor executor = new MainThreadExecutor();

    public class MainThreadExecutor implements Executor {
        @Override
        public void execute(Runnable command) {
            // Posts to whatever getHandler returns, either the lazily started HandlerThread or a
            // handler supplied through setHandler, so commands do not necessarily run on the main
            // thread.
            getHandler().post(command);
        }
    }

    public Context getContext() {
        return context;
    }

    public Executor getExecutor() {
        return executor;
    }

    public String getActivityName() {
        return activityName;
    }

    public Handler getHandler() {
        // Checked again under the lock so that concurrent first callers start only one
        // HandlerThread.
        if (this.handler == null) {
            synchronized (this.lock) {
                if (this.handler == null) {
                    HandlerThread thread = new HandlerThread("Olympic");
                    thread.start();
                    this.handler = new Handler(thread.getLooper());
                }
            }
        }
        return this.handler;
    }


    public void registerLifecycle(){
        // The cast relies on setContext having stored an Application; before that, context is null
        // and this call fails.
        Application app=(Application)context;
        app.registerActivityLifecycleCallbacks(new ActivityTracker());
    }


    public void setContext(Context context) {
        if (!(context instanceof Application)) {
            throw new IllegalArgumentException("Context must be 'Application' type");
        }
        this.context = context;
    }

    public void setHandler(Handler handler) {
        // Null and the current handler are ignored, so once a handler is set it cannot be cleared.
        if (this.handler != handler && handler != null) {
            this.handler = handler;
        }
    }


    public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        /**
         * Counts activities started and not yet stopped. Lifecycle callbacks arrive on the main
         * thread, which the notify methods of ForegroundWatcher require.
         */
        public int startedCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            AppContext.this.activityName = activity.getClass().getName();
            // Foreground fires on the change from 0 to 1 and background on the change from 1 to 0.
            // Example: A starts (1, foreground), B starts (2), A stops (1), B stops (0,
            // background).
            if (startedCount == 0) {
                ForegroundWatcher.getInstance().notifyForeground();
            }
            startedCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            if (startedCount == 0) {
                ForegroundWatcher.getInstance().notifyBackground();
            }

            // A negative count is reset to zero; it throws only in debug builds.
            if (startedCount < 0) {
                startedCount = 0;
                if (DebugUtils.isDebug()) {
                    // should never occur
                    throw new IllegalStateException();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

}
