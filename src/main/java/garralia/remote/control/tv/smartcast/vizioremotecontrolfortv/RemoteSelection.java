/*
 * Hosts the remote-selection screen: a navigation-drawer activity whose content is a navigation
 * graph, with toolbar home and back buttons, a drawer menu of info, privacy, share, email and
 * vibration items, and a feedback prompt. Two preference flags drive the prompt. "haveir"/"buffer"
 * is written by SplashActivity when the device reports an IR emitter, and is read once in
 * onCreate. "haverate"/"buffer1" is re-read on every onResume. The prompt opens 18 seconds after
 * onCreate through a timer, or on the toolbar back button, and only while the IR flag is true and
 * the rated flag is false.
 */
package garralia.remote.control.tv.smartcast.vizioremotecontrolfortv;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;

import binding.ActivityRemoteSelectionBinding;

import garralia.remote.control.tv.smartcast.MainActivity;
import garralia.remote.control.tv.smartcast.R;

public class RemoteSelection extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * Holds the state of the last clicked checkbox, as read in onCheckboxClicked.
     */
    boolean checkboxChecked;


    /**
     * Marks nav_home and nav_gallery as top-level destinations and the drawer as openable; built
     * in onCreate and reused by onSupportNavigateUp.
     */
    private AppBarConfiguration appBarConfiguration;

    private ActivityRemoteSelectionBinding binding;

    Toolbar toolbar;
    ActionBarDrawerToggle drawerToggle;
     /**
      * Mirrors the "haverate"/"buffer1" preference, loaded in onResume and set to true when the
      * user answers no in the working dialog; once true, neither the timer nor the back button
      * prompts again.
      */
     Boolean rated;
    /**
     * Copy of the "haveir"/"buffer" preference written by SplashActivity, read once in onCreate.
     */
    Boolean hasIrEmitter;
    Switch vibrationSwitch;
    /** Started in onCreate, cancelled in onDestroy so it never prompts on a destroyed screen. */
    CountDownTimer dialogTimer;


    /**
     * Lets NavigationUI handle up navigation against the nav host and appBarConfiguration, which
     * opens the drawer at a top-level destination; falls back to the default behaviour when
     * NavigationUI declines.
     */
    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_remote_selection);
        return NavigationUI.navigateUp(navController, appBarConfiguration)
                || super.onSupportNavigateUp();
    }

 /**
  * Called from the toolbar back button: runs the normal back behaviour first, then decides whether
  * to ask for feedback.
  */
 public void handleBackPressed(){

     super.onBackPressed();
     // Back from the first remote closes the screen: no prompt on a closing window.
     if (isFinishing()){
         return;
     }
     // Both Boolean fields are unboxed here, so onCreate and onResume must have filled them before
     // this runs.
     if (hasIrEmitter==true){
         if (rated==false){
             showWorkingDialog();
         }
     }
     else {
         Log.v(">>>", "noir");

     }

 }

    public void onActivityRequest(Activity activity, int requestCode) {
    }

    /**
     * Builds the "Is your Remote Working?" dialog from dialog_ir; the content view is passed only
     * as the layout parent for inflation (attach is false), and the dialog's two buttons branch to
     * the instructions or the rating dialog.
     */
    public void showWorkingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(RemoteSelection.this, R.style.CustomAlertDialog);

        final ViewGroup nullParent = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_ir, nullParent, false);
        builder.setView(dialogView);
        builder.setTitle("Is your Remote Working?");

        final AlertDialog dialog = builder.create();

        // The button with the rate-later id acts as the yes answer: it opens the instructions
        // dialog without touching the rated flag, so a later back press or launch can prompt
        // again.
        TextView buttonyes = dialogView.findViewById(R.id.dialog_rating_button_rate_later);
        buttonyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showInstructionsDialog();
                dialog.dismiss();
            }


        });
        TextView buttonno = dialogView.findViewById(R.id.dialog_rating_button_never_rate);
        buttonno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Persists the answer with apply (an asynchronous write) and sets the in-memory
                // flag at once, so the checks in handleBackPressed and the timer see it
                // immediately.
                SharedPreferences.Editor editor = getSharedPreferences("haverate", MODE_PRIVATE).edit();
                editor.putBoolean("buffer1", true);
                editor.apply();
                rated=true;
                showRatingDialog();
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Shows dialog_ir_instructions, whose single button only dismisses it.
     */
    public void showInstructionsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);

        final ViewGroup nullParent = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_ir_instructions, nullParent, false);
        builder.setView(dialogView);
        builder.setTitle("Is your Remote Working?");

        final AlertDialog dialog = builder.create();

        TextView buttonno = dialogView.findViewById(R.id.dialog_rating_button_never_rate);
        buttonno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Rating prompt built from dialog_rating: rate later and never rate both only dismiss it,
     * while rate opens the store link.
     */
    public void showRatingDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);

        final ViewGroup nullParent = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_rating, nullParent, false);
        builder.setView(dialogView);
        builder.setIcon(R.drawable.love);
        builder.setTitle("Do you like Remote?");


        final AlertDialog dialog = builder.create();


        TextView buttonRateLater = dialogView.findViewById(R.id.dialog_rating_button_rate_later);

        buttonRateLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });


        TextView buttonNeverRate = dialogView.findViewById(R.id.dialog_rating_button_never_rate);
        buttonNeverRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView buttonRate = dialogView.findViewById(R.id.dialog_rating_button_rate);
        buttonRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hands the play_store_url string to whatever app handles ACTION_VIEW; the dialog
                // is dismissed after startActivity returns.
                startActivity((new Intent(
                        Intent.ACTION_VIEW, Uri.parse(getString(R.string.play_store_url)))));

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Matches the tapped id against each drawer item in turn using independent ifs; every tap,
     * matched or not, ends by closing the drawer and reporting the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        int idnext = item.getItemId();
        if (item.getItemId() == R.id.info) {

            // Builds a plain Dialog holding a vertical LinearLayout with one TextView, padded 114
            // px on each side, that shows the instructions string; the privacy item repeats this
            // with its own string.
            Dialog infodialog = new Dialog(RemoteSelection.this);
            LinearLayout l = new LinearLayout(RemoteSelection.this);

            l.setOrientation(LinearLayout.VERTICAL);
            TextView stringForPadding = new TextView(RemoteSelection.this);
            stringForPadding.setText(R.string.instructions);
            stringForPadding.setPadding(114, 114, 114, 114);
            l.addView(stringForPadding);
            infodialog.setContentView(l);
            infodialog.show();
        }
        if (item.getItemId() == R.id.switch_vibration) {


            // Flips the switch held in vibrationSwitch to its opposite state.
            vibrationSwitch.setChecked(!vibrationSwitch.isChecked());

            if (vibrationSwitch.isChecked()) {

            } else {
                vibrationSwitch.isChecked();

            }

        }
        if (item.getItemId() == R.id.privacypolicy) {

            Dialog privacydialog = new Dialog(RemoteSelection.this);
            LinearLayout l = new LinearLayout(RemoteSelection.this);

            l.setOrientation(LinearLayout.VERTICAL);
            TextView stringForPadding = new TextView(RemoteSelection.this);
            stringForPadding.setText(R.string.PrivacyPolicy);
            stringForPadding.setPadding(114, 114, 114, 114);
            l.addView(stringForPadding);
            privacydialog.setContentView(l);
            privacydialog.show();

        }
        if (item.getItemId() == R.id.share) {
            // Shares the store URL as plain text with a fixed subject through the system chooser.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            String shareBody = getString(R.string.play_store_url);
            String shareSub = "Remote Control";
            share.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
            share.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(share, "Share via"));

        }
        // Builds a mailto intent to the support address with a fixed subject and an empty body.
        if (item.getItemId() == R.id.email) {
            Intent Email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", "support@mail.example", null));
            String subject1 = "Support for Remote";
            Email.putExtra(Intent.EXTRA_SUBJECT, subject1);
            String bodt1 = "";
            Email.putExtra(Intent.EXTRA_TEXT, bodt1);
            // resolveActivity returns null when no installed app handles mailto; in that case a
            // toast is shown instead of the chooser.
            if (Email.resolveActivity(getPackageManager()) != null) {
                startActivity(Intent.createChooser(Email, "Send email..."));

            } else {
                Toast.makeText(RemoteSelection.this, "You do not have any Email Configured", Toast.LENGTH_SHORT).show();
            }

        }
        // Closes the drawer found by the getView id from its start edge.
        DrawerLayout drawer = findViewById(R.id.getView);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Stores the state of the checkbox_cheese box as "checkbox"/"tt"; clicks on any other checkbox
     * only update checkboxChecked and write to the log.
     */
    public void onCheckboxClicked(View view) {


        checkboxChecked = ((CheckBox) view).isChecked();
        Log.v(">>>", ">>>" + checkboxChecked);

        if (view.getId() == R.id.checkbox_cheese) {

            if (checkboxChecked) {
                SharedPreferences.Editor editor = getSharedPreferences("checkbox", MODE_PRIVATE).edit();
                editor.putBoolean("tt", true);
                editor.apply();
                Log.v(">>>", ">>>" + checkboxChecked);

            } else {
                SharedPreferences.Editor editor = getSharedPreferences("checkbox", MODE_PRIVATE).edit();
                editor.putBoolean("tt", false);
                editor.apply();
                Log.v(">>>", ">>>false" + checkboxChecked);

            }


        }


    }

    /**
     * Inflates the view binding, wires the toolbar buttons, reads the IR flag, sets up the drawer
     * and navigation, then starts the feedback timer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = ActivityRemoteSelectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.appBar.toolbar);
        binding.appBar.homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Home opens MainActivity on top of this screen; this activity is not finished.
                Intent intent = new Intent(RemoteSelection.this, MainActivity.class);
                startActivity(intent);
            }
        });
        binding.appBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBackPressed();
            }
        });

        // Defaults to false when SplashActivity has never stored the flag.
        Boolean hasIrEmitterbuffer = getSharedPreferences("haveir", MODE_PRIVATE).getBoolean("buffer", false);
        hasIrEmitter = hasIrEmitterbuffer;
        DrawerLayout drawer = binding.drawerLayout;
        NavigationView navigationView = binding.navigationView;
        // The toggle follows drawer open and close events; with its indicator disabled it draws no
        // drawer icon, and syncState aligns it with the drawer's current state.
        drawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.Open, R.string.Close);

        drawer.addDrawerListener(drawerToggle);
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerToggle.syncState();

        appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.nav_gallery)
                .setOpenableLayout(drawer)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_remote_selection);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        // Binds the action bar title and up button, and the drawer menu, to the nav host's
        // controller.
        NavigationUI.setupWithNavController(navigationView, navController);


        // 18000 ms total with a 50000 ms tick interval: only onFinish is used, about 18 seconds
        // after creation.
        dialogTimer = new CountDownTimer(18000, 50000) {

            // Callback function, fired on regular interval
            public void onTick(long millisUntilFinished) {


            }

            // Callback function, fired
            // when the time is up
            public void onFinish() {

                // Skips the prompt while the activity is closing; otherwise applies the same IR
                // and rated checks as handleBackPressed.
                if (!RemoteSelection.this.isFinishing()) {


                    if (hasIrEmitter==true){
                        if (rated==false){
                            showWorkingDialog();
                        }
                    }
                    else {
                        Log.v(">>>", "noir");

                    }


                }
            }
        };
        dialogTimer.start();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.remote_selection, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item opens MainActivity; any other item goes to the default handler.
        if (id == R.id.action_settings) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onResume() {
        // Reloaded on every resume, defaulting to false, before super.onResume runs.
        Boolean ratedbuffer = getSharedPreferences("haverate", MODE_PRIVATE).getBoolean("buffer1", false);
        rated = ratedbuffer;
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        dialogTimer.cancel();
        super.onDestroy();
    }
}
