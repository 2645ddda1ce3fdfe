package usage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Keeps the remote's usage figures on the phone (no server): how often a remote was opened, and a
 * report of each session that reached the press threshold.
 */
public class UsageTracker {
    private final SharedPreferences figures;
    private final Activity activity;
    private long startedAt;

    public UsageTracker(Context context, Activity activity) {
        this.figures = context.getSharedPreferences("usage", Context.MODE_PRIVATE);
        this.activity = activity;
    }

    /** A remote was opened. */
    public void start() {
        startedAt = System.currentTimeMillis();
        figures.edit().putInt("remote_views", figures.getInt("remote_views", 0) + 1).apply();
    }

    /** Records a report of this session: where it ran and how long it had been open. */
    public void report(Activity from) {
        String where = (from != null ? from : activity).getClass().getSimpleName();
        long seconds = (System.currentTimeMillis() - startedAt) / 1000;
        figures.edit().putInt("reports", figures.getInt("reports", 0) + 1)
                .putString("last_report", where + ", " + seconds + " s, view " + figures.getInt("remote_views", 0)).apply();
        Log.v("UsageTracker", "report: " + figures.getString("last_report", ""));
    }
}
