/*
 * Handles devices that connect without a pairing step. When the device reports ready, it is stored
 * in DeviceManager and container_a is replaced with RemoteFragmentSimple; the other callbacks only
 * log.
 */
package pairing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.List;

import app.remote.DeviceManager;

import device.DeviceListener;
import device.TvDevice;

import fragments.RemoteFragmentSimple;

import garralia.remote.control.tv.smartcast.R;

public class DefaultConnectListener implements DeviceListener {
    Context context;
    FragmentManager fragmentManager;


    public DefaultConnectListener(Context context, Activity activity, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;

    }

    @Override
    public void onCapabilityUpdated(TvDevice device, List<String> added, List<String> removed) {
        Log.v(">>>>cdl",">>>onCapabilityUpdated");
    }

    @Override
    public void onConnectionFailed(TvDevice device, ServiceCommandError error) {
        Log.v(">>>>cdl",">>>onConnectionFailed");
    }

    @Override
    public void onDeviceDisconnected(TvDevice device) {
        Log.v(">>>>cdl",">>>onDeviceDisconnected");
    }

    @Override
    public void onDeviceReady(TvDevice device) {

        // Stored first, so DeviceManager already holds the device when the fragment is created.
        DeviceManager.getInstance(context).setDevice(device);
        Log.v(">>>>cdl",">>>onDeviceReady");

        RemoteFragmentSimple r = new RemoteFragmentSimple();
        // No back stack entry is added, so back does not return to the list through this
        // transaction.
        fragmentManager.beginTransaction().replace(R.id.container_a, r).commit();

    }

    /**
     * Left empty; DeviceDiscoveryFragment sets the pairing type to null before connecting with
     * this listener.
     */
    @Override
    public void onPairingRequired(final TvDevice device, DeviceService service, DeviceService.PairingType pairingType) {

    }
}
