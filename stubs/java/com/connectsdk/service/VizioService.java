// Replacement for the Connect SDK (no registry serves the variant this app uses): a small working
// slice of it, written from the app's calls. The service of the "garralia" TVs, on the TV's HTTPS
// API (port 7345, a self-signed certificate): connect starts a PIN pairing (PUT /pairing/start,
// the TV shows the PIN), sendPairingKey finishes it (PUT /pairing/pair) and keeps the auth token,
// and each key is a PUT /key_command/ with that token.
package com.connectsdk.service;

import android.util.Log;

import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.VizioKeyCode;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import app.remote.TrustAllSsl;

/**
 * Every network step runs in order on one single-thread worker. Because sendPairingKey is queued
 * behind connect's pairing start, the PAIRING_REQ_TOKEN kept in the volatile field is normally set
 * before it is used. The pairing callbacks, onConnectionFailure, each key's ResponseListener and
 * the success that follows a PIN all run on that worker thread, not the caller's. When the config
 * already holds an auth token, connect skips pairing and reports success at once on the calling
 * thread. put throws ServiceCommandError whenever the reply's STATUS.RESULT is anything but
 * SUCCESS, and that error reaches fail or the key's onError.
 */
public class VizioService extends DeviceService implements KeyControl, VolumeControl, TVControl, PowerControl {
    private static final int PORT = 7345;
    private static final String DEVICE_ID = "garralia.remote.control.tv.smartcast";
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private volatile long pairingRequestToken;

    public VizioService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    @Override
    public void connect() {
        if (serviceConfig.getAuthToken() != null) {
            super.connect();
            return;
        }
        worker.execute(new Runnable() {
            public void run() {
                try {
                    JSONObject reply = put("/pairing/start", new JSONObject().put("DEVICE_ID", DEVICE_ID)
                            .put("DEVICE_NAME", android.os.Build.MODEL), null);
                    pairingRequestToken = reply.getJSONObject("ITEM").getLong("PAIRING_REQ_TOKEN");
                    if (listener != null) listener.onPairingRequired(VizioService.this, PairingType.PIN_CODE);
                } catch (Exception e) {
                    fail(e);
                }
            }
        });
    }

    @Override
    public void sendPairingKey(final String pairingKey) {
        worker.execute(new Runnable() {
            public void run() {
                try {
                    JSONObject reply = put("/pairing/pair", new JSONObject().put("DEVICE_ID", DEVICE_ID)
                            .put("CHALLENGE_TYPE", 1).put("RESPONSE_VALUE", pairingKey)
                            .put("PAIRING_REQ_TOKEN", pairingRequestToken), null);
                    serviceConfig.setAuthToken(reply.getJSONObject("ITEM").getString("AUTH_TOKEN"));
                    VizioService.super.connect();
                } catch (Exception e) {
                    fail(e);
                }
            }
        });
    }

    public void sendVizeoKeyCode(final VizioKeyCode keyCode, final ResponseListener<Object> responseListener) {
        worker.execute(new Runnable() {
            public void run() {
                try {
                    JSONObject key = new JSONObject().put("CODESET", keyCode.codeset).put("CODE", keyCode.code).put("ACTION", "KEYPRESS");
                    put("/key_command/", new JSONObject().put("KEYLIST", new JSONArray().put(key)), serviceConfig.getAuthToken());
                    if (responseListener != null) responseListener.onSuccess(keyCode);
                } catch (Exception e) {
                    Log.w("VizioService", "key " + keyCode + " refused", e);
                    if (responseListener != null) responseListener.onError(new ServiceCommandError(0, e.getMessage()));
                }
            }
        });
    }

    public void ok(ResponseListener<Object> l) {
        sendVizeoKeyCode(VizioKeyCode.OK, l);
    }

    public void up(ResponseListener<Object> l) {
        sendVizeoKeyCode(VizioKeyCode.UP, l);
    }

    public void down(ResponseListener<Object> l) {
        sendVizeoKeyCode(VizioKeyCode.DOWN, l);
    }

    public void left(ResponseListener<Object> l) {
        sendVizeoKeyCode(VizioKeyCode.LEFT, l);
    }

    public void right(ResponseListener<Object> l) {
        sendVizeoKeyCode(VizioKeyCode.RIGHT, l);
    }

    public void back(ResponseListener<Object> l) {
        sendVizeoKeyCode(VizioKeyCode.BACK, l);
    }

    public void home(ResponseListener<Object> l) {
        sendVizeoKeyCode(VizioKeyCode.HOME, l);
    }

    public void volumeUp(ResponseListener<Object> l) {
        sendVizeoKeyCode(VizioKeyCode.VOLUME_UP, l);
    }

    public void volumeDown(ResponseListener<Object> l) {
        sendVizeoKeyCode(VizioKeyCode.VOLUME_DOWN, l);
    }

    public void channelUp(ResponseListener<Object> l) {
        sendVizeoKeyCode(VizioKeyCode.CHANNEL_UP, l);
    }

    public void channelDown(ResponseListener<Object> l) {
        sendVizeoKeyCode(VizioKeyCode.CHANNEL_DOWN, l);
    }

    public void powerOff(ResponseListener<Object> l) {
        sendVizeoKeyCode(VizioKeyCode.POWER_OFF, l);
    }

    private void fail(Exception e) {
        Log.w("VizioService", "pairing with " + serviceDescription.getIpAddress() + " failed", e);
        if (listener != null) listener.onConnectionFailure(this, new ServiceCommandError(0, e.getMessage()));
    }

    /** PUTs the JSON body; the reply's STATUS.RESULT must be SUCCESS. */
    private JSONObject put(String path, JSONObject body, String authToken) throws Exception {
        HttpsURLConnection connection = (HttpsURLConnection) new URL("https://" + serviceDescription.getIpAddress()
                + ":" + PORT + path).openConnection();
        connection.setSSLSocketFactory(TrustAllSsl.getTrustAllContext("TLS").getSocketFactory());
        connection.setHostnameVerifier(new HostnameVerifier() {
            public boolean verify(String hostname, SSLSession session) {
                return true;
            }
        });
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        if (authToken != null) connection.setRequestProperty("AUTH", authToken);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        JSONObject reply = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        String result = reply.getJSONObject("STATUS").getString("RESULT");
        if (!"SUCCESS".equals(result)) throw new ServiceCommandError(connection.getResponseCode(), result);
        return reply;
    }
}
