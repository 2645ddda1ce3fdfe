package com.connectsdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.VizioKeyCode;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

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
import org.robolectric.shadows.ShadowLooper;

import device.DeviceListener;
import device.TvDevice;
import standin.StandInTv;

@RunWith(RobolectricTestRunner.class)
public class GarraliaTvTest {

    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private TvDevice tv;

    @Before
    public void discoverTheGarraliaTv() throws Exception {
        StandInTv.start();
        System.setProperty(DiscoveryManager.SSDP_TARGET_SETTING, StandInTv.HOST + ":1900");
        DiscoveryManager.init(RuntimeEnvironment.getApplication());
        DiscoveryManager.getInstance().registerDefaultDeviceTypes();
        DiscoveryManager.getInstance().setPairingLevel(DiscoveryManager.PairingLevel.ON);
        BlockingQueue<TvDevice> found = new LinkedBlockingQueue<>();
        DiscoveryManager.getInstance().addListener(new DiscoveryManagerListener() {
            public void onDeviceAdded(DiscoveryManager manager, TvDevice device) {
                if (device.getModelName().equals("garralia")) found.add(device);
            }

            public void onDeviceUpdated(DiscoveryManager manager, TvDevice device) {
            }

            public void onDeviceRemoved(DiscoveryManager manager, TvDevice device) {
            }

            public void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error) {
            }
        });
        DiscoveryManager.getInstance().start();
        for (int i = 0; i < 200 && (tv = found.poll()) == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        tv.addListener(new DeviceListener() {
            public void onDeviceReady(TvDevice device) {
                events.add("ready");
            }

            public void onDeviceDisconnected(TvDevice device) {
            }

            public void onPairingRequired(TvDevice device, DeviceService service, DeviceService.PairingType type) {
                events.add("pairing " + type);
            }

            public void onCapabilityUpdated(TvDevice device, List<String> added, List<String> removed) {
            }

            public void onConnectionFailed(TvDevice device, ServiceCommandError error) {
                events.add("failed " + error.getMessage());
            }
        });
    }

    @Test
    public void rightPinMakesTheDeviceReadyAndKeysReachTheTv() throws Exception {
        int mark = StandInTv.logSize();
        tv.setPairingType(null);
        tv.connect();
        assertEquals("pairing PIN_CODE", next());
        tv.sendPairingCode(shownPin(mark));
        assertEquals("ready", next());
        assertTrue(tv.isConnected());
        tv.getCapability(VolumeControl.class).volumeUp(null);
        tv.getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.POWER, null);
        assertTrue(StandInTv.awaitLog("garralia: key 5/1 KEYPRESS", mark, 5000));
        assertTrue(StandInTv.awaitLog("garralia: key 11/2 KEYPRESS", mark, 5000));
    }

    @Test
    public void wrongPinLeavesTheDeviceUnpaired() throws Exception {
        int mark = StandInTv.logSize();
        tv.connect();
        assertEquals("pairing PIN_CODE", next());
        String pin = shownPin(mark);
        tv.sendPairingCode(pin.equals("0000") ? "1111" : "0000");
        assertEquals("failed INVALID_PIN", next());
        assertFalse(tv.isConnected());
    }

    @Test
    public void keyWithoutPairingIsRefused() throws Exception {
        int mark = StandInTv.logSize();
        BlockingQueue<String> answers = new LinkedBlockingQueue<>();
        tv.getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.MUTE, new ResponseListener<Object>() {
            public void onSuccess(Object object) {
                answers.add("success");
            }

            public void onError(ServiceCommandError error) {
                answers.add(error.getMessage());
            }
        });
        assertEquals("REQUIRES_PAIRING", answers.poll(10, TimeUnit.SECONDS));
        assertTrue(StandInTv.awaitLog("garralia: refused key without pairing", mark, 5000));
    }

    private String next() throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            String event = events.poll(25, TimeUnit.MILLISECONDS);
            if (event != null) return event;
        }
        return null;
    }

    private static String shownPin(int mark) throws Exception {
        assertTrue(StandInTv.awaitLog("garralia: shows PIN", mark, 5000));
        List<String> lines = Files.readAllLines(StandInTv.logFile());
        for (int i = lines.size() - 1; i >= mark; i--) {
            if (lines.get(i).startsWith("garralia: shows PIN ")) return lines.get(i).substring(20, 24);
        }
        throw new AssertionError();
    }
}
