package app.remote;

import android.util.Base64;

import com.tananaev.adblib.AdbBase64;

/** The Base64 that adblib needs to write the ADB public key, on Android's encoder. */
public class AndroidAdbBase64 implements AdbBase64 {
	@Override
	public String encodeToString(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
