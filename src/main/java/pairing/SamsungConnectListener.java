/*
 * Uses the same pairing dialogs as PinPairingListener, with extra steps when the device is ready.
 * It stores the device, starts TvSeriesResolver with the device's IP, id and friendly name, then
 * checks an AppPreferences flag keyed by device id. For an id not yet flagged, it sets the flag
 * and shows a notice; RemoteFragment replaces container_a only after OK. Later ready events for
 * that id go straight to the remote screen.
 */
package pairing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.List;

import app.remote.AppPreferences;
import app.remote.DeviceManager;
import app.remote.TvSeriesResolver;

import device.DeviceListener;
import device.TvDevice;

import remote.fragment.RemoteFragment;

import garralia.remote.control.tv.smartcast.R;

public class SamsungConnectListener implements DeviceListener {

    Activity activity;
    AlertDialog codeDialog;
    AlertDialog confirmDialog;
    Context context;
    FragmentManager fragmentManager;

    public SamsungConnectListener(Context context, Activity activity, FragmentManager fragmentManager) {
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
    public void onDeviceReady(final TvDevice device) {

        // DeviceManager is updated before TvSeriesResolver connects, both ahead of any dialog.
        DeviceManager.getInstance(context).setDevice(device);
        TvSeriesResolver.getInstance(context).connect(device.getIpAddress(), device.getId(), device.getFriendlyName());

        Log.v(">>model",">>" + device.getFriendlyName());

        // show a dialog for notify of allowing on Samsung TV
        if (AppPreferences.getInstance(context).getBoolean("samsung_" + device.getId() + "_alertShown", false) == false) {
            // The flag is set before showing, so another ready event for the same id skips the
            // notice even while this one is still open.
            AppPreferences.getInstance(context).putBoolean("samsung_" + device.getId() + "_alertShown", true);
            // ContextThemeWrapper applies AlertDialogTheme to this dialog only.
            AlertDialog.Builder dlg = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogTheme))
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        // The fragment swap waits for OK; since the dialog is not cancelable, OK
                        // is the only way out.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.v(">>>>cdl",">>>onDeviceReady");
                            //start remote fragment
                            RemoteFragment r = new RemoteFragment();
                            fragmentManager.beginTransaction().replace(R.id.container_a, r).commit();
                        }

                    })
                    .setCancelable(false);
            // Html.fromHtml renders the markup inside the samsungauth string resource.
            dlg.setMessage(Html.fromHtml(context.getString(R.string.samsungauth)));
            dlg.create();
            dlg.show();
        }
        else {

            //start remote fragment
            RemoteFragment r = new RemoteFragment();
            // No back stack entry is added for the remote screen.
            fragmentManager.beginTransaction().replace(R.id.container_a, r).commit();

        }

    }

    @Override
    public void onPairingRequired(final TvDevice device, DeviceService service, DeviceService.PairingType pairingType) {
        Log.v(">>>>cdl",">>>onPairingRequired");

        // A Java switch on a null enum throws, so pairingType must be non-null here.
        switch (pairingType) {
            case FIRST_SCREEN:
                // The OK button has no listener and only dismisses; cancelable false leaves the
                // buttons as the only exits.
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
                if (!activity.isFinishing()) confirmDialog.show();
                break;
            // DeviceDiscoveryFragment sets PIN_CODE on "samsungtv" devices before connecting, so
            // this is the branch that path is set up for.
            case PIN_CODE:
            case MIXED:
                final EditText input = new EditText(context);
                // Text entry, switched to numbers when the model is exactly "garralia". A throw, such
                // as on a null model, keeps text entry.
                input.setInputType(InputType.TYPE_CLASS_TEXT);
                input.requestFocus();
                try {
                if (device.getModelName().equals("garralia")) {
                    input.setInputType(InputType.TYPE_CLASS_NUMBER);
                    input.requestFocus();
                }
                }
                catch (Exception ex) { }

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
                // Showing a dialog over a finishing activity can fail on a stale window token.
                // When the dialog is shown, the keyboard is forced open.
                if (!activity.isFinishing()) {
                    codeDialog.show();
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                break;
            // Any other pairing type shows nothing.
            default:
                break;
        }
    }
}
