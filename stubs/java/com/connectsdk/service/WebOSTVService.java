// Replacement for the Connect SDK (no registry serves the variant this app uses): a small working
// slice of it, written from the app's calls. The service of webOS TVs, on the TV's websocket
// (port 3000): it registers with the TV, which asks for a PIN (pairing type PIN_CODE) or for a
// confirmation on the TV (FIRST_SCREEN), keeps the client key the TV returns for the next connect,
// sends requests by URI, and sends buttons through the TV's pointer input socket.
package com.connectsdk.service;

import android.util.Log;

import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.MouseControl;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.VizioKeyCode;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

public class WebOSTVService extends DeviceService implements KeyControl, MouseControl, VolumeControl, TVControl, PowerControl {
    private static final int PORT = 3000;
    private final AtomicInteger requestId = new AtomicInteger();
    private volatile WebSocket socket;
    private volatile WebSocket pointer;

    public WebOSTVService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    @Override
    public void connect() {
        try {
            socket = new WebSocketFactory().setConnectionTimeout(5000)
                    .createSocket("ws://" + serviceDescription.getIpAddress() + ":" + PORT + "/");
            socket.addListener(new WebSocketAdapter() {
                @Override
                public void onConnected(WebSocket websocket, java.util.Map<String, java.util.List<String>> headers) throws Exception {
                    JSONObject payload = new JSONObject().put("forcePairing", false)
                            .put("pairingType", pairingType == PairingType.PIN_CODE ? "PIN" : "PROMPT");
                    if (serviceConfig.getAuthToken() != null) payload.put("client-key", serviceConfig.getAuthToken());
                    websocket.sendText(new JSONObject().put("type", "register").put("id", "register_0").put("payload", payload).toString());
                }

                @Override
                public void onTextMessage(WebSocket websocket, String text) throws Exception {
                    handle(new JSONObject(text));
                }

                @Override
                public void onConnectError(WebSocket websocket, com.neovisionaries.ws.client.WebSocketException exception) {
                    fail(exception.getMessage());
                }

                @Override
                public void onDisconnected(WebSocket websocket, WebSocketFrame server, WebSocketFrame client, boolean byServer) {
                    WebOSTVService.super.disconnect();
                }
            });
            socket.connectAsynchronously();
        } catch (Exception e) {
            fail(e.getMessage());
        }
    }

    private void handle(JSONObject message) throws Exception {
        String type = message.optString("type");
        JSONObject payload = message.optJSONObject("payload");
        if (type.equals("response") && payload != null && payload.has("pairingType")) {
            if (listener != null) listener.onPairingRequired(this,
                    payload.getString("pairingType").equals("PIN") ? PairingType.PIN_CODE : PairingType.FIRST_SCREEN);
        } else if (type.equals("registered")) {
            serviceConfig.setAuthToken(payload.getString("client-key"));
            request("ssap://com.webos.service.networkinput/getPointerInputSocket");
        } else if (type.equals("response") && payload != null && payload.has("socketPath")) {
            pointer = new WebSocketFactory().setConnectionTimeout(5000).createSocket(payload.getString("socketPath"));
            pointer.connect();
            WebOSTVService.super.connect();
        } else if (type.equals("error") && !connected) {
            fail(message.optString("error"));
        }
    }

    private void fail(String reason) {
        Log.w("WebOSTVService", "connection to " + serviceDescription.getIpAddress() + " failed: " + reason);
        if (socket != null) socket.disconnect();
        if (listener != null) listener.onConnectionFailure(this, new ServiceCommandError(0, reason));
    }

    @Override
    public void sendPairingKey(String pairingKey) {
        try {
            socket.sendText(new JSONObject().put("type", "request").put("id", "pin_" + requestId.incrementAndGet())
                    .put("uri", "ssap://pairing/setPin").put("payload", new JSONObject().put("pin", pairingKey)).toString());
        } catch (Exception e) {
            fail(e.getMessage());
        }
    }

    @Override
    public void disconnect() {
        if (pointer != null) pointer.disconnect();
        if (socket != null) socket.disconnect();
        super.disconnect();
    }

    private void request(String uri) {
        try {
            socket.sendText(new JSONObject().put("type", "request").put("id", "req_" + requestId.incrementAndGet())
                    .put("uri", uri).toString());
        } catch (Exception e) {
            Log.w("WebOSTVService", uri + " not sent", e);
        }
    }

    /** A pointer button: ENTER, BACK, HOME, UP, DOWN, LEFT, RIGHT, TOOLS, EXIT, INFO, MENU, MUTE, SOURCE... */
    public void button(String name) {
        // When the pointer socket is not open, the press is dropped here. Connect SDK's
        // WebOSTVService opens the pointer socket first and then sends the button.
        if (pointer != null) pointer.sendText("type:button\nname:" + name + "\n\n");
    }

    /**
     * This stub never calls the ResponseListener, neither in these key methods nor in the volume,
     * channel and power requests below. Connect SDK's WebOSTVService reports success or an error
     * to it.
     */
    public void ok(ResponseListener<Object> l) {
        button("ENTER");
    }

    public void up(ResponseListener<Object> l) {
        button("UP");
    }

    public void down(ResponseListener<Object> l) {
        button("DOWN");
    }

    public void left(ResponseListener<Object> l) {
        button("LEFT");
    }

    public void right(ResponseListener<Object> l) {
        button("RIGHT");
    }

    public void back(ResponseListener<Object> l) {
        button("BACK");
    }

    public void home(ResponseListener<Object> l) {
        button("HOME");
    }

    /** The garralia TVs' key codes mean nothing to a webOS TV. */
    public void sendVizeoKeyCode(VizioKeyCode keyCode, ResponseListener<Object> l) {
        if (l != null) l.onError(new ServiceCommandError(0, "not supported by webOS"));
    }

    public void volumeUp(ResponseListener<Object> l) {
        request("ssap://audio/volumeUp");
    }

    public void volumeDown(ResponseListener<Object> l) {
        request("ssap://audio/volumeDown");
    }

    public void channelUp(ResponseListener<Object> l) {
        request("ssap://tv/channelUp");
    }

    public void channelDown(ResponseListener<Object> l) {
        request("ssap://tv/channelDown");
    }

    public void powerOff(ResponseListener<Object> l) {
        request("ssap://system/turnOff");
    }
}
