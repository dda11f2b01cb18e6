// Stand-in for the kinds of report of Alibaba's high-availability reporter (the app imports it as
// model.ReportType): with a stack, or a text only.
package model;

public enum ReportType {
    STACK,
    CONTENT
}
