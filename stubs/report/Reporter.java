// Stand-in for Alibaba's high-availability reporter (Alibaba EMAS, not served by any registry; the
// app imports it as report.Reporter). Nothing is uploaded: each report goes to the log.
package report;

import android.content.Context;
import android.util.Log;

import model.ReportEvent;

public class Reporter {
    private static final Reporter INSTANCE = new Reporter();

    public static Reporter getInstance() {
        return INSTANCE;
    }

    public void report(Context context, ReportEvent event) {
        Log.i("AliHaReporter", event.name + " " + event.type + " " + (event.content != null ? event.content : event.stack));
    }
}
