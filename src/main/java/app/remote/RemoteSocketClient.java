/*
 * Sends keys to a TV over a raw TCP socket on port 55000 using a small length-prefixed framing.
 * connect opens the socket through an AsyncServer and, once connected, writes a handshake carrying
 * this device's IP address, MAC address and the name "UniMote". sendKey writes one framed message
 * per key, reconnecting first if the socket is missing or closed and a host is remembered.
 */
package app.remote;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.AsyncSocket;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.callback.ConnectCallback;

public class RemoteSocketClient {

	private static RemoteSocketClient instance;
	private String host;
	private AsyncServer server;
	private AsyncSocket client;

	public static RemoteSocketClient getInstance() {
		if (instance == null) {
			instance = new RemoteSocketClient();
		}
		return instance;
	}

	/**
	 * The payload is three zero chars followed by the Base64-encoded key as a field.
	 */
	private String buildPayload(String key) {
		StringWriter iowriter = new StringWriter();
		iowriter.write(0x0);
		iowriter.write(0x0);
		iowriter.write(0x0);
		writeEncoded(iowriter, key);
		return iowriter.toString();
	}

	/**
	 * Text is turned into UTF-8 bytes and Base64 without line breaks, then written as a field;
	 * both branches produce the same output.
	 */
	private void writeEncoded(Writer iowriter, String str) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			writeField(iowriter, android.util.Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP));
		} else{
			try {
				writeField(iowriter, android.util.Base64.encodeToString(str.getBytes("UTF-8"), android.util.Base64.NO_WRAP));
			}
			catch (UnsupportedEncodingException ignored) {
			}
		}
	}

	/**
	 * A field is one char holding the string length, a zero char, then the string, e.g. a 9-char
	 * key such as KEY_ENTER gives 12 Base64 chars, written as char 12, char 0, then those chars; a
	 * null string writes nothing.
	 */
	private void writeField(Writer iowriter, String str) {
		if (str != null){
			try {
				iowriter.write(str.length());
				iowriter.write(0x0);
				iowriter.write(str);
			} catch (IOException e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Framing is a zero char, the app-name field, then the handshake body as a field; null is
	 * returned if building the body throws.
	 */
	public String buildHandshakeMessage() {
		String ipAddress = NetworkUtils.getIpAddress(true);
		String macAddress = NetworkUtils.getMacAddress();
		StringWriter iowriter = new StringWriter();
		iowriter.write(0x0);
		writeField(iowriter, "iphone.iapp.samsung");
		try {
			writeField(iowriter, buildHandshake(ipAddress, macAddress, "UniMote"));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return iowriter.toString();
	}

	private String buildHandshake(String quote, String quote2, String quote3) throws IOException {
		StringWriter iowriter = new StringWriter();
		iowriter.write(0x64);
		iowriter.write(0x0);
		writeEncoded(iowriter, quote);
		writeEncoded(iowriter, quote2);
		writeEncoded(iowriter, quote3);
		iowriter.flush();
		return iowriter.toString();
	}


	public void connect(String host) {
		// A running server is stopped and its open socket closed before a new one is made, so the
		// old connection is not left live beside the new one.
		if (server != null) {
			if (server.isRunning()) {
				server.stop();
				if (client != null) {
					if (client.isOpen()) {
						client.close();
						client = null;
					}
				}
				server = null;
			}
		}
		this.host = host;
		server = new AsyncServer();
		server.connectSocket(host, 55000, new ConnectCallback() {
			@Override
			public void onConnectCompleted(Exception e, AsyncSocket socket) {
				// The socket is stored only on success; on failure client keeps its previous value
				// and the error is not reported.
				if (socket != null) {
					client = socket;
					client.write(new ByteBufferList(buildHandshakeMessage().getBytes()));
				}
			}
		});
	}

	public String buildKeyMessage(String key) {
		if (key == null || key.length() == 0) {
			return null;
		}
		StringWriter iowriter = new StringWriter();
		iowriter.write(0x0);
		writeField(iowriter, "iphone.iapp.samsung");
		writeField(iowriter, buildPayload(key)); // insert remote string, base64 encoded
		return iowriter.toString();
	}

	public void sendKey(String key) {
		if (client == null || client.isOpen() == false) {
			if (host != null) {
				if (host.length() > 0) {
					connect(host);
				}
			}
		}
		if (client != null) {
			client.write(new ByteBufferList(buildKeyMessage(key).getBytes()));
		}
	}
}
