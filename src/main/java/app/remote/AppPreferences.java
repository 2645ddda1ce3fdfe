/*
 * Wraps one private SharedPreferences file named "UniMote" behind a shared instance, giving typed
 * reads with fixed defaults and writes that commit at once.
 */
package app.remote;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

	private SharedPreferences preferences;
	private static AppPreferences instance;

	/**
	 * The first caller's context opens the file; contexts passed later are ignored because the
	 * instance is reused.
	 */
	public static AppPreferences getInstance(Context context) {
		if (instance == null) {
			instance = new AppPreferences(context);
		}
		return instance;
	}

	private AppPreferences(Context context) {
		preferences = context.getSharedPreferences("UniMote", Context.MODE_PRIVATE);
	}

	public Boolean getBoolean(String key) {
		if (preferences != null) {
			return preferences.getBoolean(key, false);
		}
		return false;
	}

	public Boolean getBoolean(String key, Boolean defValue) {
		if (preferences != null) {
			return preferences.getBoolean(key, defValue);
		}
		return false;
	}

	public String getString(String key) {
		if (preferences != null) {
			// An empty string stands for an absent value; SamsungTvConnection relies on this to
			// tell whether a token is stored.
			return preferences.getString(key, "");
		}
		return "";
	}

	public void putBoolean(String key, Boolean value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		// commit writes synchronously, so the value is stored before the method returns.
		editor.commit();
	}

	public void putString(String key, String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
}
