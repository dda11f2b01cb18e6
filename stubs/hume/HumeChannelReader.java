// Stand-in for the reader of the Volcengine Hume channel (written into the APK by the Hume
// packaging service), not served by any registry. There is no such APK here: no channel.
package hume;

import android.content.Context;

public final class HumeChannelReader {
    private HumeChannelReader() {
    }

    /** The Hume channel, or null when the APK carries none. */
    public static String getHumeChannel(Context context) {
        return null;
    }
}
