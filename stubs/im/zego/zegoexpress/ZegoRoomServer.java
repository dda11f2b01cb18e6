// Stand-in for ZEGO's RTC cloud (the rooms that ZEGO Express engines meet in; the real service is not
// reachable here): one static in-process registry shared by every ZegoExpressEngine. It keeps which
// engine is in which room as which user, and the streams each engine publishes there. Engines hear
// of each other's streams through their event handler (onRoomStreamUpdate ADD / DELETE), on the main
// looper as the real SDK calls back. newEngine() makes a further engine (the other user of a call in
// a test) next to the process engine of createEngine(); reset() forgets every room.
package im.zego.zegoexpress;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

public final class ZegoRoomServer {
    static final Object LOCK = new Object();

    /** roomID -> engines logged in there, in login order. */
    private static final Map<String, List<ZegoExpressEngine>> rooms = new LinkedHashMap<>();

    private ZegoRoomServer() {
    }

    /** A further engine (not the process engine getEngine() answers); it is in no room yet. */
    public static ZegoExpressEngine newEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        return new ZegoExpressEngine(profile, eventHandler);
    }

    /** The users logged in to roomID now. */
    public static List<String> usersIn(String roomID) {
        synchronized (LOCK) {
            List<String> users = new ArrayList<>();
            for (ZegoExpressEngine e : rooms.getOrDefault(roomID, new ArrayList<>())) users.add(e.user.userID);
            return users;
        }
    }

    /** The streams published in roomID now. */
    public static List<String> streamsIn(String roomID) {
        synchronized (LOCK) {
            List<String> streams = new ArrayList<>();
            for (ZegoExpressEngine e : rooms.getOrDefault(roomID, new ArrayList<>())) {
                if (e.announcedStream != null) streams.add(e.announcedStream);
            }
            return streams;
        }
    }

    /** Forgets every room (engines keep their own state). */
    public static void reset() {
        synchronized (LOCK) {
            rooms.clear();
        }
    }

    // ---- called by the engines, holding LOCK ----

    /** Adds engine to roomID and tells it of the streams already there. */
    static void join(ZegoExpressEngine engine, String roomID) {
        List<ZegoExpressEngine> members = rooms.computeIfAbsent(roomID, k -> new ArrayList<>());
        if (!members.contains(engine)) members.add(engine);
        ArrayList<ZegoStream> existing = new ArrayList<>();
        for (ZegoExpressEngine other : members) {
            if (other != engine && other.announcedStream != null) existing.add(stream(other));
        }
        if (!existing.isEmpty()) engine.postStreamUpdate(roomID, ZegoUpdateType.ADD, existing);
    }

    static void leave(ZegoExpressEngine engine, String roomID) {
        List<ZegoExpressEngine> members = rooms.get(roomID);
        if (members == null) return;
        members.remove(engine);
        if (members.isEmpty()) rooms.remove(roomID);
    }

    /** Tells the other engines of engine's room that its stream appeared or ended. */
    static void announce(ZegoExpressEngine engine, String roomID, ZegoUpdateType type) {
        List<ZegoExpressEngine> members = rooms.get(roomID);
        if (members == null || engine.announcedStream == null) return;
        ArrayList<ZegoStream> list = new ArrayList<>();
        list.add(stream(engine));
        for (ZegoExpressEngine other : members) {
            if (other != engine) other.postStreamUpdate(roomID, type, list);
        }
    }

    private static ZegoStream stream(ZegoExpressEngine engine) {
        ZegoStream s = new ZegoStream();
        s.streamID = engine.announcedStream;
        s.user = new ZegoUser(engine.user.userID);
        return s;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
