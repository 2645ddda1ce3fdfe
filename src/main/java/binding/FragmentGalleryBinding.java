/*
 * Inflates fragment_gallery and keeps its root view for the fragment to return.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import garralia.remote.control.tv.smartcast.R;

/** Binding for the fragment_gallery layout. */
public final class FragmentGalleryBinding {
    private final View root;

    private FragmentGalleryBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /**
     * As in LayoutInflater.inflate, with attachToParent true the view is added to parent and
     * parent, not the layout, becomes the root.
     */
    public static FragmentGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentGalleryBinding(inflater.inflate(R.layout.fragment_gallery, parent, attachToParent));
    }
}
