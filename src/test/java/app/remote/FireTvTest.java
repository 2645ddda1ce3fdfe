/*
 * Robolectric tests for FireTvController and the tutorial screen. One test checks that ensureKeys
 * writes a key pair into the app files directory once and keeps it on a later call. One checks
 * that shell commands sent after connect appear as "adb:" lines in the StandInTv log. One checks
 * that sending with no connection shows a toast, and one that the tutorial closes on its done
 * button. Timing is handled by polling: the key file, the controller's private connection field,
 * and log lines after a mark taken before each action.
 */
package app.remote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import garralia.remote.control.tv.smartcast.R;
import garralia.remote.control.tv.smartcast.activities.FireTVTutorialActivity;
import standin.StandInTv;

@RunWith(RobolectricTestRunner.class)
public class FireTvTest {

    private Context context;

    /**
     * Each test calls StandInTv.start() and takes the application Context that Robolectric
     * provides.
     */
    @Before
    public void startTv() throws Exception {
        StandInTv.start();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void keyPairIsMadeOnceAndReloaded() throws Exception {
        // ensureKeys is expected to write "private.key" into this directory.
        File privateKey = new File(context.getFilesDir(), "private.key");
        FireTvController.getInstance(context).ensureKeys();
        // ensureKeys returns before the file exists, so the test polls for it for up to 250 × 20
        // ms = 5 s. The extra 100 ms lets the write finish before the bytes are read.
        for (int i = 0; i < 250 && !privateKey.exists(); i++) Thread.sleep(20);
        Thread.sleep(100);
        byte[] first = Files.readAllBytes(privateKey.toPath());
        // This is a second call on the same singleton. After 300 ms the file bytes must still
        // equal the first ones, so the existing key was kept and not regenerated.
        FireTvController.getInstance(context).ensureKeys();
        Thread.sleep(300);
        assertArrayEquals(first, Files.readAllBytes(privateKey.toPath()));
        // KeyPairs.loadKeyPair reads the pair back from the same directory the controller wrote
        // to.
        assertNotNull(KeyPairs.loadKeyPair(context.getFilesDir()));
    }

    @Test
    public void shellCommandsReachTheDeviceAfterConnecting() throws Exception {
        FireTvController controller = FireTvController.getInstance(context);
        // awaitLog only looks at lines from this index onward, so lines written by earlier tests
        // never satisfy a check.
        int mark = StandInTv.logSize();
        controller.ensureKeys();
        controller.connect(StandInTv.HOST);
        assertTrue(StandInTv.awaitLog("connected", mark, 10000));
        // Polls for up to 5 s until the controller's AdbShellConnection reports open, then sends
        // commands.
        for (int i = 0; i < 250 && shellClosed(controller); i++) Thread.sleep(20);
        // Commands are passed with a trailing newline, and the log shows them after the "adb:
        // shell " prefix.
        controller.sendCommand("input keyevent 66\n");
        controller.sendCommand("input keyevent 3\n");
        assertTrue(StandInTv.awaitLog("adb: shell input keyevent 66", mark, 5000));
        assertTrue(StandInTv.awaitLog("adb: shell input keyevent 3", mark, 5000));
    }

    @Test
    public void sendWithoutConnectionTellsTheUser() {
        FireTvController controller = FireTvController.getInstance(context);
        controller.connect("127.0.0.9");
        controller.sendCommand("input keyevent 66\n");
        // The toast is posted to the main looper, so the looper must run before the latest toast
        // text can be read.
        ShadowLooper.idleMainLooper();
        assertEquals("No Fire TV Device Connected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tutorialClosesOnItsButton() {
        // setup() drives the activity through create, start and resume so its views exist before
        // the click.
        Activity tutorial = Robolectric.buildActivity(FireTVTutorialActivity.class).setup().get();
        tutorial.findViewById(R.id.btn_tutorial_done).performClick();
        assertTrue(tutorial.isFinishing());
    }

    /**
     * Reads the private field "connection" by reflection, so renaming that field breaks this
     * helper. If the field is still null, the isClosed call throws NullPointerException and the
     * test fails.
     */
    private static boolean shellClosed(FireTvController controller) throws Exception {
        Field field = FireTvController.class.getDeclaredField("connection");
        field.setAccessible(true);
        return ((AdbShellConnection) field.get(controller)).isClosed();
    }
}
