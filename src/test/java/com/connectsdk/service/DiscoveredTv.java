/*
 * Test helper used by GarraliaTvTest and WebOsTvTest. Its constructor runs the same discovery
 * setup as DiscoveryTest and blocks until a device whose model name equals the family is added. It
 * then clears that service's stored auth token and registers itself as the device's listener. Each
 * listener callback becomes a string in a queue; next() hands them out one at a time while running
 * the main looper, and shownCode reads a pairing code from the StandInTv log.
 */
package com.connectsdk.service;

import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import device.DeviceListener;
import device.TvDevice;
import standin.StandInTv;

/** Test helper: a TV of one family found by discovery on the stand-in TV, and what it reports. */
class DiscoveredTv implements DeviceListener {
    final TvDevice tv;
    /**
     * Holds "ready", "disconnected", "pairing <type>" or "failed <message>" strings; capability
     * updates are not recorded.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    DiscoveredTv(final String family) throws Exception {
        StandInTv.start();
        System.setProperty(DiscoveryManager.SSDP_TARGET_SETTING, StandInTv.HOST + ":1900");
        DiscoveryManager.init(RuntimeEnvironment.getApplication());
        DiscoveryManager.getInstance().registerDefaultDeviceTypes();
        DiscoveryManager.getInstance().setPairingLevel(DiscoveryManager.PairingLevel.ON);
        final BlockingQueue<TvDevice> found = new LinkedBlockingQueue<>();
        DiscoveryManager.getInstance().addListener(new DiscoveryManagerListener() {
            public void onDeviceAdded(DiscoveryManager manager, TvDevice device) {
                // Devices of other families are ignored.
                if (device.getModelName().equals(family)) found.add(device);
            }

            public void onDeviceUpdated(DiscoveryManager manager, TvDevice device) {
            }

            public void onDeviceRemoved(DiscoveryManager manager, TvDevice device) {
            }

            public void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error) {
            }
        });
        DiscoveryManager.getInstance().start();
        TvDevice device = null;
        // Polls up to 200 × 25 ms = 5 s, idling the main looper. If nothing arrives, tv stays null
        // and the line after the loop throws NullPointerException.
        for (int i = 0; i < 200 && (device = found.poll()) == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        tv = device;
        tv.getService(family).serviceConfig.setAuthToken(null); // a phone this TV has not paired with
        // The listener is added after the token is cleared, so only events from later connect
        // calls are queued.
        tv.addListener(this);
    }

    /** The next thing the device reported, waiting up to ten seconds. */
    String next() throws InterruptedException {
        // Tries 400 times at 25 ms, about 10 s, idling the main looper before each poll so posted
        // callbacks can run. Returning null lets the caller's assertEquals show which event was
        // missing.
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            String event = events.poll(25, TimeUnit.MILLISECONDS);
            if (event != null) return event;
        }
        return null;
    }

    /** The code the stand-in TV printed after the mark, from its log line "prefix CODE". */
    static String shownCode(String prefix, int mark) throws Exception {
        // awaitLog first makes sure a matching line exists. The scan then goes from the last line
        // back to the mark, so the newest code wins. For example, "garralia: shows PIN 1234 x"
        // with prefix "garralia: shows PIN " gives "1234".
        if (!StandInTv.awaitLog(prefix, mark, 5000)) throw new AssertionError("no " + prefix);
        List<String> lines = Files.readAllLines(StandInTv.logFile());
        for (int i = lines.size() - 1; i >= mark; i--) {
            if (lines.get(i).startsWith(prefix)) return lines.get(i).substring(prefix.length()).split(" ")[0];
        }
        throw new AssertionError();
    }

    public void onDeviceReady(TvDevice device) {
        events.add("ready");
    }

    public void onDeviceDisconnected(TvDevice device) {
        events.add("disconnected");
    }

    public void onPairingRequired(TvDevice device, DeviceService service, DeviceService.PairingType type) {
        events.add("pairing " + type);
    }

    public void onCapabilityUpdated(TvDevice device, List<String> added, List<String> removed) {
    }

    public void onConnectionFailed(TvDevice device, ServiceCommandError error) {
        events.add("failed " + error.getMessage());
    }
}
