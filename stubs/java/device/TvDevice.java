// Replacement for the Connect SDK (no registry serves the variant this app uses): a small working
// slice of it, written from the app's calls. One TV: its description, its services (which give it
// its capabilities) and the listeners that hear of its connection, on the main thread.
package device;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TvDevice implements DeviceService.DeviceServiceListener {
    private final String ipAddress;
    private final String friendlyName;
    private final String modelName;
    private final String modelNumber;
    private final String id;
    private final Map<String, DeviceService> services = new ConcurrentHashMap<>();
    private final List<DeviceListener> listeners = new CopyOnWriteArrayList<>();
    private DeviceService.PairingType pairingType;
    private volatile boolean connected;

    public TvDevice(ServiceDescription description) {
        this(description.getIpAddress(), description.getFriendlyName(), description.getModelName(),
                description.getModelNumber(), description.getUUID());
    }

    public TvDevice(String ipAddress, String friendlyName, String modelName, String modelNumber) {
        this(ipAddress, friendlyName, modelName, modelNumber, null);
    }

    private TvDevice(String ipAddress, String friendlyName, String modelName, String modelNumber, String uuid) {
        this.ipAddress = ipAddress;
        this.friendlyName = friendlyName;
        this.modelName = modelName;
        this.modelNumber = modelNumber;
        this.id = uuid != null ? uuid : modelName + "@" + ipAddress;
    }

    public String getId() {
        return id;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    /** The TV's family: roku, samsungtv, webos tv, garralia, androidtv, androidtv2 or firetv. */
    public String getModelName() {
        return modelName;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    /** The address of the TV's icon; discovery learns none. */
    public String getIcon() {
        return null;
    }

    public boolean isConnected() {
        return connected;
    }

    public void addListener(DeviceListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void addService(DeviceService service) {
        // Nothing tells the listeners which capabilities the service adds, unlike the Connect
        // SDK's device, which calls onCapabilityUpdated when a service is added;
        // DeviceListener.onCapabilityUpdated is never called in this file.
        service.setListener(this);
        services.put(service.getServiceName(), service);
    }

    public DeviceService getService(String name) {
        return services.get(name);
    }

    /** The first service that has this capability, or null. */
    public <T> T getCapability(Class<T> capability) {
        // The first service in the map's iteration order wins. ConcurrentHashMap keeps no
        // insertion order, so with two matching services either may come back. The Connect SDK's
        // device instead picks the service with the highest priority level for that capability.
        for (DeviceService service : services.values()) {
            if (capability.isInstance(service)) return capability.cast(service);
        }
        return null;
    }

    public void setPairingType(DeviceService.PairingType pairingType) {
        this.pairingType = pairingType;
    }

    /** Connects every service; the device is ready when all of them are. */
    public void connect() {
        if (services.isEmpty()) {
            onConnectionSuccess(null);
        }
        // Every service is told to connect again, even one that is already connected, where the
        // Connect SDK's device skips connected services.
        for (DeviceService service : services.values()) {
            service.setPairingType(pairingType);
            service.connect();
        }
    }

    public void disconnect() {
        for (DeviceService service : services.values()) {
            service.disconnect();
        }
        if (services.isEmpty()) onDisconnect(null);
    }

    public void sendPairingCode(String code) {
        for (DeviceService service : services.values()) {
            service.sendPairingKey(code);
        }
    }

    /** The device and the given services as JSON, for the device store. */
    public JSONObject toJSONObject(Map<String, DeviceService> deviceServices) {
        try {
            JSONObject json = new JSONObject().put("id", id).put("ipAddress", ipAddress)
                    .put("friendlyName", friendlyName).put("modelName", modelName).put("modelNumber", modelNumber);
            JSONObject servicesJson = new JSONObject();
            for (Map.Entry<String, DeviceService> entry : deviceServices.entrySet()) {
                ServiceDescription d = entry.getValue().getServiceDescription();
                servicesJson.put(entry.getKey(), new JSONObject().put("serviceID", d.getServiceID()).put("uuid", d.getUUID())
                        .put("ipAddress", d.getIpAddress()).put("port", d.getPort()).put("device", d.getDevice())
                        .put("modelDescription", d.getModelDescription()));
            }
            return json.put("services", servicesJson);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onConnectionSuccess(DeviceService service) {
        for (DeviceService each : services.values()) {
            if (!each.isConnected()) return;
        }
        connected = true;
        post(new Runnable() {
            public void run() {
                for (DeviceListener listener : listeners) listener.onDeviceReady(TvDevice.this);
            }
        });
    }

    @Override
    public void onConnectionFailure(DeviceService service, final ServiceCommandError error) {
        post(new Runnable() {
            public void run() {
                for (DeviceListener listener : listeners) listener.onConnectionFailed(TvDevice.this, error);
            }
        });
    }

    @Override
    public void onPairingRequired(final DeviceService service, final DeviceService.PairingType type) {
        post(new Runnable() {
            public void run() {
                for (DeviceListener listener : listeners) listener.onPairingRequired(TvDevice.this, service, type);
            }
        });
    }

    @Override
    public void onDisconnect(DeviceService service) {
        if (!connected) return;
        connected = false;
        post(new Runnable() {
            public void run() {
                for (DeviceListener listener : listeners) listener.onDeviceDisconnected(TvDevice.this);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
