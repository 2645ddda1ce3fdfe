/*
 * Shows a TV remote keypad and sends one infrared command for each button tap. onCreateView
 * inflates the layout and reads a saved flag; if the flag is false it shows a dialog whose OK
 * button opens MainActivity. It also fetches the ConsumerIrManager and registers this fragment as
 * the click listener for 22 keypad buttons. onClick then matches the tapped view's id to a fixed
 * pattern string and hands it, together with the state stored in onCreateView, to a new
 * IrCommandSender. Because onClick reads irManager, appContext and activity, it relies on
 * onCreateView having run first, which holds because the buttons only exist once that view is
 * inflated.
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

import java.util.Objects;

import app.binding.FragmentViziotvremote02Binding;

import ir.IrCommandSender;
import garralia.remote.control.tv.smartcast.MainActivity;
import garralia.remote.control.tv.smartcast.R;
import garralia.remote.control.tv.smartcast.vizioremotecontrolfortv.RemoteSelection;

/**
 * Acts as the single click listener for every keypad button, so all tap handling goes through
 * onClick below.
 */
public class RemoteKeypadFragment extends Fragment implements View.OnClickListener {

    /**
     * Stays null on API levels below KITKAT because the assignment in onCreateView is skipped
     * there, but it is still passed to every IrCommandSender.
     */
    private ConsumerIrManager irManager;
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the fragment
     * has a view.
     */
    private FragmentViziotvremote02Binding binding;
    /**
     * Application context taken in onCreateView; unlike the activity, it is not tied to one
     * screen's lifetime.
     */
    Context appContext ;
    /**
     * Copy of the "tt" preference read in onCreateView; it decides whether the confirm dialog is
     * shown.
     */
    boolean helpShown ;

    /**
     * The host activity captured in onCreateView and passed into each IrCommandSender.
     */
    Activity activity ;

    /**
     * Returns getActivity(), which is null when the fragment is not attached; every host-activity
     * lookup in this class goes through this method.
     */
    private androidx.fragment.app.FragmentActivity y() {
        return getActivity();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Inflates with attachToRoot false, leaving it to the fragment machinery to add the
        // returned view to the container.
        binding = FragmentViziotvremote02Binding.inflate(inflater, container, false);
        // rootView comes from the binding and is the view on which all button lookups below are
        // made.
        View rootView = binding.getRootView();

        // MODE_PRIVATE: the "checkbox" file is readable only by this app.
        SharedPreferences preferences = y().getSharedPreferences("checkbox", Context.MODE_PRIVATE);

        // The default of false means the dialog appears whenever the "tt" key is missing or false;
        // nothing in this class writes that key.
        helpShown= preferences.getBoolean("tt",false);

        // Passes 8 here and onResume passes 0 to the same call, so the two are meant to bracket this
        // fragment's view.
        new RemoteSelection().onActivityRequest(y(),8);
        // ConsumerIrManager and CONSUMER_IR_SERVICE were added in API 19, so the lookup is guarded
        // and older devices keep irManager as null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            irManager = (ConsumerIrManager) y().getSystemService(Context.CONSUMER_IR_SERVICE);    }
        // Stores the application context rather than the activity, so senders built in onClick get
        // a context that outlives this screen.
        appContext = y().getBaseContext().getApplicationContext();

        // Throws NullPointerException if the fragment has no activity at this point; the returned
        // value is not used.
        Objects.requireNonNull(y());
        activity = y();

        // show() does not block, so the listener registration below still runs while the dialog is
        // open.
        if(!helpShown) {
            showConfirmDialog(rootView);

        }

     // Every button uses this fragment as its listener, and onClick tells them apart by view id.
     // An id registered here without a matching case would fall to the default branch and send
     // nothing.
     rootView.findViewById(R.id.Channel_Down).setOnClickListener(this);
     rootView.findViewById(R.id.Navigate_Up).setOnClickListener(this);
     rootView.findViewById(R.id.Input).setOnClickListener(this);
     rootView.findViewById(R.id.Volume_Down).setOnClickListener(this);
     rootView.findViewById(R.id.Navigate_Down).setOnClickListener(this);
     rootView.findViewById(R.id.Mute).setOnClickListener(this);
     rootView.findViewById(R.id.Navigate_Right).setOnClickListener(this);
     rootView.findViewById(R.id.Channel_Up).setOnClickListener(this);
     rootView.findViewById(R.id.zero).setOnClickListener(this);

     rootView.findViewById(R.id.one).setOnClickListener(this);
     rootView.findViewById(R.id.two).setOnClickListener(this);
     rootView.findViewById(R.id.three).setOnClickListener(this);
     rootView.findViewById(R.id.four).setOnClickListener(this);
     rootView.findViewById(R.id.five).setOnClickListener(this);
     rootView.findViewById(R.id.six).setOnClickListener(this);
     rootView.findViewById(R.id.seven).setOnClickListener(this);
     rootView.findViewById(R.id.Volume_Up).setOnClickListener(this);
     rootView.findViewById(R.id.eight).setOnClickListener(this);

     rootView.findViewById(R.id.Select).setOnClickListener(this);
     rootView.findViewById(R.id.nine).setOnClickListener(this);
     rootView.findViewById(R.id.Power).setOnClickListener(this);
     rootView.findViewById(R.id.Navigate_Left).setOnClickListener(this);

        return rootView;
    }



