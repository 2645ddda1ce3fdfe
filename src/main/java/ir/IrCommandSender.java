package ir;

import android.app.Activity;
import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import garralia.remote.control.tv.smartcast.R;

/**
 * Sends one IR key: its pattern is a comma-separated list of on/off durations in microseconds,
 * transmitted at the key's carrier frequency in Hz. A phone with no IR emitter tells the user.
 */
public class IrCommandSender {
    private final View source;
    private final Context context;
    private final int id;
    private final int frequency;
    private final String pattern;
    private final ConsumerIrManager irManager;
    private final Activity activity;

    public IrCommandSender(View source, Context context, int id, int frequency, String pattern,
                           ConsumerIrManager irManager, Activity activity) {
        this.source = source;
        this.context = context;
        this.id = id;
        this.frequency = frequency;
        this.pattern = pattern;
        this.irManager = irManager;
        this.activity = activity;
    }

    public void send() {
        source.performHapticFeedback(1);
        if (irManager == null || !irManager.hasIrEmitter()) {
            Toast.makeText(activity != null ? activity : context, R.string.no_ir_emitter, Toast.LENGTH_SHORT).show();
            return;
        }
        String[] parts = pattern.split(",");
        int[] timings = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            timings[i] = Integer.parseInt(parts[i].trim());
        }
        Log.v("IrCommandSender", "key " + id + ": " + timings.length + " timings at " + frequency + " Hz");
        irManager.transmit(frequency, timings);
    }
}
