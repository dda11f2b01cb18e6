/*
 * Serializes a method-trace reply. encode builds headers from the request ID and the given
 * MethodTraceRequest, and gathers the non-null public fields into a data object. It wraps both,
 * with version and type, in an outer JSON object and passes that object's string form to
 * PayloadEncoder. The fields are read at encode time, so they must be set before the call.
 */
package app.tlog.protocol;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.tlog.protocol.model.reply.base.RemoteFileInfo;

import java.util.LinkedHashMap;
import java.util.Map;

import ct.MethodTraceRequest;
import ct.PerformanceInfo;
import ct.TokenInfo;
import xs.TlogConstants;
import ys.HeaderBuilder;
import ys.PayloadEncoder;
import zs.TlogRequest;

public class MethodTraceReply{
    public String uploadId;
    public String tokenType;
    /**
     * 上传码信息
     */
    public TokenInfo tokenInfo;
    public PerformanceInfo performanceInfo;
    public RemoteFileInfo[] remoteFileInfos;
    /**
     * Sent as the outer object's type entry.
     */
    public String type = "REPLY";
    /**
     * 额外的信息存放
     */
    public Map<String, String> extraInfo;
    public String protocolName = "TLOG.Protocol.MethodTraceReply";

    public String encode(String requestId, MethodTraceRequest method)throws Exception{
        // A null method yields null rather than an encoded payload.
        if(method == null) return null;
        TlogRequest request = new TlogRequest();
        request.requestId = requestId;
        Map<String, String> headerMap = HeaderBuilder.buildHeaders(request, method);
        JSONObject dataObject = new JSONObject();

        // Null fields are left out of data entirely rather than written as null keys.
        if(uploadId != null) {
            dataObject.put("uploadId", uploadId);
        }

        if(remoteFileInfos != null) {
            dataObject.put("remoteFileInfos", remoteFileInfos);
        }

        if(tokenType != null) {
            dataObject.put("tokenType", tokenType);
        }

        if(tokenInfo != null) {
            dataObject.put("tokenInfo", tokenInfo);
        }

        if(extraInfo != null) {
            dataObject.put("extraInfo", extraInfo);
        }

        if(performanceInfo != null) {
            dataObject.put("performanceInfo", performanceInfo);
        }

        JSONObject contextObject = new JSONObject(); 
        // The request here is newly created with only requestId set, so forward appears only if
        // TlogRequest gives it a non-null default. When present, its bytes are decoded as UTF-8
        // into a content entry.
        if(request.forward != null) {
            Map<String, String> forwardMap = new LinkedHashMap<String, String>();
            forwardMap.put("content", new String(request.forward, "utf-8"));
            contextObject.put("forward", forwardMap);
        }
        contextObject.put("version", TlogConstants.VERSION);
        contextObject.put("type", type);
        contextObject.put("headers", headerMap);
        contextObject.put("data", dataObject);

        return PayloadEncoder.encode(contextObject.toString());
    }
}
