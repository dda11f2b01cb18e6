// Stand-in for ZEGO Express (im.zego:express-video), not served by any registry: plain values and
// calls that let the app run without media; a later step completes what calls need.
// The engine keeps its settings and the room it is in; there is no audio or video. Room login
// succeeds at once (the handler sees CONNECTED) and logout reports DISCONNECTED.
package im.zego.zegoexpress;

import java.util.HashMap;
import java.util.Map;

import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.callback.IZegoRoomLogoutCallback;
import im.zego.zegoexpress.callback.IZegoUploadLogResultCallback;
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoANSMode;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;

public class ZegoExpressEngine {
    private static ZegoExpressEngine engine;
    private static ZegoEngineConfig engineConfig;

    private final ZegoEngineProfile profile;
    private IZegoEventHandler eventHandler;
    private IZegoCustomVideoProcessHandler videoProcessHandler;
    private String roomId;
    private String publishingStream;
    private final Map<String, ZegoCanvas> playing = new HashMap<>();
    private boolean previewing;
    private boolean cameraEnabled = true;
    private boolean frontCamera = true;
    private boolean microphoneMuted;
    private boolean speakerMuted;
    private boolean audioRouteToSpeaker;
    private int captureVolume = 100;

    private ZegoExpressEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        this.profile = profile;
        this.eventHandler = eventHandler;
    }

    public static ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        engine = new ZegoExpressEngine(profile, eventHandler);
        return engine;
    }

    public static ZegoExpressEngine getEngine() {
        return engine;
    }

    /** Releases the engine (getEngine() gives null afterwards); the callback, if any, hears when that is done. */
    public static void destroyEngine(IZegoDestroyCompletionCallback callback) {
        engine = null;
        if (callback != null) callback.onDestroyCompletion();
    }

    /** Sends the engine's logs to ZEGO: this stand-in writes none, so there is nothing to send (errorCode 0). */
    public void uploadLog(IZegoUploadLogResultCallback callback) {
        if (callback != null) callback.onUploadLogResult(0);
    }

    public static void setEngineConfig(ZegoEngineConfig config) {
        engineConfig = config;
    }

    public static ZegoEngineConfig getEngineConfig() {
        return engineConfig;
    }

    public ZegoEngineProfile getProfile() {
        return profile;
    }

    public void setEventHandler(IZegoEventHandler handler) {
        eventHandler = handler;
    }

    public void setCustomVideoProcessHandler(IZegoCustomVideoProcessHandler handler) {
        videoProcessHandler = handler;
    }

    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config, IZegoRoomLoginCallback callback) {
        roomId = roomID;
        if (callback != null) callback.onRoomLoginResult(0, null);
        if (eventHandler != null) eventHandler.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, null);
    }

    public void loginRoom(String roomID, ZegoUser user) {
        loginRoom(roomID, user, null, null);
    }

    public void logoutRoom(String roomID, IZegoRoomLogoutCallback callback) {
        roomId = null;
        if (callback != null) callback.onRoomLogoutResult(0, null);
        if (eventHandler != null) eventHandler.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED, 0, null);
    }

    public String getRoomId() {
        return roomId;
    }

    public void startPreview(ZegoCanvas canvas, ZegoPublishChannel channel) {
        previewing = true;
    }

    public void startPreview() {
        previewing = true;
    }

    public void stopPreview(ZegoPublishChannel channel) {
        previewing = false;
    }

    public void stopPreview() {
        previewing = false;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public void startPublishingStream(String streamID, ZegoPublishChannel channel) {
        publishingStream = streamID;
    }

    public void stopPublishingStream() {
        publishingStream = null;
    }

    public String getPublishingStream() {
        return publishingStream;
    }

    public void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig config) {
    }

    public void startPlayingStream(String streamID, ZegoCanvas canvas) {
        playing.put(streamID, canvas);
    }

    public void stopPlayingStream(String streamID) {
        playing.remove(streamID);
    }

    public boolean isPlaying(String streamID) {
        return playing.containsKey(streamID);
    }

    public void setPlayVolume(String streamID, int volume) {
    }

    public void setDummyCaptureImagePath(String filePath, ZegoPublishChannel channel) {
    }

    public void useFrontCamera(boolean enable) {
        frontCamera = enable;
    }

    public void enableCamera(boolean enable) {
        cameraEnabled = enable;
    }

    public void muteMicrophone(boolean mute) {
        microphoneMuted = mute;
    }

    public void muteSpeaker(boolean mute) {
        speakerMuted = mute;
    }

    public void setAudioRouteToSpeaker(boolean defaultToSpeaker) {
        audioRouteToSpeaker = defaultToSpeaker;
    }

    public void setCaptureVolume(int volume) {
        captureVolume = volume;
    }

    public void startSoundLevelMonitor(int millisecond) {
    }

    public void enableAEC(boolean enable) {
    }

    public void enableHeadphoneAEC(boolean enable) {
    }

    public void setAECMode(ZegoAECMode mode) {
    }

    public void enableAGC(boolean enable) {
    }

    public void enableANS(boolean enable) {
    }

    public void enableTransientANS(boolean enable) {
    }

    public void setANSMode(ZegoANSMode mode) {
    }
}