    /**
     * Calls super.onDestroyView() first, then drops the binding, the only view reference this
     * class keeps in a field.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        // onResume runs after onCreateView, so on first display the call with 8 is followed by
        // this call with 0. The call with 0 also repeats on every later resume.
        super.onResume();
        new RemoteSelection().onActivityRequest(y(),0);

    }


    /**
     * Builds and shows a custom-layout dialog sized from the visible window area. OK starts
     * MainActivity and Cancel only dismisses, so neither button changes the stored flag.
     */
    public void showConfirmDialog(View rootView) {

        Rect displayRectangle = new Rect();

        // Fills displayRectangle with the part of the activity window that is currently visible,
        // which the size calculation below depends on.
        y().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);



        // Create a builder for the alert dialog
        AlertDialog.Builder builder;
        // Uses getContext() and the CustomAlertDialog style; the layout set below takes the place
        // of the default dialog content.
        builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        // Used only as the parent for resolving the inflated layout's parameters; with
        // attachToRoot false the dialog view is never added to it.
        final ViewGroup viewGroup = rootView.findViewById(android.R.id.content);

        LayoutInflater inflater = LayoutInflater.from(y());
        View dialogView = inflater.inflate(R.layout.customview, viewGroup, false);

        // Sets the minimum size to half of each dimension, truncated to int. For a 1080 by 2000
        // visible frame, the minimums are 540 and 1000.
        dialogView.setMinimumWidth((int)(displayRectangle.width()*0.5f));
        dialogView.setMinimumHeight((int)(displayRectangle.height()*0.5f));

        // Set the inflated layout view object to the AlertDialog builder.
        builder.setView(dialogView);

        // Create the AlertDialog
        AlertDialog alertDialog = builder.create();

        // Both ids must exist in the customview layout; otherwise findViewById returns null and
        // the setOnClickListener calls below throw.
        Button buttonOk = dialogView.findViewById(R.id.buttonOk);
        Button buttonCancel = dialogView.findViewById(R.id.buttonNo);
        // The dialog is created before these listeners are attached, so the Cancel handler can
        // capture alertDialog.
        buttonOk.setOnClickListener(new View.OnClickListener() {




            @Override
            public void onClick(View v) {


                // Starts MainActivity with the host activity as context; this handler does not
                // dismiss the dialog.
                Intent intent = new Intent(y(), MainActivity.class);
                startActivity(intent);
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without saving anything, so the next onCreateView shows it
                // again while "tt" is still false.
                alertDialog.dismiss();
            }
        });


