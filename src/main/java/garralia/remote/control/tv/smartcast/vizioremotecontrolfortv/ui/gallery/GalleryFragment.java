/*
 * Shows a grid of remote-control buttons and turns each tap into an infrared send. When the view
 * is built, the fragment reads a saved flag and reports 8 through RemoteSelection. On KitKat and
 * later it looks up the ConsumerIrManager, may open a confirmation dialog, and then wires every
 * button to itself as click listener. onClick maps the tapped view id to a number and a
 * comma-separated string, and hands them, with the IR manager, application context and activity,
 * to a fresh IrCommandSender. onPause reports 0 through RemoteSelection, and onDestroyView drops
 * the binding; the irManager, context and activity fields that onClick reads are filled in
 * onCreateView.
 */
package garralia.remote.control.tv.smartcast.vizioremotecontrolfortv.ui.gallery;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import binding.FragmentGalleryBinding;

import ir.IrCommandSender;

import garralia.remote.control.tv.smartcast.MainActivity;
import garralia.remote.control.tv.smartcast.R;
import garralia.remote.control.tv.smartcast.vizioremotecontrolfortv.RemoteSelection;

import viewmodel.GalleryViewModel;

/**
 * Acts as the single View.OnClickListener for every remote button, so one switch on the view id
 * decides which command is built.
 */
