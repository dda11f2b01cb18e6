/*
 * Reply holder for upload completion; its parse accepts the JSON body and reads no fields.
 */
package app.tlog.protocol;

import com.alibaba.fastjson.JSON;

import zs.TlogRequest;

public class ApplyUploadCompleteReply{
    public String protocolName = "TLOG.Protocol.ApplyUploadCompleteReply";
    
    public void parse(JSON context, TlogRequest request) throws Exception {

    } 
}
