// Stand-in for the listener registry of Alibaba's high-availability SDK (the app imports it as
// listeners.MonitorRegistry): keeps the registered listeners.
package listeners;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MonitorRegistry {
    private static final List<WatchListener> LISTENERS = new CopyOnWriteArrayList<>();

    private MonitorRegistry() {
    }

    public static void register(WatchListener listener) {
        LISTENERS.add(listener);
    }
}
