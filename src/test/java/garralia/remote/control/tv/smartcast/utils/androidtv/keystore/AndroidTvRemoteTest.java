/*
 * Drives AndroidTVManager against StandInTv through pairing, key sending, cancelling and an
 * unreachable host. Before each test, setUp starts StandInTv, clears the kept key store and
 * records listener callbacks as strings in a queue. A test then polls for each callback in the
 * order it arrived. Log lines are checked only from a mark taken before the test acts, so lines
 * from earlier tests cannot satisfy a check.
 */
package garralia.remote.control.tv.smartcast.utils.androidtv.keystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import garralia.remote.control.tv.smartcast.utils.androidtv.AndroidTVManager;
import standin.StandInTv;

@RunWith(RobolectricTestRunner.class)
public class AndroidTvRemoteTest {

    /**
     * Filled by the listener callbacks and read with timed polls, so a test waits up to the given
     * timeout for each callback instead of sleeping.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private AndroidTVManager manager;

    @Before
    public void setUp() throws Exception {
        StandInTv.start();
        Context context = RuntimeEnvironment.getApplication();
        KeyStoreInitTask.keyStoreManager = null; // a new app install: a key the TV has never seen
        manager = AndroidTVManager.getInstance(context);
        manager.setConnectionListener(new AndroidTVManager.ConnectionListener() {
            public void onPairingCodeRequired() {
                events.add("code");
            }

            public void onConnected() {
                events.add("connected");
            }

            public void onConnectionFailed() {
                events.add("failed");
            }
        });
    }

    @Test
    public void rightCodePairsThenKeysArriveAndTheKeptCertificateNeedsNoCode() throws Exception {
        int mark = StandInTv.logSize();
        manager.connect(StandInTv.HOST, 6466, true);
        assertEquals("code", events.poll(20, TimeUnit.SECONDS));
        manager.sendPairingCode(shownCode(mark));
        assertEquals("connected", events.poll(10, TimeUnit.SECONDS));
        manager.sendKeyCode(23);
        manager.sendKeyCode(24);
        assertTrue(StandInTv.awaitLog("androidtv: key 23", mark, 5000));
        assertTrue(StandInTv.awaitLog("androidtv: key 24", mark, 5000));

        // The second connect reuses the certificate kept from pairing. The next event must be
        // connected, so a code request here fails the test.
        manager.connect(StandInTv.HOST, 6466, true);
        assertEquals("connected", events.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void wrongCodeFailsPairing() throws Exception {
        int mark = StandInTv.logSize();
        manager.connect(StandInTv.HOST, 6466, true);
        assertEquals("code", events.poll(20, TimeUnit.SECONDS));
        String code = shownCode(mark);
        // Changes only the sixth character, so the code is wrong but close. A shown code A1B2C0
        // becomes A1B2C1, and any code not ending in 0 gets 0 as its last character.
        manager.sendPairingCode(code.substring(0, 2) + (code.endsWith("0") ? code.substring(2, 5) + "1" : code.substring(2, 5) + "0"));
        assertEquals("failed", events.poll(10, TimeUnit.SECONDS));
        assertTrue(StandInTv.awaitLog("androidtv: wrong code refused", mark, 5000));
    }

    @Test
    public void cancelEndsAPairingInProgress() throws Exception {
        int mark = StandInTv.logSize();
        manager.connect(StandInTv.HOST, 6466, false);
        assertEquals("code", events.poll(20, TimeUnit.SECONDS));
        manager.cancelPairing();
        assertTrue(StandInTv.awaitLog("androidtv: pairing ended before a code was sent", mark, 5000));
        // A null after half a second shows that the cancel raised no callback at all.
        assertEquals(null, events.poll(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void unreachableTvReportsFailure() throws Exception {
        manager.connect("127.0.0.9", 6466, true);
        assertEquals("failed", events.poll(20, TimeUnit.SECONDS));
    }

    /**
     * Reads the pairing code StandInTv logged, scanning back from the log's end to the mark so the
     * latest code wins. The prefix "androidtv: shows code " is 22 characters long, so
     * substring(22) is the code itself. If no such line exists, the test fails.
     */
    private static String shownCode(int mark) throws Exception {
        assertTrue(StandInTv.awaitLog("androidtv: shows code", mark, 5000));
        List<String> lines = Files.readAllLines(StandInTv.logFile());
        for (int i = lines.size() - 1; i >= mark; i--) {
            if (lines.get(i).startsWith("androidtv: shows code ")) return lines.get(i).substring(22);
        }
        throw new AssertionError();
    }
}
