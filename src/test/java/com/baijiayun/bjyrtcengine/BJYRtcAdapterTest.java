/*
 * Tests that drive two BJYRtcAdapter instances in one room, served at the room map's signal URL.
 * Each adapter's observer callbacks go into a log of strings, so the tests can assert which events
 * came and in what order. join() initialises an adapter, sets its observer, runs the main looper
 * and then joins. One test follows a teacher who publishes and a student who subscribes, mutes
 * audio and loses the stream when the teacher disposes. The other shows that a room map without a
 * token or a uid is refused.
 */
package com.baijiayun.bjyrtcengine;

import android.os.Looper;

import com.baijiayun.bjyrtcengine.Defines.BJYRtcErrors;
import com.baijiayun.bjyrtcsdk.Common.Enums;
import com.baijiayun.bjyrtcsdk.Stream.RemoteStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Two adapters in one room of the SFU stand-in; stream keys and sessions as users join and leave. */
@RunWith(RobolectricTestRunner.class)
public class BJYRtcAdapterTest {

    /**
     * Each callback appends one line, so the log keeps the order the adapter called them in.
     */
    static class Events extends BJYRtcEventObserver {
        final List<String> log = new ArrayList<>();

        @Override public void onEngineReady() { log.add("ready"); }
        @Override public void onJoinedRoom(String uid, int type) { log.add("joined " + uid + "_" + type); }
        @Override public void onRemotePublished(String uid, boolean a, boolean v, int type) { log.add("published " + uid); }
        @Override public void onSubscribed(String uid, int type) { log.add("subscribed " + uid); }
        @Override public void onRemoteUnpublished(String uid, int type) { log.add("left " + uid); }
        @Override public void onOccurError(BJYRtcErrors e) { log.add("error " + e.getErrCode()); }
    }

    /**
     * The keys that joinRoom reads; the second test removes "token" or "uid" from this map.
     */
    private Map<String, Object> room(String uid) {
        Map<String, Object> room = new HashMap<>();
        room.put("token", "room-35");
        room.put("uid", uid);
        room.put("roomid", "35");
        room.put("bjy_signal_server", "wss://sfu.test/signal");
        return room;
    }

    private BJYRtcAdapter join(String uid, Events events) {
        BJYRtcAdapter adapter = new BJYRtcAdapter(RuntimeEnvironment.getApplication());
        adapter.initEngine(new HashMap<String, Object>());
        adapter.setRtcEngineObserver(events);
        // Running the main looper delivers what initEngine posted, such as onEngineReady, before
        // the join, which is why "ready" comes first in each log.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, adapter.joinRoom(room(uid)));
        return adapter;
    }

    @Test
    public void streamsAppearAndLeaveWithTheSessions() {
        Events te = new Events(), se = new Events();
        BJYRtcAdapter teacher = join("1001", te);
        // Joining again with the same adapter is refused with -1.
        assertEquals(-1, teacher.joinRoom(room("1001")));
        // A stream key is uid, '_' and session type, so "1001" with type 2 gives "1001_2"; the
        // SCREEN session type gives the same key as type 1.
        assertEquals("1001_2", teacher.getStreamKey("1001", 2));
        assertEquals(teacher.getStreamKey("1001", 1), teacher.getStreamKey("1001", Enums.BJYSessionType.SCREEN));
        teacher.publish(true, true);
        assertTrue(teacher.isPublished());

        BJYRtcAdapter student = join("2002", se);
        // The student hears of its own join (type 0) and of the teacher's stream that was already
        // published before it joined.
        assertEquals(Arrays.asList("ready", "joined 2002_0", "published 1001"), se.log);
        assertFalse(student.getRemoteStreamStatus("1001", 0));
        student.subscribe("1001", true, true, 0);
        assertTrue(student.getRemoteStreamStatus("1001", 0));
        RemoteStream stream = student.findBJYRemoteStream("1001", 0);
        // Muting audio leaves the subscribed stream's video enabled.
        student.muteRemoteAudio("1001", true, 0);
        assertFalse(stream.isAudioEnabled());
        assertTrue(stream.isVideoEnabled());

        teacher.dispose();
        // Once the teacher disposes, the student's subscription to that stream is gone.
        assertFalse(student.getRemoteStreamStatus("1001", 0));
        student.subscribe("1001", true, true, 0);
        // Entries 3 to 5 follow the three asserted above: subscribing to a user who has left
        // reports error code 404.
        assertEquals(Arrays.asList("subscribed 1001", "left 1001", "error 404"), se.log.subList(3, 6));
        // The teacher hears nothing of the student, because the student never publishes.
        assertEquals(Arrays.asList("ready", "joined 1001_0"), te.log);
        student.dispose();
    }

    @Test
    public void aRoomWithoutATokenOrUserIsNotJoined() {
        // Each key is removed in turn with a new adapter, and both cases report the
        // NOT_FOUND_TOKEN error code.
        for (String missing : new String[]{"token", "uid"}) {
            Events events = new Events();
            BJYRtcAdapter adapter = new BJYRtcAdapter(RuntimeEnvironment.getApplication());
            adapter.initEngine(new HashMap<String, Object>());
            adapter.setRtcEngineObserver(events);
            Map<String, Object> room = room("3003");
            room.remove(missing);
            assertEquals(-1, adapter.joinRoom(room));
            assertTrue(missing, events.log.contains("error " + BJYRtcErrors.NOT_FOUND_TOKEN.getErrCode()));
        }
    }
}
