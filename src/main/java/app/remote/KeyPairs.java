/*
 * Loads and creates an ADB key pair stored as "private.key" and "public.key" in a given directory,
 * and closes resources without throwing; the key helpers report failure by returning null.
 */
package app.remote;

import android.os.Looper;

import com.tananaev.adblib.AdbCrypto;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class KeyPairs
{
	public static AdbCrypto loadKeyPair(File mObbDir)
	{
		final File privateKeyFile = new File(mObbDir, "private.key");
		final File publicKeyFile = new File(mObbDir, "public.key");

		// Both files must exist; a missing one, or a load failure, yields null, which makes
		// FireTvController.ensureKeys create a new pair.
		if(!privateKeyFile.exists())
		{
			return null;
		}
		if(!publicKeyFile.exists())
		{
			return null;
		}

		try
		{
			return AdbCrypto.loadAdbKeyPair(new AndroidAdbBase64(), privateKeyFile, publicKeyFile);
		}
		catch(Exception e)
		{
			return null;
		}
	}

	public static boolean closeQuietly(final Closeable closable)
	{
		if(null == closable)
		{
			return false;
		}
		// Returns false for null or a failed close off the main thread; on the main thread it
		// returns true at once, before the close has run, and a later failure is not reported.
		final boolean mainThread = Thread.currentThread() == Looper.getMainLooper().getThread();
		if(!mainThread)
		{
			try
			{
				closable.close();
			}
			catch(IOException e)
			{
				return false;
			}
		}
		else
		{
			// Closing may block, so it is done off the main thread.
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						closable.close();
					}
					catch(IOException e)
					{
						return;
					}
				}
			}).start();
		}
		return true;
	}

	public static AdbCrypto createKeyPair(File dir)
	{
		final File privateKeyFile = new File(dir, "private.key");
		final File publicKeyFile = new File(dir, "public.key");

		try
		{
			final AdbCrypto keyPair = AdbCrypto.generateAdbKeyPair(new AndroidAdbBase64());
			// Saving writes both files; if generation or saving throws, null is returned.
			keyPair.saveAdbKeyPair(privateKeyFile, publicKeyFile);
			return keyPair;
		}
		catch(Exception e)
		{
			return null;
		}
	}
}
