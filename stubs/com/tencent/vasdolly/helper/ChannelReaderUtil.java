// Stand-in for VasDolly's channel reader (com.tencent.vasdolly), not served by any registry.
// VasDolly reads the channel that packaging wrote into the APK signing block; there is no such
// APK here, so no channel is found.
package com.tencent.vasdolly.helper;

import android.content.Context;

public final class ChannelReaderUtil {
    private ChannelReaderUtil() {
    }

    /** The packaged channel, or null when the APK carries none. */
    public static String getChannel(Context context) {
        return null;
    }
}
