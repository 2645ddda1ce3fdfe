// Replacement for the Connect SDK (no registry serves the variant this app uses): a small working
// slice of it, written from the app's calls. Keeps devices, as JSON, on the phone.
package device;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Map;

public class TvDeviceStore {
    private final SharedPreferences preferences;

    public TvDeviceStore(Context context) {
        preferences = context.getSharedPreferences("tv_devices", Context.MODE_PRIVATE);
    }

    public void setLastDeviceId(String id) {
        preferences.edit().putString("last_device_id", id).apply();
    }

    public String getLastDeviceId() {
        return preferences.getString("last_device_id", null);
    }

    /** Stores each device's JSON under its id. */
    public void storeDevices(Map<String, JSONObject> devices) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, JSONObject> device : devices.entrySet()) {
            editor.putString("device_" + device.getKey(), device.getValue().toString());
        }
        editor.apply();
    }
}
