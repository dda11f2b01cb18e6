// Stand-in for the watch module of Alibaba's high-availability SDK (Alibaba EMAS, not served by any
// registry; the app imports it as watch.WatchCenter). It keeps what it was started with and watches
// nothing.
package watch;

import android.content.Context;

public class WatchCenter {
    private static final WatchCenter INSTANCE = new WatchCenter();

    private Context context;
    private String appVersion;

    public static WatchCenter getInstance() {
        return INSTANCE;
    }

    public void start(Context context, String appVersion, Boolean debug) {
        this.context = context;
        this.appVersion = appVersion;
    }
}