public class GalleryFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds the inflated layout only between onCreateView and onDestroyView; outside that window
     * it is null.
     */
    private FragmentGalleryBinding binding;
    /**
     * Only assigned behind the SDK check, so it stays null below KitKat, and it is passed as is to
     * every IrCommandSender.
     */
    private ConsumerIrManager irManager;
    /**
     * Set in onCreateView from getActivity() and handed to each sender.
     */
    Activity activity;
    /**
     * Application context taken in onCreateView, so it lives longer than the hosting activity;
     * passed to every sender.
     */
    Context context;
    private GalleryViewModel viewModel;
    /**
     * Copy of the saved "tt" preference; while it is false the confirmation dialog is shown on
     * each view creation.
     */
    boolean dontShowAgain;

    /**
     * Runs on every view creation, including a return from the back stack, so the preference read,
     * the RemoteSelection call and the dialog repeat each time.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // A provider scoped to this fragment returns the same GalleryViewModel across
        // configuration changes while the fragment lives.
        viewModel = new ViewModelProvider(this).get(GalleryViewModel.class);

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        binding = FragmentGalleryBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Reads the private "checkbox" preference file; getActivity() is dereferenced without a
        // check here and in the lines below.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("checkbox", Context.MODE_PRIVATE);
        // A missing key yields false, so with no stored value the dialog is shown.
        dontShowAgain = sharedPreferences.getBoolean("tt", false);

        // Passes 8 to RemoteSelection each time the view is built; onPause makes the same call
        // with 0.
        new RemoteSelection().onActivityRequest(getActivity(), 8);

        // ConsumerIrManager and CONSUMER_IR_SERVICE exist only from API 19, so older devices skip
        // the lookup and irManager stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
        }
        // getApplicationContext() returns the process-wide context, so the getBaseContext() step
        // does not change which object is stored.
        context = getActivity().getBaseContext().getApplicationContext();
        activity = getActivity();

        // The ! applies to dontShowAgain before the comparison, so this reads as "flag is false";
        // a stored true skips the dialog, a stored or default false shows it.
        if(!dontShowAgain == true){
            showConfirmDialog(root);
        }



        // Each id registered here has a matching case in onClick; an id added here without a case
        // would reach the switch and send nothing.
        root.findViewById(R.id.Channel_Down).setOnClickListener(this);
        root.findViewById(R.id.Navigate_Up).setOnClickListener(this);
        root.findViewById(R.id.Input).setOnClickListener(this);
        root.findViewById(R.id.Navigate_Down).setOnClickListener(this);
        root.findViewById(R.id.Volume_Down).setOnClickListener(this);
        root.findViewById(R.id.Back).setOnClickListener(this);
        root.findViewById(R.id.Menu).setOnClickListener(this);
        root.findViewById(R.id.Mute ).setOnClickListener(this);
        root.findViewById(R.id.Navigate_Right).setOnClickListener(this);
        root.findViewById(R.id.Channel_Up).setOnClickListener(this);
        root.findViewById(R.id.Info).setOnClickListener(this);
        root.findViewById(R.id.Exit).setOnClickListener(this);
        root.findViewById(R.id.zero).setOnClickListener(this);
        root.findViewById(R.id.one).setOnClickListener(this);
        root.findViewById(R.id.two).setOnClickListener(this);
        root.findViewById(R.id.three).setOnClickListener(this);
        root.findViewById(R.id.four).setOnClickListener(this);
        root.findViewById(R.id.five).setOnClickListener(this);
        root.findViewById(R.id.six).setOnClickListener(this);
        root.findViewById(R.id.Volume_Up).setOnClickListener(this);
        root.findViewById(R.id.seven).setOnClickListener(this);
        root.findViewById(R.id.eight).setOnClickListener(this);
        root.findViewById(R.id.Select).setOnClickListener(this);
        root.findViewById(R.id.nine).setOnClickListener(this);
        root.findViewById(R.id.Power).setOnClickListener(this);
        root.findViewById(R.id.Navigate_Left).setOnClickListener(this);


        // The observer is bound to the view lifecycle owner, so it is removed when the view is
        // destroyed and a new one is added on the next onCreateView.
        viewModel.getData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
            }
        });
        // Returns the binding root, the same view the dialog parent and the button listeners were
        // looked up from.
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the old view tree be collected while the fragment instance
        // itself is kept, for example on the back stack.
        binding = null;
    }
    @Override
    public void onPause() {
        super.onPause();

        // Counterpart of the call with 8 in onCreateView, run on every pause of the fragment.
        new RemoteSelection().onActivityRequest(getActivity(), 0);
    }


    /**
     * Builds and shows a themed dialog whose custom layout is at least half the visible window in
     * each dimension; the view argument is only used to look up a parent for inflation.
     */
    public void showConfirmDialog(View view){
        Rect displayRectangle = new Rect();
        // The visible display frame leaves out the area covered by system windows such as the
        // status bar, so the sizes below come from the usable area.
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

         // getContext() must be non-null here, so the method is only usable while the fragment is
         // attached.
         AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);

         //Initializing the AlertDialog and setting the custom layout to it
        final ViewGroup viewGroup = view.findViewById(android.R.id.content);
        // attachToRoot is false, so the dialog view is not added to viewGroup; the parent, when
        // found, only supplies layout parameters for the inflated root.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.customview, viewGroup, false);
        // The int cast truncates half the frame size: a 1080 by 2160 frame gives a minimum of 540
        // by 1080.
        dialogView.setMinimumWidth((int) (displayRectangle.width() * 0.5f));
        dialogView.setMinimumHeight((int) (displayRectangle.height() * 0.5f));
        builder.setView(dialogView);
        // The dialog is created after setView so the custom layout becomes its content; the
        // buttons are then looked up in dialogView, not in the dialog.
        final AlertDialog dialog = builder.create();

        // Both ids must exist in the customview layout, otherwise the setOnClickListener calls
        // below throw a NullPointerException.
        Button btnOk = dialogView.findViewById(R.id.buttonOk);
        Button btnNo = dialogView.findViewById(R.id.buttonNo);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler only starts MainActivity; the dialog is not dismissed and the saved
                // flag is not written here.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is final so the anonymous listener can capture it; dismissing leaves the
                // saved flag unchanged, so the dialog appears again on the next view creation.
                dialog.dismiss(); //Dismiss the Dialog

            }
        });
        // show() does not block, so onCreateView goes on to register the button listeners while
        // the dialog is open.
        dialog.show();
    }

    /**
     * Builds a new IrCommandSender for each tap and calls send() at once; nothing is reused
     * between taps and no field of this fragment changes here.
     */
    @Override
    public void onClick(View source) {
        // A view id with no matching case falls through the switch and nothing is built or sent.
        switch (source.getId()) {
            case R.id.Back:
                // Every case passes, in this order, the tapped view, the application context, the
                // id it matched, a number, a comma-separated list of integers, the possibly null
                // irManager and the activity.
                new IrCommandSender(source, context, R.id.Back, 38461,
                        "8970, 4498, 572, 546, 572, 546, 572, 1664, 572, 546, 572, 546, 572, 546, 572, 546, 572, 546, 572, 1664, 572, 1664, 572, 546, 572, 1664, 572, 1664, 546, 1664, 572, 1664, 572, 1664, 572, 546, 572, 1664, 572, 546, 572, 1664, 546, 572, 546, 572, 572, 1638, 572, 572, 546, 1664, 572, 546, 572, 1664, 572, 546, 572, 1664, 572, 1664, 572, 546, 572, 1664, 546, 40248, 8996, 2236, 546, 99996"
                        , irManager, activity).send();

                // Each case ends in break, so one tap builds one sender and makes one send() call.
                break;
            // This and most later cases pass 38022; Select, Info and Exit pass 38095, and Back
            // passes 38461.
            case R.id.Navigate_Up:
                new IrCommandSender(source, context, R.id.Navigate_Up, 38022,
                        "8866, 4472, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 40300, 8866, 2236, 520, 95082"
                        , irManager, activity).send();
                break;
            case R.id.Navigate_Down:
                new IrCommandSender(source, context, R.id.Navigate_Down, 38022,
                        "8866, 4472, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 40300, 8866, 2236, 520, 95082"
                        , irManager, activity).send();
                break;
            case R.id.Navigate_Left:
                new IrCommandSender(source, context, R.id.Navigate_Left, 38022,
                        "8866, 4472, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 40300, 8866, 2236, 520, 95082"
                        , irManager, activity).send();
                break;
            case R.id.Navigate_Right:
                new IrCommandSender(source, context, R.id.Navigate_Right, 38022,
                        "8866, 4472, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 40300, 8866, 2236, 520, 95082"
                        , irManager, activity).send();
                break;
            // Select shares its number, 38095, with Info and Exit; only the string literal and id
            // tell these three apart.
            case R.id.Select:
                new IrCommandSender(source, context, R.id.Select, 38095,
                        "8892, 4446, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 39832, 8892, 2210, 572, 95186"
                        , irManager, activity).send();
                break;
            case R.id.Menu:
                new IrCommandSender(source, context, R.id.Menu, 38022,
                        "8866, 4472, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 40300, 8866, 2236, 520, 98852"
                        , irManager, activity).send();
                break;
            case R.id.Input:
                new IrCommandSender(source, context, R.id.Input, 38022,
                        "8866, 4472, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 40300, 8866, 2236, 520, 98852"
                        , irManager, activity).send();
                break;
            case R.id.Info:
                new IrCommandSender(source, context, R.id.Info, 38095,
                        "8892, 4446, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 39832, 8892, 2210, 572, 95186"
                        , irManager, activity).send();
                break;
            case R.id.Channel_Down:
                new IrCommandSender(source, context, R.id.Channel_Down, 38022,
                        "8866, 4472, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 40300, 8866, 2236, 520, 95082"
                        , irManager, activity).send();
                break;
            case R.id.Channel_Up:
                new IrCommandSender(source, context, R.id.Channel_Up, 38022,
                        "8866, 4472, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 40300, 8866, 2236, 520, 95082"
                        , irManager, activity).send();
                break;
            case R.id.Exit:
                new IrCommandSender(source, context, R.id.Exit, 38095,
                        "8892, 4446, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 1638, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 1638, 572, 572, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 1638, 572, 572, 572, 1638, 572, 39832, 8892, 2210, 572, 95186"
                        , irManager, activity).send();
                break;
            // Power goes through the same path as every other key; nothing in this class tracks an
            // on or off state.
            case R.id.Power:
                new IrCommandSender(source, context, R.id.Power, 38022,
                        "8866, 4472, 546, 572, 546, 572, 546, 1664, 546, 572, 546, 572, 546, 572, 546, 572, 546, 572, 546, 1664, 546, 1664, 546, 572, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 572, 546, 572, 546, 572, 546, 1664, 546, 572, 546, 572, 546, 572, 546, 572, 546, 1664, 546, 1664, 546, 1664, 546, 572, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 40300, 8866, 2236, 546, 95082"
                        , irManager, activity).send();
                break;
            // Each digit key from zero to nine carries its own literal; none is computed from the
            // digit value.
            case R.id.zero:
                new IrCommandSender(source, context, R.id.zero, 38022,
                        "8866, 4472, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 40300, 8866, 2236, 520, 95082"
                        , irManager, activity).send();
                break;
            case R.id.one:
                new IrCommandSender(source, context, R.id.one, 38022,
                        "8866, 4472, 546, 572, 546, 572, 546, 1664, 546, 572, 546, 572, 546, 572, 520, 572, 520, 572, 546, 1664, 546, 1664, 546, 572, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 1664, 546, 572, 546, 572, 546, 572, 546, 1664, 546, 572, 546, 572, 546, 572, 546, 572, 546, 1664, 546, 1664, 546, 1664, 546, 572, 546, 1664, 546, 1664, 546, 1664, 546, 40300, 8866, 2236, 546, 95082"
                        , irManager, activity).send();
                break;
            case R.id.two:
                new IrCommandSender(source, context, R.id.two, 38022,
                        "8866, 4472, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 40300, 8866, 2236, 520, 95082"
                        , irManager, activity).send();
                break;
            case R.id.three:
                new IrCommandSender(source, context, R.id.three, 38022,
                        "8866, 4472, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 40300, 8866, 2236, 520, 95082"
                        , irManager, activity).send();
                break;
            case R.id.four:
                new IrCommandSender(source, context, R.id.four, 38022,
                        "8866, 4472, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 40300, 8866, 2236, 520, 95082"
                        , irManager, activity).send();
                break;
            case R.id.five:
                new IrCommandSender(source, context, R.id.five, 38022,
                        "8866, 4472, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 40300, 8866, 2236, 520, 95082"
                        , irManager, activity).send();
                break;
            case R.id.six:
                new IrCommandSender(source, context, R.id.six, 38022,
                        "8866, 4472, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 40300, 8866, 2236, 520, 95082"
                        , irManager, activity).send();
                break;
            case R.id.seven:
                new IrCommandSender(source, context, R.id.seven, 38022,
                        "8866, 4472, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 40300, 8866, 2236, 520, 98852"
                        , irManager, activity).send();
                break;
            case R.id.eight:
                new IrCommandSender(source, context, R.id.eight, 38022,
                        "8866, 4472, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 40300, 8866, 2236, 520, 95082"
                        , irManager, activity).send();
                break;
            case R.id.nine:
                new IrCommandSender(source, context, R.id.nine, 38022,
                        "8866, 4472, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 40300, 8866, 2236, 520, 95082"
                        , irManager, activity).send();
                break;
            // Volume and mute follow the same pattern as the other keys; each click event produces
            // a single send() call.
            case R.id.Volume_Up:
                new IrCommandSender(source, context, R.id.Volume_Up, 38022,
                        "8866, 4472, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 40300, 8866, 2236, 520, 98852"
                        , irManager, activity).send();
                break;
            case R.id.Volume_Down:
                new IrCommandSender(source, context, R.id.Volume_Down, 38022,
                        "8866, 4472, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 40300, 8866, 2236, 546, 95082"
                        , irManager, activity).send();
                break;
            case R.id.Mute:
                new IrCommandSender(source, context, R.id.Mute, 38022,
                        "8866, 4472, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 572, 520, 572, 520, 1664, 520, 572, 520, 572, 520, 572, 520, 572, 520, 572, 520, 1664, 520, 1664, 520, 572, 520, 1664, 520, 1664, 520, 1664, 520, 1664, 520, 40300, 8866, 2236, 520, 98852"
                        , irManager, activity).send();
                // No exception is caught in this switch, so a failure inside a constructor or
                // send() propagates out of onClick.
                break;
        }
    }
}
