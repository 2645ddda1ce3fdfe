/*
 * Checks an inflated remote-control screen with a ScrollView root and produces a binding object
 * for it. Compared with a layout that has only colour keys, this one also requires an Exit view.
 * inflate builds the tree from R.layout.fragment_viziotvremote04 and calls bind on it. bind makes
 * 30 lookups in sorted ID order and stops at the first absent view, throwing with that view's
 * resource name. The constructor is private, so only a tree that passed every check becomes a
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import garralia.remote.control.tv.smartcast.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentViziotvremote04Binding {
    /**
     * Holds the ScrollView that bind received; assigned once in the constructor.
     */
    private final ScrollView rootView;

    /**
     * Only bind calls this, and only after every argument was checked non-null; root is stored and
     * the rest are taken as arguments only.
     */
    private FragmentViziotvremote04Binding(ScrollView root,
            RelativeLayout allButtons, TextView back, TextView blue,
            TextView channelDown, TextView channelUp, TextView exit,
            TextView green, TextView input, TextView menu,
            TextView mute, TextView navigateDown, TextView navigateLeft,
            TextView navigateRight, TextView navigateUp, TextView power,
            TextView red, TextView select, TextView volumeDown,
            TextView volumeUp, TextView yellow, TextView eight,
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
     * A missing view causes NullPointerException, never a null result. A non-ScrollView root
     * causes ClassCastException, but only when the 23 lookups placed before the cast all pass.
     */
    public static FragmentViziotvremote04Binding bind(View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name
        int id;
        // A break here jumps past the return to the throw, carrying the id of the failing lookup;
        // e.g. if Exit is absent, id equals R.id.Exit after Back, Blue and both channel views
        // passed.
        missingId: {
            // id changes before each search, so whichever search fails, id already names it.
            id = R.id.AllButtons;
            // Looks only beneath rootView, not at rootView itself, and returns null when nothing
            // has the ID.
            RelativeLayout allButtons = ViewBindings.findChildViewById(rootView, id);
            if (allButtons == null) {
                break missingId;
            }

            id = R.id.Back;
            TextView Back = ViewBindings.findChildViewById(rootView, id);
            if (Back == null) {
                break missingId;
            }

            id = R.id.Blue;
            TextView Blue = ViewBindings.findChildViewById(rootView, id);
            if (Blue == null) {
                break missingId;
            }

            id = R.id.Channel_Down;
            TextView Channel_Down = ViewBindings.findChildViewById(rootView, id);
            if (Channel_Down == null) {
                break missingId;
            }

            id = R.id.Channel_Up;
            TextView Channel_Up = ViewBindings.findChildViewById(rootView, id);
            if (Channel_Up == null) {
                break missingId;
            }

            // Exit falls between Channel_Up and Green in sorted name order, so it is the sixth
            // view checked.
            id = R.id.Exit;
            TextView Exit = ViewBindings.findChildViewById(rootView, id);
            if (Exit == null) {
                break missingId;
            }

            id = R.id.Green;
            TextView Green = ViewBindings.findChildViewById(rootView, id);
            if (Green == null) {
                break missingId;
            }

            id = R.id.Input;
            TextView Input = ViewBindings.findChildViewById(rootView, id);
            if (Input == null) {
                break missingId;
            }

            id = R.id.Menu;
            TextView Menu = ViewBindings.findChildViewById(rootView, id);
            if (Menu == null) {
                break missingId;
            }

            id = R.id.Mute;
            TextView Mute = ViewBindings.findChildViewById(rootView, id);
            if (Mute == null) {
                break missingId;
            }

            id = R.id.Navigate_Down;
            TextView Navigate_Down = ViewBindings.findChildViewById(rootView, id);
            if (Navigate_Down == null) {
                break missingId;
            }

            id = R.id.Navigate_Left;
            TextView Navigate_Left = ViewBindings.findChildViewById(rootView, id);
            if (Navigate_Left == null) {
                break missingId;
            }

            id = R.id.Navigate_Right;
            TextView Navigate_Right = ViewBindings.findChildViewById(rootView, id);
            if (Navigate_Right == null) {
                break missingId;
            }

            id = R.id.Navigate_Up;
            TextView Navigate_Up = ViewBindings.findChildViewById(rootView, id);
            if (Navigate_Up == null) {
                break missingId;
            }

            id = R.id.Power;
            TextView Power = ViewBindings.findChildViewById(rootView, id);
            if (Power == null) {
                break missingId;
            }

            // The colour views are spread through the sorted order (Blue early, Green after Exit,
            // Red after Power, Yellow last among capitals), so which colour is reported depends on
            // name order, not on layout position.
            id = R.id.Red;
            TextView Red = ViewBindings.findChildViewById(rootView, id);
            if (Red == null) {
                break missingId;
            }

            id = R.id.Select;
            TextView Select = ViewBindings.findChildViewById(rootView, id);
            if (Select == null) {
                break missingId;
            }

            id = R.id.Volume_Down;
            TextView Volume_Down = ViewBindings.findChildViewById(rootView, id);
            if (Volume_Down == null) {
                break missingId;
            }

            id = R.id.Volume_Up;
            TextView Volume_Up = ViewBindings.findChildViewById(rootView, id);
            if (Volume_Up == null) {
                break missingId;
            }

            id = R.id.Yellow;
            TextView Yellow = ViewBindings.findChildViewById(rootView, id);
            if (Yellow == null) {
                break missingId;
            }

            // The lowercase digit names start here, in alphabetical order: eight, five, four, then
            // nine onward after the cast.
            id = R.id.eight;
            TextView eight = ViewBindings.findChildViewById(rootView, id);
            if (eight == null) {
                break missingId;
            }

            id = R.id.five;
            TextView five = ViewBindings.findChildViewById(rootView, id);
            if (five == null) {
                break missingId;
            }

            id = R.id.four;
            TextView four = ViewBindings.findChildViewById(rootView, id);
            if (four == null) {
                break missingId;
            }

            // A cast, not a search, so it cannot break out; this object fills both the root and
            // scrollview arguments of the constructor.
            ScrollView scrollview = (ScrollView) rootView;

            id = R.id.nine;
            TextView nine = ViewBindings.findChildViewById(rootView, id);
            if (nine == null) {
                break missingId;
            }

            id = R.id.one;
            TextView one = ViewBindings.findChildViewById(rootView, id);
            if (one == null) {
                break missingId;
            }

            id = R.id.seven;
            TextView seven = ViewBindings.findChildViewById(rootView, id);
            if (seven == null) {
                break missingId;
            }

            id = R.id.six;
            TextView six = ViewBindings.findChildViewById(rootView, id);
            if (six == null) {
                break missingId;
            }

            id = R.id.three;
            TextView three = ViewBindings.findChildViewById(rootView, id);
            if (three == null) {
                break missingId;
            }

            id = R.id.two;
            TextView two = ViewBindings.findChildViewById(rootView, id);
            if (two == null) {
                break missingId;
            }

            id = R.id.zero;
            TextView zero = ViewBindings.findChildViewById(rootView, id);
            if (zero == null) {
                break missingId;
            }

            // Only reachable after all 30 lookups returned views.
            return new FragmentViziotvremote04Binding((ScrollView) rootView, allButtons, Back,
                    Blue, Channel_Down, Channel_Up, Exit, Green, Input, Menu, Mute, Navigate_Down,
                    Navigate_Left, Navigate_Right, Navigate_Up, Power, Red, Select, Volume_Down,
                    Volume_Up, Yellow, eight, five, four, scrollview, nine, one, seven, six, three,
                    two, zero);
        }
        // Runs only after a break; getResourceName converts the numeric id into a name of the form
        // package:type/entry, one ending in id/Exit when Exit was missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Prefix plus resource name forms the message; no binding is created for an incomplete
        // layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates and binds in a single call; whatever bind throws reaches the caller.
     */
    public static FragmentViziotvremote04Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent is given with false so its layout parameters apply to the new root while
        // attaching waits for the check below.
        View root = inflater.inflate(R.layout.fragment_viziotvremote04, parent, false);
        // If attachToParent is true, parent must be non-null for addView to work; the root is
        // attached before bind, so a root that then fails binding remains in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
