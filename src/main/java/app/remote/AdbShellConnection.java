package app.remote;

import android.content.Context;
import android.util.Log;

import com.tananaev.adblib.AdbConnection;
import com.tananaev.adblib.AdbCrypto;
import com.tananaev.adblib.AdbStream;

import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** An ADB shell on a Fire TV: connects over TCP with this app's key pair and writes shell commands. */
public class AdbShellConnection {
	private final Context context;
	private final String host;
	private final int port;
	private final ExecutorService worker = Executors.newSingleThreadExecutor();
	private volatile AdbStream shell;

	public AdbShellConnection(Context context, String host, int port) {
		this.context = context;
		this.host = host;
		this.port = port;
	}

	/** Connects in the background; the TV may ask its user to allow this app's key. */
	public void connect() {
		worker.execute(new Runnable() {
			public void run() {
				try {
					AdbCrypto crypto = KeyPairs.loadKeyPair(context.getFilesDir());
					// ensureKeys() may still be making the pair on its own thread: wait up to 10 s for it.
					for (int wait = 0; crypto == null && wait < 100; wait++) {
						Thread.sleep(100);
						crypto = KeyPairs.loadKeyPair(context.getFilesDir());
					}
					if (crypto == null) {
						crypto = KeyPairs.createKeyPair(context.getFilesDir());
					}
					AdbConnection connection = AdbConnection.create(new Socket(host, port), crypto);
					connection.connect();
					shell = connection.open("shell:");
				} catch (Exception e) {
					Log.w("AdbShellConnection", "ADB connection to " + host + " failed", e);
				}
			}
		});
	}

	public boolean isClosed() {
		return shell == null || shell.isClosed();
	}

	/** Writes a shell command line, in order, off the calling thread. */
	public void send(final String command) {
		worker.execute(new Runnable() {
			public void run() {
				try {
					shell.write(command);
				} catch (Exception e) {
					Log.w("AdbShellConnection", "ADB write failed", e);
				}
			}
		});
	}
}
