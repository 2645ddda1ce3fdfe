/*
 * Shows a TV remote layout and turns each button tap into an IR send through IrCommandSender.
 * onCreateView inflates the layout through the binding and reads a stored flag that decides
 * whether a confirm dialog pops up. It then looks up the ConsumerIrManager, keeps the application
 * context and host activity in fields, and registers the fragment itself as click listener on each
 * button. onClick maps the tapped view's id to a fixed timing string and hands it, with those
 * fields, to a new IrCommandSender whose send() is called at once.
 * RemoteSelection.onActivityRequest receives the host activity both when the view is created and
 * on every resume.
 */
package app.ixvadex;

import android.app.Activity;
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
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.binding.FragmentViziotvremote04Binding;
import ir.IrCommandSender;
import garralia.remote.control.tv.smartcast.MainActivity;
import garralia.remote.control.tv.smartcast.R;
import garralia.remote.control.tv.smartcast.vizioremotecontrolfortv.RemoteSelection;

public class RemoteControlFragment2 extends Fragment implements View.OnClickListener {
    private FragmentViziotvremote04Binding binding;
    /**
     * Application context rather than the activity, set in onCreateView and given to every
     * IrCommandSender; it is null until the first onCreateView, but taps cannot arrive earlier
     * because the listeners are registered there.
     */
    Context context;
    Activity activity;
    /**
     * Stays null on releases below KitKat because the lookup in onCreateView is skipped, and that
     * null is passed to each IrCommandSender as it is.
     */
    private ConsumerIrManager irManager;
    /**
     * Copy of the stored "tt" flag; false, including when nothing has been stored yet, means the
     * confirm dialog is shown.
     */
    boolean dontShowAgain;

    /**
     * Shorthand for getActivity(), used here for preferences, the system service, the window, the
     * inflater and intents.
     */
    private androidx.fragment.app.FragmentActivity y() {
        return getActivity();
    }

