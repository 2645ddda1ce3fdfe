/*
 * Lists the TVs that DiscoveryManager finds and, when one is tapped, starts the connection suited
 * to its model. onCreateView builds one listener per device family, wires the list, and starts
 * discovery with this fragment registered for callbacks. onDeviceAdded wraps each device in a
 * DeviceItem and appends it two seconds later on the main thread, then refreshes the title and
 * spinner. The click handler lowercases the model name, or the friendly name when the model is
 * null. It switches on that name to choose a listener and pairing type before connect; "firetv"
 * instead goes through FireTvController. onDestroyView unregisters the fragment and stops
 * discovery.
 */
package pairing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;

import app.remote.AppPreferences;
import app.remote.DeviceManager;
import app.remote.FireTvController;
import app.remote.ItemClickSupport;

import device.DeviceListener;
import device.TvDevice;

import adapters.DeviceAdapter;
import remote.fragment.RemoteFragment;
import models.DeviceItem;

import garralia.remote.control.tv.smartcast.R;
import garralia.remote.control.tv.smartcast.activities.FireTVTutorialActivity;

public class DeviceDiscoveryFragment extends Fragment implements DiscoveryManagerListener {
    private RecyclerView devicesList;
    private TextView titleText;
    private ProgressBar progressBar;
    private StatusViewModel viewModel;
    private Button irButton;
    private DeviceAdapter deviceAdapter;
    private ImageButton closeButton;


    /**
     * This list is shared with DeviceAdapter, and click positions index into it. It is appended to
     * only inside the main-looper post in onDeviceAdded.
     */
    private ArrayList<DeviceItem> discoveredDevices = new ArrayList<>();

    /**
     * Each listener is built once per view in onCreateView and added to whichever device is
     * tapped, so one instance can serve several devices.
     */
    private DeviceListener garraliaListener;
    private DeviceListener rokuListener;
    private DeviceListener androidTvListener;
    private DeviceListener webOsListener;
    private DeviceListener samsungListener;