        alertDialog.show();


    }




    /**
     * Maps the tapped view's id to one hard-coded pattern string, builds a new IrCommandSender for
     * that key and sends it, so each tap produces exactly one send.
     */
    @Override
    public void onClick(View v) {


        // Left without an initializer; each case assigns it and the default branch returns, which
        // keeps it definitely assigned at send().
        IrCommandSender commandSender;

        // Java case labels must be constant expressions, so each R.id value used below has to
        // compile as a constant.
        switch (v.getId() ){

            // Every case follows one shape: the tapped view, appContext, the matched id, the same
            // integer 38095, a key-specific pattern string, irManager and activity. This class
            // passes the string as one String and never parses it.
            case R.id.Channel_Down:
                commandSender = new IrCommandSender(v, appContext, R.id.Channel_Down,38095,"8892, 4472, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 39858, 8892, 2210, 572, 95212", irManager,activity );


                break;
            case R.id.Navigate_Up:
                commandSender = new IrCommandSender(v, appContext, R.id.Navigate_Up,38095,"8892, 4446, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 39884, 8892, 2210, 572, 95212", irManager,activity );

                break;
            case R.id.Input:
                commandSender = new IrCommandSender(v, appContext, R.id.Input,38095,"8918, 4446, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 39832, 8892, 2210, 572, 95212", irManager,activity );

              break;
            case R.id.Volume_Down:
 commandSender = new IrCommandSender(v, appContext, R.id.Volume_Down,38095,"8892, 4446, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 39832, 8892, 2210, 572, 95212", irManager,activity );

            break;
            case R.id.Volume_Up:
                commandSender = new IrCommandSender(v, appContext, R.id.Volume_Up,38095,"8892, 4446, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 39832, 8892, 2210, 546, 95212", irManager,activity );
                break;
            case R.id.Navigate_Down:

                commandSender = new IrCommandSender(v, appContext, R.id.Navigate_Down,38095,"8892, 4446, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 39858, 8892, 2210, 572, 95212", irManager,activity );
                break;
            case R.id.Mute:

                commandSender = new IrCommandSender(v, appContext, R.id.Mute,38095,"8892, 4446, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 39858, 8892, 2210, 572, 95212", irManager,activity );

                break;
            case R.id.Navigate_Right:

                commandSender = new IrCommandSender(v, appContext, R.id.Navigate_Right,38095,"8892, 4446, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 39858, 8892, 2210, 572, 95212", irManager,activity );

                break;
            case R.id.Channel_Up:

                commandSender = new IrCommandSender(v, appContext, R.id.Channel_Up,38095,"8892, 4446, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 39832, 8892, 2210, 572, 95212", irManager,activity );
                break;
            case R.id.zero:

                commandSender = new IrCommandSender(v, appContext, R.id.zero,38095,"8892, 4446, 546, 546, 546, 546, 546, 1664, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1664, 546, 1664, 546, 546, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1664, 546, 546, 546, 546, 546, 546, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 546, 546, 1664, 546, 1664, 546, 1664, 546, 39832, 8892, 2210, 572, 95212", irManager,activity );

                break;
            case R.id.one:

                commandSender = new IrCommandSender(v, appContext, R.id.one,38095,"8892, 4446, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 39884, 8892, 2210, 572, 95212", irManager,activity );
                break;
            case R.id.two:

                commandSender = new IrCommandSender(v, appContext, R.id.two,38095,"8892, 4446, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 39884, 8892, 2210, 572, 95212", irManager,activity );

                break;
            case R.id.three:

                commandSender = new IrCommandSender(v, appContext, R.id.three,38095,"8892, 4472, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 39884, 8892, 2210, 572, 95212", irManager,activity );
                break;
            case R.id.four:

                commandSender = new IrCommandSender(v, appContext, R.id.four,38095,"8892, 4446, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 39884, 8892, 2210, 572, 95212", irManager,activity );
                break;
            case R.id.five:

                commandSender = new IrCommandSender(v, appContext, R.id.five,38095,"8892, 4446, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 39858, 8892, 2210, 572, 95212", irManager,activity );
                break;
            case R.id.six:

                commandSender = new IrCommandSender(v, appContext, R.id.six,38095,"8892, 4446, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 39832, 8892, 2210, 572, 95212", irManager,activity );
                break;
            case R.id.seven:

                commandSender = new IrCommandSender(v, appContext, R.id.seven,38095,"8892, 4446, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 39832, 8892, 2210, 572, 95212", irManager,activity );
                break;
            case R.id.eight:

                commandSender = new IrCommandSender(v, appContext, R.id.eight,38095,"8892, 4446, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 39832, 8892, 2210, 572, 95212", irManager,activity );
                break;
            case R.id.nine:

                commandSender = new IrCommandSender(v, appContext, R.id.nine,38095,"8892, 4446, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 39832, 8892, 2210, 572, 95212", irManager,activity );
                break;
            case R.id.Select:

                commandSender = new IrCommandSender(v, appContext, R.id.Select,38095,"8892, 4446, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 39884, 8892, 2210, 572, 95212", irManager,activity );

                break;
            case R.id.Navigate_Left:

                commandSender = new IrCommandSender(v, appContext, R.id.Navigate_Left,38095,"8892, 4446, 546, 546, 546, 546, 546, 1664, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1664, 546, 1664, 546, 546, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 546, 546, 546, 546, 546, 546, 1664, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1664, 546, 1664, 546, 1664, 546, 546, 546, 1664, 546, 39858, 8892, 2210, 572, 95212", irManager,activity );

                break;
            case R.id.Power:

                commandSender = new IrCommandSender(v, appContext, R.id.Power,38095,"8892, 4446, 546, 546, 546, 546, 546, 1664, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1664, 546, 1664, 546, 546, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 546, 546, 546, 546, 546, 546, 1664, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1664, 546, 1664, 546, 1664, 546, 546, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 39858, 8892, 2210, 572, 95212", irManager,activity );

                break;
            // Any id without a case, including clicks from views not registered above, returns
            // here before anything is built or sent.
            default:
                return;
        }

        // A new sender is created for every tap and nothing is cached between clicks, so repeated
        // taps send the same command again.
        commandSender.send();


    }

}
