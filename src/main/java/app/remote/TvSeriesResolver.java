/*
 * Chooses between two TV connection paths from a model name and forwards keys to the chosen one.
 * connect parses the series letter and records socketMode, which sendKey and usesContentsKey later
 * read: series A to F use RemoteSocketClient, all others SamsungTvConnection. Before any connect,
 * socketMode is false, so keys go to the WebSocket path.
 */
package app.remote;

import android.content.Context;

public class TvSeriesResolver {

	private static TvSeriesResolver instance;
	/**
	 * Static and replaced on every getInstance, so connect passes on the most recent caller's
	 * context.
	 */
	private static Context context;
	private boolean socketMode;

	public static TvSeriesResolver getInstance(Context ctx) {
		context = ctx;
		if (instance == null) {
			instance = new TvSeriesResolver();
		}
		return instance;
	}

	public void connect(String ip, String deviceId, String model) {
		socketMode = isSupportedSeries(model);
		if (socketMode == false) {
			SamsungTvConnection.getInstance().connect(context, deviceId, ip);
		} else {
			RemoteSocketClient.getInstance().connect(ip);
		}
	}

	public SeriesType parseSeries(String model) {
		SeriesType seriesType = SeriesType.UNKNOWN_SERIES;
		if (model == null) {
			return seriesType;
		}
		try {
			if (model.length() > 0) {
				// E.g. "UE40D6500" has no hyphen, loses its first two chars to become "40D6500",
				// is stripped of digits to "D", and maps to D_SERIES; "UN-55KS8000" becomes
				// "55KS8000" then "KS", giving K_SERIES.
				model = model.replace("-", "");
				if (model.length() > 0) {
					// A model of one char after hyphen removal makes substring throw; the catch
					// below turns that into UNKNOWN_SERIES.
					model = model.substring(2);
					String stripped = model.replaceAll("\\d","");
					if (stripped.length() > 0) {
						// Only the first remaining letter counts; letters with no mapping, such as
						// g, leave UNKNOWN_SERIES.
						stripped = stripped.substring(0, 1).toLowerCase();
						if (stripped.equals("a")) {
							seriesType = SeriesType.A_SERIES;
						}
						if (stripped.equals("b")) {
							seriesType = SeriesType.B_SERIES;
						}
						if (stripped.equals("c")) {
							seriesType = SeriesType.C_SERIES;
						}
						if (stripped.equals("d")) {
							seriesType = SeriesType.D_SERIES;
						}
						if (stripped.equals("e")) {
							seriesType = SeriesType.E_SERIES;
						}
						if (stripped.equals("f")) {
							seriesType = SeriesType.F_SERIES;
						}
						if (stripped.equals("h")) {
							seriesType = SeriesType.H_SERIES;
						}
						if (stripped.equals("j")) {
							seriesType = SeriesType.J_SERIES;
						}
						if (stripped.equals("k")) {
							seriesType = SeriesType.K_SERIES;
						}
						if (stripped.equals("m")) {
							seriesType = SeriesType.M_SERIES;
						}
						if (stripped.equals("q")) {
							seriesType = SeriesType.Q_SERIES;
						}
						if (stripped.equals("n")) {
							seriesType = SeriesType.N_SERIES;
						}
						if (stripped.equals("t")) {
							seriesType = SeriesType.T_SERIES;
						}
					}
				}
			}
		} catch (Exception ex) {
		}
		return seriesType;
	}

	public boolean isSupportedSeries(String model) {
		SeriesType seriesType = parseSeries(model);
		return seriesType == SeriesType.A_SERIES ||
				seriesType == SeriesType.B_SERIES ||
				seriesType == SeriesType.C_SERIES ||
				seriesType == SeriesType.D_SERIES ||
				seriesType == SeriesType.E_SERIES ||
				seriesType == SeriesType.F_SERIES;
	}

	public boolean usesContentsKey() {
		return socketMode;
	}

	public void sendKey(String key) {
		if (socketMode == false) {
			SamsungTvConnection.getInstance().sendKey(key);
		} else {
			RemoteSocketClient.getInstance().sendKey(key);
		}
	}
}
