/*
 * Keeps a list of foreground listeners and broadcasts background and foreground changes to them,
 * with all list access confined to the main thread. Add and remove run there directly or are
 * posted to the main looper, and both notify methods throw unless called on it. Notifications
 * iterate a copy, so listeners may add or remove themselves during a callback.
 */
package app.monitor;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class ForegroundWatcher {
    public static class Holder {
        public static ForegroundWatcher INSTANCE = new ForegroundWatcher();

        public static ForegroundWatcher get() {
            return INSTANCE;
        }
    }

    public static ForegroundWatcher getInstance() {
        return Holder.get();
    }

    /**
     * ArrayList is not synchronized, which is why every read and write is kept on the main thread.
     */
    public ArrayList<ForegroundListener> listeners = new ArrayList<>();

    public ForegroundWatcher() {
    }

    /**
     * From another thread the add is posted and takes effect only once the main looper runs it, so
     * a notification sent before then misses this listener.
     */
    public void addListener(final ForegroundListener listener) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listeners.add(listener);
            }
        });
    }

    public final void assertMainThread() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException();
        }
    }

    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public void notifyBackground() {
        assertMainThread();
        for (ForegroundListener listener : new ArrayList<>(listeners)) {
            listener.onBackground();
        }
    }

    public void notifyForeground() {
        assertMainThread();
        for (ForegroundListener listener : new ArrayList<>(listeners)) {
            listener.onForeground();
        }
    }

    public void removeListener(final ForegroundListener listener) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listeners.remove(listener);
            }
        });
    }

    /**
     * Runs the runnable directly on the main thread, otherwise posts it to the main looper.
     */
    public final void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public interface ForegroundListener {
        public void onBackground();

        public void onForeground();
    }
}
