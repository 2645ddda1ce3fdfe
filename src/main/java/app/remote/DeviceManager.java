/*
 * Holds the currently selected TvDevice for the whole app and classifies it by its model name:
 * each check lower-cases the name and looks for a fixed marker, returning false when there is no
 * device or no name.
 */
package app.remote;

import android.content.Context;
import android.content.Intent;

import device.TvDevice;
import garralia.remote.control.tv.smartcast.MainActivity;

public class DeviceManager {

	private static DeviceManager instance;
	private TvDevice device;
	private static Context context;

	/**
	 * Every call replaces the stored context, so isSamsung uses the most recent caller's context.
	 */
	public static DeviceManager getInstance(Context context) {
		DeviceManager.context = context;
		if (instance == null) {
			instance = new DeviceManager();
		}
		return instance;
	}

	public TvDevice getDevice() {
		return device;
	}

	public boolean isAndroidTv() {
		if (device != null) {
			String manufacturer = device.getModelName();
			if (manufacturer != null) {
				return manufacturer.toLowerCase().contains("androidtv");
			}
		}
		return false;
	}

	public boolean isConnected() {
		return device != null && device.isConnected();
	}

	/**
	 * Unlike the other checks this needs an exact match, not a substring. With no device or no
	 * model name the resulting exception is caught, MainActivity is started from the stored
	 * context, and false is returned.
	 */
	public boolean isSamsung() {
		try {
			String manufacturer = device.getModelName().toLowerCase();
			if (manufacturer.equals("samsungtv")) {
				return true;
			}
		} catch (Exception ex) {
			Intent intent = new Intent(context, MainActivity.class);
			context.startActivity(intent);
		}
		return false;
	}

	public boolean isGarralia() {
		if (device != null) {
			String manufacturer = device.getModelName();
			if (manufacturer != null) {
				return manufacturer.toLowerCase().contains("garralia");
			}
		}
		return false;
	}

	public boolean isFireTv() {
		if (device != null) {
			String manufacturer = device.getModelName();
			if (manufacturer != null) {
				return manufacturer.toLowerCase().contains("firetv");
			}
		}
		return false;
	}

	public final boolean usesMouseButtons() {
		if (device == null) {
			return false;
		}
		String manufacturer = device.getModelName();
		if (manufacturer != null) {
			return manufacturer.toLowerCase().contains("webos");
		}
		return false;
	}

	public void setDevice(TvDevice device) {
		this.device = device;
	}
}
