// Stand-in Samsung TV (not a real device), part of the stand-in TV: the TLS websocket remote
// channel on port 8002 (newer series) and the legacy remote socket on port 55000 (series A-F).
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONObject;

class SamsungTv {

    static final String CHANNEL = "/api/v2/channels/samsung.remote.control";
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Set<WebSocket> allowed = ConcurrentHashMap.newKeySet();

    void start() throws Exception {
        ServerSocket legacy = new ServerSocket();
        legacy.bind(new InetSocketAddress(StandInTv.HOST, 55000));
        StandInTv.accept(legacy, "samsung-legacy", this::serveLegacy);

        WebSocketServer channel = new WebSocketServer(new InetSocketAddress(StandInTv.HOST, 8002)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                URI uri = URI.create(handshake.getResourceDescriptor());
                if (!CHANNEL.equals(uri.getPath())) {
                    conn.close(1008, "unknown channel");
                    return;
                }
                String token = query(uri.getQuery(), "token");
                if (token != null && tokens.contains(token)) {
                    StandInTv.log("samsung", "client with known token " + token);
                } else {
                    // A new client: the TV asks its user, who allows it; the TV hands over a token.
                    token = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
                    tokens.add(token);
                    StandInTv.log("samsung", "new client " + new String(Base64.getDecoder().decode(
                            query(uri.getQuery(), "name")), StandardCharsets.UTF_8) + " allowed, token " + token);
                }
                allowed.add(conn);
                conn.send("{\"event\":\"ms.channel.connect\",\"data\":{\"id\":\"" + UUID.randomUUID()
                        + "\",\"token\":\"" + token + "\"}}");
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                JSONObject msg = StandInTv.json(message);
                if (allowed.contains(conn) && "ms.remote.control".equals(msg.optString("method"))) {
                    // A real TV carries out the key it receives; here the key is only logged.
                    StandInTv.log("samsung", "key " + msg.optJSONObject("params").optString("DataOfCmd"));
                } else {
                    StandInTv.log("samsung", "refused " + message);
                }
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                allowed.remove(conn);
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
            }

            @Override
            public void onStart() {
            }
        };
        channel.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(StandInTv.selfSignedTls("samsung-tv")));
        channel.setReuseAddr(true);
        channel.start();
    }

    private static String query(String query, String name) {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
        }
        return null;
    }

    /** Legacy frames: a type byte, then fields of a 16-bit little-endian length and their bytes. */
    private void serveLegacy(Socket s) {
        boolean greeted = false;
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            // Frames are only read and logged until the client closes the socket: no key is
            // carried out, as it would be on a real TV, and nothing is written back to the client.
            while (true) {
                in.readUnsignedByte();
                String app = new String(field(in), StandardCharsets.UTF_8);
                byte[] payload = field(in);
                if (payload.length > 2 && payload[0] == 0x64 && payload[1] == 0) {
                    greeted = true;
                    StandInTv.log("samsung-legacy", "handshake from " + app);
                } else if (payload.length > 3 && payload[0] == 0 && payload[1] == 0 && payload[2] == 0) {
                    DataInputStream keyIn = new DataInputStream(new java.io.ByteArrayInputStream(payload, 3, payload.length - 3));
                    String key = new String(Base64.getDecoder().decode(field(keyIn)), StandardCharsets.UTF_8);
                    StandInTv.log("samsung-legacy", greeted ? "key " + key : "refused key " + key + " before handshake");
                }
            }
        } catch (IOException closed) {
        }
    }

    private static byte[] field(DataInputStream in) throws IOException {
        int length = in.readUnsignedByte() | in.readUnsignedByte() << 8;
        byte[] data = new byte[length];
        in.readFully(data);
        return data;
    }
}
