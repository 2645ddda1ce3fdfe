/*
 * Inflates fragment_remote and wires its buttons by index: the button at BUTTONS[i] sends KEYS[i]
 * on each tap. Buttons past the end of KEYS are hidden instead of wired.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.remote.CommandQueue;
import app.remote.DeviceManager;
import garralia.remote.control.tv.smartcast.R;

/**
 * The remote for TVs that need no pairing (Roku): each button presses its ECP key through the
 * command queue at the device's address. Buttons with no ECP key are hidden.
 */
public class RemoteFragmentSimple extends Fragment {
    private static final int[] BUTTONS = {R.id.btn_up, R.id.btn_down, R.id.btn_left, R.id.btn_right, R.id.btn_ok,
            R.id.btn_back, R.id.btn_home, R.id.btn_volup, R.id.btn_voldown, R.id.btn_mute, R.id.btn_onoff,
            R.id.btn_chup, R.id.btn_chdown, R.id.btn_info, R.id.btn_hdmi, R.id.btn_source,
            R.id.btn_guide, R.id.btn_tools, R.id.btn_menu, R.id.btn_exit};
    /**
     * KEYS is shorter than BUTTONS, 16 against 20, so the last four buttons (guide, tools, menu,
     * exit) get no key.
     */
    private static final String[] KEYS = {"Up", "Down", "Left", "Right", "Select",
            "Back", "Home", "VolumeUp", "VolumeDown", "VolumeMute", "Power",
            "ChannelUp", "ChannelDown", "Info", "InputHDMI1", "InputTuner"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_remote, container, false);
        for (int i = 0; i < BUTTONS.length; i++) {
            View button = v.findViewById(BUTTONS[i]);
            // Hides the button's parent, not the button; INVISIBLE keeps its space so the rest of
            // the layout does not shift.
            if (i >= KEYS.length) {
                ((View) button.getParent()).setVisibility(View.INVISIBLE);
                continue;
            }
            final String key = KEYS[i];
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.performHapticFeedback(1);
                    // The device is looked up at each tap, so a press goes to whichever device
                    // DeviceManager holds at that moment.
                    CommandQueue.getInstance().pressKey(DeviceManager.getInstance(getActivity()).getDevice().getIpAddress(), key);
                }
            });
        }
        return v;
    }
}
