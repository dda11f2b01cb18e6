// Stand-in for the watch module's listener of Alibaba's high-availability SDK (the app imports it as
// listeners.WatchListener), registered with MonitorRegistry. Nothing is watched here, so it hears
// nothing.
package listeners;

public class WatchListener {
}
