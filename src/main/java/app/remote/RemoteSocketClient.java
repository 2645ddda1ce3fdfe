package app.remote;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class RemoteSocketClient {

	private static RemoteSocketClient instance;
	private String host;
	private zb.b_2 server;
	private zb.c_2 client;

	public static RemoteSocketClient getInstance() {
		if (instance == null) {
			instance = new RemoteSocketClient();
		}
		return instance;
	}

	private String buildPayload(String key) {
		StringWriter iowriter = new StringWriter();
		iowriter.write(0x0);
		iowriter.write(0x0);
		iowriter.write(0x0);
		writeEncoded(iowriter, key);
		return iowriter.toString();
	}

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
		if (server != null) {
			if (server.n()) {
				server.y();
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
		server = new zb.b_2();
		server.h(host, 55000, new ac.b_2() {
			@Override
			public void a(Exception e, zb.c_2 socket) {
				if (socket != null) {
					client = socket;
					client.a(new zb.d_2(buildHandshakeMessage().getBytes()));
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
			client.a(new zb.d_2(buildKeyMessage(key).getBytes()));
		}
	}
}
