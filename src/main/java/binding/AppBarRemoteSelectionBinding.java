/*
 * Finds the toolbar and its home and back buttons inside a given root view, once, at bind time.
 */
package binding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import garralia.remote.control.tv.smartcast.R;

/** Binding for the app_bar_remote_selection layout: the toolbar with its home and back buttons. */
public final class AppBarRemoteSelectionBinding {
    public final Toolbar toolbar;
    public final Button homeButton;
    public final Button backButton;

    /**
     * An id missing from root leaves its field null.
     */
    private AppBarRemoteSelectionBinding(View root) {
        toolbar = root.findViewById(R.id.toolbar);
        homeButton = root.findViewById(R.id.home_button);
        backButton = root.findViewById(R.id.back_button);
    }

    public static AppBarRemoteSelectionBinding bind(View root) {
        return new AppBarRemoteSelectionBinding(root);
    }
}
