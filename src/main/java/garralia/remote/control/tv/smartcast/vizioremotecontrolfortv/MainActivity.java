/*
 * Runs a launcher screen with a toolbar, a navigation drawer and a two-entry list; tapping an
 * entry starts another activity and finishes this one. The options menu and the drawer items open
 * text dialogs, a share chooser or an email chooser. The drawer's switch and its menu item both
 * write the static vibrationEnabled flag. onResume and the list click listener set opposite
 * visibilities on the list and the bar view. A back press sends the task to the background, and a
 * later press also finishes the activity.
 */
package garralia.remote.control.tv.smartcast.vizioremotecontrolfortv;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

import gridmenu.GridMenuAdapter;
import gridmenu.GridMenuItem;

import garralia.remote.control.tv.smartcast.R;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * The click listener uses the position in this list to pick the activity class to launch, so
     * the order of the add calls in onCreate sets which row opens what.
     */
    ArrayList<GridMenuItem> gridItems = new ArrayList<>();
    /**
     * Holds the intent built by the latest list click.
     */
    Intent launchIntent;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_options, menu);
        return true;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.Rate_us) {
            Dialog d = new Dialog(this);
           LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView text = new TextView(this);
            text.setText(this.getString(R.string.instructions));
            // setPadding takes pixels, not dp, so the visible margin changes with screen density.
            text.setPadding(114, 114, 114, 114);

            layout.addView(text);
            d.setContentView(layout);
            d.show();
        } else if (id == R.id.share_us) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String shareBody = this.getString(R.string.play_store_url);
            String shareSubject = this.getString(R.string.play_store_title);

            shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

            // The chooser makes the user pick a target app each time instead of using a saved
            // default.
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        } else if (id == R.id.Privacy) {
            // Create a view for the message
            LayoutInflater inflater = LayoutInflater.from(this);
            // With a null root, the layout params of the inflated root element are ignored.
            View dialogView = inflater.inflate(R.layout.privacy_policy, null);
            TextView textView = dialogView.findViewById(R.id.textmsg);
            // The text view is cleared because the policy text reaches the dialog through
            // setMessage below.
            textView.setText("");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(this.getString(R.string.privacy_Subject));
            builder.setMessage(this.getString(R.string.PrivacyPolicy));
            textView.setPadding(114, 114, 114, 114);
            builder.setView(dialogView);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

        }
        // Resource ids are distinct, so this separate if and the chain above can never both match
        // the same item.
        if (id == R.id.cotect_us) {
            String contactUsEmailAddress = this.getString(R.string.email);
            String contactUsSubject = "Remote Help Required";
            String contactUsBody = "";

            // ACTION_SENDTO with a mailto URI limits the handlers to apps that send email, with
            // the address as the recipient.
            Intent contactUsIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", contactUsEmailAddress, null));
            contactUsIntent.putExtra(Intent.EXTRA_SUBJECT, contactUsSubject);
            contactUsIntent.putExtra(Intent.EXTRA_TEXT, contactUsBody);

            // If no app can handle the intent, this menu path does nothing, while the drawer's
            // email item shows a toast.
            if (contactUsIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(Intent.createChooser(contactUsIntent, "Send email..."));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    Toolbar toolbar;
    NavigationView navigationView;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;
    Switch vibrationSwitch;
    /**
     * Being static, the value outlives any one instance of this activity. Unboxing it while it is
     * null throws NullPointerException.
     */
    static Boolean vibrationEnabled;

    /**
     * Sizes a custom-styled dialog to the window's visible display frame and gives it a single OK
     * button that dismisses it.
     */
    public void showSmartCheckDialog() {
        Rect displayRectangle = new Rect();
        Window window = this.getWindow();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // The visible frame excludes system bars, so the dialog's minimum size matches the area
        // the app can actually draw in.
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Passing the content view as parent with attach set to false supplies layout params
        // without adding the view to it.
        View view = inflater.inflate(R.layout.dialog_smart_check, viewGroup, false);
        // The factor 1f keeps the full size: a frame 1080 pixels wide gives a minimum width of
        // 1080.
        view.setMinimumWidth((int) (displayRectangle.width() * 1f));
        view.setMinimumHeight((int) (displayRectangle.height() * 1f));
        builder.setView(view);


        // alertDialog is final so the anonymous click listener below can capture it and dismiss
        // it.
        final AlertDialog alertDialog = builder.create();


        Button okButton = view.findViewById(R.id.buttonOk);
        CheckBox checkBox = view.findViewById(R.id.checkbox_cheese);
        // INVISIBLE hides the checkbox but keeps its space in the layout, unlike GONE.
        checkBox.setVisibility(View.INVISIBLE);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });


        alertDialog.show();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        item.getItemId();
        if (item.getItemId() == R.id.androidhelp) {
            showSmartCheckDialog();
        }
        if (item.getItemId() == R.id.info) {
            Dialog d = new Dialog(this);
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView text = new TextView(this);
            text.setText(R.string.instructions);
            text.setPadding(114, 114, 114, 114);

            layout.addView(text);
            d.setContentView(layout);
            d.show();

        }

        if (item.getItemId() == R.id.switch_vibration) {
            // Toggling the switch from the drawer item does not run the switch's click listener,
            // so vibrationEnabled is set here too.
            vibrationSwitch.setChecked(!vibrationSwitch.isChecked());
            vibrationEnabled = vibrationSwitch.isChecked();
            if (!vibrationSwitch.isChecked()) {
                vibrationSwitch.isChecked();
            }
        }
        if (item.getItemId() == R.id.privacypolicy) {
            Dialog d = new Dialog(this);
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView text = new TextView(this);
            text.setText(R.string.PrivacyPolicy);
            text.setPadding(114, 114, 114, 114);
            layout.addView(text);
            d.setContentView(layout);
            d.show();

        }

        if (item.getItemId() == R.id.share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String shareBody = getString(R.string.play_store_url);
            String shareSubject = "Remote Control";

            shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

            startActivity(Intent.createChooser(shareIntent, "Share via"));

        }
        if (item.getItemId() == R.id.email) {
            String contactUsEmailAddress = "support@mail.example";
            String contactUsSubject = "Support for Remote";
            String contactUsBody = "";

            Intent contactUsIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", contactUsEmailAddress, null));
            contactUsIntent.putExtra(Intent.EXTRA_SUBJECT, contactUsSubject);
            contactUsIntent.putExtra(Intent.EXTRA_TEXT, contactUsBody);

            // Unlike the options menu path, this one shows a toast when no email app can resolve
            // the intent.
            if (contactUsIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(Intent.createChooser(contactUsIntent, "Send email..."));
            } else {
                // Handle the case where no email client is available
                Toast.makeText(this, "You do not have any Email Configured", Toast.LENGTH_SHORT).show();
            }


        }

        // The drawer is looked up again by id. This is the same view that onCreate stored in the
        // field.
        DrawerLayout drawerLayout = findViewById(R.id.getView);
        drawerLayout.closeDrawer(Gravity.START);
        return true;

    }
    /**
     * Nothing sets this back to false, so after the first back press every later one also finishes
     * the activity.
     */
    private boolean backPressedOnce = false;


    @Override
    public void onBackPressed() {
        // This runs on every press, so even the first press sends the task to the background
        // without finishing it.
        moveTaskToBack(true);
        // Finish on the second back press
        if (backPressedOnce) {
            finish();
        } else {
            backPressedOnce = true;
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById call below, and the toolbar must be set
        // as the action bar before the drawer toggle is built from it.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main3);


        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        navigationView = (NavigationView) findViewById(R.id.navi_view);
        navigationView.setNavigationItemSelectedListener(this);

        this.drawerLayout = findViewById(R.id.getView);
        this.drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.Open, R.string.Close);
        drawerLayout.addDrawerListener(drawerToggle);
        // With the indicator disabled, the toggle does not draw its drawer icon on the toolbar.
        // syncState then matches the toggle to the drawer's current open or closed state.
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerToggle.syncState();
        MenuItem switchVibration = navigationView.getMenu().findItem(R.id.switch_vibration);
        // The switch lives in the menu item's action view, so the drawer menu must define one for
        // this item or the lookup below fails.
        View switchView = MenuItemCompat.getActionView(switchVibration);


        vibrationSwitch = switchView.findViewById(R.id.drawer_switch);
        vibrationSwitch.setChecked(true);
        vibrationSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean vibrationIsEnabled;
                if (vibrationSwitch.isChecked()) {
                    vibrationIsEnabled = true;
                } else if (vibrationSwitch.isChecked()) {
                    return;
                } else {
                    vibrationIsEnabled = false;
                }
                // This field is assigned here and by the drawer item. It stays null until the
                // switch is first clicked or toggled, even though the switch starts checked.
                vibrationEnabled = vibrationIsEnabled;
            }
        });

        new ArrayList<GridMenuItem>();
        ArrayAdapter<GridMenuItem> adapter = null;
        // The adapter gets the same list object that the rows are added to below, along with the
        // gridmenu row layout.
        adapter = new GridMenuAdapter(this, gridItems, R.layout.gridmenu);
        ListView grid = (ListView) findViewById(R.id.gridview);

        // Position 0 opens the smart TV activity and position 1 opens the IR remote selection.
        gridItems.add(new GridMenuItem("Garralia Smart TV", R.drawable.remote, garralia.remote.control.tv.smartcast.MainActivity.class));
        gridItems.add(new GridMenuItem("Garralia TV Remote IR", R.drawable.remotecontrol, RemoteSelection.class));

        grid.setAdapter(adapter);

        // notifyDataSetChanged makes the adapter redraw after the items were added.
        adapter.notifyDataSetChanged();

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {


                // While the next activity starts, the bar view is shown and the list hidden.
                // onResume later sets the opposite visibilities.
                findViewById(R.id.bar).setVisibility(View.VISIBLE);
                findViewById(R.id.gridview).setVisibility(View.INVISIBLE);
                launchIntent = new Intent(MainActivity.this, gridItems.get(position).getActivityClass());
                Log.v(">>>", ">>" + gridItems.get(position).getActivityClass());
                MainActivity.this.startActivity(launchIntent);
                // finish removes this activity from the back stack, so going back from the
                // launched screen does not return here.
                finish();

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {

        // Each resume resets the list to visible and the bar to hidden, undoing what a list click
        // set.
        findViewById(R.id.bar).setVisibility(View.INVISIBLE);
        findViewById(R.id.gridview).setVisibility(View.VISIBLE);

        super.onResume();

    }


}
