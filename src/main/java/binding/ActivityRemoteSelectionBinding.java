/*
 * Holds the views of activity_remote_selection, whose root must be a DrawerLayout, and binds the
 * app bar included in it through AppBarRemoteSelectionBinding.
 */
package binding;

import android.view.LayoutInflater;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import garralia.remote.control.tv.smartcast.R;

/** Binding for the activity_remote_selection layout: the drawer, its app bar and its navigation. */
public final class ActivityRemoteSelectionBinding {
    public final AppBarRemoteSelectionBinding appBar;
    public final DrawerLayout drawerLayout;
    public final NavigationView navigationView;

    private ActivityRemoteSelectionBinding(DrawerLayout root) {
        drawerLayout = root;
        // The app bar's views are searched only inside the view with id app_bar.
        appBar = AppBarRemoteSelectionBinding.bind(root.findViewById(R.id.app_bar));
        navigationView = root.findViewById(R.id.nav_view);
    }

    public DrawerLayout getRoot() {
        return drawerLayout;
    }

    public static ActivityRemoteSelectionBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the caller sets the root as content itself; a root that is
        // not a DrawerLayout throws ClassCastException.
        return new ActivityRemoteSelectionBinding((DrawerLayout) inflater.inflate(R.layout.activity_remote_selection, null, false));
    }
}
