/*
 * Sends key commands to a TV through an ADB shell connection on port 5555. One instance is shared,
 * and each getInstance call swaps in the given context, used for the toast and the key directory.
 * ensureKeys creates a key pair on a background thread when none can be loaded.
 */
package app.remote;

import android.content.Context;
import android.widget.Toast;

public class FireTvController {
	private static volatile FireTvController instance = null;
	private Context context;
	private AdbShellConnection connection;

	public static FireTvController getInstance(Context context) {
		if (instance == null) {
			synchronized (FireTvController.class) {
				if (instance == null) {
					instance = new FireTvController();
				}
			}
		}
		instance.context = context;
		return instance;
	}

	private void showNotConnectedToast() {
		Toast.makeText(context, "No Fire TV Device Connected", Toast.LENGTH_LONG).show();
	}

	public void connect(final String host) {
		connection = new AdbShellConnection(context, host, 5555);
		connection.connect();
	}

	public void ensureKeys() {
		if (KeyPairs.loadKeyPair(context.getFilesDir()) == null) {
			new Thread(new Runnable() {
				public void run() {
					KeyPairs.createKeyPair(context.getFilesDir());
				}
			}).start();
		}
	}

	public void sendCommand(String keycode) {
		// With no connection yet or a closed one, the command is dropped and a toast is shown
		// instead.
		if (connection == null || connection.isClosed() == true) {
			showNotConnectedToast();
			return;
		}
		connection.send(keycode);
	}
}
