// Stand-in TV discovery (not a real device), part of the stand-in TV: answers SSDP searches sent
// to 127.0.0.1:1900 (unicast) for the families it plays, and serves each one's description.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

class Ssdp {

    static final int DESCRIPTION_PORT = 49153;
    /** Search target -> {description path, friendly name, model number}. */
    static final Map<String, String[]> TVS = new LinkedHashMap<>();

    static {
        TVS.put("roku:ecp", new String[] {"roku", "Stand-in Roku", "3930X"});
        TVS.put("urn:samsung.com:device:RemoteControlReceiver:1", new String[] {"samsung", "UE55KS7000", "UE55KS7000"});
        TVS.put("urn:lge-com:service:webos-second-screen:1", new String[] {"webos", "Stand-in webOS TV", "OLED55C1"});
        TVS.put("urn:schemas-kinoma-com:device:shell:1", new String[] {"garralia", "Stand-in garralia TV", "M55Q7"});
    }

    void start() throws IOException {
        HttpServer descriptions = HttpServer.create(new InetSocketAddress(StandInTv.HOST, DESCRIPTION_PORT), 0);
        for (String[] tv : TVS.values()) {
            byte[] xml = ("<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device><friendlyName>"
                    + tv[1] + "</friendlyName><modelNumber>" + tv[2] + "</modelNumber></device></root>").getBytes(StandardCharsets.UTF_8);
            descriptions.createContext("/" + tv[0] + ".xml", exchange -> {
                exchange.sendResponseHeaders(200, xml.length);
                exchange.getResponseBody().write(xml);
                exchange.close();
            });
        }
        descriptions.start();
        DatagramSocket socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(StandInTv.HOST), 1900));
        Thread answer = new Thread(() -> {
            byte[] buffer = new byte[2048];
            while (true) {
                try {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    socket.receive(packet);
                    String search = new String(buffer, 0, packet.getLength(), StandardCharsets.UTF_8);
                    if (!search.startsWith("M-SEARCH")) continue;
                    for (Map.Entry<String, String[]> tv : TVS.entrySet()) {
                        // A search is answered only when its header reads exactly "ST: " and one
                        // of these targets on a line of its own, so "ssdp:all", "upnp:rootdevice",
                        // another letter case or other spacing gets no reply here, unlike a UPnP
                        // device, which answers "ssdp:all" for each target it offers and reads
                        // header names without regard to case.
                        if (search.contains("\r\nST: " + tv.getKey() + "\r\n")) {
                            byte[] reply = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nST: " + tv.getKey()
                                    + "\r\nUSN: uuid:standin-" + tv.getValue()[0] + "::" + tv.getKey() + "\r\nLOCATION: http://"
                                    + StandInTv.HOST + ":" + DESCRIPTION_PORT + "/" + tv.getValue()[0] + ".xml\r\n\r\n").getBytes(StandardCharsets.UTF_8);
                            socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
                        }
                    }
                } catch (IOException e) {
                    return;
                }
            }
        }, "ssdp");
        answer.setDaemon(true);
        answer.start();
    }
}
