/*
 * Gathers TVs from two discovery sources into one on-screen list and connects to the one the user
 * taps. onCreate wires the views and the adapter over the shared devices list. It then initialises
 * DiscoveryManager, starts it with this activity as listener, builds nsdListener and starts the
 * NSD browse. onDeviceAdded and onNsdServiceResolved each build a DeviceItem and post, two seconds
 * later on the main looper, an append to devices, an adapter refresh and updateStatus. A tap picks
 * a connect path from the device's lowercased model name and attaches deviceListener, and
 * onDestroy stops both searches.
 */
package garralia.remote.control.tv.smartcast.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.remote.ItemClickSupport;

import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.VizioService;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.nsdhelper.NsdHelper;
import com.nsdhelper.NsdListener;
import com.nsdhelper.NsdService;

import device.DeviceListener;
import device.TvDevice;

import adapters.DeviceAdapter;
import models.DeviceItem;

import java.util.ArrayList;
import java.util.List;

import garralia.remote.control.tv.smartcast.R;

/**
 * Screen that lists TVs found by two separate discovery paths: the DiscoveryManager listener and
 * an NSD browse for the Garralia cast type. Both paths feed one list that the adapter shows.
 */
public class SearchActivity extends AppCompatActivity implements DiscoveryManagerListener {

    /**
     * The same list object is given to DeviceAdapter in onCreate and appended to by the runnables
     * posted from both discovery callbacks. There is no duplicate check, so a TV reported by both
     * paths, or twice by one, gets two rows.
     */
    private ArrayList<DeviceItem> devices = new ArrayList<>();
    private Button irButton;
    private ImageButton closeButton;
    private RecyclerView devicesList;
    private DeviceAdapter adapter;
    private ProgressDialog progressDialog;
    /**
     * When non-null, onStop clears it and dismisses progressDialog.
     */
    private String pendingTarget;
    private ProgressBar progressBar;
    private TextView titleView;
    NsdHelper nsdHelper;
    NsdListener nsdListener;
    ServiceDescription serviceDescription;

    /**
     * Must run after nsdListener is assigned, because the helper is constructed with whatever that
     * field holds at this moment. Besides browsing, it also registers a service named "Chat" of
     * type _http._tcp., which onDestroy unregisters. Auto-resolve is turned on so that found
     * services are resolved to the host IP that onNsdServiceResolved reads.
     */
    private void startNsdDiscovery()
    {
        nsdHelper = new NsdHelper(this, nsdListener);
        nsdHelper.setLogEnabled(true);
        nsdHelper.setAutoResolveEnabled(true);
        nsdHelper.setDiscoveryTimeout(10);
        nsdHelper.registerService("Chat", "_http._tcp.");

        // Only look for services of the Garralia cast type
        nsdHelper.startDiscovery("_viziocast._tcp.");

    }