    /**
     * getActivity returns null once the fragment is detached, so every caller here assumes the
     * fragment is attached.
     */
    private FragmentActivity y() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_c, container, false);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        devicesList = (RecyclerView) view.findViewById(R.id.recycler_devices);
        closeButton = (ImageButton) view.findViewById(R.id.btn_close);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        irButton = (Button) view.findViewById(R.id.btn_ir);
        TextView titDevices = (TextView) view.findViewById(R.id.tv_devices);
        // Each listener gets the activity as both Context and Activity, plus the activity's
        // fragment manager. Their transactions therefore replace container_a in the activity, not
        // inside this fragment.
        garraliaListener = new PinPairingListener(y(), y(), y().getSupportFragmentManager());
        androidTvListener = new AndroidTvConnectListener(y(), y(), y().getSupportFragmentManager());
        webOsListener = new PinPairingListener(y(), y(), y().getSupportFragmentManager());
        rokuListener = new DefaultConnectListener(y(), y(), y().getSupportFragmentManager());
        samsungListener = new SamsungConnectListener(y(), y(), y().getSupportFragmentManager());
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                y().onBackPressed();
            }
        });
        irButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // The adapter holds the same list object, so an append followed by notifyDataSetChanged is
        // enough to show a new row.
        deviceAdapter = new DeviceAdapter(y(), discoveredDevices);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(y());
        devicesList.setLayoutManager(linearLayoutManager);
        devicesList.setAdapter(deviceAdapter);

        //handle device item click
        ItemClickSupport.get(devicesList).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, int position, final View view) {
                // The empty default matches no case below, so a null device or a failed lookup
                // makes the tap do nothing.
                String modelName = "";
                try {
                    TvDevice d = discoveredDevices.get(position).device;
                    if (d != null) {
                        modelName = d.getModelName();

                        // When the model is null, the friendly name stands in: "Living Room"
                        // becomes "living room" and falls through the switch. If the friendly name
                        // is also null, the exception below resets the name to "".
                        if (modelName == null) modelName = d.getFriendlyName().toLowerCase();
                        else modelName = modelName.toLowerCase();

                    }
                } catch (Exception ex) {
                    Log.v(">>>>web>>", ("YourTVModelissss") + "");
                    // Resetting here keeps modelName non-null, so the String switch cannot throw.
                    modelName = "";
                }


                // Matching is exact on the whole lowercased string. For example, "webos tv, dlna"
                // has its own case, while "webos tv, netcast" matches nothing.
                switch (modelName) {
                    case "androidtv":
                    case "androidtv2":
                    case "._androidtvremote._tcp":
                    case "._androidtvremote2._tcp":
                        // The listener and pairing type are set before connect, so they apply to
                        // this connection attempt. A null type leaves pairing to
                        // AndroidTvConnectListener's own dialog.
                        discoveredDevices.get(position).device.addListener(androidTvListener);
                        discoveredDevices.get(position).device.setPairingType(null);
                        discoveredDevices.get(position).device.connect();
                        break;

                    case "roku":
                        discoveredDevices.get(position).device.addListener(rokuListener);
                        discoveredDevices.get(position).device.setPairingType(null);
                        discoveredDevices.get(position).device.connect();
                        break;

                    case "samsungtv":
                        // This family is the one given PIN_CODE, which leads
                        // SamsungConnectListener into its code-entry branch.
                        discoveredDevices.get(position).device.setPairingType(DeviceService.PairingType.PIN_CODE);
                        discoveredDevices.get(position).device.addListener(samsungListener);
                        discoveredDevices.get(position).device.connect();
                        Log.v(">>model",">>" + discoveredDevices.get(position).device.getFriendlyName());
                        break;
                    case "firetv":
                        // On the first tap, the tutorial opens, the flag is saved, and the method
                        // returns without connecting. A second tap reads true and goes on to
                        // connect.
                        boolean isTutorialShown = AppPreferences.getInstance(y()).getBoolean("fireTVTutorial");
                        if (!isTutorialShown) {
                            Intent i = new Intent(y(), FireTVTutorialActivity.class);
                            y().startActivity(i);
                            AppPreferences.getInstance(y()).putBoolean("fireTVTutorial",true);
                            return;
                        }
                        
                        // This path skips the device listeners. It stores the device, ensures the
                        // keys exist before connecting by IP, and shows RemoteFragment at once
                        // without waiting for a connection result.
                        DeviceManager.getInstance(y()).setDevice(discoveredDevices.get(position).device);
                        FireTvController.getInstance(y()).ensureKeys();
                        FireTvController.getInstance(y()).connect(discoveredDevices.get(position).device.getIpAddress());
                        RemoteFragment r = new RemoteFragment();
                        y().getSupportFragmentManager().beginTransaction().replace(R.id.container_a, r).commit();

                        break;
                    case "garralia":
                        discoveredDevices.get(position).device.addListener(garraliaListener);
                        discoveredDevices.get(position).device.setPairingType(null);
                        discoveredDevices.get(position).device.connect();
                        break;
                    case "webos tv, dlna":
                    case "webos tv, samsungtv":
                    case "webos tv":
                        discoveredDevices.get(position).device.addListener(webOsListener);
                        // PinPairingListener with PIN_CODE, the same pairing path used for
                        // "garralia" but with a PIN type instead of null.
                        discoveredDevices.get(position).device.setPairingType(DeviceService.PairingType.PIN_CODE);
                        discoveredDevices.get(position).device.connect();
                        Log.v(">>>>web>>", ("webos tv") + "");
                        break;
                }


            }

        });
        //start
        DiscoveryManager.init(y());
        // startDiscovery uses DiscoveryManager.getInstance(), which needs init to have run first.
        startDiscovery();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The provider is keyed on the activity, so this ViewModel instance is shared with
        // anything else that asks the same activity for it.
        viewModel = new ViewModelProvider(y()).get(StatusViewModel.class);
        viewModel.getStatus().observe(getViewLifecycleOwner(), new Observer<CharSequence>() {
            @Override
            public void onChanged(CharSequence s) {
            }
        });
    }


    /**
     * With no devices, the title shows the searching text and the spinner is visible. Otherwise
     * "(devices)" in the founddevices string is replaced by the count, so three devices turn it
     * into "3", and the spinner is hidden.
     */
    public void updateStatusText() {
        String text = "";
        if (discoveredDevices.size() == 0) {
            text = getString(R.string.searching);
            titleText.setText(text);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            text = y().getString(R.string.founddevices).replace("(devices)", discoveredDevices.size() + "");
            titleText.setText(text);
            progressBar.setVisibility(View.GONE);
        }
    }


    /** The search started in onCreateView ends with the view, and no longer reports to this fragment. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DiscoveryManager.getInstance().removeListener(this);
        DiscoveryManager.getInstance().stop();
    }

    @Override
    public void onDeviceAdded(DiscoveryManager manager, final TvDevice device) {

        // The item is built right away on whatever thread DiscoveryManager calls back on; only the
        // list change is deferred.
        final DeviceItem item = new DeviceItem();
        item.icon = device.getIcon();
        item.name = device.getFriendlyName();
        item.ipAddress = device.getIpAddress();
        item.device = device;
        Log.v(">>>>connect", ">>>" + item.ipAddress + ">>>" + item.device.getModelName());
        // The delayed post runs on the main looper, where the adapter reads the list. A device
        // reported at time zero appears about two seconds later.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                discoveredDevices.add(item);
                deviceAdapter.notifyDataSetChanged();
                // Exceptions from the refresh are swallowed, for example getString failing once
                // the fragment is no longer attached when the delayed post runs.
                try {
                    updateStatusText();
                } catch (Exception ex) {

                }
            }
        }, 2000);


    }

    @Override
    public void onDeviceUpdated(DiscoveryManager manager, TvDevice device) {

    }

    @Override
    public void onDeviceRemoved(DiscoveryManager manager, TvDevice device) {

    }

    @Override
    public void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error) {

    }


    /**
     * This registers the library's default device types and turns pairing on, so services that
     * need pairing raise onPairingRequired in the device listeners. It then adds this fragment as
     * listener and starts the scan.
     */
    public void startDiscovery() {

        DiscoveryManager.getInstance().registerDefaultDeviceTypes();
        DiscoveryManager.getInstance().setPairingLevel(DiscoveryManager.PairingLevel.ON);
        DiscoveryManager.getInstance().addListener(this);
        DiscoveryManager.getInstance().start();
    }
}
