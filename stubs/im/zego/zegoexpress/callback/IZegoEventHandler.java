// Stand-in for ZEGO Express (im.zego:express-video), not served by any registry: plain values and
// calls that let the app run without media; a later step completes what calls need.
package im.zego.zegoexpress.callback;

import org.json.JSONObject;

import java.util.ArrayList;

import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoStream;

/**
 * Only three of the SDK's event callbacks are declared here; the SDK's handler has many more.
 */
public abstract class IZegoEventHandler {
    public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
    }

    public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {
    }

    public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
    }
}
