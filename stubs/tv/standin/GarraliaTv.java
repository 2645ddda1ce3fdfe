// Stand-in garralia TV (not a real device), part of the stand-in TV: the TV's HTTPS API on port
// 7345 with a self-signed certificate. /pairing/start shows (prints and logs) a PIN,
// /pairing/pair accepts only that PIN and hands over an auth token, /key_command/ accepts keys
// only with a token it handed over, and logs each key.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class GarraliaTv {

    private final SecureRandom random = new SecureRandom();
    /** Pairing request token -> the PIN shown for it. */
    private final Map<Long, String> pins = new ConcurrentHashMap<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    void start() throws Exception {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(StandInTv.HOST, 7345), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(StandInTv.selfSignedTls("garralia-tv")));
        server.createContext("/pairing/start", exchange -> {
            long request = random.nextInt(1_000_000);
            String pin = String.format("%04d", random.nextInt(10000));
            pins.put(request, pin);
            StandInTv.log("garralia", "shows PIN " + pin + " for " + body(exchange).optString("DEVICE_NAME"));
            reply(exchange, "SUCCESS", "{\"PAIRING_REQ_TOKEN\":" + request + ",\"CHALLENGE_TYPE\":1}");
        });
        server.createContext("/pairing/pair", exchange -> {
            JSONObject body = body(exchange);
            String pin = pins.remove(body.optLong("PAIRING_REQ_TOKEN", -1));
            if (pin != null && pin.equals(body.optString("RESPONSE_VALUE"))) {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                StandInTv.log("garralia", "paired");
                reply(exchange, "SUCCESS", "{\"AUTH_TOKEN\":\"" + token + "\"}");
            } else {
                StandInTv.log("garralia", "wrong PIN refused");
                reply(exchange, "INVALID_PIN", "{}");
            }
        });
        // Unlike a real TV, which carries out the keys it accepts, this handler only checks the
        // AUTH header against the tokens handed out by /pairing/pair and logs each key.
        server.createContext("/key_command/", exchange -> {
            JSONObject body = body(exchange);
            String token = exchange.getRequestHeaders().getFirst("AUTH");
            if (token == null || !tokens.contains(token)) {
                StandInTv.log("garralia", "refused key without pairing");
                reply(exchange, "REQUIRES_PAIRING", "{}");
                return;
            }
            JSONArray keys = body.optJSONArray("KEYLIST");
            for (int i = 0; keys != null && i < keys.length(); i++) {
                JSONObject key = keys.optJSONObject(i);
                StandInTv.log("garralia", "key " + key.optInt("CODESET") + "/" + key.optInt("CODE") + " " + key.optString("ACTION"));
            }
            reply(exchange, "SUCCESS", "{}");
        });
        server.start();
    }

    private static JSONObject body(HttpExchange exchange) throws IOException {
        return StandInTv.json(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, String result, String item) throws IOException {
        byte[] json = ("{\"STATUS\":{\"RESULT\":\"" + result + "\"},\"ITEM\":" + item + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, json.length);
        exchange.getResponseBody().write(json);
        exchange.close();
    }
}
