package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import garralia.remote.control.tv.smartcast.R;
import garralia.remote.control.tv.smartcast.R.ButtonId;
import w1.a_2;

/**
 * Binding for the fragment_viziotvremote02 layout. Its root must be a ScrollView and every ID
 * listed in bind must resolve, or bind throws.
 */
public final class FragmentViziotvremote02Binding {
    private final ScrollView rootView;

    /**
     * Only root is stored from these arguments. Most of them are TextViews, so swapping two at the
     * call site still compiles. The call must follow this parameter order.
     */
    private FragmentViziotvremote02Binding(ScrollView root,
            RelativeLayout allButtons, TextView back,
            TextView channelDown, TextView channelUp, TextView input,
            TextView menu, TextView mute, TextView navigateDown,
            TextView navigateLeft, TextView navigateRight,
            TextView navigateUp, TextView power, TextView select,
            TextView volumeDown, TextView volumeUp, TextView eight,
            TextView five, TextView four, ScrollView scrollview,
            TextView nine, TextView one, TextView seven,
            TextView six, TextView three, TextView two,
            TextView zero) {
        this.rootView = root;
    }

    public ScrollView getRootView() {
        return rootView;
    }

    /**
     * Checks views in a fixed order and stops at the first null result. Only that one ID is
     * reported, even if several are missing.
     */
    public static FragmentViziotvremote02Binding bind(View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name
        int id;
        // Breaking out of this block skips the return and falls through to the throw below. id is
        // set before each check, so it always names the view that failed.
        missingId: {
            id = ButtonId.AllButtons;
            RelativeLayout allButtons = a_2.a(rootView, id);
            if (allButtons == null) {
                break missingId;
            }

            id = ButtonId.Back;
            TextView Back = a_2.a(rootView, id);
            if (Back == null) {
                break missingId;
            }

            id = ButtonId.Channel_Down;
            TextView Channel_Down = a_2.a(rootView, id);
            if (Channel_Down == null) {
                break missingId;
            }

            id = ButtonId.Channel_Up;
            TextView Channel_Up = a_2.a(rootView, id);
            if (Channel_Up == null) {
                break missingId;
            }

            id = ButtonId.Input;
            TextView Input = a_2.a(rootView, id);
            if (Input == null) {
                break missingId;
            }

            id = ButtonId.Menu;
            TextView Menu = a_2.a(rootView, id);
            if (Menu == null) {
                break missingId;
            }

            id = ButtonId.Mute;
            TextView Mute = a_2.a(rootView, id);
            if (Mute == null) {
                break missingId;
            }

            id = ButtonId.Navigate_Down;
            TextView Navigate_Down = a_2.a(rootView, id);
            if (Navigate_Down == null) {
                break missingId;
            }

            id = ButtonId.Navigate_Left;
            TextView Navigate_Left = a_2.a(rootView, id);
            if (Navigate_Left == null) {
                break missingId;
            }

            id = ButtonId.Navigate_Right;
            TextView Navigate_Right = a_2.a(rootView, id);
            if (Navigate_Right == null) {
                break missingId;
            }

            id = ButtonId.Navigate_Up;
            TextView Navigate_Up = a_2.a(rootView, id);
            if (Navigate_Up == null) {
                break missingId;
            }

            id = ButtonId.Power;
            TextView Power = a_2.a(rootView, id);
            if (Power == null) {
                break missingId;
            }

            id = ButtonId.Select;
            TextView Select = a_2.a(rootView, id);
            if (Select == null) {
                break missingId;
            }

            id = ButtonId.Volume_Down;
            TextView Volume_Down = a_2.a(rootView, id);
            if (Volume_Down == null) {
                break missingId;
            }

            id = ButtonId.Volume_Up;
            TextView Volume_Up = a_2.a(rootView, id);
            if (Volume_Up == null) {
                break missingId;
            }

            id = ButtonId.eight;
            TextView eight = a_2.a(rootView, id);
            if (eight == null) {
                break missingId;
            }

            id = ButtonId.five;
            TextView five = a_2.a(rootView, id);
            if (five == null) {
                break missingId;
            }

            id = ButtonId.four;
            TextView four = a_2.a(rootView, id);
            if (four == null) {
                break missingId;
            }

            // scrollview is the root itself, not a lookup. A root that is not a ScrollView fails
            // here with ClassCastException, not the missing-view error, and only after the lookups
            // above have passed.
            ScrollView scrollview = (ScrollView) rootView;

            id = ButtonId.nine;
            TextView nine = a_2.a(rootView, id);
            if (nine == null) {
                break missingId;
            }

            id = ButtonId.one;
            TextView one = a_2.a(rootView, id);
            if (one == null) {
                break missingId;
            }

            id = ButtonId.seven;
            TextView seven = a_2.a(rootView, id);
            if (seven == null) {
                break missingId;
            }

            id = ButtonId.six;
            TextView six = a_2.a(rootView, id);
            if (six == null) {
                break missingId;
            }

            id = ButtonId.three;
            TextView three = a_2.a(rootView, id);
            if (three == null) {
                break missingId;
            }

            id = ButtonId.two;
            TextView two = a_2.a(rootView, id);
            if (two == null) {
                break missingId;
            }

            id = ButtonId.zero;
            TextView zero = a_2.a(rootView, id);
            if (zero == null) {
                break missingId;
            }

            return new FragmentViziotvremote02Binding((ScrollView) rootView, allButtons, Back,
                    Channel_Down, Channel_Up, Input, Menu, Mute, Navigate_Down, Navigate_Left,
                    Navigate_Right, Navigate_Up, Power, Select, Volume_Down, Volume_Up, eight, five,
                    four, scrollview, nine, one, seven, six, three, two, zero);
        }
        // getResourceName throws Resources.NotFoundException for an id it cannot resolve, which
        // would replace the message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent may be null only when attachToParent is false. Otherwise addView throws
     * NullPointerException.
     */
    public static FragmentViziotvremote02Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false still lets a non-null parent supply layout params, while the attach itself
        // happens below.
        View root = inflater.inflate(R.layout.fragment_viziotvremote02, parent, false);
        // The root is attached before bind runs, so if bind throws, the view stays added to
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
