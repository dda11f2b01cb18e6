// Stand-in for the carrier one-key login SDK (Aliyun number authentication, not served by a
// registry): where its answers go. Each answer is a JSON text {code, msg, requestCode, token,
// vendorName}; code "600000" carries the login token.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
