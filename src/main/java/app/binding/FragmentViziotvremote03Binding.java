/*
 * Checks an inflated remote-control screen, rooted in a ScrollView, and wraps it in a binding
 * object. Besides the navigation, volume, channel and digit views, this layout also needs four
 * colour views. inflate creates the tree from R.layout.fragment_viziotvremote03 and passes it to
 * bind. bind runs 29 lookups in a fixed order and either constructs the binding or throws for the
 * first ID that is absent. With the constructor private, a binding exists only for a tree that
 * passed every lookup.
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

public final class FragmentViziotvremote03Binding {
    /**
     * The root handed to bind, stored as a ScrollView and never reassigned.
     */
    private final ScrollView rootView;

    /**
     * Callable only from bind, after each argument was found non-null; root is the one argument
     * kept.
     */
    private FragmentViziotvremote03Binding(ScrollView root,
            RelativeLayout allButtons, TextView back, TextView blue,
            TextView channelDown, TextView channelUp, TextView green,
            TextView input, TextView menu, TextView mute,
            TextView navigateDown, TextView navigateLeft,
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
     * No null is ever returned: a missing view raises NullPointerException. A root that is not a
     * ScrollView raises ClassCastException, though only after the 22 lookups ahead of the cast
     * succeed.
     */
    public static FragmentViziotvremote03Binding bind(View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name
        int id;
        // Breaking out of this labeled block bypasses the return, so the throw below sees id as it
        // was at the failed lookup.
        missingId: {
            // Setting id ahead of each search keeps it pointing at the view being checked when a
            // break occurs.
            id = R.id.AllButtons;
            // The search covers the views beneath rootView but not rootView itself, and a miss
            // yields null.
            RelativeLayout allButtons = ViewBindings.findChildViewById(rootView, id);
            if (allButtons == null) {
                break missingId;
            }

            id = R.id.Back;
            TextView Back = ViewBindings.findChildViewById(rootView, id);
            if (Back == null) {
                break missingId;
            }

            // Blue comes right after Back because IDs are checked in sorted name order,
            // capitalised names first; if both Blue and Red are absent, Blue is reported.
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

            // Red falls between Power and Select in this order, so a layout lacking Red but also
            // lacking Select still reports Red.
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

            // From here on the lowercase digit names are checked alphabetically, so eight precedes
            // five and one.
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

            // Only a cast, not a lookup, so it never triggers a break; the cast object becomes
            // both the root and the scrollview argument below.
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

            // Reached only once all 29 lookups have found their views.
            return new FragmentViziotvremote03Binding((ScrollView) rootView, allButtons, Back,
                    Blue, Channel_Down, Channel_Up, Green, Input, Menu, Mute, Navigate_Down,
                    Navigate_Left, Navigate_Right, Navigate_Up, Power, Red, Select, Volume_Down,
                    Volume_Up, Yellow, eight, five, four, scrollview, nine, one, seven, six, three,
                    two, zero);
        }
        // Only reached through a break. getResourceName maps the failing numeric id to a name of
        // the form package:type/entry; a missing Yellow gives one ending in id/Yellow.
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins a fixed prefix to that name; a partly matching layout never yields a
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflating and binding happen in one call, and any exception from bind reaches the caller
     * unchanged.
     */
    public static FragmentViziotvremote03Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets it provide layout parameters for the root without
        // attaching it yet.
        View root = inflater.inflate(R.layout.fragment_viziotvremote03, parent, false);
        // A null parent with attachToParent true makes addView throw; since addView precedes bind,
        // a root that then fails binding is still left attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
