/*
 * Robolectric tests of DiscoveryManager and NsdHelper. setUp points SSDP searches at
 * StandInTv.HOST:1900 through a system property, registers the default device types with pairing
 * ON, then starts discovery. Every TvDevice it adds goes into a shared list. The tests cover four
 * things. SSDP must add each of four TVs exactly once, with name, address and model. An
 * "_androidtvremote2" service fed through Robolectric's NsdManager shadow must become a device
 * that reports only "ready" on connect. NsdHelper must resolve a found service and stop browsing
 * after its timeout. parseSsdpReply must follow its parsing rules.
 */
package com.connectsdk.discovery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;
import com.nsdhelper.NsdHelper;
import com.nsdhelper.NsdListener;
import com.nsdhelper.NsdService;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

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
public class DiscoveryTest {

    /**
     * Written from discovery listener callbacks and read by the test thread, so it needs a list
     * that is safe to iterate while being added to.
     */
    private final List<TvDevice> added = new CopyOnWriteArrayList<>();
    private Context context;

    @Before
    public void setUp() throws Exception {
        StandInTv.start();
        // The property has to be set before init and start for the search target to take effect.
        System.setProperty(DiscoveryManager.SSDP_TARGET_SETTING, StandInTv.HOST + ":1900");
        context = RuntimeEnvironment.getApplication();
        DiscoveryManager.init(context);
        DiscoveryManager manager = DiscoveryManager.getInstance();
        manager.registerDefaultDeviceTypes();
        manager.setPairingLevel(DiscoveryManager.PairingLevel.ON);
        manager.addListener(new DiscoveryManagerListener() {
            public void onDeviceAdded(DiscoveryManager m, TvDevice device) {
                added.add(device);
            }

            public void onDeviceUpdated(DiscoveryManager m, TvDevice device) {
            }

            public void onDeviceRemoved(DiscoveryManager m, TvDevice device) {
            }

            public void onDiscoveryFailed(DiscoveryManager m, ServiceCommandError error) {
            }
        });
        manager.start();
    }

    @Test
    public void ssdpFindsEachStandInTvOnceWithNameAddressAndFamily() throws Exception {
        // Waits until four devices arrive or 200 × 25 ms = 5 s pass. Idling the main looper each
        // time lets callbacks posted to it run.
        for (int i = 0; i < 200 && added.size() < 4; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        // Waits another 3.5 s and idles again so a late duplicate would still be counted before
        // the size check.
        Thread.sleep(3500);
        ShadowLooper.idleMainLooper();
        // Keyed by model name, so a duplicate would overwrite its entry; that is why the count is
        // checked on the list, not the map.
        Map<String, String> found = new TreeMap<>();
        for (TvDevice device : added) {
            found.put(device.getModelName(), device.getFriendlyName() + "@" + device.getIpAddress());
        }
        assertEquals(4, added.size());
        assertEquals("Stand-in garralia TV@127.0.0.1", found.get("garralia"));
        assertEquals("Stand-in Roku@127.0.0.1", found.get("roku"));
        assertEquals("UE55KS7000@127.0.0.1", found.get("samsungtv"));
        assertEquals("Stand-in webOS TV@127.0.0.1", found.get("webos tv"));
    }

    @Test
    public void nsdServiceBecomesAndroidTv2DeviceThatIsReadyOnConnect() throws Exception {
        NsdManager nsd = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName("Living Room");
        info.setServiceType("_androidtvremote2._tcp.");
        // Calls onServiceFound on the first browse listener for the type. The same NsdServiceInfo
        // then gets a host and port and goes to the resolve listener registered for it.
        shadowOf(nsd).getDiscoveryListeners("_androidtvremote2._tcp.").get(0).onServiceFound(info);
        info.setHost(InetAddress.getByName(StandInTv.HOST));
        info.setPort(6466);
        shadowOf(nsd).getResolveListeners(info).get(0).onServiceResolved(info);
        ShadowLooper.idleMainLooper();

        // get() throws NoSuchElementException if no "androidtv2" device was added.
        TvDevice device = added.stream().filter(d -> d.getModelName().equals("androidtv2")).findFirst().get();
        assertEquals("Living Room", device.getFriendlyName());
        assertEquals(StandInTv.HOST, device.getIpAddress());
        // The resolved port must be carried into the "AndroidTV2" service description.
        assertEquals(6466, device.getService("AndroidTV2").getServiceDescription().getPort());

        List<String> events = new CopyOnWriteArrayList<>();
        device.addListener(new DeviceListener() {
            public void onDeviceReady(TvDevice d) {
                events.add("ready");
            }

            public void onDeviceDisconnected(TvDevice d) {
                events.add("disconnected");
            }

            public void onPairingRequired(TvDevice d, DeviceService s, DeviceService.PairingType t) {
                events.add("pairing");
            }

            public void onCapabilityUpdated(TvDevice d, List<String> a, List<String> r) {
            }

            public void onConnectionFailed(TvDevice d, ServiceCommandError e) {
                events.add("failed");
            }
        });
        // With pairing type null, the expected events are exactly ["ready"]: no pairing prompt,
        // failure or disconnect.
        device.setPairingType(null);
        device.connect();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("ready"), events);
        assertTrue(device.isConnected());
    }

