/*
 * Shows a TV remote-control screen whose buttons each transmit an infrared pattern through the
 * device's consumer IR hardware. When the view is created, the fragment reads a stored boolean
 * flag and may show a confirmation dialog. It also fetches the IR service, caches the context and
 * activity, and registers itself as the click listener for every button. A click goes through a
 * switch on the view id, which builds an IrCommandSender from that button's id, a 38400 carrier
 * value, its pattern string and the cached IR manager, context and activity, then calls send.
 * RemoteSelection.onActivityRequest is called with 8 when the view is created and with 0 on every
 * resume.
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
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.binding.FragmentViziotvremote04Binding;

import ir.IrCommandSender;

import garralia.remote.control.tv.smartcast.MainActivity;
import garralia.remote.control.tv.smartcast.vizioremotecontrolfortv.RemoteSelection;

/**
 * The fragment itself is the single listener for all remote buttons, so onClick must tell them
 * apart by view id rather than by having a separate listener object per button.
 */
public class RemoteControlFragment extends Fragment implements View.OnClickListener {
    /**
     * Inflated in onCreateView and cleared in onDestroyView, so it is only usable between those
     * two calls.
     */
    private FragmentViziotvremote04Binding binding;
    /**
     * Stays null on devices below KitKat because the service lookup is guarded by a version check,
     * yet it is still passed to every IrCommandSender unchanged.
     */
    private ConsumerIrManager irManager;
    /**
     * The application context taken in onCreateView and handed to each IrCommandSender; as an
     * application context it is not tied to the hosting activity's lifetime.
     */
    Context context;
    /**
     * The hosting activity, captured in onCreateView and passed to every sender; onClick reads
     * this field and the context field, so clicks depend on onCreateView having run first.
     */
    Activity activity;
    /**
     * Copy of the "tt" preference taken at view creation; when true the confirmation dialog is
     * skipped. This fragment only reads the value and never writes it.
     */
    boolean dontShowAgain;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself; attaching here as well would add it twice.
        binding = FragmentViziotvremote04Binding.inflate(inflater, container, false);
        View view = binding.getRootView();
        // Opens the private preferences file named "checkbox"; getActivity() is non-null here
        // because onCreateView runs while the fragment is attached.
        SharedPreferences preferences = getActivity().getSharedPreferences("checkbox", Context.MODE_PRIVATE);
         // Defaults to false when the key "tt" is absent, so the dialog is shown until something
         // stores true under that key.
         dontShowAgain = preferences.getBoolean("tt",false);



