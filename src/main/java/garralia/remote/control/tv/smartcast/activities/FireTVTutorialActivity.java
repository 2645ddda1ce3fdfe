package garralia.remote.control.tv.smartcast.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import garralia.remote.control.tv.smartcast.R;

/** Shown on the first Fire TV tap: how to let this phone control the TV over ADB. */
public class FireTVTutorialActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_tv_tutorial);
        findViewById(R.id.btn_tutorial_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
