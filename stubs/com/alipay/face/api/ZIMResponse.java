// Stand-in for Alipay's face verification SDK (ZIMResponse), not served by any registry: a scan's
// outcome code (1000 passed) and reason.
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;
}
