/*
 * trackEvent only writes the event name to the info log under the Analytics tag.
 */
package analytics

import android.util.Log

/** Named analytics events. The analytics service is not part of this build: events go to the log. */
object Analytics {
    fun trackEvent(name: String) {
        Log.i("Analytics", name)
    }
}
