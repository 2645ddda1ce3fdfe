package garralia.remote.control.tv.smartcast.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.VizioService;
import com.connectsdk.service.capability.VizioKeyCode;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import device.DeviceListener;
import device.TvDevice;
import device.TvDeviceStore;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import garralia.remote.control.tv.smartcast.R;

/**
 * Test screen with a hand-built Garralia ServiceDescription wrapped in a device with one
 * DeviceService. Buttons connect, send a pairing key and send volume up.
 */
public class VisioTvTestActivity extends AppCompatActivity {
    /** The setting (a system property) that holds the test TV's address. */
    public static final String ADDRESS_SETTING = "visio.test.address";
    TvDevice tvDevice;
    DeviceListener deviceListener;
    DeviceService deviceService;
    ServiceDescription serviceDescription;
    VizioService garraliaService;
    /**
     * Concurrent maps, keyed by the device's id and by service name.
     */
    Map<String, JSONObject> jsonByName = new ConcurrentHashMap<>();
    Map<String, DeviceService> deviceServices = new ConcurrentHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_test);
        serviceDescription = new ServiceDescription("Garralia","1",System.getProperty(ADDRESS_SETTING, "192.168.0.102"));
        serviceDescription.setFriendlyName("check");
        serviceDescription.setModelName("check");
        serviceDescription.setModelNumber("check");
        serviceDescription.setModelDescription("check");
        serviceDescription.setUUID("check");
        serviceDescription.setServiceID("Garralia");
        serviceDescription.setDevice("check");

        // The service goes into deviceServices under its own name, and that map is passed to toJSONObject().
        // The result is stored under the device's id and then handed to the device store.
        deviceService = garraliaService = new VizioService(serviceDescription, new ServiceConfig(serviceDescription));
        deviceServices.put(deviceService.getServiceName(), deviceService);
        tvDevice = new TvDevice(serviceDescription);

        tvDevice.addService(deviceService);

        jsonByName.put(tvDevice.getId(), tvDevice.toJSONObject(deviceServices));

        TvDeviceStore deviceStore = new TvDeviceStore(this);
        deviceStore.setLastDeviceId(tvDevice.getId());
        Log.v(">>>Visioget",">>>"+deviceStore.getLastDeviceId());

        deviceStore.storeDevices(jsonByName);
        Log.v(">>>Visio",">>>"+jsonByName.toString());

        deviceListener = new DeviceListener() {
            @Override
            public void onDeviceReady(TvDevice device) {
                Log.v(">>>Visio",">>>onDeviceReady");

            }

            @Override
            public void onDeviceDisconnected(TvDevice device) {
                Log.v(">>>Visio",">>>onDeviceDisconnected");

            }

            @Override
            public void onPairingRequired(TvDevice device, DeviceService service, DeviceService.PairingType pairingType) {
                Log.v(">>>Visio",">>>onPairingRequired");
            }

            @Override
            public void onConnectionFailed(TvDevice device, ServiceCommandError error) {
                Log.v(">>>Visio",">>>onConnectionFailed");

            }

            @Override
            public void onCapabilityUpdated(TvDevice device, List<String> added, List<String> removed) {
                Log.v(">>>Visio",">>>onCapabilityUpdated");

            }
        };

        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = (EditText)findViewById(R.id.text);
                // Trimmed so leading or trailing spaces typed with the key are not sent.
                garraliaService.sendPairingKey(editText.getText().toString().trim());
            }
        });
        findViewById(R.id.connect).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The listener is attached before setPairingType(null) and connect(), in the same order as the search
                // screen's "garralia" case.
                tvDevice.addListener(deviceListener);
                tvDevice.setPairingType(null);
                tvDevice.connect();
            }
        });
        findViewById(R.id.check_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                garraliaService.sendVizeoKeyCode(VizioKeyCode.VOLUME_UP, null);
            }
        });
    }

}
