/*
 * Plain JUnit tests, with no Robolectric runner, of CommandQueue sending key commands to the TV at
 * StandInTv.HOST. They check that presses arrive in call order and that a hold followed by a
 * release gives keydown then keyup. They also check that a press to an address where nothing
 * answers is taken off the queue without blocking the next press, and that removeVolumeCommands
 * drops only volume keys. Log checks read the StandInTv log file from a mark and keep only lines
 * starting with "roku:".
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import standin.StandInTv;

public class RokuCommandQueueTest {

    @Before
    public void startTv() throws Exception {
        StandInTv.start();
    }

    @Test
    public void pressesReachTheTvInOrder() throws Exception {
        int mark = StandInTv.logSize();
        CommandQueue queue = CommandQueue.getInstance();
        queue.pressKey(StandInTv.HOST, "Home");
        queue.pressKey(StandInTv.HOST, "Select");
        queue.pressKey(StandInTv.HOST, "VolumeUp");
        // The test waits for the last key's line, then compares the whole filtered list, which
        // proves that every press arrived and in the order queued.
        assertTrue(StandInTv.awaitLog("roku: POST /keypress/VolumeUp", mark, 5000));
        assertEquals(List.of("roku: POST /keypress/Home key Home", "roku: POST /keypress/Select key Select",
                "roku: POST /keypress/VolumeUp key VolumeUp"), linesFrom(mark));
    }

    @Test
    public void holdAndReleaseSendKeyDownThenKeyUp() throws Exception {
        int mark = StandInTv.logSize();
        CommandQueue.getInstance().holdKey(StandInTv.HOST, "Right");
        CommandQueue.getInstance().releaseKey(StandInTv.HOST, "Right");
        assertTrue(StandInTv.awaitLog("roku: POST /keyup/Right", mark, 5000));
        assertEquals(List.of("roku: POST /keydown/Right key Right", "roku: POST /keyup/Right key Right"), linesFrom(mark));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPressNoTvTakesHoldsNothingUpAndTheNextTvGetsTheNextPress() throws Exception {
        int mark = StandInTv.logSize();
        CommandQueue queue = CommandQueue.getInstance();
        Field field = CommandQueue.class.getDeclaredField("queue");
        field.setAccessible(true);
        List<RemoteCommand> queued = (List<RemoteCommand>) field.get(queue);
        // No TV answers on this address of this machine: the stand-in listens on 127.0.0.1 only.
        queue.pressKey("127.0.0.2", "Home");
        // Waits up to 100 × 50 ms = 5 s for the private queue list to empty, meaning the
        // unanswered press was removed.
        for (int i = 0; i < 100 && !queued.isEmpty(); i++) Thread.sleep(50);
        queue.pressKey(StandInTv.HOST, "Select");
        assertTrue(StandInTv.awaitLog("roku: POST /keypress/Select", mark, 5000));
        // Only Select may appear after the mark; no Home line exists because nothing answered at
        // 127.0.0.2.
        assertEquals(List.of("roku: POST /keypress/Select key Select"), linesFrom(mark));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void volumePressDropsQueuedVolumePressesOnly() throws Exception {
        // A separate instance from the shared singleton, so commands queued by other tests never
        // mix into this list.
        CommandQueue idle = new CommandQueue();
        Field field = CommandQueue.class.getDeclaredField("queue");
        field.setAccessible(true);
        List<RemoteCommand> queued = (List<RemoteCommand>) field.get(idle);
        // Four commands, three of them volume keys; after removeVolumeCommands only Home should
        // remain, at index 0.
        for (String key : new String[] {"VolumeUp", "Home", "VolumeDown", "VolumeMute"}) {
            queued.add(RemoteCommand.create(RemoteCommand.CommandType.KEY_PRESS, key));
        }
        idle.removeVolumeCommands();
        assertEquals(1, queued.size());
        assertEquals("Home", queued.get(0).key);
    }

    private static List<String> linesFrom(int mark) throws Exception {
        List<String> all = java.nio.file.Files.readAllLines(StandInTv.logFile());
        return all.subList(mark, all.size()).stream().filter(line -> line.startsWith("roku:")).collect(java.util.stream.Collectors.toList());
    }
}
