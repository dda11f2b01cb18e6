/*
 * Copies tokenType, uploadId and tokenInfos from an upload-application reply object into public
 * fields. Each field is assigned only when its key is present.
 */
package app.tlog.protocol;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ct.TokenInfo;
import zs.TlogRequest;

public class ApplyUploadReplyParser{
    public String uploadId;
    public String tokenType;
    public TokenInfo[] tokenInfos;
    public String protocolName = "TLOG.Protocol.ApplyUploadReplyParser";
    
    public void parse(JSON context, TlogRequest request) throws Exception {
        // The cast fails with ClassCastException when the reply body is a JSON array rather than
        // an object.
        JSONObject jsonObject = (JSONObject) context;

        if(jsonObject.containsKey("tokenType")) {
            tokenType = jsonObject.getString("tokenType");
        }      

        if(jsonObject.containsKey("uploadId")) {
            uploadId = jsonObject.getString("uploadId");
        }   

        if(jsonObject.containsKey("tokenInfos")) {
            JSONArray jsonArray = jsonObject.getJSONArray("tokenInfos");
            // Empty or null arrays are not passed to TokenInfoParser, and tokenInfos then stays as
            // it was.
            if(jsonArray != null && jsonArray.size()>0) { 
                tokenInfos = TokenInfoParser.parseTokenInfos(jsonArray);
            }
        } 
    } 
}
