// Stand-in Roku TV (not a real device), part of the stand-in TV: the External Control Protocol's
// key paths on port 8060 (POST /keypress/{key}, /keydown/{key}, /keyup/{key}).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

class RokuTv {

    void start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(StandInTv.HOST, 8060), 0);
        for (String action : new String[] {"keypress", "keydown", "keyup"}) {
            server.createContext("/" + action + "/", this::key);
        }
        server.start();
    }

    private void key(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean post = "POST".equals(exchange.getRequestMethod());
        StandInTv.log("roku", (post ? "" : "refused ") + exchange.getRequestMethod() + " " + path
                + " key " + path.substring(path.lastIndexOf('/') + 1));
        exchange.sendResponseHeaders(post ? 200 : 405, -1);
        exchange.close();
    }
}