        // Called with 8 each time the view is created; onResume later calls the same method with
        // 0, and since onResume follows onCreateView in the lifecycle, the 8 call always comes
        // first on a fresh display.
        new RemoteSelection().onActivityRequest(this.getActivity(), 8);
        // ConsumerIrManager and CONSUMER_IR_SERVICE exist from API 19 onward; on older versions
        // the service is never requested and irManager keeps its default null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            irManager = (ConsumerIrManager) getActivity().getSystemService(this.getActivity().CONSUMER_IR_SERVICE);
        }
        // Resolved from the activity's base context to its application context, so the senders
        // receive a context that outlives this fragment and its activity.
        context = this.getActivity().getBaseContext().getApplicationContext();
        activity = this.getActivity();

        // show() in the dialog method does not block, so the button wiring below still runs while
        // the dialog is on screen.
        if (!dontShowAgain){
            showConfirmDialog(view);
        }


        // Each of the 24 ids registered here has a matching case in onClick. An id that is wired
        // here but has no case falls into the default branch and sends nothing, and a case whose
        // id is not wired here never runs.
        view.findViewById(garralia.remote.control.tv.smartcast.R.id.Channel_Down).setOnClickListener(this);
        view.findViewById(garralia.remote.control.tv.smartcast.R.id.Navigate_Up).setOnClickListener(this);
        view.findViewById(garralia.remote.control.tv.smartcast.R.id.Input).setOnClickListener(this);
        view.findViewById(garralia.remote.control.tv.smartcast.R.id.Volume_Down).setOnClickListener(this);
        view.findViewById(garralia.remote.control.tv.smartcast.R.id.Navigate_Down).setOnClickListener(this);
        view.findViewById(garralia.remote.control.tv.smartcast.R.id.Menu).setOnClickListener(this);
        view.findViewById(garralia.remote.control.tv.smartcast.R.id.Mute).setOnClickListener(this);
        view.findViewById(garralia.remote.control.tv.smartcast.R.id.Navigate_Right).setOnClickListener(this);
        view.findViewById(garralia.remote.control.tv.smartcast.R.id.Exit).setOnClickListener(this);
        view.findViewById(garralia.remote.control.tv.smartcast.R.id.Channel_Up).setOnClickListener(this);
        view.findViewById(garralia.remote.control.tv.smartcast.R.id.zero).setOnClickListener(this);
        view.findViewById(garralia.remote.control.tv.smartcast.R.id.one).setOnClickListener(this);
        view.findViewById(garralia.remote.control.tv.smartcast.R.id.two).setOnClickListener(this);
        view.findViewById(garralia.remote.control.tv.smartcast.R.id.three).setOnClickListener(this);
        view.findViewById(garralia.remote.control.tv.smartcast.R.id.four).setOnClickListener(this);
        view.findViewById(garralia.remote.control.tv.smartcast.R.id.five).setOnClickListener(this);
        view.findViewById(garralia.remote.control.tv.smartcast.R.id.six).setOnClickListener(this);
        view.findViewById(garralia.remote.control.tv.smartcast.R.id.seven).setOnClickListener(this);
        view.findViewById(garralia.remote.control.tv.smartcast.R.id.Volume_Up).setOnClickListener(this);
        view.findViewById(garralia.remote.control.tv.smartcast.R.id.eight).setOnClickListener(this);
        view.findViewById(garralia.remote.control.tv.smartcast.R.id.Select).setOnClickListener(this);
        view.findViewById(garralia.remote.control.tv.smartcast.R.id.nine).setOnClickListener(this);
        view.findViewById(garralia.remote.control.tv.smartcast.R.id.Power).setOnClickListener(this);
        view.findViewById(garralia.remote.control.tv.smartcast.R.id.Navigate_Left).setOnClickListener(this);

        // The returned root is the same view the buttons were found in; if the dialog was shown,
        // it is already on screen above this view.
        return view;
    }



    @Override
    public void onDestroyView() {
        // super runs first so the framework finishes tearing down the view before the binding
        // reference is dropped.
        super.onDestroyView();
        // Dropping the binding lets the view hierarchy be garbage-collected while the fragment
        // instance stays alive, for example on the back stack; any use of binding after this point
        // would throw a NullPointerException.
        binding = null;
    }

    /**
     * Runs on every resume, including the return from MainActivity when it was opened through the
     * dialog's OK button.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Uses 0 here, as opposed to the 8 passed in onCreateView, so this call repeats on each
        // resume while the 8 call happens only once per view creation.
        new RemoteSelection().onActivityRequest(this.getActivity(), 0);
    }

    /**
     * Builds a dialog with a custom layout, sized to at least half the visible window in each
     * dimension, with one button that opens MainActivity and one that dismisses the dialog. The
     * view argument is the fragment's root and is only used to look up a parent for inflation.
     */
    public void showConfirmDialog(View view){


        // Get screen width and height in pixels
            Rect displayRectangle = new Rect();
            // getActivity() must be non-null; this is called from onCreateView, when the fragment
            // is attached, so that holds.
            Window window = this.getActivity().getWindow();
            // Fills displayRectangle with the visible display frame of the activity window; its
            // width and height drive the dialog's minimum size below.
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        // inflate the custom popup layout
        AlertDialog.Builder alertDialog= new AlertDialog.Builder(getContext(), garralia.remote.control.tv.smartcast.R.style.CustomAlertDialog);

        // Looked up inside the fragment's own view. The result only serves as a parent for
        // generating layout params; because attachToRoot is false, the dialog view is never added
        // to it. With a null parent, LayoutInflater ignores the root element's layout_ attributes.
        final ViewGroup nullParent = view.findViewById(android.R.id.content);
        // The inflater comes from the activity, so the layout is inflated with the activity's
        // theme rather than the application context's.
        View dialogView = LayoutInflater.from(getActivity()).inflate(garralia.remote.control.tv.smartcast.R.layout.customview, nullParent, false);
        // set the custom layout
            dialogView.setMinimumWidth((int)(displayRectangle.width() * 0.5f));
            // Each minimum is half the frame, truncated by the int cast: a 1080 by 2340 frame
            // gives at least 540 by 1170, and a width of 1081 gives 540.5, which becomes 540.
            dialogView.setMinimumHeight((int)(displayRectangle.height() * 0.5f));

        // The custom view must be set before create(), because create() builds the dialog from the
        // builder's current settings.
        alertDialog.setView(dialogView);
        // Created before the listeners are attached so the No button's listener can capture this
        // final reference to dismiss it.
        final AlertDialog dialog = alertDialog.create();

            // Both buttons are looked up in the inflated custom layout, not in the fragment view;
            // if the layout lacks either id, the setOnClickListener call below throws a
            // NullPointerException.
            Button buttonOk = dialogView.findViewById(garralia.remote.control.tv.smartcast.R.id.buttonOk);
            Button buttonNo = dialogView.findViewById(garralia.remote.control.tv.smartcast.R.id.buttonNo);
            // Only the OK button navigates; nothing in this listener changes the "tt" preference.
            buttonOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts MainActivity from the hosting activity; the dialog is not dismissed
                    // in this listener.
                    Intent myIntent=new Intent(getActivity(),MainActivity.class);
                    startActivity(myIntent);

                }
            });
            // Dismissing does not change the "tt" preference either, so the dialog appears again
            // on the next onCreateView.
            buttonNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss() only closes the dialog; the fragment and its buttons stay as they
                    // are.
                    dialog.dismiss();
                }
            });
        // Called last, after both listeners are attached, so neither button can be tapped before
        // it has a handler.
        dialog.show();
    }

    /**
     * Creates a new IrCommandSender for the tapped button and sends it at once; no sender is kept
     * between clicks, so every tap transmits its pattern one time.
     */
    @Override
    public void onClick(View v) {

        // each button sends its own raw IR pattern at 38.4 kHz
        IrCommandSender irCommandSender = null;
        // Switching on R.id values compiles only because those ids are compile-time int constants
        // in this module.
        switch (v.getId()){

            // Every case passes the same id twice, once through v and once as an explicit
            // argument, together with the shared 38400 carrier value, the cached IR manager,
            // context and activity.
            case garralia.remote.control.tv.smartcast.R.id.Navigate_Up:
                // The pattern is passed as a single comma-and-space separated string; this
                // fragment never parses it, so turning it into numbers is left to IrCommandSender.
                irCommandSender = new IrCommandSender(v,context,garralia.remote.control.tv.smartcast.R.id.Navigate_Up,38400,"8996, 4420, 598, 494, 598, 520, 572, 520, 572, 520, 598, 494, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 494, 598, 1612, 572, 1612, 598, 1612, 598, 1612, 598, 494, 598, 1612, 598, 1612, 572, 1612, 598, 494, 598, 1612, 598, 494, 598, 494, 598, 494, 598, 494, 598, 520, 572, 520, 572, 1612, 598, 494, 598, 1612, 598, 1612, 598, 1612, 598, 1612, 572, 42328, 8892, 2236, 546, 99996",irManager,activity);
                break;
            case garralia.remote.control.tv.smartcast.R.id.Navigate_Down:
                irCommandSender = new IrCommandSender(v,context,garralia.remote.control.tv.smartcast.R.id.Navigate_Down,38400,"8996, 4420, 598, 494, 598, 520, 572, 520, 572, 520, 598, 494, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 494, 598, 1612, 572, 1612, 598, 1612, 598, 1612, 598, 494, 598, 1612, 598, 1612, 572, 1612, 598, 1612, 598, 1612, 598, 494, 598, 494, 598, 494, 598, 494, 598, 494, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 1612, 598, 1612, 598, 1612, 572, 42328, 8892, 2236, 546, 99996",irManager, activity);
                break;
            case garralia.remote.control.tv.smartcast.R.id.Navigate_Left:
                irCommandSender = new IrCommandSender(v,context,garralia.remote.control.tv.smartcast.R.id.Navigate_Left,38400,"8996, 4420, 598, 494, 598, 520, 572, 520, 572, 520, 598, 494, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 494, 598, 1612, 572, 1612, 598, 1612, 598, 1612, 598, 494, 598, 1612, 598, 1612, 572, 520, 572, 520, 598, 1586, 598, 520, 572, 520, 572, 1612, 598, 494, 598, 520, 572, 1612, 598, 1612, 598, 494, 598, 1612, 598, 1612, 598, 494, 598, 1612, 572, 42328, 8892, 2236, 546, 99996",irManager, activity);
                break;
            case garralia.remote.control.tv.smartcast.R.id.Navigate_Right:
                irCommandSender = new IrCommandSender(v,context,garralia.remote.control.tv.smartcast.R.id.Navigate_Right,38400,"8996, 4420, 598, 494, 598, 520, 572, 520, 572, 520, 598, 494, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 494, 598, 1612, 572, 1612, 598, 1612, 598, 1612, 598, 494, 598, 1612, 598, 494, 598, 1612, 572, 520, 598, 1586, 598, 520, 572, 520, 572, 1612, 598, 494, 598, 1612, 598, 494, 598, 1612, 598, 494, 598, 1612, 598, 1612, 598, 494, 598, 1612, 572, 42328, 8892, 2236, 546, 99996",irManager, activity);
                break;
            case garralia.remote.control.tv.smartcast.R.id.Volume_Up:
                irCommandSender = new IrCommandSender(v,context,garralia.remote.control.tv.smartcast.R.id.Volume_Up,38400,"8996, 4420, 598, 494, 598, 520, 572, 520, 572, 520, 598, 494, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 494, 598, 1612, 572, 1638, 572, 1612, 598, 1612, 598, 494, 598, 1612, 598, 494, 598, 494, 598, 1612, 598, 1586, 598, 520, 572, 520, 572, 520, 598, 494, 598, 1612, 572, 1612, 598, 494, 598, 494, 598, 1612, 598, 1612, 598, 1612, 598, 1612, 572, 42328, 8892, 2236, 546, 99996",irManager, activity);
                break;
            case garralia.remote.control.tv.smartcast.R.id.Volume_Down:
                irCommandSender = new IrCommandSender(v,context,garralia.remote.control.tv.smartcast.R.id.Volume_Down,38400,"8996, 4420, 598, 494, 598, 520, 572, 520, 572, 520, 598, 494, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 494, 598, 1612, 572, 1612, 598, 1612, 598, 1612, 598, 494, 598, 1612, 598, 494, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 1612, 572, 1612, 598, 1612, 598, 494, 598, 1612, 598, 1612, 598, 1612, 572, 42328, 8892, 2236, 546, 99996",irManager, activity);
                break;
            case garralia.remote.control.tv.smartcast.R.id.Channel_Up:
                irCommandSender = new IrCommandSender(v,context,garralia.remote.control.tv.smartcast.R.id.Channel_Up,38400,"8996, 4420, 598, 494, 598, 520, 572, 520, 572, 520, 598, 494, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 494, 598, 1612, 572, 1612, 598, 1612, 598, 1612, 598, 494, 598, 1612, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 1612, 572, 520, 572, 520, 598, 494, 598, 1612, 572, 1612, 598, 1612, 598, 494, 598, 494, 598, 1612, 598, 1612, 598, 1612, 572, 42328, 8892, 2236, 546, 99996",irManager, activity);
                break;
            case garralia.remote.control.tv.smartcast.R.id.Channel_Down:
                irCommandSender = new IrCommandSender(v,context,garralia.remote.control.tv.smartcast.R.id.Channel_Down,38400,"8996, 4420, 598, 494, 598, 520, 572, 520, 572, 520, 598, 494, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 494, 598, 1612, 572, 1612, 598, 1612, 598, 1612, 598, 494, 598, 1612, 598, 494, 598, 494, 598, 1612, 598, 1586, 598, 1612, 598, 494, 598, 494, 598, 520, 572, 1612, 598, 1612, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 1612, 598, 1612, 572, 42328, 8892, 2236, 546, 99996",irManager, activity);
                break;
            case garralia.remote.control.tv.smartcast.R.id.Menu:
                // Menu, like the Power and Input cases below, supplies its own literal string in
                // the same comma-separated form; each case's string is independent, so editing one
                // button's pattern affects no other button.
                irCommandSender = new IrCommandSender(v,context,garralia.remote.control.tv.smartcast.R.id.Menu,38400,"8970, 4446, 598, 494, 598, 494, 598, 494, 598, 494, 598, 494, 598, 520, 572, 520, 572, 520, 598, 1612, 572, 520, 572, 1612, 598, 1612, 598, 1612, 598, 1612, 572, 520, 598, 1586, 598, 1612, 598, 494, 598, 520, 572, 494, 598, 1612, 598, 494, 598, 1612, 598, 494, 598, 494, 598, 1612, 598, 1612, 598, 1612, 572, 520, 572, 1612, 598, 494, 598, 1612, 598, 42302, 8892, 2236, 546, 99996",irManager, activity);
                break;
            case garralia.remote.control.tv.smartcast.R.id.Power:
                irCommandSender = new IrCommandSender(v,context,garralia.remote.control.tv.smartcast.R.id.Power,38400,"8970, 4446, 598, 494, 598, 494, 598, 494, 598, 494, 598, 520, 572, 520, 572, 520, 572, 520, 598, 1586, 598, 520, 572, 1612, 598, 1612, 598, 1612, 598, 1612, 572, 520, 598, 1586, 598, 1612, 598, 494, 598, 494, 598, 494, 598, 520, 572, 520, 572, 520, 598, 494, 598, 494, 598, 1612, 572, 1612, 598, 1612, 598, 1612, 598, 1612, 598, 1586, 598, 1612, 598, 42302, 8892, 2236, 546, 99996",irManager, activity);
                break;
            case garralia.remote.control.tv.smartcast.R.id.Input:
                irCommandSender = new IrCommandSender(v,context,garralia.remote.control.tv.smartcast.R.id.Input,38400,"8970, 4446, 598, 494, 598, 494, 598, 494, 598, 494, 598, 520, 572, 520, 572, 520, 572, 520, 598, 1586, 598, 520, 572, 1612, 598, 1612, 598, 1612, 598, 1612, 572, 520, 598, 1586, 598, 520, 572, 520, 572, 520, 598, 1586, 598, 520, 572, 520, 572, 520, 598, 494, 598, 1612, 572, 1612, 598, 1612, 598, 494, 598, 1612, 598, 1612, 598, 1586, 598, 1612, 598, 42302, 8892, 2236, 546, 99996",irManager, activity);
                break;
            case garralia.remote.control.tv.smartcast.R.id.Mute:
                irCommandSender = new IrCommandSender(v,context,garralia.remote.control.tv.smartcast.R.id.Mute,38400,"8996, 4420, 598, 494, 598, 520, 572, 520, 572, 520, 598, 494, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 494, 598, 1612, 572, 1612, 598, 1612, 598, 1612, 598, 494, 598, 1612, 598, 494, 598, 494, 598, 1612, 598, 494, 598, 494, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 1612, 572, 520, 598, 1586, 598, 1612, 598, 1612, 598, 1612, 598, 1612, 572, 42328, 8892, 2236, 546, 99996",irManager, activity);
                break;
            case garralia.remote.control.tv.smartcast.R.id.Select:
                irCommandSender = new IrCommandSender(v,context,garralia.remote.control.tv.smartcast.R.id.Select,38400,"8996, 4420, 598, 494, 598, 520, 572, 520, 572, 520, 598, 494, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 494, 598, 1612, 572, 1612, 598, 1612, 598, 1612, 598, 494, 598, 1612, 598, 1612, 572, 520, 572, 1612, 598, 1612, 598, 494, 598, 494, 598, 494, 598, 494, 598, 520, 572, 1612, 598, 494, 598, 494, 598, 1612, 598, 1612, 598, 1612, 598, 1612, 572, 42328, 8892, 2236, 546, 99996",irManager, activity);
                break;
            case garralia.remote.control.tv.smartcast.R.id.Exit:
                irCommandSender = new IrCommandSender(v,context,garralia.remote.control.tv.smartcast.R.id.Exit,38400,"8996, 4420, 598, 494, 598, 520, 572, 520, 572, 520, 598, 494, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 494, 598, 1612, 572, 1612, 598, 1612, 598, 1612, 598, 494, 598, 1612, 598, 1612, 572, 1612, 598, 1612, 598, 494, 598, 494, 598, 494, 598, 494, 598, 494, 598, 520, 572, 520, 572, 520, 598, 1612, 572, 1612, 598, 1612, 598, 1612, 598, 1612, 572, 42328, 8892, 2236, 546, 99996",irManager, activity);
                break;
            case garralia.remote.control.tv.smartcast.R.id.one:
                irCommandSender = new IrCommandSender(v,context,garralia.remote.control.tv.smartcast.R.id.one,38400,"8996, 4420, 598, 494, 598, 520, 572, 520, 572, 520, 598, 494, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 494, 598, 1612, 572, 1612, 598, 1612, 598, 1612, 598, 494, 598, 1612, 598, 1612, 572, 520, 572, 1612, 598, 494, 598, 1612, 598, 494, 598, 494, 598, 520, 572, 520, 572, 1612, 598, 494, 598, 1612, 598, 494, 598, 1612, 598, 1612, 598, 1612, 572, 42328, 8892, 2236, 546, 99996",irManager, activity);
                break;
            case garralia.remote.control.tv.smartcast.R.id.two:
                irCommandSender = new IrCommandSender(v,context,garralia.remote.control.tv.smartcast.R.id.two,38400,"8996, 4420, 598, 494, 598, 520, 572, 520, 572, 520, 598, 494, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 494, 598, 1612, 572, 1612, 598, 1612, 598, 1612, 598, 494, 598, 1612, 598, 494, 598, 1612, 572, 1612, 598, 494, 598, 1612, 598, 494, 598, 494, 598, 520, 572, 1612, 598, 494, 598, 494, 598, 1612, 598, 494, 598, 1612, 598, 1612, 598, 1612, 572, 42328, 8892, 2236, 546, 99996",irManager, activity);
                break;
            case garralia.remote.control.tv.smartcast.R.id.three:
                irCommandSender = new IrCommandSender(v,context,garralia.remote.control.tv.smartcast.R.id.three,38400,"8996, 4420, 598, 494, 598, 520, 572, 520, 572, 520, 598, 494, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 494, 598, 1612, 572, 1612, 598, 1612, 598, 1612, 598, 494, 598, 1612, 598, 1612, 572, 1612, 598, 1612, 598, 494, 598, 1612, 598, 494, 598, 494, 598, 494, 598, 494, 598, 494, 598, 520, 572, 1612, 598, 494, 598, 1612, 598, 1612, 598, 1612, 572, 42328, 8892, 2236, 546, 99996",irManager, activity);
                break;
            case garralia.remote.control.tv.smartcast.R.id.four:
                // Each string must keep the same comma-separated form as the others, because this
                // fragment passes it on without checking it.
                irCommandSender = new IrCommandSender(v,context,garralia.remote.control.tv.smartcast.R.id.four,38400,"8996, 4446, 572, 494, 598, 520, 572, 520, 572, 520, 598, 494, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 494, 598, 1612, 572, 1612, 598, 1612, 598, 1612, 598, 494, 598, 1612, 598, 1612, 572, 520, 572, 520, 598, 1612, 572, 1612, 598, 494, 598, 494, 598, 494, 598, 520, 572, 1612, 598, 1612, 598, 494, 598, 494, 598, 1612, 598, 1612, 598, 1612, 572, 42328, 8892, 2236, 546, 99996",irManager, activity);
                break;
            case garralia.remote.control.tv.smartcast.R.id.five:
                irCommandSender = new IrCommandSender(v,context,garralia.remote.control.tv.smartcast.R.id.five,38400,"8996, 4420, 598, 494, 598, 520, 572, 520, 572, 520, 598, 494, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 494, 598, 1612, 572, 1612, 598, 1612, 598, 1612, 598, 494, 598, 1612, 598, 494, 598, 1612, 572, 520, 598, 1586, 598, 1612, 598, 494, 598, 520, 572, 494, 598, 1612, 598, 494, 598, 1612, 598, 494, 598, 494, 598, 1612, 598, 1612, 598, 1612, 572, 42328, 8892, 2236, 546, 99996",irManager, activity);
                break;
            case garralia.remote.control.tv.smartcast.R.id.six:
                irCommandSender = new IrCommandSender(v,context,garralia.remote.control.tv.smartcast.R.id.six,38400,"8996, 4420, 598, 494, 598, 520, 572, 520, 572, 520, 598, 494, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 494, 598, 1612, 572, 1612, 598, 1612, 598, 1612, 598, 494, 598, 1612, 598, 1612, 572, 1612, 598, 494, 598, 1612, 598, 1612, 598, 494, 598, 494, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 494, 598, 494, 598, 1612, 598, 1612, 598, 1612, 572, 42328, 8892, 2236, 546, 99996",irManager, activity);
                break;
            case garralia.remote.control.tv.smartcast.R.id.seven:
                irCommandSender = new IrCommandSender(v,context,garralia.remote.control.tv.smartcast.R.id.seven,38400,"8996, 4420, 598, 494, 598, 520, 572, 520, 572, 520, 598, 494, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 494, 598, 1612, 572, 1612, 598, 1612, 598, 1612, 598, 494, 598, 1612, 598, 1612, 572, 520, 572, 1612, 598, 1612, 598, 1612, 598, 494, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 1612, 598, 1612, 572, 42328, 8892, 2236, 546, 99996",irManager, activity);
                break;
            case garralia.remote.control.tv.smartcast.R.id.eight:
                irCommandSender = new IrCommandSender(v,context,garralia.remote.control.tv.smartcast.R.id.eight,38400,"8996, 4420, 598, 494, 598, 520, 572, 520, 572, 520, 598, 494, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 494, 598, 1612, 572, 1612, 598, 1612, 598, 1612, 598, 494, 598, 1612, 598, 494, 598, 1612, 572, 1638, 572, 1612, 598, 1612, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 494, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 1612, 598, 1612, 572, 42328, 8892, 2236, 546, 99996",irManager, activity);
                break;
            case garralia.remote.control.tv.smartcast.R.id.nine:
                irCommandSender = new IrCommandSender(v,context,garralia.remote.control.tv.smartcast.R.id.nine,38400,"8996, 4420, 598, 494, 598, 520, 572, 520, 572, 520, 598, 494, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 494, 598, 1612, 572, 1612, 598, 1612, 598, 1612, 598, 494, 598, 1612, 598, 1612, 572, 1612, 598, 1612, 598, 1612, 598, 1612, 572, 520, 598, 494, 598, 494, 598, 494, 598, 494, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 1612, 598, 1612, 572, 42328, 8892, 2236, 546, 99996",irManager, activity);
                break;
            case garralia.remote.control.tv.smartcast.R.id.zero:
                irCommandSender = new IrCommandSender(v,context,garralia.remote.control.tv.smartcast.R.id.zero,38400,"8996, 4420, 598, 494, 598, 520, 572, 520, 572, 520, 598, 494, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 494, 598, 1612, 572, 1612, 598, 1612, 598, 1612, 598, 494, 598, 1612, 598, 1612, 572, 520, 572, 520, 598, 494, 598, 494, 598, 494, 598, 1612, 598, 494, 598, 494, 598, 1612, 572, 1612, 598, 1612, 598, 1612, 598, 1612, 598, 494, 598, 1612, 572, 42328, 8892, 2236, 546, 99996",irManager, activity);
                break;
            // Returning here for ids without a case is what keeps irCommandSender non-null at the
            // send call below; a plain break would lead to a NullPointerException.
            default:
                return;

        }
        // Reached only after one of the cases has assigned a sender, so exactly one send happens
        // per handled click.
        irCommandSender.send();
    }





}
