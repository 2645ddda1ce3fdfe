/*
 * Robolectric tests of PIN pairing for the device discovered with model name "webos tv". After
 * pairing, a pointer button and a volume request must appear in the log. After a disconnect,
 * connecting again must reach "ready" with no pairing prompt, and the TV must log that the client
 * presented a known key. A wrong PIN must end in "failed 401 wrong PIN" and leave the device
 * unconnected.
 */
package com.connectsdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.connectsdk.service.capability.MouseControl;
import com.connectsdk.service.capability.VolumeControl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInTv;

@RunWith(RobolectricTestRunner.class)
public class WebOsTvTest {

    private DiscoveredTv webos;

    @Before
    public void discoverTheWebOsTv() throws Exception {
        webos = new DiscoveredTv("webos tv");
        // PIN_CODE is chosen before any connect so the first connect asks for a PIN.
        webos.tv.setPairingType(DeviceService.PairingType.PIN_CODE);
    }

    @Test
    public void pinPairingThenButtonsAndRequestsAndTheKeptKeyNeedsNoPin() throws Exception {
        int mark = StandInTv.logSize();
        webos.tv.connect();
        assertEquals("pairing PIN_CODE", webos.next());
        webos.tv.sendPairingCode(DiscoveredTv.shownCode("webos: shows PIN ", mark));
        assertEquals("ready", webos.next());
        // The button goes through MouseControl and the volume step through VolumeControl; the log
        // shows one as "button" and the other as "request".
        webos.tv.getCapability(MouseControl.class).button("ENTER");
        webos.tv.getCapability(VolumeControl.class).volumeUp(null);
        assertTrue(StandInTv.awaitLog("webos: button ENTER", mark, 5000));
        assertTrue(StandInTv.awaitLog("webos: request ssap://audio/volumeUp", mark, 5000));

        webos.tv.disconnect();
        assertEquals("disconnected", webos.next());
        int again = StandInTv.logSize();
        // No "pairing" event is expected here: the next event must be "ready".
        webos.tv.connect();
        assertEquals("ready", webos.next());
        assertTrue(StandInTv.awaitLog("webos: client with known key", again, 5000));
    }

    @Test
    public void wrongPinLeavesTheDeviceUnpaired() throws Exception {
        int mark = StandInTv.logSize();
        webos.tv.connect();
        assertEquals("pairing PIN_CODE", webos.next());
        String pin = DiscoveredTv.shownCode("webos: shows PIN ", mark);
        // Same choice as in GarraliaTvTest: a code that can never equal the shown PIN.
        webos.tv.sendPairingCode(pin.equals("0000") ? "1111" : "0000");
        assertEquals("failed 401 wrong PIN", webos.next());
        assertFalse(webos.tv.isConnected());
    }
}
