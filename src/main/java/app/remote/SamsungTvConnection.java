/*
 * Drives a TV's WebSocket remote-control channel on port 8002 as one shared instance. connect
 * remembers the context, device id and host, then on a new thread opens a TLS WebSocket that skips
 * certificate and hostname checks, adding the token stored for this device when there is one. When
 * the TV sends its channel-connect event, onTextMessage saves any token it carries under the
 * device id, so later connects reuse it. sendKey and disconnect also run on their own threads;
 * sendKey wraps a key name in a JSON click command, or starts a reconnect with the remembered
 * details when the socket is not open.
 */
package app.remote;

import android.content.Context;
import android.os.StrictMode;
import android.util.Base64;

import com.neovisionaries.ws.client.ThreadType;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketListener;
import com.neovisionaries.ws.client.WebSocketState;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SamsungTvConnection implements WebSocketListener {

	private static SamsungTvConnection instance;
	private WebSocket socket;
	/**
	 * When pendingPairing is set, this text is sent once the channel-connect event arrives.
	 */
	private String pairingCommand;
	private boolean pendingPairing;
	/**
	 * Read by the pairing timer: when true the timer disconnects instead of pressing enter, and
	 * clears it.
	 */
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

	/**
	 * The listener callbacks with empty bodies are required by WebSocketListener; errors, state
	 * changes and frames other than text messages are ignored.
	 */
	@Override
	public void onMessageDecompressionError(WebSocket websocket, WebSocketException cause, byte[] data) {

	}

	@Override
	public void onConnectError(WebSocket websocket, WebSocketException cause) {

	}

	@Override
	public void onUnexpectedError(WebSocket websocket, WebSocketException cause) {

	}

	public void disconnect() {
		// socket is cleared only when it was open, so an already closed socket stays referenced
		// until the next connect replaces it.
		Thread thread = new Thread() {
			@Override
			public void run() {
				if (socket != null && socket.isOpen()) {
					socket.disconnect();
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
					WebSocketFactory factory = new WebSocketFactory().setConnectionTimeout(10000);

					// Through TrustAllSsl the TV's certificate is accepted without verification,
					// and its name is not checked against host.
					factory.setSSLContext(TrustAllSsl.getTrustAllContext("TLS"));
					factory.setVerifyHostname(false);
					// setThreadPolicy applies to the calling thread, so StrictMode limits are
					// lifted for this connect thread only.
					StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
					StrictMode.setThreadPolicy(policy);

					// A socket from an earlier call is closed before it is replaced.
					if (socket != null) socket.disconnect();
					// Create a WebSocket, with the stored token if there is one.
					String token = AppPreferences.getInstance(context).getString(deviceId + "_token");
					// Both URLs carry the Base64 app name; the stored token, when present, is
					// appended as a token query parameter.
					if (token.length() == 0) {
						socket = factory.createSocket
								("https://" + host + ":8002/api/v2/channels/samsung.remote.control?name=" + Base64.encodeToString("UniMote".getBytes("UTF-8"), Base64.NO_WRAP));
					} else {
						socket = factory.createSocket
								("https://" + host + ":8002/api/v2/channels/samsung.remote.control?name=" + Base64.encodeToString("UniMote".getBytes("UTF-8"), Base64.NO_WRAP) + "&token=" + token);
					}
					// Register a listener to receive WebSocket events.
					socket.addListener(SamsungTvConnection.this);
					// Connect to the server.
					socket.connect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		thread.start();
	}

	@Override
	public void onFrameError(WebSocket websocket, WebSocketException cause, WebSocketFrame frame) {

	}

	@Override
	public void onSendError(WebSocket websocket, WebSocketException cause, WebSocketFrame frame) {

	}

	@Override
	public void onError(WebSocket websocket, WebSocketException cause) {

	}

	@Override
	public void onFrame(WebSocket websocket, WebSocketFrame frame) {

	}

	@Override
	public void onTextMessageError(WebSocket websocket, WebSocketException cause, byte[] data) {

	}

	@Override
	public void onMessageError(WebSocket websocket, WebSocketException cause, List<WebSocketFrame> continuation) {

	}

	@Override
	public void onStateChanged(WebSocket websocket, WebSocketState newState) {

	}

	@Override
	public void onContinuationFrame(WebSocket websocket, WebSocketFrame frame) {

	}

	@Override
	public void onTextFrame(WebSocket websocket, WebSocketFrame frame) {

	}

	@Override
	public void onBinaryFrame(WebSocket websocket, WebSocketFrame frame) {

	}

	@Override
	public void onCloseFrame(WebSocket websocket, WebSocketFrame frame) {

	}

	@Override
	public void onTextMessage(WebSocket websocket, String text) throws JSONException {
		// A message without an "event" field, or text that is not JSON, throws JSONException out
		// of this callback.
		JSONObject data = new JSONObject(text);
		if (data.getString("event").equals("ms.channel.connect")) {
			JSONObject dataObj = data.getJSONObject("data");
			if (dataObj != null) {
				// The token is saved only when the data object holds a non-null token, replacing
				// any earlier one for this device.
				if (!dataObj.isNull("token")) {
					String token = data.getJSONObject("data").getString("token");
					AppPreferences.getInstance(context).putString(deviceId + "_token", token);
				}
			}

			// With a pairing pending, pairingCommand is sent at once and, 1500 ms later on a Timer
			// thread, KEY_ENTER is pressed unless reconnecting is set, in which case the flag is
			// cleared and the socket closed.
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
	public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) {

	}

	@Override
	public void onPingFrame(WebSocket websocket, WebSocketFrame frame) {

	}

	@Override
	public void onThreadCreated(WebSocket websocket, ThreadType threadType, Thread thread) {

	}

	@Override
	public void onThreadStarted(WebSocket websocket, ThreadType threadType, Thread thread) {

	}

	@Override
	public void onConnected(WebSocket websocket, Map<String, List<String>> headers) {

	}

	@Override
	public void onPongFrame(WebSocket websocket, WebSocketFrame frame) {

	}

	@Override
	public void onSendingHandshake(WebSocket websocket, String requestLine, List<String[]> headers) {

	}

	@Override
	public void handleCallbackError(WebSocket websocket, Throwable cause) {

	}

	@Override
	public void onThreadStopping(WebSocket websocket, ThreadType threadType, Thread thread) {

	}

	@Override
	public void onBinaryMessage(WebSocket websocket, byte[] binary) {

	}

	@Override
	public void onSendingFrame(WebSocket websocket, WebSocketFrame frame) {

	}

	@Override
	public void onTextMessage(WebSocket websocket, byte[] data) {

	}

	@Override
	public void onFrameSent(WebSocket websocket, WebSocketFrame frame) {

	}

	@Override
	public void onFrameUnsent(WebSocket websocket, WebSocketFrame frame) {

	}

	public void sendKey(final String command) {
		Thread thread = new Thread() {
			@Override
			public void run() {
				// connected, send command
				if (socket != null && socket.isOpen()) {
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
					// With the socket closed this key is not sent; a reconnect starts only when
					// context and a non-empty host were stored by an earlier connect.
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
		// Text sent while the socket is closed or absent is dropped without error.
		if (socket != null && socket.isOpen()) {
			socket.sendText(message);
		}
	}
}
