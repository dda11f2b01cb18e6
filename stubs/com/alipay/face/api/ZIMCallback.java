// Stand-in for Alipay's face verification SDK (ZIMCallback), not served by any registry: the
// answer of a scan; true when the app handled it.
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