    /**
     * Setup runs in a fixed order: inflate, read the flag, call RemoteSelection, fetch the IR
     * manager, store context and activity, maybe show the dialog, and only then register
     * listeners, so the fields onClick reads are already set when the first tap can arrive.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; adding it here as well would attach it twice.
        binding = FragmentViziotvremote04Binding.inflate(inflater, container, false);
        View view = binding.getRootView();
        // The "checkbox" file is private to the app and the "tt" key defaults to false, so on a
        // fresh install the dialog appears each time the view is created; nothing in this class
        // writes the key.
        SharedPreferences sharedPreferences = y().getSharedPreferences("checkbox", Context.MODE_PRIVATE);
        dontShowAgain = sharedPreferences.getBoolean("tt", false);

        // onCreateView passes 8 here, and onResume passes 0 to the same call.
        new RemoteSelection().onActivityRequest(y(), 8);


        // ConsumerIrManager and CONSUMER_IR_SERVICE only exist from API 19 (KitKat), so older
        // devices skip the lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            irManager = (ConsumerIrManager) y().getSystemService(Context.CONSUMER_IR_SERVICE);
        }
        // Taking the application context from the base context gives an object that outlives this
        // fragment, so the context field itself does not point at the activity.
        context = y().getBaseContext().getApplicationContext();
        // Stored so onClick can hand the host activity to IrCommandSender without calling
        // getActivity() again.
        activity=y();



        // The listeners below are registered whether or not the dialog is shown.
        if (!dontShowAgain) {
            showConfirmDialog(view);

        }


        // Every id registered here has a matching case in onClick; a button added to the layout
        // needs both a line here and a case there, or its taps are dropped by the default branch.
        view.findViewById(R.id.Channel_Down).setOnClickListener(this);
        view.findViewById(R.id.Navigate_Up).setOnClickListener(this);
        view.findViewById(R.id.Input).setOnClickListener(this);

        view.findViewById(R.id.Volume_Down).setOnClickListener(this);
        view.findViewById(R.id.Navigate_Down).setOnClickListener(this);
        view.findViewById(R.id.Menu).setOnClickListener(this);

        view.findViewById(R.id.Mute).setOnClickListener(this);
        view.findViewById(R.id.Exit).setOnClickListener(this);
        view.findViewById(R.id.Navigate_Right).setOnClickListener(this);

        view.findViewById(R.id.Channel_Up).setOnClickListener(this);

        view.findViewById(R.id.zero).setOnClickListener(this);
        view.findViewById(R.id.one).setOnClickListener(this);


        view.findViewById(R.id.two).setOnClickListener(this);
        view.findViewById(R.id.three).setOnClickListener(this);

        view.findViewById(R.id.four).setOnClickListener(this);
        view.findViewById(R.id.five).setOnClickListener(this);

        view.findViewById(R.id.six).setOnClickListener(this);
        view.findViewById(R.id.Volume_Up).setOnClickListener(this);

        view.findViewById(R.id.seven).setOnClickListener(this);
        view.findViewById(R.id.Select).setOnClickListener(this);


        view.findViewById(R.id.eight).setOnClickListener(this);
        view.findViewById(R.id.nine).setOnClickListener(this);


        view.findViewById(R.id.Power).setOnClickListener(this);
        view.findViewById(R.id.Navigate_Left).setOnClickListener(this);




        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is cleared after super.onDestroyView() so it is not used past this point.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreateView when the fragment is first shown and again each time it returns
        // to the foreground, so the call with 0 always follows the call made during view creation.
        new RemoteSelection().onActivityRequest(y(), 0);
    }

    /**
     * Builds and shows an AlertDialog with a custom view sized from the host window; view is the
     * fragment's root, used only to look up the inflate parent.
     */
    public void showConfirmDialog(View view) {

        Rect displayRectangle = new Rect();
        Window window =y().getWindow();
        // The visible display frame is the part of the window not covered by system bars or the
        // keyboard; for example, a 1080 by 2100 frame gives a minimum dialog size of 540 by 1050.
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // Uses the CustomAlertDialog theme with getContext(), which while the fragment is attached
        // is the host activity.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext(),R.style.CustomAlertDialog);
        // The lookup searches inside the fragment's own view tree; the result only serves as the
        // layout parent during inflation, and with attachToRoot false the dialog view is not added
        // to it.
        ViewGroup viewGroup = view.findViewById(android.R.id.content);
        final View dialogView = LayoutInflater.from(y()).inflate(R.layout.customview, viewGroup, false);
        // The dialog takes at least half of the visible window in each direction
        dialogView.setMinimumWidth((int) (displayRectangle.width() * 0.5f));
        dialogView.setMinimumHeight((int) (displayRectangle.height() * 0.5f));
        builder.setView(dialogView);

        // The dialog is created before the button listeners are set so the No handler can capture
        // this final reference and dismiss it.
        final android.app.AlertDialog alertDialog = builder.create();

        // Both buttons are looked up in the inflated dialog view, so they have to exist in
        // R.layout.customview, not in the fragment layout.
        Button buttonOk= dialogView.findViewById(R.id.buttonOk);
        final Button buttonNo= dialogView.findViewById(R.id.buttonNo);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Ok handler starts MainActivity with an intent. It does
                // not dismiss the dialog itself.
                Intent intent =new Intent(y(), MainActivity.class);


                // This is the fragment's startActivity, which requires the fragment to still be
                // attached to its host when Ok is tapped.
                startActivity(intent);
            }
        });
        // Neither handler stores anything under "tt", so the dialog appears again on the next
        // onCreateView.
        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing only closes this dialog; dontShowAgain and the stored preference are
                // left unchanged.
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Each tap builds a new IrCommandSender from the tapped view, the application context, that
     * view's id, the shared number 38095, a comma-separated timing string chosen by the id, the IR
     * manager and the host activity, then calls send() once.
     */
    @Override
    public void onClick(View v) {
        IrCommandSender sender;

        // Every case passes the same number and keeps its string inline, so changing one button's
        // output means editing only that button's string.
        switch (v.getId()) {
            // All the strings begin with 8892 followed by 4446, or 4472 for five, and end with
            // 8892, 2210, 546, 95212; only the values in between differ from button to button.
            case R.id.Channel_Up:
                sender = new IrCommandSender(v, context, R.id.Channel_Up, 38095,
                        "8892, 4446, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 39832, 8892, 2210, 546, 95212",
                        irManager, activity);
                break;
            case R.id.Power:
                sender = new IrCommandSender(v, context, R.id.Power, 38095,
                        "8892, 4446, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 39884, 8892, 2210, 546, 95212",
                        irManager, activity);
                break;
            case R.id.Channel_Down:
                sender = new IrCommandSender(v, context, R.id.Channel_Down, 38095,
                        "8892, 4446, 546, 546, 546, 546, 546, 1664, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1664, 546, 1664, 546, 546, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 39884, 8892, 2210, 546, 95212",
                        irManager, activity);
                break;
            case R.id.Input:
                sender = new IrCommandSender(v, context, R.id.Input, 38095,
                        "8892, 4446, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 39858, 8892, 2210, 546, 95212",
                        irManager, activity);
                break;
            case R.id.zero:
                sender = new IrCommandSender(v, context, R.id.zero, 38095,
                        "8892, 4446, 546, 546, 546, 546, 546, 1664, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1664, 546, 1664, 546, 546, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1664, 546, 546, 546, 546, 546, 546, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 546, 546, 1664, 546, 1664, 546, 1664, 546, 39832, 8892, 2210, 546, 95212",
                        irManager, activity);
                break;
            case R.id.two:
                sender = new IrCommandSender(v, context, R.id.two, 38095,
                        "8892, 4446, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 39832, 8892, 2210, 546, 95212",
                        irManager, activity);
                break;
            case R.id.five:
                sender = new IrCommandSender(v, context, R.id.five, 38095,
                        "8892, 4472, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 39884, 8892, 2210, 546, 95212",
                        irManager, activity);
                break;
            case R.id.four:
                sender = new IrCommandSender(v, context, R.id.four, 38095,
                        "8892, 4446, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 39858, 8892, 2210, 546, 95212",
                        irManager, activity);
                break;
            case R.id.one:
                sender = new IrCommandSender(v, context, R.id.one, 38095,
                        "8892, 4446, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 39832, 8892, 2210, 546, 95212",
                        irManager, activity);
                break;
            case R.id.three:
                sender = new IrCommandSender(v, context, R.id.three, 38095,
                        "8892, 4446, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 39832, 8892, 2210, 546, 95212",
                        irManager, activity);
                break;
            case R.id.nine:
                sender = new IrCommandSender(v, context, R.id.nine, 38095,
                        "8892, 4446, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 39858, 8892, 2210, 546, 95212",
                        irManager, activity);
                break;
            case R.id.eight:
                sender = new IrCommandSender(v, context, R.id.eight, 38095,
                        "8892, 4446, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 39858, 8892, 2210, 546, 95212",
                        irManager, activity);
                break;
            case R.id.Exit:
                sender = new IrCommandSender(v, context, R.id.Exit, 38095,
                        "8892, 4446, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 1638, 572, 39832, 8892, 2210, 546, 95212",
                        irManager, activity);
                break;
            case R.id.Menu:
                sender = new IrCommandSender(v, context, R.id.Menu, 38095,
                        "8892, 4446, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 39858, 8892, 2210, 546, 95212",
                        irManager, activity);
                break;
            case R.id.Select:
                sender = new IrCommandSender(v, context, R.id.Select, 38095,
                        "8892, 4446, 546, 546, 546, 546, 546, 1664, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1664, 546, 1664, 546, 546, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 546, 546, 546, 546, 1664, 546, 546, 546, 546, 546, 546, 546, 1664, 546, 546, 546, 1664, 546, 1664, 546, 546, 546, 1664, 546, 1664, 546, 1664, 546, 546, 546, 1664, 546, 39832, 8892, 2210, 546, 95212",
                        irManager, activity);
                break;
            case R.id.Volume_Down:
                sender = new IrCommandSender(v, context, R.id.Volume_Down, 38095,
                        "8892, 4446, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 39832, 8892, 2210, 546, 95212",
                        irManager, activity);
                break;
            case R.id.Volume_Up:
                sender = new IrCommandSender(v, context, R.id.Volume_Up, 38095,
                        "8892, 4446, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 39832, 8892, 2210, 546, 95212",
                        irManager, activity);
                break;
            case R.id.Mute:
                sender = new IrCommandSender(v, context, R.id.Mute, 38095,
                        "8892, 4446, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 39858, 8892, 2210, 546, 95212",
                        irManager, activity);
                break;
            case R.id.Navigate_Right:
                sender = new IrCommandSender(v, context, R.id.Navigate_Right, 38095,
                        "8892, 4446, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 39858, 8892, 2210, 546, 95212",
                        irManager, activity);
                break;
            case R.id.Navigate_Left:
                sender = new IrCommandSender(v, context, R.id.Navigate_Left, 38095,
                        "8892, 4446, 546, 546, 546, 546, 546, 1664, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1664, 546, 1664, 546, 546, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 39832, 8892, 2210, 546, 95212",
                        irManager, activity);
                break;
            case R.id.Navigate_Up:
                sender = new IrCommandSender(v, context, R.id.Navigate_Up, 38095,
                        "8892, 4446, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 39858, 8892, 2210, 546, 95212",
                        irManager, activity);
                break;
            case R.id.Navigate_Down:
                sender = new IrCommandSender(v, context, R.id.Navigate_Down, 38095,
                        "8892, 4446, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 39832, 8892, 2210, 546, 95212",
                        irManager, activity);
                break;
            case R.id.seven:
                sender = new IrCommandSender(v, context, R.id.seven, 38095,
                        "8892, 4446, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 39884, 8892, 2210, 546, 95212",
                        irManager, activity);
                break;
            case R.id.six:
                sender = new IrCommandSender(v, context, R.id.six, 38095,
                        "8892, 4446, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 39884, 8892, 2210, 546, 95212",
                        irManager, activity);
                break;

            // Views without a case return here, which also guarantees sender has been assigned on
            // every path that reaches send().
            default:
                return;
        }
        sender.send();

    }
}
