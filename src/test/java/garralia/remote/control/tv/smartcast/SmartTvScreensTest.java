/*
 * Robolectric tests that drive MainActivity's device list, SearchActivity and VisioTvTestActivity
 * against the TVs StandInTv answers for at StandInTv.HOST. A typical test opens a screen and waits
 * for a named row in recycler_devices, then taps it. It then goes through whatever follows (notice
 * dialog, tutorial, or code dialog), presses a remote button, and waits for the matching log line
 * after a mark. waitFor advances the main looper clock in 100 ms steps while sleeping in real
 * time, so both posted UI work and network threads make progress. setUp clears kept configs and
 * the key store so every test starts unpaired. Other tests cover search teardown, the rating
 * dialog's timing and the usage counter.
 */
package garralia.remote.control.tv.smartcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.discovery.DiscoveryManager;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import device.TvDevice;
import fragments.RemoteFragmentSimple;
import garralia.remote.control.tv.smartcast.activities.FireTVTutorialActivity;
import garralia.remote.control.tv.smartcast.activities.SearchActivity;
import garralia.remote.control.tv.smartcast.activities.VisioTvTestActivity;
import garralia.remote.control.tv.smartcast.utils.androidtv.keystore.KeyStoreInitTask;
import pairing.DeviceDiscoveryFragment;
import remote.fragment.RemoteFragment;
import standin.StandInTv;

@RunWith(RobolectricTestRunner.class)
public class SmartTvScreensTest {

    private Context app;

    @Before
    public void setUp() throws Exception {
        StandInTv.start();
        // The property must be set before DiscoveryManager.init for searches to go to
        // StandInTv.HOST.
        System.setProperty(DiscoveryManager.SSDP_TARGET_SETTING, StandInTv.HOST + ":1900");
        app = RuntimeEnvironment.getApplication();
        DiscoveryManager.init(app);
        // A fresh install: no tokens or keys kept from other tests.
        ((Map<?, ?>) field(DiscoveryManager.class, "configs").get(DiscoveryManager.getInstance())).clear();
        // This is a static field, so null is passed as the target object.
        field(KeyStoreInitTask.class, "keyStoreManager").set(null, null);
    }

