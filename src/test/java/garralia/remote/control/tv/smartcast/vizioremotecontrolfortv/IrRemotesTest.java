/*
 * Checks the IR remote screens reached from RemoteSelection. Each drawer item must open its
 * fragment and its keys must transmit; a missing emitter must show a toast; a first-run confirm
 * dialog must appear; and a timed prompt must lead to instructions or a rating. Transmissions are
 * read from ShadowConsumerIrManager, which setUp and tearDown reset so no test sees another's
 * keys. Each test first sets the checkbox preference that decides whether the confirm dialog
 * shows. Dialogs are read as ShadowDialog's latest dialog, so each check follows the order in
 * which the dialogs open.
 */
package garralia.remote.control.tv.smartcast.vizioremotecontrolfortv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.google.android.material.navigation.NavigationView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import garralia.remote.control.tv.smartcast.R;
import standin.ir.ShadowConsumerIrManager;

@RunWith(RobolectricTestRunner.class)
public class IrRemotesTest {

    /** Each drawer item, its fragment, its keys and what each key sends: frequency and first timings. */
    private static final Object[][] REMOTES = {
            {R.id.nav_home, "RemoteControlFragment", R.id.Power, 38400, 8970, 4446, R.id.Volume_Up, 38400, 8996, 4420},
            {R.id.nav_gallery, "GalleryFragment", R.id.Power, 38022, 8866, 4472, R.id.Volume_Up, 38022, 8866, 4472, R.id.Exit, 38095, 8892, 4446},
            {R.id.nav_remote, "RemoteFragment", R.id.Power, 38000, 8918, 4420, R.id.Volume_Up, 38000, 8918, 4446},
            {R.id.nav_remote_control2, "RemoteControlFragment2", R.id.Power, 38095, 8892, 4446, R.id.Volume_Up, 38095, 8892, 4446},
            {R.id.nav_keypad, "RemoteKeypadFragment", R.id.Power, 38095, 8892, 4446, R.id.Channel_Up, 38095, 8892, 4446, R.id.Volume_Up, 38095, 8892, 4446},
    };
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowConsumerIrManager.reset();
        // Stores that an emitter was found, as the splash screen does on a device with one, so the
        // remotes start as they would after the splash.
        app.getSharedPreferences("haveir", Context.MODE_PRIVATE).edit().putBoolean("buffer", true).commit();
    }

    @After
    public void tearDown() {
        ShadowConsumerIrManager.reset();
    }

    @Test
    public void drawerOpensEachRemoteWhoseKeysTransmitTheirOwnPatterns() {
        confirmedBefore(true);
        RemoteSelection selection = Robolectric.buildActivity(RemoteSelection.class).setup().get();
        NavigationView drawer = selection.findViewById(R.id.nav_view);
        for (Object[] remote : REMOTES) {
            // Selects the drawer item as a tap would, then idles the main looper so any posted
            // navigation work runs before the destination is checked.
            drawer.getMenu().performIdentifierAction((Integer) remote[0], 0);
            ShadowLooper.idleMainLooper();
            assertEquals(remote[0], Navigation.findNavController(selection, R.id.nav_host_fragment_content_remote_selection)
                    .getCurrentDestination().getId());
            assertEquals(remote[1], current(selection).getClass().getSimpleName());
            View screen = current(selection).getView();
            List<ShadowConsumerIrManager.Transmission> sent = ShadowConsumerIrManager.getTransmissions();
            // Emptied so the count below covers only this remote's clicks, not those of earlier
            // remotes.
            sent.clear();
            // Two leading entries, then four per key. nav_home's row has 10 entries, so (10 - 2) /
            // 4 = 2 keys, and nav_gallery's 14 entries give 3 keys.
            int keys = (remote.length - 2) / 4;
            for (int key = 0; key < keys; key++) screen.findViewById((Integer) remote[2 + 4 * key]).performClick();
            assertEquals(remote[1] + " sends each key", keys, sent.size());
            for (int key = 0; key < keys; key++) {
                ShadowConsumerIrManager.Transmission t = sent.get(key);
                assertEquals(remote[1] + " frequency", remote[3 + 4 * key], t.frequency);
                // Only the first two pattern timings are compared with the table; the next line
                // pins the full length at 72 entries.
                assertArrayEquals(new int[] {(Integer) remote[4 + 4 * key], (Integer) remote[5 + 4 * key]}, new int[] {t.pattern[0], t.pattern[1]});
                assertEquals(72, t.pattern.length);
            }
            // Both keys of RemoteControlFragment2 share frequency and first timings in the table,
            // so this check is what tells the two keys apart.
            assertFalse(remote[1] + " keys differ", java.util.Arrays.equals(sent.get(0).pattern, sent.get(1).pattern));
        }
    }

    @Test
    public void withoutAnEmitterAKeyTellsTheUser() {
        confirmedBefore(true);
        // setUp still stores haveir as true, so the toast and the empty transmission list follow
        // from the missing emitter alone.
        ShadowConsumerIrManager.setHasEmitter(false);
        RemoteSelection selection = Robolectric.buildActivity(RemoteSelection.class).setup().get();
        current(selection).getView().findViewById(R.id.Power).performClick();
        assertEquals(app.getString(R.string.no_ir_emitter), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowConsumerIrManager.getTransmissions().isEmpty());
    }

    @Test
    public void confirmDialogShowsUntilItsCheckboxIsTickedAndOkOpensTheSmartTvScreen() {
        confirmedBefore(false);
        RemoteSelection selection = Robolectric.buildActivity(RemoteSelection.class).setup().get();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Ticking the checkbox alone stores tt, before any button is pressed.
        confirm.findViewById(R.id.checkbox_cheese).performClick();
        assertTrue(app.getSharedPreferences("checkbox", Context.MODE_PRIVATE).getBoolean("tt", false));
        confirm.findViewById(R.id.buttonOk).performClick();
        // This MainActivity is the one in the smartcast package, not the one in this package.
        assertEquals(garralia.remote.control.tv.smartcast.MainActivity.class.getName(),
                shadowOf(selection).getNextStartedActivity().getComponent().getClassName());
        confirm.findViewById(R.id.buttonNo).performClick();
        assertFalse(confirm.isShowing());

        // reset clears the latest dialog, so the null below shows that a new RemoteSelection opens
        // no confirm dialog once tt is stored.
        ShadowDialog.reset();
        Robolectric.buildActivity(RemoteSelection.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void workingPromptYesFromTheBackButtonShowsTheInstructions() {
        confirmedBefore(true);
        RemoteSelection selection = Robolectric.buildActivity(RemoteSelection.class).setup().get();
        ((NavigationView) selection.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_remote_control2, 0);
        ShadowLooper.idleMainLooper();
        // From a remote other than home, back returns to nav_home instead of finishing and opens
        // the working prompt.
        selection.findViewById(R.id.back_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(selection.isFinishing());
        assertEquals(R.id.nav_home, Navigation.findNavController(selection, R.id.nav_host_fragment_content_remote_selection)
                .getCurrentDestination().getId());
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The rate-later button answers yes here. It closes the prompt and opens a second dialog,
        // the instructions, which has no rate button.
        prompt.findViewById(R.id.dialog_rating_button_rate_later).performClick();
        assertFalse(prompt.isShowing());
        Dialog instructions = ShadowDialog.getLatestDialog();
        assertTrue(instructions.isShowing() && instructions != prompt);
        assertNull(instructions.findViewById(R.id.dialog_rating_button_rate));
        // The never-rate button of the instructions dialog stores nothing under haverate.
        instructions.findViewById(R.id.dialog_rating_button_never_rate).performClick();
        assertFalse(app.getSharedPreferences("haverate", Context.MODE_PRIVATE).getBoolean("buffer1", false));
        // Back from home finishes the activity. The latest dialog is unchanged, which shows that
        // no new prompt opened.
        selection.findViewById(R.id.back_button).performClick();
        assertTrue(selection.isFinishing());
        assertEquals(instructions, ShadowDialog.getLatestDialog());
    }

    @Test
    public void workingPromptNoAfter18SecondsStoresTheAnswerAndTheRatingOpensTheStore() {
        confirmedBefore(true);
        RemoteSelection selection = Robolectric.buildActivity(RemoteSelection.class).setup().get();
        // The prompt is timed at 18 seconds from setup: there is none at 17 seconds and one after
        // the eighteenth.
        ShadowLooper.idleMainLooper(17, TimeUnit.SECONDS);
        assertNull(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Answering no through never-rate stores haverate buffer1 as true and opens the rating
        // dialog. That dialog's rate button starts a view intent on the store address.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rating_button_never_rate).performClick();
        assertTrue(app.getSharedPreferences("haverate", Context.MODE_PRIVATE).getBoolean("buffer1", false));
        Dialog rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.dialog_rating_button_rate).performClick();
        Intent store = shadowOf(selection).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(app.getString(R.string.play_store_url), store.getDataString());
    }

    @Test
    public void aScreenDestroyedWithinEighteenSecondsNeverAsks() {
        confirmedBefore(true);
        // The activity is destroyed before the 18 seconds pass, and running the looper past them
        // must show no dialog.
        Robolectric.buildActivity(RemoteSelection.class).setup().pause().stop().destroy();
        ShadowLooper.idleMainLooper(18, TimeUnit.SECONDS);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeButtonAndSettingsOpenTheSmartTvScreen() {
        confirmedBefore(true);
        RemoteSelection selection = Robolectric.buildActivity(RemoteSelection.class).setup().get();
        selection.findViewById(R.id.home_button).performClick();
        assertEquals(garralia.remote.control.tv.smartcast.MainActivity.class.getName(),
                shadowOf(selection).getNextStartedActivity().getComponent().getClassName());
        shadowOf(selection).clickMenuItem(R.id.action_settings);
        // This only checks that settings starts some activity, not which one.
        assertNotNull(shadowOf(selection).getNextStartedActivity());
    }

    private void confirmedBefore(boolean confirmed) {
        app.getSharedPreferences("checkbox", Context.MODE_PRIVATE).edit().putBoolean("tt", confirmed).commit();
    }

    /**
     * The nav host fragment's primary navigation fragment is the destination fragment currently
     * shown.
     */
    private static Fragment current(RemoteSelection selection) {
        return selection.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_remote_selection)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
