/*
 * Handles devices that may ask for a pairing step before they are ready. onPairingRequired shows a
 * confirm dialog for FIRST_SCREEN, or a code dialog for PIN_CODE and MIXED whose OK sends the
 * trimmed entry through device.sendPairingCode. When the device then reports ready, onDeviceReady
 * stores it in DeviceManager and places RemoteFragment in container_a. The other callbacks only
 * log.
 */
package pairing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.List;

import app.remote.DeviceManager;

import device.DeviceListener;
import device.TvDevice;

import remote.fragment.RemoteFragment;

import garralia.remote.control.tv.smartcast.R;

public class PinPairingListener implements DeviceListener {

    Activity activity;
    /**
     * These hold the most recently built dialogs; each pairing request overwrites the matching
     * field.
     */
    AlertDialog codeDialog;
    AlertDialog confirmDialog;
    Context context;
    FragmentManager fragmentManager;

    public PinPairingListener(Context context, Activity activity, FragmentManager fragmentManager) {
        this.context = context;
        this.activity = activity;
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

        // Stored first, so DeviceManager holds the device when RemoteFragment is created.
        DeviceManager.getInstance(context).setDevice(device);
        Log.v(">>>>cdl",">>>onDeviceReady");

        //start remote fragment
        RemoteFragment r = new RemoteFragment();
        fragmentManager.beginTransaction().replace(R.id.container_a, r).commit();

    }

    @Override
    public void onPairingRequired(final TvDevice device, DeviceService service, DeviceService.PairingType pairingType) {

        // A Java switch on a null enum throws, so pairingType must be non-null here.
        switch (pairingType) {
            case FIRST_SCREEN:
                // The OK button has no listener and only dismisses. Cancelable false leaves the
                // two buttons as the only way to close the dialog.
                confirmDialog = new AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.pairingwithtv))
                        .setMessage(context.getString(R.string.confirmconnection))
                        .setPositiveButton(context.getString(R.string.ok), null)
                        .setCancelable(false)
                        .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .create();
                // Showing a dialog over a finishing activity can fail on a stale window token, so
                // the show is skipped then.
                if (!activity.isFinishing()) confirmDialog.show();
                break;
            case PIN_CODE:
            case MIXED:
                final EditText input = new EditText(context);
                // Plain text entry by default. A model exactly "garralia" gets the number keyboard.
                // If getModelName throws, for example on null, text entry stays.
                input.setInputType(InputType.TYPE_CLASS_TEXT);
                input.requestFocus();
                try {
                    if (device.getModelName().equals("garralia")) {
                        input.setInputType(InputType.TYPE_CLASS_NUMBER);
                        input.requestFocus();
                    }
                } catch (Exception ex) {


                }
                final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

                codeDialog = new AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.enterpairingcode))
                        .setView(input).setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (device != null) {

                                    // Trimming means " 1234 " is sent as "1234". An empty entry is
                                    // still sent, as "".
                                    device.sendPairingCode(input.getText().toString().trim());

                                    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                            }
                        })
                        .create();
                if (!activity.isFinishing()) {
                    codeDialog.show();
                    // The forced keyboard is hidden again by either button handler.
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                break;
            // Any other pairing type shows nothing.
            default:
                break;
        }
    }
}
