/*
 * Builds a KeyStoreManager off the UI thread from the first Context passed, initializing it when
 * needed, and keeps it in a static field so later runs return that same instance.
 */
package garralia.remote.control.tv.smartcast.utils.androidtv.keystore;

import android.os.AsyncTask;

public class KeyStoreInitTask extends AsyncTask<android.content.Context, Void, KeyStoreManager> {
    static KeyStoreManager keyStoreManager = null;

    @Override
    public KeyStoreManager doInBackground(android.content.Context... params) {
        if (keyStoreManager == null) {
            keyStoreManager = new KeyStoreManager(params[0]);
            if (!keyStoreManager.isInitialized()) {
                keyStoreManager.initialize();
            }
        }
        return keyStoreManager;
    }

}
