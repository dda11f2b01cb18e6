// Stand-in for a request of Alibaba's TLog remote-log protocol (Alibaba EMAS, not served by any
// registry; the app imports it as zs.TlogRequest): its id and the bytes it forwards.
package zs;

public class TlogRequest {
    public String requestId;
    public byte[] forward;
}
