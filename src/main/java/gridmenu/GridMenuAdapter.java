/*
 * Fills list or grid rows of the main menu from GridMenuItem entries, using the layout id given to
 * the constructor for both the super adapter and its own inflating, and setting each row's icon
 * and title.
 */
package gridmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import garralia.remote.control.tv.smartcast.R;

/** Shows each main-menu entry in the given row layout, with its icon and title. */
public class GridMenuAdapter extends ArrayAdapter<GridMenuItem> {
    private final int layout;

    public GridMenuAdapter(Context context, ArrayList<GridMenuItem> items, int layout) {
        super(context, layout, items);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // A recycled row is reused as it is; only a missing one is inflated, with parent for its
        // layout params but not attached to it.
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        GridMenuItem item = getItem(position);
        ((ImageView) row.findViewById(R.id.grid_image)).setImageResource(item.getIconRes());
        ((TextView) row.findViewById(R.id.grid_text)).setText(item.getTitle());
        return row;
    }
}