    /**
     * Called after each append, so the header tracks the list size. An empty list shows the
     * searching text and a visible spinner. With three devices, the "(devices)" placeholder in the
     * founddevices string becomes "3" and the spinner is hidden.
     */
    public void updateStatus() {
        if(devices.size() == 0) {
            titleView.setText(getString(R.string.searching));
            progressBar.setVisibility(View.VISIBLE);
        } else {
            titleView.setText(getString(R.string.founddevices).replace("(devices)", "" + devices.size()));
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Nulling the field after dismissing makes a second call a no-op. A dialog that exists but is
     * not showing is left as it is.
     */
    public void dismissProgress() {
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Device types and the pairing level are set, and the listener added, before start() so that
     * they apply to this discovery run and no early onDeviceAdded is missed. DiscoveryManager.init
     * must already have run, as onCreate does just before calling this.
     */
    public void startDeviceDiscovery() {
        // register the default device types
        DiscoveryManager.getInstance().registerDefaultDeviceTypes();

        // enable pairing for all devices
        DiscoveryManager.getInstance().setPairingLevel(DiscoveryManager.PairingLevel.ON);

        DiscoveryManager.getInstance().addListener(this);

        // START
        DiscoveryManager.getInstance().start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        titleView = (TextView) findViewById(R.id.tv_title);
        devicesList = (RecyclerView) findViewById(R.id.recycler_devices);
        closeButton = (ImageButton) findViewById(R.id.btn_close);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        irButton = (Button) findViewById(R.id.btn_ir);
        TextView devicesTv = (TextView) findViewById(R.id.tv_devices);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        irButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        adapter = new DeviceAdapter(SearchActivity.this, devices);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        devicesList.setLayoutManager(layoutManager);
        devicesList.setAdapter(adapter);
        // Reads devices at the tapped position, so position must index the same list the adapter
        // shows. If getModelNumber() is also null in the fallback, that exception is not caught
        // here.
        ItemClickSupport.get(devicesList).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View v) {

                // Lowercased so the switch matches regardless of case, e.g. "Garralia" hits the
                // "garralia" branch. If getModelName() throws, for example on a null value, getModelNumber() is used instead.
                // Any value matching neither case does nothing.
                String deviceIdentifier ;

                try{
                    deviceIdentifier = devices.get(position).device.getModelName().toLowerCase();

                }catch (Exception e)
                {
                    deviceIdentifier = devices.get(position).device.getModelNumber().toLowerCase();

                }

                Log.v(">>>>>checkItem", ">>>>" + deviceIdentifier);

                switch (deviceIdentifier)
                {
                    // Builds a ServiceDescription from the entry's IP address and friendly name,
                    // using its model number as both model name and model number. Connection is
                    // started on the VizioService object built from that description, not through
                    // the TvDevice.
                    case "._viziocast._tcp":
                        serviceDescription = new ServiceDescription("Garralia","1",devices.get(position).device.getIpAddress());
                        serviceDescription.setFriendlyName(devices.get(position).device.getFriendlyName());
                        serviceDescription.setModelName(devices.get(position).device.getModelNumber());
                        serviceDescription.setModelNumber(devices.get(position).device.getModelNumber());
                        serviceDescription.setModelDescription("check");
                        serviceDescription.setServiceID("Garralia");
                        serviceDescription.setDevice(devices.get(position).device.getFriendlyName());
                        DeviceItem item = new DeviceItem();
                        item.name = devices.get(position).device.getFriendlyName();
                        item.model = devices.get(position).device.getModelNumber();
                        item.ipAddress = devices.get(position).device.getIpAddress();
                        item.device = new TvDevice(item.ipAddress, item.name, item.model, item.model);
                        // The list entry's device is replaced by one built from
                        // serviceDescription, so deviceListener is attached to this new object
                        // rather than to the one discovery produced.
                        devices.get(position).device = new TvDevice(serviceDescription);
                        VizioService garraliaService = new VizioService(serviceDescription, new ServiceConfig(serviceDescription));
                        devices.get(position).device.addListener(deviceListener);
                        garraliaService.connect();

                        break;
                    // The listener is attached before setPairingType(null) and connect() so it is in place for
                    // whatever those calls report.
                    case "garralia":

                        devices.get(position).device.addListener(deviceListener);
                        devices.get(position).device.setPairingType(null);
                        devices.get(position).device.connect();

                        break;
                }



            }
        });

        // Initialize the DiscoveryManager with the application context
        DiscoveryManager.init(getApplicationContext());
        // Runs after DiscoveryManager.init on the line above, which this method's getInstance()
        // calls depend on.
        startDeviceDiscovery();


        // Assigned before startNsdDiscovery on purpose: moving that call above this block would
        // hand NsdHelper a null listener.
        nsdListener = new NsdListener() {

            @Override
            public void onNsdDiscoveryFinished() {
                Log.v(">>>>onNsd",">>>onNsdDiscoveryFinished");
            }

            @Override
            public void onNsdServiceFound(NsdService service) {

                Log.v(">>>>>onNsd",""+service.getHostName());
            }

            @Override
            public void onNsdServiceLost(NsdService service) {
                Log.v(">>>>onNsd",">>>onNsdServiceLost");
            }

            @Override
            public void onNsdServiceResolved(NsdService service) {
                // Uses the service name as the display name and the service type as the model,
                // then builds a TvDevice from the host IP, name and that model. The list and
                // adapter are touched only inside the runnable posted to the main looper, after a
                // 2000 ms delay.
                Log.v(">>>>>onNsdResolved", service.getType() + ":" + service.getHostIp());
                DeviceItem item = new DeviceItem();
                item.name = service.getName();
                item.model = service.getType();
                item.ipAddress = service.getHostIp();
                item.device = new TvDevice(item.ipAddress, item.name, item.model, item.model);

                Log.v(">>>>connect", ">>>" + item.name+service.getHostName());

                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        devices.add(item);
                        adapter.notifyDataSetChanged();
                        updateStatus();
                    }
                }, 2000);

            }

            @Override
            public void onNsdRegistered(NsdService service) {
                Log.v(">>>>onNsd",">>>onNsdRegistered");

            }

            @Override
            public void onNsdError(String serviceName, int errorCode, String message) {
                Log.v(">>>>onNsd",">>>onNsdError");
            }

        };

        startNsdDiscovery();

    }

    /**
     * nsdHelper is non-null here because onCreate always reaches startNsdDiscovery.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both searches and the announced service end with the screen.
        DiscoveryManager.getInstance().removeListener(this);
        DiscoveryManager.getInstance().stop();
        nsdHelper.stopDiscovery();
        nsdHelper.unregisterService();
    }

    @Override
    public void onDeviceAdded(DiscoveryManager manager, final TvDevice device) {
        final DeviceItem item = new DeviceItem();
        item.name = device.getFriendlyName();
        item.model = device.getModelNumber();
        item.ipAddress = device.getIpAddress();
        item.device = device;
        Log.v(">>>>connect", ">>>" + item.ipAddress);

        Handler mainHandler = new Handler(Looper.getMainLooper());

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                devices.add(item);
                adapter.notifyDataSetChanged();
                updateStatus();
            }
        }, 2000);
    }

    /**
     * Updates are ignored, so a row keeps the name, model and IP it was added with.
     */
    @Override
    public void onDeviceUpdated(DiscoveryManager manager, TvDevice device) {

    }

    /**
     * Removals leave the row in the list and do not change the count shown by updateStatus.
     */
    @Override
    public void onDeviceRemoved(DiscoveryManager manager, TvDevice device) {

    }

    @Override
    public void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error) {

    }
    /**
     * Initialised with the instance, before onCreate, so it is non-null whenever a tap attaches
     * it. Each callback logs its own event name under the same tag, which lets a log show the
     * connect sequence for a tapped device.
     */
    private DeviceListener deviceListener = new DeviceListener() {
        @Override
        public void onPairingRequired(TvDevice device, DeviceService service, DeviceService.PairingType pairingType) {
            Log.v(">>>>>checkItem", "onPairingRequired");
            Toast.makeText(SearchActivity.this,"onDeviceReady", Toast.LENGTH_LONG);
        }

        @Override
        public void onConnectionFailed(TvDevice device, ServiceCommandError error) {
            Log.v(">>>>>checkItem", "onConnectionFailed");
            Toast.makeText(SearchActivity.this,"onDeviceReady", Toast.LENGTH_LONG);
        }

        @Override
        public void onCapabilityUpdated(TvDevice device, List<String> added, List<String> removed) {
            Log.v(">>>>>checkItem", "onCapabilityUpdated");
            Toast.makeText(SearchActivity.this,"onDeviceReady", Toast.LENGTH_LONG);
        }

        @Override
        public void onDeviceReady(TvDevice device) {
            Log.v(">>>>>checkItem", "onDeviceReady");
            Toast.makeText(SearchActivity.this,"onDeviceReady", Toast.LENGTH_LONG);
        }

        @Override
        public void onDeviceDisconnected(TvDevice device) {
            Log.v(">>>>>checkItem", "onDeviceDisconnected");
            Toast.makeText(SearchActivity.this,"onDeviceReady", Toast.LENGTH_LONG);
        }
    };
    /**
     * Only acts when pendingTarget is set: it clears the field and closes any progress dialog
     * still showing.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(pendingTarget != null) {
            pendingTarget = null;
            dismissProgress();
        }
    }


}
