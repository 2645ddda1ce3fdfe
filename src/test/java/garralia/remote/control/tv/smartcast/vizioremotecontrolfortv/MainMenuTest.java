/*
 * Checks the app's start screens: the splash screen's delayed launch and the findings it stores,
 * the main menu's list rows, drawer items, toolbar options and back handling, and that StartApp
 * prints the main menu. Tests act on fresh activities built by Robolectric. They read results from
 * started intents, shared preferences and ShadowDialog. Helpers open the drawer before each item,
 * find a dialog's first text and unwrap chooser intents.
 */
package garralia.remote.control.tv.smartcast.vizioremotecontrolfortv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import garralia.remote.control.tv.smartcast.R;
import standin.ir.ShadowConsumerIrManager;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void splashStoresWhatItFoundAndOpensTheMainMenuAfterOneSecond() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing starts before the looper runs, so the one-second delay is what opens the menu.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(app.getSharedPreferences("haveir", Context.MODE_PRIVATE).getBoolean("buffer", false));
        assertEquals(1, app.getSharedPreferences("Ads", Context.MODE_PRIVATE).getInt("nmmber", 0));
    }

    @Test
    public void startCommandPrintsTheMainMenu() throws Exception {
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        java.io.PrintStream console = System.out;
        // System.out is swapped for a buffer so StartApp's printed screen can be searched. The
        // finally block restores the console even if start throws.
        System.setOut(new java.io.PrintStream(printed, true, "UTF-8"));
        try {
            new garralia.remote.control.tv.smartcast.StartApp().start();
        } finally {
            System.setOut(console);
        }
        String screen = printed.toString("UTF-8");
        // StartApp follows the splash screen to this package's MainActivity, so that is the last
        // screen printed, and the texts of its list rows appear in the output.
        assertTrue(screen, screen.contains("Screen of " + MainActivity.class.getName()));
        assertTrue(screen, screen.contains("Garralia Smart TV") && screen.contains("Garralia TV Remote IR"));
    }

    @Test
    public void splashWithoutAnEmitterStoresNoEmitter() {
        ShadowConsumerIrManager.setHasEmitter(false);
        // reset runs in finally so the missing emitter does not carry into later tests, even if
        // setup throws.
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
        } finally {
            ShadowConsumerIrManager.reset();
        }
        // The default here is true, so only a stored false passes.
        assertFalse(app.getSharedPreferences("haveir", Context.MODE_PRIVATE).getBoolean("buffer", true));
        assertEquals(2, app.getSharedPreferences("Ads", Context.MODE_PRIVATE).getInt("nmmber", 0));
    }

    @Test
    public void eachRowOpensItsScreenBehindTheProgressBar() {
        Class<?>[] screens = {garralia.remote.control.tv.smartcast.MainActivity.class, RemoteSelection.class};
        // A fresh menu is built for each row, since each row click finishes the menu. Row 0 opens
        // the smartcast MainActivity and row 1 opens RemoteSelection, with the progress bar left
        // visible.
        for (int row = 0; row < 2; row++) {
            MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
            ListView list = menu.findViewById(R.id.gridview);
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
            assertEquals(screens[row].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
            assertEquals(View.VISIBLE, menu.findViewById(R.id.bar).getVisibility());
            assertTrue(menu.isFinishing());
        }
    }

    @Test
    public void eachDrawerItemDoesItsPart() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = menu.findViewById(R.id.getView);
        NavigationView navigation = menu.findViewById(R.id.navi_view);
        // The vibration switch is the action view of its drawer item, so its checked state is what
        // selecting that item toggles.
        Switch vibration = navigation.getMenu().findItem(R.id.switch_vibration).getActionView().findViewById(R.id.drawer_switch);

        select(drawer, navigation, R.id.androidhelp);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk) != null);
        select(drawer, navigation, R.id.info);
        assertEquals(app.getString(R.string.instructions), dialogText());
        boolean checked = vibration.isChecked();
        select(drawer, navigation, R.id.switch_vibration);
        assertEquals(!checked, vibration.isChecked());
        select(drawer, navigation, R.id.privacypolicy);
        assertEquals(app.getString(R.string.PrivacyPolicy), dialogText());
        select(drawer, navigation, R.id.share);
        assertEquals(Intent.ACTION_SEND, chosen(menu).getAction());
        // The email item is checked only after a mailto handler is registered. The null check
        // afterwards shows it started only the chooser.
        installAnEmailApp();
        select(drawer, navigation, R.id.email);
        assertEquals(Intent.ACTION_SENDTO, chosen(menu).getAction());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void optionsMenuShowsItsFourItemsAndShareUsShares() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Menu options = ((androidx.appcompat.widget.Toolbar) menu.findViewById(R.id.toolbar)).getMenu();
        for (int id : new int[] {R.id.Rate_us, R.id.share_us, R.id.Privacy, R.id.cotect_us}) {
            assertTrue(options.findItem(id).isVisible());
        }
        shadowOf(menu).clickMenuItem(R.id.share_us);
        // Share us wraps a send intent whose text is the store address.
        assertEquals(app.getString(R.string.play_store_url), chosen(menu).getStringExtra(Intent.EXTRA_TEXT));
        installAnEmailApp();
        shadowOf(menu).clickMenuItem(R.id.cotect_us);
        assertEquals(Intent.ACTION_SENDTO, chosen(menu).getAction());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void backMovesTheTaskBackAndTheSecondBackFinishes() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The first back keeps the activity alive; only the second back finishes it.
        controller.get().onBackPressed();
        assertFalse(controller.get().isFinishing());
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    /**
     * Registers an activity with a SENDTO mailto filter so that a mailto intent resolves to an
     * activity.
     */
    private void installAnEmailApp() {
        ComponentName mail = new ComponentName("mail.example", "mail.example.Compose");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter sendTo = new IntentFilter(Intent.ACTION_SENDTO);
        sendTo.addCategory(Intent.CATEGORY_DEFAULT);
        sendTo.addDataScheme("mailto");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, sendTo);
    }

    private static void select(DrawerLayout drawer, NavigationView navigation, int id) {
        // Opens the drawer without animation before each pick, then idles the main looper so any
        // posted work runs before the checks.
        drawer.openDrawer(GravityCompat.START, false);
        navigation.getMenu().performIdentifierAction(id, 0);
        ShadowLooper.idleMainLooper();
    }

    private static String dialogText() {
        return findText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    /**
     * Searches depth-first in child order and returns the first TextView's text, even when that
     * text is empty. Returns null when the tree holds no TextView.
     */
    private static CharSequence findText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                CharSequence text = findText(((android.view.ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    /**
     * Takes the next started intent, which must be a chooser, and returns the intent it wraps.
     * Taking it also removes it, so a later getNextStartedActivity sees only what came after.
     */
    private static Intent chosen(MainActivity menu) {
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
