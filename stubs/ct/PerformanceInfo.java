// Stand-in for the performance data of Alibaba's TLog remote-log protocol (the app imports it as
// ct.PerformanceInfo).
package ct;

public class PerformanceInfo {
}
