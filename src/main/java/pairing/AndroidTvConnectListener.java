/*
 * Connects a device to the remote screen through AndroidTVManager instead of finishing on the
 * device's own pairing callbacks. onDeviceReady stores the device in DeviceManager and picks the
 * "AndroidTV2" or "AndroidTV" service by model name to read its port. It then starts
 * AndroidTVManager's connect and registers a ConnectionListener, whose callbacks drive the rest: a
 * pairing-code dialog, the RemoteFragment, or a disconnect with a toast. UI work in those
 * callbacks is wrapped in runOnUiThread, so they may be invoked from any thread.
 */
package pairing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.List;

import app.remote.DeviceManager;

import device.DeviceListener;
import device.TvDevice;

import remote.fragment.RemoteFragment;

import garralia.remote.control.tv.smartcast.R;
import garralia.remote.control.tv.smartcast.utils.androidtv.AndroidTVManager;

public class AndroidTvConnectListener implements DeviceListener {

    Activity activity;
    /**
     * The most recently built code dialog; each showPairingCodeDialog call overwrites it.
     */
    AlertDialog pairingCodeDialog;
    Context context;
    /**
     * Used to swap container_a to RemoteFragment once AndroidTVManager reports a connection.
     */
    FragmentManager fragmentManager;

    public AndroidTvConnectListener(Context context, Activity activity, FragmentManager fragmentManager) {
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;

    }

    //check if discoveredDevice is androidtv2
    public boolean isAndroidTv2(TvDevice discoveredDevice) {
        // The test is a case-insensitive substring test. A null device or null model gives false;
        // "AndroidTV2" gives true, while plain "androidtv" gives false.
        boolean isAndroidTv2 = false;
        if (discoveredDevice != null) {
            String modelName = discoveredDevice.getModelName();
            if (modelName != null) {
                //model gives androidtv2
                isAndroidTv2 = modelName.toLowerCase().contains("androidtv2");
            }
        }
        return isAndroidTv2;
    }


    /**
     * Builds and shows the dialog inside runOnUiThread, so any thread may call it, including the
     * dialog's own OK handler when it asks again.
     */
    public void showPairingCodeDialog(final TvDevice device) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                final EditText editText = new EditText(context);
                // The visible-password variation shows the typed characters on a text keyboard.
                // The AllCaps filter uppercases letters as they are entered, so typing "a1b2"
                // yields "A1B2".
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                editText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
                editText.requestFocus();
                final InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Because the dialog is not cancelable, back press and outside taps do nothing. OK
                // and Cancel are the only exits, so one of the two handlers always runs.
                pairingCodeDialog = new AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.enterpairingcode))
                        .setView(editText)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The length test does not trim, so an entry of only spaces counts
                                // as non-empty and is sent as typed.
                                if (editText.getText().toString().length() > 0) {
                                    AndroidTVManager.getInstance(context).sendPairingCode(editText.getText().toString());
                                } else {
                                    // The TV still shows its code, so it is asked for again.
                                    showPairingCodeDialog(device);
                                }
                                // Hides the keyboard that the forced toggle opened when the dialog
                                // was shown. This runs after either branch.
                                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                                // Cancel stops the AndroidTVManager pairing and also disconnects
                                // the device itself. This tears down both connections rather than
                                // leaving one half-open.
                                AndroidTVManager.getInstance(context).cancelPairing();
                                device.disconnect();
                            }
                        })
                        .create();
                // Showing a dialog over a finishing activity can fail on a stale window token, so
                // the show is skipped then.
                if (!activity.isFinishing()) {
                    pairingCodeDialog.show();
                    // SHOW_FORCED opens the keyboard at once for the edit text that already has
                    // focus.
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        });
    }


    /**
     * These device callbacks only log. For this class, connection results arrive through the
     * AndroidTVManager listener instead.
     */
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
    public void onDeviceReady(final TvDevice device) {
        Log.v(">>>>cdl",">>>onDeviceReady");
        //connect to androidtv service
        DeviceManager.getInstance(context).setDevice(device);
        // One check selects both the service name and the protocol flag passed to connect. For
        // example, model "AndroidTV2" reads the "AndroidTV2" service port and connects with true.
        boolean isATV2 = isAndroidTv2(device);
        int p = device.getService(isATV2 ? "AndroidTV2" : "AndroidTV").getServiceDescription().getPort();
        // The direct connection uses the device's IP and the port from the chosen service's
        // discovery description.
        AndroidTVManager.getInstance(context).connect(device.getIpAddress(), p, isATV2);
        // The anonymous listener captures device, so each callback acts on the TV that was tapped.
        AndroidTVManager.getInstance(context).setConnectionListener(new AndroidTVManager.ConnectionListener() {

            @Override
            public void onPairingCodeRequired() {
                // Each request opens a fresh dialog, because showPairingCodeDialog builds a new
                // one every time.
                showPairingCodeDialog(device);
            }

            @Override
            public void onConnected() {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The device is set again on the UI thread, so DeviceManager holds it when
                        // RemoteFragment is created.
                        DeviceManager.getInstance(context).setDevice(device);
                        Log.v(">>>>cdl",">>>onDeviceReady");
                        //start remote fragment
                        RemoteFragment smartCastFragment = new RemoteFragment();
                        // replace puts RemoteFragment in container_a in place of the current
                        // content. No back stack entry is added.
                        fragmentManager.beginTransaction().replace(R.id.container_a, smartCastFragment).commit();
                    }
                });
            }

            @Override
            public void onConnectionFailed() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Disconnects the device so its connection is dropped before the failure
                        // toast is shown.
                        if (device != null) device.disconnect();
                        Toast.makeText(context, context.getString(R.string.connectionfailed), Toast.LENGTH_LONG).show();

                    }
                });
            }
        });
    }

    /**
     * Left empty; for this class, codes are requested through onPairingCodeRequired on the
     * AndroidTVManager listener.
     */
    @Override
    public void onPairingRequired(TvDevice device, DeviceService service, DeviceService.PairingType pairingType) {

    }
}
