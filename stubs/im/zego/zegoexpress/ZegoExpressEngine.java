// Stand-in for ZEGO Express (im.zego:express-video), not served by any registry: plain values and
// calls that let the app run without media. The engine keeps its settings, the room it is in and
// the stream it publishes; there is no audio or video. Rooms are shared through ZegoRoomServer: a
// login succeeds (the callback, then the handler sees CONNECTED) and reports the streams the room's
// other users publish (onRoomStreamUpdate ADD); publishing in a room tells the others ADD, stopping
// it or leaving the room tells them DELETE. Callbacks come on the main looper, as the SDK's do.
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
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;

public class ZegoExpressEngine {
    private static ZegoExpressEngine engine;
    private static ZegoEngineConfig engineConfig;

    private final ZegoEngineProfile profile;
    private IZegoEventHandler eventHandler;
    private IZegoCustomVideoProcessHandler videoProcessHandler;
    private String roomId;
    ZegoUser user;
    private String publishingStream;
    /** The stream the room's other users know of (published while in the room). */
    String announcedStream;
    private final Map<String, ZegoCanvas> playing = new HashMap<>();
    private boolean previewing;
    private boolean cameraEnabled = true;
    private boolean frontCamera = true;
    private boolean microphoneMuted;
    private boolean speakerMuted;
    private boolean audioRouteToSpeaker;
    private int captureVolume = 100;

    ZegoExpressEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        this.profile = profile;
        this.eventHandler = eventHandler;
    }

    /** The process engine: made on the first call, the same one afterwards until destroyEngine. */
    public static ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        if (engine == null) engine = new ZegoExpressEngine(profile, eventHandler);
        return engine;
    }

    public static ZegoExpressEngine getEngine() {
        return engine;
    }

    /** Releases the engine (getEngine() gives null afterwards); the callback, if any, hears when that is done. */
    public static void destroyEngine(IZegoDestroyCompletionCallback callback) {
        if (engine != null) engine.leaveRoom();
        engine = null;
        // The callback runs at once on the calling thread, before destroyEngine returns; the SDK's
        // destroyEngine is asynchronous and calls back only once its release has finished.
        if (callback != null) callback.onDestroyCompletion();
    }

    private static int logUploads;

    /**
     * Sends the engine's logs to ZEGO: this stand-in writes none, so there is nothing to send; the
     * callback hears errorCode 0 on the main looper.
     */
    public void uploadLog(IZegoUploadLogResultCallback callback) {
        synchronized (ZegoRoomServer.LOCK) {
            logUploads++;
        }
        ZegoRoomServer.post(() -> {
            if (callback != null) callback.onUploadLogResult(0);
        });
    }

    /** How many log uploads were asked for in this process. */
    public static int logUploads() {
        synchronized (ZegoRoomServer.LOCK) {
            return logUploads;
        }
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
        synchronized (ZegoRoomServer.LOCK) {
            if (roomId != null && !roomId.equals(roomID)) leaveRoom();
            roomId = roomID;
            this.user = user;
            ZegoRoomServer.post(() -> {
                if (callback != null) callback.onRoomLoginResult(0, null);
                // The state goes straight to CONNECTED, whatever the room config or its token
                // holds, with no CONNECTING report first as the SDK gives.
                if (eventHandler != null) eventHandler.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, null);
            });
            ZegoRoomServer.join(this, roomID);
            if (publishingStream != null) announcePublishing();
        }
    }

    public void loginRoom(String roomID, ZegoUser user) {
        loginRoom(roomID, user, null, null);
    }

    public void logoutRoom(String roomID, IZegoRoomLogoutCallback callback) {
        synchronized (ZegoRoomServer.LOCK) {
            if (roomID != null && roomID.equals(roomId)) leaveRoom();
        }
        ZegoRoomServer.post(() -> {
            if (callback != null) callback.onRoomLogoutResult(0, null);
            if (eventHandler != null) eventHandler.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED, 0, null);
        });
    }

    /** Leaves the room this engine is in: its stream ends for the others there. */
    void leaveRoom() {
        synchronized (ZegoRoomServer.LOCK) {
            if (roomId == null) return;
            if (announcedStream != null) {
                ZegoRoomServer.announce(this, roomId, ZegoUpdateType.DELETE);
                announcedStream = null;
            }
            ZegoRoomServer.leave(this, roomId);
            roomId = null;
        }
    }

    private void announcePublishing() {
        announcedStream = publishingStream;
        ZegoRoomServer.announce(this, roomId, ZegoUpdateType.ADD);
        String stream = publishingStream;
        ZegoRoomServer.post(() -> {
            // The handler hears PUBLISHING with no PUBLISH_REQUESTING before it, unlike the SDK.
            if (eventHandler != null) eventHandler.onPublisherStateUpdate(stream, ZegoPublisherState.PUBLISHING, 0, null);
        });
    }

    /** A stream update from the room server, delivered to the handler on the main looper. */
    void postStreamUpdate(String roomID, ZegoUpdateType type, ArrayList<ZegoStream> streams) {
        ZegoRoomServer.post(() -> {
            if (eventHandler != null) eventHandler.onRoomStreamUpdate(roomID, type, streams, null);
        });
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Canvas and channel are ignored and nothing is drawn; only the previewing flag changes.
     */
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

    /**
     * The channel is ignored, so the engine has one stream whatever the channel, where the SDK
     * publishes one stream per channel.
     */
    public void startPublishingStream(String streamID, ZegoPublishChannel channel) {
        synchronized (ZegoRoomServer.LOCK) {
            if (streamID != null && streamID.equals(publishingStream)) return;
            stopPublishingStream();
            publishingStream = streamID;
            if (roomId != null && streamID != null) announcePublishing();
        }
    }

    /**
     * The handler hears no NO_PUBLISH state here, which the SDK reports when publishing stops.
     */
    public void stopPublishingStream() {
        synchronized (ZegoRoomServer.LOCK) {
            if (roomId != null && announcedStream != null) {
                ZegoRoomServer.announce(this, roomId, ZegoUpdateType.DELETE);
            }
            announcedStream = null;
            publishingStream = null;
        }
    }

    public String getPublishingStream() {
        return publishingStream;
    }

    /**
     * Empty, where the SDK turns direct publishing to the CDN on or off.
     */
    public void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig config) {
    }

    /**
     * Only records the canvas: nothing is played or drawn and no player state reaches the handler,
     * unlike the SDK.
     */
    public void startPlayingStream(String streamID, ZegoCanvas canvas) {
        playing.put(streamID, canvas);
    }

    public void stopPlayingStream(String streamID) {
        playing.remove(streamID);
    }

    public boolean isPlaying(String streamID) {
        return playing.containsKey(streamID);
    }

    /**
     * Empty, where the SDK sets that stream's playback volume.
     */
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

    // What the engine's controls are set to (this stand-in's own, for checking them).
    public boolean isCameraEnabled() {
        return cameraEnabled;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public boolean isMicrophoneMuted() {
        return microphoneMuted;
    }

    public boolean isSpeakerMuted() {
        return speakerMuted;
    }

    public boolean isAudioRouteToSpeaker() {
        return audioRouteToSpeaker;
    }

    public void setCaptureVolume(int volume) {
        // Kept but changes nothing, since there is no audio.
        captureVolume = volume;
    }

    /**
     * Empty: no sound-level updates follow, unlike the SDK.
     */
    public void startSoundLevelMonitor(int millisecond) {
    }

    /**
     * Like the AEC, AGC and ANS calls below, empty: no audio processing is switched.
     */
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
