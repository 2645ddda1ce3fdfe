/*
 * A single Robolectric test that builds an AppCompat AlertDialog themed with
 * R.style.AlertDialogTheme, using app strings for title and message. It shows the dialog and reads
 * the message back from the inflated view. It also checks that the founddevices string holds the
 * "(devices)" placeholder that SmartTvScreensTest replaces with a row count.
 */
package garralia.remote.control.tv.smartcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {

    @Test
    public void dialogThemeInflatesAppCompatLayoutWithAppStrings() {
        Application app = RuntimeEnvironment.getApplication();
        // The AppCompat builder needs an AppCompat theme, so this fails if AlertDialogTheme is not
        // based on one.
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(app, R.style.AlertDialogTheme))
                .setTitle(app.getString(R.string.pairingwithtv))
                .setMessage(app.getString(R.string.confirmconnection))
                .create();
        dialog.show();
        // The message view exists only after show() has inflated the layout.
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.confirmconnection), message.getText().toString());
        assertTrue(app.getString(R.string.founddevices).contains("(devices)"));
    }
}
