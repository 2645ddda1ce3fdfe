/*
 * Shows an animated splash and, while no emitter has been recorded, checks whether the device has
 * a consumer IR emitter, storing the answer as "haveir"/"buffer". It also stores a one-time
 * category under "Ads"/"nmmber": 1 when an emitter is found, 2 when none is. Once an emitter has
 * been recorded, later launches skip the check; without one, the check runs again on each launch.
 * After one second it starts MainActivity and finishes itself.
 */
package garralia.remote.control.tv.smartcast.vizioremotecontrolfortv;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class SplashActivity extends AppCompatActivity {
    ConsumerIrManager irManager;
    SharedPreferences prefs;
    int randomMin = 1;
    int randomMax = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Boolean hasIrEmitterbuffer = getSharedPreferences("haveir", MODE_PRIVATE).getBoolean("buffer", false);
        try {

            prefs = getSharedPreferences("Ads", MODE_PRIVATE);
            // Category stored on an earlier launch; 0 means none yet, and only a 0 is overwritten
            // below, so the first category written stays.
            int number = prefs.getInt("nmmber", 0);
            // ConsumerIrManager exists from API 19 (KitKat); below that irManager stays null and
            // the device is handled by the no-emitter branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
            }
            if (hasIrEmitterbuffer == false) {
                if (irManager != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        if (irManager.hasIrEmitter()) {
                            SharedPreferences.Editor editor = getSharedPreferences("haveir", MODE_PRIVATE).edit();
                            editor.putBoolean("buffer", true);
                            editor.apply();
                            if (number == 0) {
                                SharedPreferences.Editor editora = getSharedPreferences("Ads", MODE_PRIVATE).edit();
                                editora.putInt("nmmber", 1);
                                editora.apply();
                            }
                            Log.v(">>>>number", "1");
                        } else {
                            SharedPreferences.Editor editor = getSharedPreferences("haveir", MODE_PRIVATE).edit();
                            editor.putBoolean("buffer", false);
                            editor.apply();
                            Random r = new Random();
                            int number1 = r.nextInt(randomMax - randomMin + 1);
                            if (number == 0) {
                                SharedPreferences.Editor editora = getSharedPreferences("Ads", MODE_PRIVATE).edit();
                                editora.putInt("nmmber", 2);
                                editora.apply();

                            }

                            Log.v(">>>>number", "2");

                        }
                    }
                } else {
                    // No IR service: records no emitter and sets category 2 if none is stored yet.
                    SharedPreferences.Editor editor = getSharedPreferences("haveir", MODE_PRIVATE).edit();
                    editor.putBoolean("buffer", false);
                    editor.apply();
                    Random r = new Random();
                    int number1 = r.nextInt(randomMax - randomMin + 1);
                    if (number == 0) {
                        SharedPreferences.Editor editora = getSharedPreferences("Ads", MODE_PRIVATE).edit();
                        editora.putInt("nmmber", 2);
                        editora.apply();

                    }

                    Log.v(">>>>number", "2");

                }

            }
            View decorView = this.getWindow().getDecorView();
            // The decor view's background is cast to AnimationDrawable and started for the splash
            // animation.
            AnimationDrawable animation = (AnimationDrawable) decorView.getBackground();
            animation.start();

            // After 1000 ms on the main thread, MainActivity is started and the splash is
            // finished, so back does not return to it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    Intent i = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(i);
                    finish();

                }
            }, 1000);


        } catch (Exception e) {
            // Any exception thrown in the try, including from that cast, ends here: the IR flag is
            // stored as false and the hand-off to MainActivity is never scheduled.
            SharedPreferences.Editor editor = getSharedPreferences("haveir", MODE_PRIVATE).edit();
            editor.putBoolean("buffer", false);
            editor.apply();

        }

    }


}