    @Test
    public void nsdHelperResolvesAFoundServiceToItsHostAndStopsAfterTheTimeout() throws Exception {
        List<String> heard = new CopyOnWriteArrayList<>();
        NsdHelper helper = new NsdHelper(context, new NsdListener() {
            public void onNsdDiscoveryFinished() {
                heard.add("finished");
            }

            public void onNsdServiceFound(NsdService service) {
                heard.add("found " + service.getName());
            }

            public void onNsdServiceLost(NsdService service) {
            }

            public void onNsdServiceResolved(NsdService service) {
                heard.add("resolved " + service.getHostIp());
            }

            public void onNsdRegistered(NsdService service) {
            }

            public void onNsdError(String serviceName, int errorCode, String message) {
                heard.add("error " + message);
            }
        });
        // With auto resolve on, a found service is resolved without a separate call, and the
        // resolved host IP is reported.
        helper.setAutoResolveEnabled(true);
        helper.setDiscoveryTimeout(10);
        helper.startDiscovery("_viziocast._tcp.");
        NsdManager nsd = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        NsdManager.DiscoveryListener browse = shadowOf(nsd).getDiscoveryListeners("_viziocast._tcp.").get(0);
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName("Bedroom");
        info.setServiceType("_viziocast._tcp.");
        browse.onServiceFound(info);
        info.setHost(InetAddress.getByName(StandInTv.HOST));
        shadowOf(nsd).getResolveListeners(info).get(0).onServiceResolved(info);
        assertEquals(List.of("found Bedroom", "resolved 127.0.0.1"), heard);

        // Moves the main looper clock ten seconds ahead so the discovery timeout set above can
        // fire. After that no browse listener remains for the type, and the shadow returns null or
        // an empty list.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        List<?> stillBrowsing = shadowOf(nsd).getDiscoveryListeners("_viziocast._tcp.");
        assertTrue(stillBrowsing == null || stillBrowsing.isEmpty());
    }

    @Test
    public void ssdpReplyRules() {
        // Maps an ST value to the family name that parseSsdpReply returns first.
        Map<String, String> targets = Map.of("roku:ecp", "roku");
        assertArrayEquals(new String[] {"roku", "10.0.0.7", "http://10.0.0.7:8060/"},
                DiscoveryManager.parseSsdpReply("HTTP/1.1 200 OK\r\nst: roku:ecp\r\nLocation: http://10.0.0.7:8060/\r\n\r\n", "10.0.0.9", targets));
        // Without a Location header, the sender address is used and the location is null.
        assertArrayEquals(new String[] {"roku", "10.0.0.9", null},
                DiscoveryManager.parseSsdpReply("HTTP/1.1 200 OK\r\nST: roku:ecp\r\n\r\n", "10.0.0.9", targets));
        // An ST value missing from targets gives null.
        assertNull(DiscoveryManager.parseSsdpReply("HTTP/1.1 200 OK\r\nST: upnp:rootdevice\r\n\r\n", "10.0.0.9", targets));
        // A search request rather than an "HTTP/1.1 200 OK" reply gives null, even with a known
        // ST.
        assertNull(DiscoveryManager.parseSsdpReply("M-SEARCH * HTTP/1.1\r\nST: roku:ecp\r\n\r\n", "10.0.0.9", targets));
    }
}