    @Test
    public void titleCountsTheTvsFoundAndCloseGoesBack() throws Exception {
        // openSmartTvScreen also asserts that no alert dialog is open right after setup.
        FragmentActivity screen = openSmartTvScreen();
        TextView title = screen.findViewById(R.id.tv_title);
        assertEquals(app.getString(R.string.searching), title.getText().toString());
        RecyclerView list = screen.findViewById(R.id.recycler_devices);
        // Once the row appears, the title must be founddevices with "(devices)" replaced by the
        // adapter's count; with 4 rows it shows "4" in that place.
        waitFor(() -> findRow(list, "Stand-in Roku") != null);
        assertEquals(app.getString(R.string.founddevices).replace("(devices)", "" + list.getAdapter().getItemCount()),
                title.getText().toString());
        screen.findViewById(R.id.btn_close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closingTheSmartTvScreenEndsItsSearch() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        NsdManager nsd = (NsdManager) app.getSystemService(Context.NSD_SERVICE);
        // Setting up MainActivity starts exactly one NSD browse for "_amzn-wplay._tcp.".
        assertEquals(1, shadowOf(nsd).getDiscoveryListeners("_amzn-wplay._tcp.").size());
        // Captured before destroy, because the fragment must not remain a DiscoveryManager
        // listener afterwards.
        Fragment list = remote(controller.get());
        controller.pause().stop().destroy();
        // After pause, stop and destroy, the shadow holds no listener for that type and returns
        // null.
        assertNull(shadowOf(nsd).getDiscoveryListeners("_amzn-wplay._tcp."));
        assertFalse(((List<?>) field(DiscoveryManager.class, "listeners").get(DiscoveryManager.getInstance())).contains(list));
    }

    @Test
    public void aTapOnATvWithNoModelOrFriendlyNameDoesNothing() throws Exception {
        FragmentActivity screen = openSmartTvScreen();
        ((DeviceDiscoveryFragment) remote(screen)).onDeviceAdded(DiscoveryManager.getInstance(), new TvDevice(StandInTv.HOST, null, null, null));
        tapRow(screen, "");
        // The tap must leave the device list in container_a rather than open a remote.
        assertTrue(remote(screen) instanceof DeviceDiscoveryFragment);
    }

    @Test
    public void rokuRowOpensTheSimpleRemoteAndHomeReachesTheTv() throws Exception {
        FragmentActivity screen = openSmartTvScreen();
        int mark = StandInTv.logSize();
        tapRow(screen, "Stand-in Roku");
        assertTrue(remote(screen) instanceof RemoteFragmentSimple);
        screen.findViewById(R.id.btn_home).performClick();
        assertTrue(StandInTv.awaitLog("roku: POST /keypress/Home", mark, 5000));
    }

    @Test
    public void samsungRowShowsTheNoticeThenTheRemoteSendsVolumeUp() throws Exception {
        FragmentActivity screen = openSmartTvScreen();
        int mark = StandInTv.logSize();
        tapRow(screen, "UE55KS7000");
        // The positive button of the notice dialog leads on to the remote.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> remote(screen) instanceof RemoteFragment);
        // The TV logs a new client because setUp cleared any kept token.
        assertTrue(StandInTv.awaitLog("samsung: new client", mark, 5000));
        screen.findViewById(R.id.btn_volup).performClick();
        assertTrue(StandInTv.awaitLog("samsung: key KEY_VOLUP", mark, 5000));
    }

    @Test
    public void fireTvRowOpensTheTutorialFirstThenTheRemoteSendsOkAndTheTvKnowsTheKeyNextTime() throws Exception {
        FragmentActivity screen = openSmartTvScreen();
        // Port 8009 is offered through NSD for this row.
        announce("_amzn-wplay._tcp.", "Stand-in Fire TV", 8009, "._amzn-wplay._tcp");
        int mark = StandInTv.logSize();
        tapRow(screen, "Stand-in Fire TV");
        // The first tap starts the tutorial activity rather than connecting; only the second tap
        // opens the remote.
        Intent tutorial = shadowOf(screen).getNextStartedActivity();
        assertEquals(FireTVTutorialActivity.class.getName(), tutorial.getComponent().getClassName());
        tapRow(screen, "Stand-in Fire TV");
        waitFor(() -> remote(screen) instanceof RemoteFragment);
        // This first connection is logged as a new key being allowed, with 10 s allowed for it.
        assertTrue(StandInTv.awaitLog("adb: new key allowed, connected", mark, 10000));
        pressOkUntilItArrives(screen, mark);
        // A second MainActivity in the same test: the key from the first connection is still kept,
        // so the TV must log a known key.
        FragmentActivity again = openSmartTvScreen();
        announce("_amzn-wplay._tcp.", "Stand-in Fire TV", 8009, "._amzn-wplay._tcp");
        int secondMark = StandInTv.logSize();
        tapRow(again, "Stand-in Fire TV");
        waitFor(() -> remote(again) instanceof RemoteFragment);
        assertTrue(StandInTv.awaitLog("adb: known key, connected", secondMark, 10000));
        pressOkUntilItArrives(again, secondMark);
    }

    /**
     * Clicks again on each try and waits up to 200 ms for the line, so clicks made before the
     * shell is ready are retried. The line may therefore arrive more than once.
     */
    private static void pressOkUntilItArrives(FragmentActivity screen, int mark) throws Exception {
        waitFor(() -> {
            screen.findViewById(R.id.btn_ok).performClick();
            return uncheckedAwait("adb: shell input keyevent 66", mark, 200);
        });
    }

    @Test
    public void androidTvRowAsksForTheCodeThenSendsOk() throws Exception {
        FragmentActivity screen = openSmartTvScreen();
        // Port 6466 is announced for this row.
        announce("_androidtvremote2._tcp.", "Stand-in Android TV", 6466, "._androidtvremote2._tcp");
        int mark = StandInTv.logSize();
        tapRow(screen, "Stand-in Android TV");
        // The code the TV logged is typed into the app's dialog.
        enterInDialog(shownCode("androidtv: shows code ", mark));
        waitFor(() -> remote(screen) instanceof RemoteFragment);
        screen.findViewById(R.id.btn_ok).performClick();
        assertTrue(StandInTv.awaitLog("androidtv: key 23", mark, 5000));
    }

    @Test
    public void garraliaRowAsksForThePinThenPowerArrives() throws Exception {
        FragmentActivity screen = openSmartTvScreen();
        int mark = StandInTv.logSize();
        // This row comes from SSDP discovery, so there is no announce call.
        tapRow(screen, "Stand-in garralia TV");
        enterInDialog(shownCode("garralia: shows PIN ", mark));
        waitFor(() -> remote(screen) instanceof RemoteFragment);
        screen.findViewById(R.id.btn_onoff).performClick();
        assertTrue(StandInTv.awaitLog("garralia: key 11/2 KEYPRESS", mark, 5000));
    }

    @Test
    public void remoteAsksAfterTenSecondsAndNeverRateStoresTheAnswerAndRunsTheReview() throws Exception {
        FragmentActivity screen = openSmartTvScreen();
        // commitNow adds the fragment at once, so its ten-second countdown starts from here.
        screen.getSupportFragmentManager().beginTransaction().replace(R.id.container_a, new RemoteFragment()).commitNow();
        // At 9 s the log already says it can ask, but no dialog exists yet. One more second brings
        // the dialog up.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertTrue(reviewLog().contains("Review can be requested"));
        assertNull(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog asked = ShadowDialog.getLatestDialog();
        asked.findViewById(R.id.dialog_rating_button_never_rate).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(reviewLog().contains("Review process completed"));
        assertFalse(asked.isShowing());
        // The "never rate" answer is kept in the "haverate" preferences under "buffer1".
        assertTrue(app.getSharedPreferences("haverate", Context.MODE_PRIVATE).getBoolean("buffer1", false));
        screen.getSupportFragmentManager().beginTransaction().replace(R.id.container_a, new RemoteFragment()).commitNow();
        // A new RemoteFragment kept for 11 s shows no new dialog: the latest dialog is still the
        // one answered above.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertSame(asked, ShadowDialog.getLatestDialog());
    }

    @Test
    public void webOsRowAsksForThePinThenOkIsAPointerEnterAndTheFifthPressIsReported() throws Exception {
        FragmentActivity screen = openSmartTvScreen();
        int mark = StandInTv.logSize();
        tapRow(screen, "Stand-in webOS TV");
        enterInDialog(shownCode("webos: shows PIN ", mark));
        waitFor(() -> remote(screen) instanceof RemoteFragment);
        screen.findViewById(R.id.btn_ok).performClick();
        assertTrue(StandInTv.awaitLog("webos: button ENTER", mark, 5000));
        // OK counts as press one and this loop makes presses two to four; the counter stays 0
        // until the fifth press makes it 1.
        for (int press = 2; press <= 4; press++) screen.findViewById(R.id.btn_volup).performClick();
        assertEquals(0, app.getSharedPreferences("usage", Context.MODE_PRIVATE).getInt("reports", 0));
        screen.findViewById(R.id.btn_volup).performClick();
        assertEquals(1, app.getSharedPreferences("usage", Context.MODE_PRIVATE).getInt("reports", 0));
    }

    @Test
    public void searchScreenListsAnNsdCastServiceAndATapStartsPairingAndClosingEndsItsSearches() throws Exception {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        NsdManager nsd = (NsdManager) app.getSystemService(Context.NSD_SERVICE);
        // Setting up SearchActivity starts exactly one browse for "_viziocast._tcp.".
        assertEquals(1, shadowOf(nsd).getDiscoveryListeners("_viziocast._tcp.").size());
        announce("_viziocast._tcp.", "Cast TV", 0, "._viziocast._tcp");
        int mark = StandInTv.logSize();
        tapRow(search, "Cast TV");
        // Tapping the NSD row starts pairing, which the TV shows as a PIN.
        assertTrue(StandInTv.awaitLog("garralia: shows PIN", mark, 5000));

        controller.pause().stop().destroy();
        // After destroy no browse remains for the type.
        assertNull(shadowOf(nsd).getDiscoveryListeners("_viziocast._tcp."));
        NsdServiceInfo chat = new NsdServiceInfo();
        chat.setServiceName("Chat");
        chat.setServiceType("_http._tcp.");
        // No registration listener is left for a service named "Chat" of type "_http._tcp.".
        assertNull(shadowOf(nsd).getRegistrationListener(chat));
        assertFalse(((List<?>) field(DiscoveryManager.class, "listeners").get(DiscoveryManager.getInstance())).contains(search));
    }

    @Test
    public void visioTestScreenConnectsSendsThePairingKeyAndVolumeUp() throws Exception {
        // Set before the activity is built so it connects to StandInTv.HOST.
        System.setProperty(VisioTvTestActivity.ADDRESS_SETTING, StandInTv.HOST);
        Activity test = Robolectric.buildActivity(VisioTvTestActivity.class).setup().get();
        int mark = StandInTv.logSize();
        test.findViewById(R.id.connect).performClick();
        ((EditText) test.findViewById(R.id.text)).setText(shownCode("garralia: shows PIN ", mark));
        test.findViewById(R.id.send).performClick();
        assertTrue(StandInTv.awaitLog("garralia: paired", mark, 5000));
        test.findViewById(R.id.check_button).performClick();
        assertTrue(StandInTv.awaitLog("garralia: key 5/1 KEYPRESS", mark, 5000));
    }

    /**
     * Collects the rating flow's log messages written under the tag ">>>>>>myTag".
     */
    private static List<String> reviewLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(">>>>>>myTag")) messages.add(item.msg);
        return messages;
    }

