// Replacement for the Connect SDK (no registry serves the variant this app uses): a small working
// slice of it, written from the app's calls. Finds TVs on the network: SSDP searches for the
// families that answer them (Roku, Samsung, webOS, garralia) and NSD browsing through Android's
// NsdManager for Android TV and Fire TV, from start() until stop(). Each TV found is reported
// once per start, its model name being its family. The SSDP target is the setting "ssdp.target"
// (a system property, host:port), the SSDP multicast group by default.
package com.connectsdk.discovery;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.VizioService;
import com.connectsdk.service.WebOSTVService;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import device.TvDevice;

public class DiscoveryManager {

    public enum PairingLevel {
        OFF,
        ON
    }

    public static final String SSDP_TARGET_SETTING = "ssdp.target";
    private static final String SSDP_MULTICAST = "239.255.255.250:1900";
    private static DiscoveryManager instance;
    private Context context;
    private PairingLevel pairingLevel = PairingLevel.OFF;
    /** SSDP search target -> family. */
    private final Map<String, String> searchTargets = new LinkedHashMap<>();
    /** NSD service type -> {family, service name}. */
    private final Map<String, String[]> nsdTypes = new LinkedHashMap<>();
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, TvDevice> found = new ConcurrentHashMap<>();
    /** What each TV's service keeps (tokens, client keys), across discoveries. */
    private final Map<String, ServiceConfig> configs = new ConcurrentHashMap<>();
    /** The NSD browses that start() began and stop() ends. */
    private final List<NsdManager.DiscoveryListener> browsing = new CopyOnWriteArrayList<>();
    private volatile boolean searching;

    public static synchronized void init(Context context) {
        if (instance == null) instance = new DiscoveryManager();
        instance.context = context.getApplicationContext();
    }

    public static synchronized DiscoveryManager getInstance() {
        // Calling getInstance before init throws an IllegalStateException in this stub, where
        // Connect SDK's DiscoveryManager throws an Error that tells the caller to call
        // init(Context) first.
        if (instance == null) throw new IllegalStateException("DiscoveryManager.init was not called");
        return instance;
    }

    public void registerDefaultDeviceTypes() {
        searchTargets.put("roku:ecp", "roku");
        searchTargets.put("urn:samsung.com:device:RemoteControlReceiver:1", "samsungtv");
        searchTargets.put("urn:lge-com:service:webos-second-screen:1", "webos tv");
        searchTargets.put("urn:schemas-kinoma-com:device:shell:1", "garralia");
        nsdTypes.put("_androidtvremote._tcp.", new String[]{"androidtv", "AndroidTV"});
        nsdTypes.put("_androidtvremote2._tcp.", new String[]{"androidtv2", "AndroidTV2"});
        nsdTypes.put("_amzn-wplay._tcp.", new String[]{"firetv", "FireTV"});
    }

