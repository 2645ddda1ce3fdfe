package garralia.remote.control.tv.smartcast.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.VizioService;
import com.connectsdk.service.capability.VizioKeyCode;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import d5.a;
import d5.b;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import garralia.remote.control.tv.smartcast.R;

/**
 * Test screen with a hand-built Garralia ServiceDescription wrapped in a device with one
 * DeviceService. Buttons connect, send a pairing key and send volume up.
 */
public class VisioTvTestActivity extends f.d {
    a tvDevice;
    b deviceListener;
    DeviceService deviceService;
    ServiceDescription serviceDescription;
    VizioService garraliaService;
    /**
     * Concurrent maps, keyed by the device's j() value and by service name.
     */
    Map<String, JSONObject> jsonByName = new ConcurrentHashMap<>();
    Map<String, DeviceService> deviceServices = new ConcurrentHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_test);
        serviceDescription = new ServiceDescription("Garralia","1","192.168.0.102");
        serviceDescription.setFriendlyName("check");
        serviceDescription.setModelName("check");
        serviceDescription.setModelNumber("check");
        serviceDescription.setModelDescription("check");
        serviceDescription.setUUID("check");
        serviceDescription.setServiceID("Garralia");
        serviceDescription.setDevice("check");

        // The service goes into deviceServices under its own name, and that map is passed to R().
        // The result is stored under the device's j() key and then handed to d5.d.c().
        deviceService = new DeviceService(serviceDescription, new ServiceConfig(serviceDescription));
        deviceServices.put(deviceService.getServiceName(), deviceService);
        tvDevice = new a(serviceDescription);

        tvDevice.b(deviceService);

        jsonByName.put(tvDevice.j(), tvDevice.R(deviceServices));

        d5.d adevice = new d5.d(this);
        adevice.i(tvDevice.j());
        Log.v(">>>Visioget",">>>"+adevice.j());

        adevice.c(jsonByName);
        Log.v(">>>Visio",">>>"+jsonByName.toString());

        deviceListener = new b() {
            @Override
            public void onDeviceReady(a device) {
                Log.v(">>>Visio",">>>onDeviceReady");

            }

            @Override
            public void onDeviceDisconnected(a device) {
                Log.v(">>>Visio",">>>onDeviceDisconnected");

            }

            @Override
            public void onPairingRequired(a device, DeviceService service, DeviceService.PairingType pairingType) {
                Log.v(">>>Visio",">>>onPairingRequired");
            }

            @Override
            public void onConnectionFailed(a device, ServiceCommandError error) {
                Log.v(">>>Visio",">>>onConnectionFailed");

            }

            @Override
            public void onCapabilityUpdated(a device, List<String> added, List<String> removed) {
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
                // The listener is attached before O(null) and c(), in the same order as the search
                // screen's "garralia" case.
                tvDevice.a(deviceListener);
                tvDevice.O(null);
                tvDevice.c();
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