    private FragmentActivity openSmartTvScreen() {
        FragmentActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        return screen;
    }

    /** Feeds a service through the host's NSD stand-in (Robolectric's NsdManager shadow). */
    private void announce(String type, String name, int port, String resolvedType) throws Exception {
        NsdManager nsd = (NsdManager) app.getSystemService(Context.NSD_SERVICE);
        NsdServiceInfo found = new NsdServiceInfo();
        found.setServiceName(name);
        found.setServiceType(type);
        // Every listener browsing the type gets the found record. Then every resolve listener
        // registered for that record gets a second record carrying host, port and resolvedType. If
        // no resolve was requested, the second loop does nothing.
        for (NsdManager.DiscoveryListener browsing : shadowOf(nsd).getDiscoveryListeners(type)) browsing.onServiceFound(found);
        NsdServiceInfo resolved = new NsdServiceInfo();
        resolved.setServiceName(name);
        resolved.setServiceType(resolvedType);
        resolved.setHost(InetAddress.getByName(StandInTv.HOST));
        resolved.setPort(port);
        for (NsdManager.ResolveListener resolving : shadowOf(nsd).getResolveListeners(found)) resolving.onServiceResolved(resolved);
    }

    private static void tapRow(Activity screen, String name) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recycler_devices);
        // A one-element array, because the lambda can only capture effectively final locals but
        // must hand the found row back.
        View[] row = new View[1];
        waitFor(() -> (row[0] = findRow(list, name)) != null);
        row[0].performClick();
        // Runs work that the click posted to the main looper.
        ShadowLooper.idleMainLooper();
    }

    private static View findRow(RecyclerView list, String name) {
        // RecyclerView only creates row views during layout, so the list is measured and laid out
        // at a fixed 1080 × 1920 first. A row below that height is never found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Each row must have a device_name TextView; a row without one throws
            // NullPointerException here.
            if (name.equals(((TextView) child.findViewById(R.id.device_name)).getText().toString())) return child;
        }
        return null;
    }

    private static Fragment remote(FragmentActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.container_a);
    }

    /** Types the code into the dialog that asks for it and presses OK. */
    private static void enterInDialog(String code) throws Exception {
        // Waits until the latest alert dialog is actually showing, not just created.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String shownCode(String prefix, int mark) throws Exception {
        // Each try waits only 50 ms so that waitFor keeps running the main looper between tries.
        waitFor(() -> uncheckedAwait(prefix, mark, 50));
        List<String> lines = Files.readAllLines(StandInTv.logFile());
        for (int i = lines.size() - 1; i >= mark; i--) {
            // Newest line first. The code is the text after the prefix up to the first space, for
            // example "1234" from "webos: shows PIN 1234 x".
            if (lines.get(i).startsWith(prefix)) return lines.get(i).substring(prefix.length()).split(" ")[0];
        }
        throw new AssertionError(prefix);
    }

    /**
     * Turns awaitLog's checked exceptions into an unchecked one so it can be called inside a
     * BooleanSupplier lambda.
     */
    private static boolean uncheckedAwait(String text, int mark, long millis) {
        try {
            return StandInTv.awaitLog(text, mark, millis);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and its clock) until the condition holds, for up to 15 s of real time. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            if (condition.getAsBoolean()) return;
            // Each try moves the looper clock 100 ms ahead, so timed UI work can fire during a
            // wait while network threads get 20 ms of real time.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Reflection helper: throws NoSuchFieldException if the named field does not exist in that
     * class.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
