/*
 * Robolectric tests of pairing and key sending for the device that discovery reports with model
 * name "garralia". Each test gets a fresh DiscoveredTv with its token cleared, so connect asks for
 * PIN_CODE pairing. The PIN is read from the StandInTv log and sent back. The right PIN gives
 * "ready" and keys in the log, a wrong PIN gives "failed INVALID_PIN", and a key with no pairing
 * is answered "REQUIRES_PAIRING".
 */
package com.connectsdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.VizioKeyCode;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInTv;

@RunWith(RobolectricTestRunner.class)
public class GarraliaTvTest {

    private DiscoveredTv garralia;

    @Before
    public void discoverTheGarraliaTv() throws Exception {
        garralia = new DiscoveredTv("garralia");
    }

    @Test
    public void rightPinMakesTheDeviceReadyAndKeysReachTheTv() throws Exception {
        int mark = StandInTv.logSize();
        // Even with the pairing type set to null, this device still asks for a PIN.
        garralia.tv.setPairingType(null);
        garralia.tv.connect();
        assertEquals("pairing PIN_CODE", garralia.next());
        garralia.tv.sendPairingCode(DiscoveredTv.shownCode("garralia: shows PIN ", mark));
        assertEquals("ready", garralia.next());
        assertTrue(garralia.tv.isConnected());
        // The null listener means the response is ignored; delivery is checked in the log instead.
        garralia.tv.getCapability(VolumeControl.class).volumeUp(null);
        garralia.tv.getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.POWER, null);
        // Both lines are searched from the same mark, so their order is not checked.
        assertTrue(StandInTv.awaitLog("garralia: key 5/1 KEYPRESS", mark, 5000));
        assertTrue(StandInTv.awaitLog("garralia: key 11/2 KEYPRESS", mark, 5000));
    }

    @Test
    public void wrongPinLeavesTheDeviceUnpaired() throws Exception {
        int mark = StandInTv.logSize();
        garralia.tv.connect();
        assertEquals("pairing PIN_CODE", garralia.next());
        String pin = DiscoveredTv.shownCode("garralia: shows PIN ", mark);
        // Picks a PIN guaranteed to differ from the shown one: if "0000" is shown, "1111" is sent,
        // otherwise "0000".
        garralia.tv.sendPairingCode(pin.equals("0000") ? "1111" : "0000");
        assertEquals("failed INVALID_PIN", garralia.next());
        assertFalse(garralia.tv.isConnected());
    }

    @Test
    public void keyWithoutPairingIsRefused() throws Exception {
        int mark = StandInTv.logSize();
        BlockingQueue<String> answers = new LinkedBlockingQueue<>();
        // connect is never called here. The result arrives through the listener, and poll returns
        // null after 10 s, which fails the assertEquals.
        garralia.tv.getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.MUTE, new ResponseListener<Object>() {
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
}
