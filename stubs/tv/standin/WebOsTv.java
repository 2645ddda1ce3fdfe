// Stand-in webOS TV (not a real device), part of the stand-in TV: the TV's websocket on port
// 3000. A client registers with a PIN the TV shows (prints and logs) or with a confirmation the
// user gives on the TV; a wrong PIN is refused; the client key handed over is accepted on the next
// register. Registered clients' requests are logged, and so is each button sent through the
// pointer input socket the TV hands out.
package standin;

import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONObject;

class WebOsTv {

    private final SecureRandom random = new SecureRandom();
    private final Set<String> clientKeys = ConcurrentHashMap.newKeySet();
    private final Set<String> pointerPaths = ConcurrentHashMap.newKeySet();
    /** Connection -> the PIN shown to it, or "" once registered. */
    private final Map<WebSocket, String> sessions = new ConcurrentHashMap<>();

    void start() {
        WebSocketServer server = new WebSocketServer(new InetSocketAddress(StandInTv.HOST, 3000)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                if (handshake.getResourceDescriptor().endsWith("netinput.pointer.sock")
                        && !pointerPaths.contains(handshake.getResourceDescriptor())) {
                    conn.close(1008, "unknown pointer socket");
                }
            }

            @Override
            public void onMessage(WebSocket conn, String text) {
                if (text.startsWith("type:button")) {
                    StandInTv.log("webos", "button " + text.split("\n")[1].substring("name:".length()));
                    return;
                }
                JSONObject message = StandInTv.json(text);
                String id = message.optString("id");
                JSONObject payload = message.optJSONObject("payload");
                String uri = message.optString("uri");
                if (message.optString("type").equals("register")) {
                    String key = payload.optString("client-key", null);
                    if (key != null && clientKeys.contains(key)) {
                        StandInTv.log("webos", "client with known key");
                        registered(conn, id, key);
                    } else if (payload.optString("pairingType").equals("PIN")) {
                        String pin = String.format("%04d", random.nextInt(10000));
                        sessions.put(conn, pin);
                        StandInTv.log("webos", "shows PIN " + pin);
                        conn.send("{\"type\":\"response\",\"id\":\"" + id + "\",\"payload\":{\"pairingType\":\"PIN\",\"returnValue\":true}}");
                    } else {
                        conn.send("{\"type\":\"response\",\"id\":\"" + id + "\",\"payload\":{\"pairingType\":\"PROMPT\",\"returnValue\":true}}");
                        StandInTv.log("webos", "the user accepts the prompt on the TV");
                        registered(conn, id, newKey());
                    }
                } else if (uri.equals("ssap://pairing/setPin")) {
                    String pin = sessions.get(conn);
                    if (pin != null && !pin.isEmpty() && pin.equals(payload.optString("pin"))) {
                        StandInTv.log("webos", "paired");
                        registered(conn, "register_0", newKey());
                    } else {
                        StandInTv.log("webos", "wrong PIN refused");
                        conn.send("{\"type\":\"error\",\"id\":\"" + id + "\",\"error\":\"401 wrong PIN\"}");
                    }
                } else if (!"".equals(sessions.get(conn))) {
                    StandInTv.log("webos", "refused " + uri + " from an unregistered client");
                    conn.send("{\"type\":\"error\",\"id\":\"" + id + "\",\"error\":\"401 insufficient permissions\"}");
                } else if (uri.equals("ssap://com.webos.service.networkinput/getPointerInputSocket")) {
                    String path = "/resources/" + UUID.randomUUID() + "/netinput.pointer.sock";
                    pointerPaths.add(path);
                    conn.send("{\"type\":\"response\",\"id\":\"" + id + "\",\"payload\":{\"returnValue\":true,\"socketPath\":\"ws://"
                            + StandInTv.HOST + ":3000" + path + "\"}}");
                } else {
                    // Any other request from a registered client is only logged and answered with
                    // a bare returnValue true. A real webOS TV answers queries such as the volume
                    // with their data in the payload, and it refuses calls outside the permissions
                    // granted at registration.
                    StandInTv.log("webos", "request " + uri);
                    conn.send("{\"type\":\"response\",\"id\":\"" + id + "\",\"payload\":{\"returnValue\":true}}");
                }
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                sessions.remove(conn);
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
            }

            @Override
            public void onStart() {
            }
        };
        server.setReuseAddr(true);
        server.start();
    }

    private String newKey() {
        String key = UUID.randomUUID().toString().replace("-", "");
        clientKeys.add(key);
        return key;
    }

    private void registered(WebSocket conn, String id, String key) {
        sessions.put(conn, "");
        conn.send("{\"type\":\"registered\",\"id\":\"" + id + "\",\"payload\":{\"client-key\":\"" + key + "\"}}");
    }
}
