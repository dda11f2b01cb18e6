// Stand-in for ZEGO Express (im.zego:express-video), not served by any registry: plain values and
// calls that let the app run without media; a later step completes what calls need.
package im.zego.zegoexpress.callback;

import org.json.JSONObject;

public interface IZegoRoomLogoutCallback {
    void onRoomLogoutResult(int errorCode, JSONObject extendedData);
}
