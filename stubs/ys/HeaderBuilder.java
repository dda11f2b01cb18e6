// Stand-in for the header builder of Alibaba's TLog remote-log protocol (the app imports it as
// ys.HeaderBuilder): the headers of a message are the request's id.
package ys;

import java.util.LinkedHashMap;
import java.util.Map;

import ct.MethodTraceRequest;
import zs.TlogRequest;

public final class HeaderBuilder {
    private HeaderBuilder() {
    }

    public static Map<String, String> buildHeaders(TlogRequest request, MethodTraceRequest method) {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("requestId", request.requestId);
        return headers;
    }
}
