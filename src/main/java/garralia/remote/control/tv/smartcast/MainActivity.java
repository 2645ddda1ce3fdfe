package garralia.remote.control.tv.smartcast;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import pairing.DeviceDiscoveryFragment;

/** The Smart TV screen: the list of TVs on the network, then the remote of the one tapped. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_tv);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container_a, new DeviceDiscoveryFragment()).commit();
        }
    }
}
