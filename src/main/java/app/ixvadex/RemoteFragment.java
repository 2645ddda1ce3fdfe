/*
 * Shows a TV remote keypad and sends a fixed infrared pattern for each of its 23 buttons.
 * onCreateView reads a stored flag to decide whether to show a confirmation dialog and calls
 * RemoteSelection. It also fetches the ConsumerIrManager on KitKat and later, caches the
 * application context and the activity, and registers this fragment as the click listener for
 * every key. onClick maps the clicked view's ID to a hard-coded pattern string and passes it,
 * along with the shared irManager, context and activity, to a new IrCommandSender whose send() is
 * called at once. The cached fields are assigned before the listeners are attached in the same
 * method, so every click sees them already set.
 */
package app.ixvadex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.binding.FragmentViziotvremote03Binding;

import ir.IrCommandSender;

import garralia.remote.control.tv.smartcast.MainActivity;
import garralia.remote.control.tv.smartcast.R;
import garralia.remote.control.tv.smartcast.vizioremotecontrolfortv.RemoteSelection;

public class RemoteFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; between those calls it holds the inflated
     * layout.
     */
    private FragmentViziotvremote03Binding binding;
    /**
     * Application context taken from the activity in onCreateView and handed to every
     * IrCommandSender, so senders never get the activity as their context argument.
     */
    Context context;
    /**
     * Hosting activity cached in onCreateView and passed alongside the application context to each
     * IrCommandSender.
     */
    Activity activity;
    /**
     * Stays null on API levels below KitKat because the lookup is guarded, yet onClick still
     * passes it to every IrCommandSender unchanged.
     */
    private ConsumerIrManager irManager;
    /**
     * Copy of the "tt" preference read once per view creation; when false the confirmation dialog
     * is shown.
     */
    boolean checkboxChecked;


    /**
     * Short alias for getActivity(), which returns null while the fragment is detached. Each
     * caller here dereferences the result right away, so these calls require an attached fragment.
     */
    private androidx.fragment.app.FragmentActivity y() {
        return getActivity();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // attachToParent is false, so the fragment manager adds the returned view to the container
        // itself.
        binding = FragmentViziotvremote03Binding.inflate(inflater, container, false);
        View view = binding.getRootView();

        // The "checkbox" preferences file with key "tt" defaults to false. A fresh install
        // therefore always shows the dialog, and this file never writes the key.
        SharedPreferences shres = y().getSharedPreferences("checkbox",Context.MODE_PRIVATE);
        checkboxChecked = shres.getBoolean("tt",false);

        // Passes 8 here, while onResume passes 0 for the same call.
        new RemoteSelection().onActivityRequest(y(), 8);
        // ConsumerIrManager and CONSUMER_IR_SERVICE exist only from KitKat on, so the lookup is
        // skipped on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            irManager = (ConsumerIrManager) y().getSystemService(Context.CONSUMER_IR_SERVICE);
        }

        // The application context outlives the activity, so keeping it in a field does not hold
        // the activity's resources. The activity itself is still kept in the next field.
        context = y().getBaseContext().getApplicationContext();
        activity = y();
        // The dialog is built before the click listeners are set. Its size comes from the activity
        // window at this moment, not from the fragment's view, which is not attached yet.
        if(!checkboxChecked){
            showConfirmDialog(view);
        }
        // Each of these 23 IDs has a matching case in onClick. Adding a button means adding both a
        // registration here and a case there, or its taps are silently ignored.
        view.findViewById(R.id.Channel_Down).setOnClickListener(this);
        view.findViewById(R.id.Navigate_Up).setOnClickListener(this);
        view.findViewById(R.id.Volume_Down).setOnClickListener(this);
        view.findViewById(R.id.Navigate_Down).setOnClickListener(this);
        view.findViewById(R.id.Back).setOnClickListener(this);
        view.findViewById(R.id.Menu).setOnClickListener(this);
        view.findViewById(R.id.Mute).setOnClickListener(this);
        view.findViewById(R.id.Navigate_Right).setOnClickListener(this);
        view.findViewById(R.id.Channel_Up).setOnClickListener(this);
        view.findViewById(R.id.zero).setOnClickListener(this);
        view.findViewById(R.id.one).setOnClickListener(this);
        view.findViewById(R.id.two).setOnClickListener(this);
        view.findViewById(R.id.three).setOnClickListener(this);
        view.findViewById(R.id.four).setOnClickListener(this);
        view.findViewById(R.id.five).setOnClickListener(this);
        view.findViewById(R.id.six).setOnClickListener(this);
        view.findViewById(R.id.seven).setOnClickListener(this);
        view.findViewById(R.id.Volume_Up).setOnClickListener(this);
        view.findViewById(R.id.eight).setOnClickListener(this);
        view.findViewById(R.id.Select).setOnClickListener(this);
        view.findViewById(R.id.nine).setOnClickListener(this);
        view.findViewById(R.id.Navigate_Left).setOnClickListener(this);
        view.findViewById(R.id.Power).setOnClickListener(this);

        // Returns the view whose children were wired above, the same tree the binding refers to.
        return view;
    }

    /**
     * Drops the binding after super.onDestroyView(), so the inflated view tree is no longer
     * reachable. Any later use of binding would throw.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first one right after onCreateView, so each time
        // this screen appears RemoteSelection is called twice: once with 8 and once with 0.
        new RemoteSelection().onActivityRequest(y(), 0);

    }
    public void showConfirmDialog(View view) {

        // Filled with the part of the activity window not covered by system bars, so the dialog
        // size follows the space that is actually usable.
        Rect rect = new Rect();
        y().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // Built on the fragment's context with the app's CustomAlertDialog theme, so the look
        // comes from that style rather than the platform default.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),garralia.remote.control.tv.smartcast.R.style.CustomAlertDialog);
        // This looks for android.R.id.content among the fragment's own views. The result is used
        // only as the parent for layout parameters, because inflate is called with attachToRoot
        // false.
        ViewGroup viewGroup = view.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(y()).inflate(garralia.remote.control.tv.smartcast.R.layout.customview, viewGroup, false);
        // Minimum size is half the visible frame in each direction. For example, a 1081 by 2220
        // frame gives 540.5 by 1110, which the int casts truncate to 540 by 1110.
        dialogView.setMinimumWidth((int)(rect.width() * 0.5f));
        dialogView.setMinimumHeight((int)(rect.height() * 0.5f));
        builder.setView(dialogView);
        // create() comes after setView so the dialog takes the sized custom view. The buttons are
        // found in dialogView directly, because the dialog's own button slots are not used.
        AlertDialog dialog = builder.create();

        Button b1 = dialogView.findViewById(R.id.buttonOk);
        Button b2 = dialogView.findViewById(R.id.buttonNo);
        // OK opens MainActivity on top of the current task. The dialog is not dismissed in this
        // handler, so it stays tied to this activity's window.
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(y(), MainActivity.class);
                startActivity(intent);

            }
        });
        // The dialog variable is effectively final, which lets this anonymous listener capture it
        // and close it.
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Shown without checking the activity state, so callers must only reach this while the
        // fragment is attached and its activity is running.
        dialog.show();

    }

    /**
     * Single handler for every key. Case labels on R.id values compile only while those IDs are
     * compile-time constants, as Java requires for switch labels.
     */
    @Override
    public void onClick(View view) {
        // A new sender is created per click and dropped after send(), so no sender state carries
        // over between key presses.
        IrCommandSender irCommandSender = null;
        // IDs with no case fall through the switch and do nothing, leaving irCommandSender null
        // and unused.
        switch (view.getId()) {
            case R.id.Back:
                // Every case passes the clicked view, the same ID again, 38000, one
                // comma-separated pattern string, and the shared irManager and activity. Only the
                // ID and the string differ from case to case.
                irCommandSender = new IrCommandSender(view, context, R.id.Back, 38000, "8918, 4446, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 39858, 8918, 2158, 572, 99268", irManager, activity);
                // send() is called at once on the UI thread, inside the click callback.
                irCommandSender.send();
                break;

            // The pattern is passed as one text string rather than an int array, so editing a key
            // means editing the string literal exactly as written.
            case R.id.Channel_Down:
                irCommandSender = new IrCommandSender(view, context, R.id.Channel_Down, 38000, "8918, 4420, 572, 520, 572, 520, 572, 1612, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 1612, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 39754, 8918, 2158, 572, 98956", irManager, activity);
                irCommandSender.send();

                break;

            case R.id.Channel_Up:
                irCommandSender = new IrCommandSender(view, context, R.id.Channel_Up, 38000, "8918, 4420, 572, 520, 572, 520, 572, 1612, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 1612, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 39728, 8918, 2158, 572, 98956", irManager, activity);
                irCommandSender.send();

                break;

            case R.id.Menu:
                irCommandSender = new IrCommandSender(view, context, R.id.Menu, 38000, "8918, 4446, 572, 494, 572, 494, 572, 1586, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1586, 572, 1586, 572, 494, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1586, 572, 494, 572, 494, 572, 494, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 494, 572, 1586, 572, 39728, 8918, 2158, 572, 98956", irManager, activity);
                irCommandSender.send();

                break;

            case R.id.Mute:
                irCommandSender = new IrCommandSender(view, context, R.id.Mute, 38000, "8918, 4446, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 39728, 8918, 2158, 572, 98956", irManager, activity);
                irCommandSender.send();

                break;

            case R.id.Navigate_Down:
                irCommandSender = new IrCommandSender(view, context, R.id.Navigate_Down, 38000, "8918, 4420, 572, 520, 572, 520, 572, 1612, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 1612, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 520, 572, 1612, 572, 1612, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 520, 572, 1612, 572, 520, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 520, 572, 1612, 572, 39676, 8918, 2158, 572, 98800", irManager, activity);
                irCommandSender.send();

                break;

            case R.id.Navigate_Left:
                irCommandSender = new IrCommandSender(view, context, R.id.Navigate_Left, 38000, "8918, 4446, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 39780, 8918, 2184, 572, 99112", irManager, activity);
                irCommandSender.send();

                break;

            case R.id.Navigate_Right:
                irCommandSender = new IrCommandSender(view, context, R.id.Navigate_Right, 38000, "8918, 4420, 572, 520, 572, 520, 572, 1586, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1586, 572, 1586, 572, 520, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 520, 572, 520, 572, 520, 572, 1586, 572, 520, 572, 520, 572, 1586, 572, 520, 572, 1586, 572, 1586, 572, 1586, 572, 520, 572, 1586, 572, 1586, 572, 520, 572, 1586, 572, 39676, 8918, 2158, 572, 98800", irManager, activity);
                irCommandSender.send();

                break;

            case R.id.Navigate_Up:
                irCommandSender = new IrCommandSender(view, context, R.id.Navigate_Up, 38000, "8918, 4446, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 39780, 8918, 2158, 572, 99112", irManager, activity);
                irCommandSender.send();

                break;

            // Digit keys follow the same two-step pattern as the navigation keys. The case order
            // here has no effect on which one matches.
            case R.id.eight:
                irCommandSender = new IrCommandSender(view, context, R.id.eight, 38000, "8918, 4446, 572, 494, 572, 494, 572, 1586, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1586, 572, 1586, 572, 494, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 494, 572, 494, 572, 494, 572, 1586, 572, 1586, 572, 494, 572, 494, 572, 494, 572, 1586, 572, 1586, 572, 1586, 572, 494, 572, 494, 572, 1586, 572, 1586, 572, 1586, 572, 39858, 8918, 2184, 572, 99268", irManager, activity);
                irCommandSender.send();

                break;

            case R.id.five:
                irCommandSender = new IrCommandSender(view, context, R.id.five, 38000, "8918, 4446, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 39884, 8918, 2184, 572, 99268", irManager, activity);
                irCommandSender.send();

                break;

            case R.id.four:
                irCommandSender = new IrCommandSender(view, context, R.id.four, 38000, "8918, 4472, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 39702, 8918, 2210, 572, 98956", irManager, activity);
                irCommandSender.send();

                break;

            case R.id.nine:
                irCommandSender = new IrCommandSender(view, context, R.id.nine, 38000, "8918, 4420, 572, 520, 572, 520, 572, 1612, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 1612, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 520, 572, 520, 572, 1612, 572, 1612, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 1612, 572, 520, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 39754, 8918, 2184, 572, 99112", irManager, activity);
                irCommandSender.send();

                break;

            case R.id.one:
                irCommandSender = new IrCommandSender(view, context, R.id.one, 38000, "8918, 4446, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 39832, 8944, 2158, 572, 99268", irManager, activity);
                irCommandSender.send();

                break;

            case R.id.seven:
                irCommandSender = new IrCommandSender(view, context, R.id.seven, 38000, "8918, 4420, 572, 520, 572, 520, 598, 1586, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 598, 1586, 598, 1586, 572, 520, 598, 1586, 598, 1586, 598, 1586, 598, 1586, 598, 1586, 598, 1586, 598, 1586, 598, 1586, 572, 520, 598, 1586, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 598, 1586, 572, 520, 598, 1586, 598, 1586, 598, 1586, 572, 39650, 8918, 2158, 572, 98800", irManager, activity);
                irCommandSender.send();

                break;

            case R.id.six:
                irCommandSender = new IrCommandSender(view, context, R.id.six, 38000, "8918, 4446, 572, 520, 572, 520, 572, 1586, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1586, 572, 1586, 572, 520, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 520, 572, 1586, 572, 1586, 572, 520, 572, 1586, 572, 520, 572, 520, 572, 520, 572, 1586, 572, 520, 572, 520, 572, 1586, 572, 520, 572, 1586, 572, 1586, 572, 1586, 572, 39754, 8918, 2184, 572, 98956", irManager, activity);
                irCommandSender.send();

                break;

            case R.id.three:
                irCommandSender = new IrCommandSender(view, context, R.id.three, 38000, "8918, 4420, 572, 520, 572, 520, 572, 1612, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 1612, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 520, 572, 520, 572, 1612, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 1612, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 39650, 8918, 2158, 572, 98800", irManager, activity);
                irCommandSender.send();

                break;

            case R.id.two:
                irCommandSender = new IrCommandSender(view, context, R.id.two, 38000, "8944, 4420, 572, 520, 572, 520, 572, 1612, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 1612, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 520, 572, 1612, 572, 520, 572, 520, 572, 1612, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 520, 572, 1612, 572, 1612, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 39780, 8918, 2184, 572, 99112", irManager, activity);
                irCommandSender.send();

                break;

            case R.id.zero:
                irCommandSender = new IrCommandSender(view, context, R.id.zero, 38000, "8918, 4420, 572, 520, 572, 520, 572, 1612, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 1612, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 39650, 8918, 2158, 572, 98800", irManager, activity);
                irCommandSender.send();

                break;

            // Power takes the same path as every other key, so each tap builds and sends its
            // pattern once, with no repeat or hold handling in this fragment.
            case R.id.Power:
                irCommandSender = new IrCommandSender(view, context, R.id.Power, 38000, "8918, 4420, 572, 520, 572, 520, 572, 1612, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 1612, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 520, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 39650, 8918, 2158, 572, 98800", irManager, activity);
                irCommandSender.send();

                break;

            case R.id.Select:
                irCommandSender = new IrCommandSender(view, context, R.id.Select, 38000, "8918, 4420, 572, 520, 572, 520, 572, 1586, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1586, 572, 1586, 572, 520, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 520, 572, 520, 572, 1586, 572, 520, 572, 520, 572, 520, 572, 1586, 572, 520, 572, 1586, 572, 1586, 572, 520, 572, 1586, 572, 1586, 572, 1586, 572, 520, 572, 1586, 572, 39780, 8918, 2184, 572, 98800", irManager, activity);
                irCommandSender.send();

                break;

            case R.id.Volume_Down:
                irCommandSender = new IrCommandSender(view, context, R.id.Volume_Down, 38000, "8918, 4420, 572, 494, 572, 494, 572, 1586, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1586, 572, 1586, 572, 494, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 39702, 8944, 2184, 572, 98956", irManager, activity);
                irCommandSender.send();

                break;

            // Volume_Up is the last registered ID. Any key added to the layout and registered in
            // onCreateView needs its own case here with its own pattern string.
            case R.id.Volume_Up:
                irCommandSender = new IrCommandSender(view, context, R.id.Volume_Up, 38000, "8918, 4446, 572, 520, 572, 520, 572, 1586, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1586, 572, 1586, 572, 520, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 520, 572, 1586, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 1586, 572, 520, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 1586, 572, 39728, 8918, 2158, 572, 98956", irManager, activity);
                irCommandSender.send();

                break;
        }
    }




}
