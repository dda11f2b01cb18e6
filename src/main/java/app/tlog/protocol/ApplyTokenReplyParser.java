/*
 * Reads the upload ID, token type and token list of a token-application reply into public fields.
 * A key that is absent leaves its field unchanged.
 */
package app.tlog.protocol;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ct.TokenInfo;
import zs.TlogRequest;

public class ApplyTokenReplyParser{
    public String tokenType;
    public String uploadId;
    public TokenInfo[] tokenInfos;
    public String protocolName = "TLOG.Protocol.ApplyTokenReplyParser";
    
    public void parse(JSON context, TlogRequest request) throws Exception {
        // Throws ClassCastException if the body is not a JSON object.
        JSONObject jsonObject = (JSONObject) context;
        if(jsonObject.containsKey("uploadId")) {
            uploadId = jsonObject.getString("uploadId");
        }  
        if(jsonObject.containsKey("tokenType")) {
            tokenType = jsonObject.getString("tokenType");
        }             
        if(jsonObject.containsKey("tokenInfos")) {
            JSONArray jsonArray = jsonObject.getJSONArray("tokenInfos");
            // A null or empty array skips parsing, so tokenInfos keeps its prior value, which is
            // null on a new instance.
            if(jsonArray != null && jsonArray.size()>0) { 
                tokenInfos = TokenInfoParser.parseTokenInfos(jsonArray);
            }
        } 
    } 
}
