/*
 * Turns an inflated remote-control screen, whose root is a ScrollView, into a binding object,
 * refusing any tree that lacks a required view. inflate builds the tree from
 * R.layout.fragment_viziotvremote02 and hands it to bind. bind looks up 25 child IDs one after
 * another, and the first one it cannot find ends the attempt with an exception naming that ID. The
 * constructor is private, so a binding can only come from a tree where every lookup succeeded.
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

public final class FragmentViziotvremote02Binding {
    /**
     * The same object that was passed to bind, cast to ScrollView; set once in the constructor.
     */
    private final ScrollView rootView;

    /**
     * Private, so it runs only after bind has proved each argument non-null; of its arguments only
     * root is stored.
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
     * Throws NullPointerException instead of returning null. A rootView that is not a ScrollView
     * fails with ClassCastException, but only if the 18 lookups placed before the cast all
     * succeed.
     */
    public static FragmentViziotvremote02Binding bind(View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name
        int id;
        // Each break skips the return and lands on the throw below, with id still holding the ID
        // that failed; e.g. if Back is absent, id equals R.id.Back, and AllButtons has already
        // passed.
        missingId: {
            // id is assigned before each lookup, not after, so it names the right view at the
            // moment of any break.
            id = R.id.AllButtons;
            // findChildViewById searches below rootView, not rootView itself, and yields null when
            // no view carries the ID.
            RelativeLayout allButtons = ViewBindings.findChildViewById(rootView, id);
            if (allButtons == null) {
                break missingId;
            }

            id = R.id.Back;
            TextView Back = ViewBindings.findChildViewById(rootView, id);
            if (Back == null) {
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

            // Digits are checked in name order (eight, five, four, nine, one, ...), not numeric
            // order, so with both one and eight missing, eight is the one reported.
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

            // A plain cast of the root rather than a lookup, so it cannot break out; the same
            // object later fills the scrollview argument as well as root.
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

            // Reached only when no lookup broke out of the block.
            return new FragmentViziotvremote02Binding((ScrollView) rootView, allButtons, Back,
                    Channel_Down, Channel_Up, Input, Menu, Mute, Navigate_Down, Navigate_Left,
                    Navigate_Right, Navigate_Up, Power, Select, Volume_Down, Volume_Up, eight, five,
                    four, scrollview, nine, one, seven, six, three, two, zero);
        }
        // Runs only after a break; getResourceName turns the numeric id into a name of the form
        // package:type/entry, e.g. ending in id/Menu when Menu was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * bind's exceptions pass straight through, so a layout missing any required view fails inside
     * this call.
     */
    public static FragmentViziotvremote02Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent is passed with attachToParent false so it can still supply layout parameters for
        // the new root while attaching is decided below.
        View root = inflater.inflate(R.layout.fragment_viziotvremote02, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws; the root is
        // added before bind runs, so a failed bind leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