    /** With OFF, the families that must pair (garralia, webOS) are left out. */
    public void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel;
    }

    public void addListener(DiscoveryManagerListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    /**
     * Connect SDK's start returns at once while a search is already running. This stub has no such
     * check: a second start clears the found TVs, so each one is reported again, starts another
     * SSDP thread and begins a second browse for each NSD type.
     */
    public void start() {
        found.clear();
        searching = true;
        Thread ssdp = new Thread(new Runnable() {
            public void run() {
                searchSsdp();
            }
        }, "ssdp-search");
        ssdp.setDaemon(true);
        ssdp.start();
        NsdManager nsd = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        for (Map.Entry<String, String[]> type : nsdTypes.entrySet()) {
            browse(nsd, type.getKey(), type.getValue()[0], type.getValue()[1]);
        }
    }

    /** Ends the SSDP search and the NSD browses; a browse the system has ended already is passed over. */
    public void stop() {
        searching = false;
        NsdManager nsd = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        for (NsdManager.DiscoveryListener listener : browsing) {
            try {
                nsd.stopServiceDiscovery(listener);
            } catch (IllegalArgumentException ended) {
                Log.w("DiscoveryManager", "browse already ended", ended);
            }
        }
        browsing.clear();
    }

    /** Two rounds of searches for every target, each answered within three seconds. */
    private void searchSsdp() {
        String[] target = System.getProperty(SSDP_TARGET_SETTING, SSDP_MULTICAST).split(":");
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(3000);
            InetAddress address = InetAddress.getByName(target[0]);
            for (int round = 0; round < 2 && searching; round++) {
                for (String st : searchTargets.keySet()) {
                    byte[] search = ("M-SEARCH * HTTP/1.1\r\nHOST: " + target[0] + ":" + target[1]
                            + "\r\nMAN: \"ssdp:discover\"\r\nMX: 2\r\nST: " + st + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
                    socket.send(new DatagramPacket(search, search.length, address, Integer.parseInt(target[1])));
                }
                long end = System.currentTimeMillis() + 3000;
                while (searching && System.currentTimeMillis() < end) {
                    byte[] buffer = new byte[2048];
                    DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
                    try {
                        socket.receive(reply);
                    } catch (SocketTimeoutException timeout) {
                        break;
                    }
                    String[] parsed = parseSsdpReply(new String(buffer, 0, reply.getLength(), StandardCharsets.UTF_8),
                            reply.getAddress().getHostAddress(), searchTargets);
                    if (parsed != null && !found.containsKey(parsed[0] + "@" + parsed[1])) {
                        describeAndAdd(parsed[0], parsed[1], parsed[2]);
                    }
                }
            }
        } catch (Exception e) {
            Log.w("DiscoveryManager", "SSDP search failed", e);
            final ServiceCommandError error = new ServiceCommandError(0, String.valueOf(e.getMessage()));
            post(new Runnable() {
                public void run() {
                    for (DiscoveryManagerListener listener : listeners) listener.onDiscoveryFailed(DiscoveryManager.this, error);
                }
            });
        }
    }

    /**
     * A search reply's {family, address, description location}, or null for anything else (a
     * search, a notice, a target not searched for). The address is the location's host, else the
     * sender's.
     */
    static String[] parseSsdpReply(String reply, String sender, Map<String, String> targets) {
        if (!reply.startsWith("HTTP/1.1 200")) return null;
        Map<String, String> headers = new LinkedHashMap<>();
        for (String line : reply.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) headers.put(line.substring(0, colon).trim().toUpperCase(Locale.US), line.substring(colon + 1).trim());
        }
        String family = targets.get(headers.get("ST"));
        if (family == null) return null;
        String location = headers.get("LOCATION");
        String address = sender;
        if (location != null) {
            Matcher host = Pattern.compile("^\\w+://([^:/]+)").matcher(location);
            if (host.find()) address = host.group(1);
        }
        return new String[]{family, address, location};
    }

    /** Reads the friendly name and model number from the TV's description, then reports the TV. */
    private void describeAndAdd(String family, String address, String location) {
        String friendlyName = family;
        String modelNumber = null;
        if (location != null) {
            try {
                URLConnection connection = new URL(location).openConnection();
                connection.setConnectTimeout(2000);
                connection.setReadTimeout(2000);
                try (InputStream in = connection.getInputStream()) {
                    String xml = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                    friendlyName = tag(xml, "friendlyName", family);
                    modelNumber = tag(xml, "modelNumber", null);
                }
            } catch (Exception e) {
                Log.w("DiscoveryManager", "no description at " + location, e);
            }
        }
        add(family, address, friendlyName, modelNumber, family, 0);
    }

    private static String tag(String xml, String name, String fallback) {
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
        return m.find() ? m.group(1) : fallback;
    }

    private void browse(final NsdManager nsd, String type, final String family, final String serviceName) {
        NsdManager.DiscoveryListener listener = new NsdManager.DiscoveryListener() {
            public void onServiceFound(NsdServiceInfo info) {
                nsd.resolveService(info, new NsdManager.ResolveListener() {
                    public void onServiceResolved(NsdServiceInfo resolved) {
                        add(family, resolved.getHost().getHostAddress(), resolved.getServiceName(), null, serviceName, resolved.getPort());
                    }

                    public void onResolveFailed(NsdServiceInfo failed, int errorCode) {
                        Log.w("DiscoveryManager", "cannot resolve " + failed.getServiceName() + ": " + errorCode);
                    }
                });
            }

            public void onServiceLost(NsdServiceInfo info) {
            }

            public void onDiscoveryStarted(String serviceType) {
            }

            public void onDiscoveryStopped(String serviceType) {
            }

            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                Log.w("DiscoveryManager", "cannot browse " + serviceType + ": " + errorCode);
            }

            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
            }
        };
        browsing.add(listener);
        nsd.discoverServices(type, NsdManager.PROTOCOL_DNS_SD, listener);
    }

    private void add(String family, String address, String friendlyName, String modelNumber, String serviceName, int port) {
        if (pairingLevel == PairingLevel.OFF && (family.equals("garralia") || family.equals("webos tv"))) return;
        ServiceDescription description = new ServiceDescription(serviceName, family + "@" + address, address);
        description.setFriendlyName(friendlyName);
        description.setModelName(family);
        description.setModelNumber(modelNumber);
        description.setPort(port);
        final TvDevice device = new TvDevice(description);
        if (found.putIfAbsent(family + "@" + address, device) != null) return;
        ServiceConfig config = configs.get(description.getUUID());
        if (config == null) configs.put(description.getUUID(), config = new ServiceConfig(description));
        device.addService(family.equals("garralia") ? new VizioService(description, config)
                : family.equals("webos tv") ? new WebOSTVService(description, config) : new DeviceService(description, config));
        post(new Runnable() {
            public void run() {
                for (DiscoveryManagerListener listener : listeners) listener.onDeviceAdded(DiscoveryManager.this, device);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
