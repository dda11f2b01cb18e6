// Stand-in for the method-trace request of Alibaba's TLog remote-log protocol (the app imports it as
// ct.MethodTraceRequest), to which MethodTraceReply answers.
package ct;

public class MethodTraceRequest {
}
