// Stand-in for a report of Alibaba's high-availability reporter (the app imports it as
// model.ReportEvent): what the monitoring plugins fill in.
package model;

import java.util.Map;

public class ReportEvent {
    public String name;
    public int typeCode;
    public ReportType type;
    public String timestamp;
    public String stack;
    public String content;
    public Throwable throwable;
    public Map<String, Object> extra;
    public String version;
    public String arg1;
    public String arg2;
    public String arg3;
}
