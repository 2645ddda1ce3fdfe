package app.remote;

import android.content.Context;
import android.os.StrictMode;
import android.util.Base64;

import cc.m0_2;
import cc.o0_2;
import cc.q0_2;
import cc.s0_2;
import cc.t0_2;
import cc.v0_2;
import cc.x0_2;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SamsungTvConnection implements v0_2 {

	private static SamsungTvConnection instance;
	private o0_2 socket;
	private String pairingCommand;
	private boolean pendingPairing;
	private boolean reconnecting = false;
	private Context context;
	private String host;
	private String deviceId;

	public static SamsungTvConnection getInstance() {
		if (instance == null) {
			instance = new SamsungTvConnection();
		}
		return instance;
	}

	@Override
	public void A(o0_2 websocket, q0_2 headers, byte[] data) {

	}

	@Override
	public void B(o0_2 websocket, q0_2 headers) {

	}

	public void disconnect() {
		Thread thread = new Thread() {
			@Override
			public void run() {
				if (socket != null && socket.y()) {
					socket.e();
					socket = null;
				}
			}
		};
		thread.start();
	}

	public void connect(Context context, String deviceId, String host) {
		this.host = host;
		this.context = context;
		this.deviceId = deviceId;

		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					// Create a WebSocket factory.
					s0_2 factory = new s0_2().m(10000);

					factory.n(TrustAllSsl.getTrustAllContext("TLS"));
					factory.o(false);
					StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
					StrictMode.setThreadPolicy(policy);

					// Create a WebSocket, with the stored token if there is one.
					String token = AppPreferences.getInstance(context).getString(deviceId + "_token");
					if (token.length() == 0) {
						socket = factory.d
								("https://" + host + ":8002/api/v2/channels/samsung.remote.control?name=" + Base64.encodeToString("UniMote".getBytes("UTF-8"), Base64.NO_WRAP));
					} else {
						socket = factory.d
								("https://" + host + ":8002/api/v2/channels/samsung.remote.control?name=" + Base64.encodeToString("UniMote".getBytes("UTF-8"), Base64.NO_WRAP) + "&token=" + token);
					}
					// Register a listener to receive WebSocket events.
					socket.a(SamsungTvConnection.this);
					// Connect to the server.
					socket.d();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		thread.start();
	}

	@Override
	public void a(o0_2 websocket, q0_2 headers, t0_2 frame) {

	}

	@Override
	public void b(o0_2 websocket, q0_2 headers, t0_2 frame) {

	}

	@Override
	public void c(o0_2 websocket, q0_2 headers) {

	}

	@Override
	public void d(o0_2 websocket, t0_2 frame) {

	}

	@Override
	public void e(o0_2 websocket, q0_2 headers, byte[] data) {

	}

	@Override
	public void f(o0_2 websocket, q0_2 headers, List<t0_2> continuation) {

	}

	@Override
	public void g(o0_2 websocket, x0_2 headers) {

	}

	@Override
	public void h(o0_2 websocket, t0_2 frame) {

	}

	@Override
	public void i(o0_2 websocket, t0_2 frame) {

	}

	@Override
	public void j(o0_2 websocket, t0_2 frame) {

	}

	@Override
	public void k(o0_2 websocket, t0_2 frame) {

	}

	@Override
	public void l(o0_2 websocket, String text) throws JSONException {
		JSONObject data = new JSONObject(text);
		if (data.getString("event").equals("ms.channel.connect")) {
			JSONObject dataObj = data.getJSONObject("data");
			if (dataObj != null) {
				if (!dataObj.isNull("token")) {
					String token = data.getJSONObject("data").getString("token");
					AppPreferences.getInstance(context).putString(deviceId + "_token", token);
				}
			}

			if (pendingPairing == true) {
				pendingPairing = false;
				sendMessage(pairingCommand);
				Timer t = new Timer();
				t.schedule(new TimerTask() {
					public void run() {
						if (reconnecting == false) {
							sendKey("KEY_ENTER");
						} else {
							reconnecting = false;
							disconnect();
						}
					}
				}, 1500);
			}

		}
	}

	@Override
	public void m(o0_2 websocket, t0_2 serverCloseFrame, t0_2 clientCloseFrame, boolean closedByServer) {

	}

	@Override
	public void n(o0_2 websocket, t0_2 frame) {

	}

	@Override
	public void o(o0_2 websocket, m0_2 exception, Thread thread) {

	}

	@Override
	public void p(o0_2 websocket, m0_2 cause, Thread thread) {

	}

	@Override
	public void q(o0_2 websocket, Map<String, List<String>> headers) {

	}

	@Override
	public void r(o0_2 websocket, t0_2 frame) {

	}

	@Override
	public void s(o0_2 websocket, String text, List<String[]> reasonAndCode) {

	}

	@Override
	public void t(o0_2 websocket, Throwable cause) {

	}

	@Override
	public void u(o0_2 websocket, m0_2 exception, Thread thread) {

	}

	@Override
	public void v(o0_2 websocket, byte[] binary) {

	}

	@Override
	public void w(o0_2 websocket, t0_2 frame) {

	}

	@Override
	public void x(o0_2 websocket, byte[] data) {

	}

	@Override
	public void y(o0_2 websocket, t0_2 frame) {

	}

	@Override
	public void z(o0_2 websocket, t0_2 frame) {

	}

	public void sendKey(final String command) {
		Thread thread = new Thread() {
			@Override
			public void run() {
				// connected, send command
				if (socket != null && socket.y()) {
					JSONObject payload = new JSONObject();
					try {
						payload.put("method", "ms.remote.control");
						JSONObject params = new JSONObject();
						params.put("Cmd", "Click");
						params.put("DataOfCmd", command);
						params.put("Option", "false");
						params.put("TypeOfRemote", "SendRemoteKey");
						payload.put("params", params);
						sendMessage(payload.toString());
					} catch (JSONException e) {
					}
				}
				// check if we set connect info
				else {
					if (context != null) {
						if (host != null) {
							if (host.length() > 0) {
								connect(context, deviceId, host);
							}
						}
					}
				}
			}
		};
		thread.start();
	}

	public void sendMessage(String message) {
		if (socket != null && socket.y()) {
			socket.J(message);
		}
	}
}
