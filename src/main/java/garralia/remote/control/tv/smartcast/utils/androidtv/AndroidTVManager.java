/*
 * Connects to an Android TV and sends it key presses through one single-thread worker, so connect,
 * pairing and each sendKeyCode run one after another in call order. Set the listener before
 * connect: its callbacks run on the worker thread, not the main thread. While pairing, the worker
 * blocks on pairingCodes until sendPairingCode or cancelPairing queues a value, and key sends
 * queued meanwhile wait. Once the remote channel is open, a daemon thread reads it and answers
 * pings, sharing the socket with the worker.
 */
package garralia.remote.control.tv.smartcast.utils.androidtv;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import garralia.remote.control.tv.smartcast.utils.androidtv.keystore.KeyStoreInitTask;
import garralia.remote.control.tv.smartcast.utils.androidtv.keystore.KeyStoreManager;

/**
 * The Android TV remote protocol. Over TLS, with this app's certificate, it opens the TV's remote
 * port; a TV that does not know the certificate refuses it, and the app pairs on the pairing port
 * (remote port + 1): the TV shows a code, and the app sends a secret made from both certificates and
 * that code. Messages are protocol buffers, each after its varint length. Protocol version 2 is the
 * AndroidTV2 service's, 1 the older AndroidTV service's.
 */
public class AndroidTVManager {

    public interface ConnectionListener {
        void onPairingCodeRequired();

        void onConnected();

        void onConnectionFailed();
    }

    /**
     * Queued by cancelPairing; pair() compares each code it takes with this by equals and returns
     * null on a match.
     */
    private static final String CANCELLED = "";
    /**
     * Sent in field 2 of every pairing request and required in field 2 of every pairing reply.
     */
    private static final int STATUS_OK = 200;
    private static AndroidTVManager instance;
    private Context context;
    /**
     * Volatile because it is set on the caller's thread and read on the worker.
     */
    private volatile ConnectionListener listener;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Hands codes from the caller's thread to pair(), which takes them blocking.
     */
    private final BlockingQueue<String> pairingCodes = new LinkedBlockingQueue<>();
    /**
     * The open remote channel: null until openRemote succeeds, written by the worker and read by
     * sendKeyCode.
     */
    private volatile SSLSocket remote;

    /**
     * Creates the instance on the first call; every call then replaces its context with the
     * caller's application context.
     */
    public static synchronized AndroidTVManager getInstance(Context context) {
        if (instance == null) {
            instance = new AndroidTVManager();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void setConnectionListener(ConnectionListener listener) {
        this.listener = listener;
    }

    /** Connects in the background, pairing first when the TV does not know this app. */
    public void connect(final String ip, final int port, final boolean isATV2) {
        // Drops codes left from an earlier attempt, so pairing takes only a code queued after this
        // call.
        pairingCodes.clear();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // Closes the channel of any previous connect; its ping thread then ends on the
                // failed read.
                close(remote);
                remote = null;
                try {
                    KeyStoreManager keys = new KeyStoreInitTask().doInBackground(context);
                    SSLContext tls = SSLContext.getInstance("TLS");
                    tls.init(keys.getKeyManagers(), new TrustManager[]{trustAll()}, null);
                    int version = isATV2 ? 2 : 1;
                    // A refused channel means the TV does not know this certificate: pair on port
                    // + 1, then open the channel again.
                    if (!openRemote(tls, ip, port)) {
                        Boolean paired = pair(tls, ip, port + 1, version, keys.getCertificate());
                        // Null means the user cancelled, and no callback follows.
                        if (paired == null) {
                            return;
                        }
                        if (!paired || !openRemote(tls, ip, port)) {
                            listener.onConnectionFailed();
                            return;
                        }
                    }
                    listener.onConnected();
                } catch (Exception e) {
                    Log.w("AndroidTVManager", "connection to " + ip + " failed", e);
                    // Any exception, from key loading, TLS setup, TCP connect or pairing I/O, is
                    // reported as a failed connection.
                    listener.onConnectionFailed();
                }
            }
        });
    }

    public void sendPairingCode(String code) {
        pairingCodes.offer(code);
    }

    /** Ends a pairing that waits for its code. */
    public void cancelPairing() {
        pairingCodes.offer(CANCELLED);
    }

    /** Sends an Android key code as a short press. */
    public void sendKeyCode(final int keyCode) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Field 10 holds the key code in field 1 and 3 in field 2. With no channel
                    // open the write fails, and the key is only logged.
                    write(remote.getOutputStream(), field(10, concat(field(1, keyCode), field(2, 3))));
                } catch (Exception e) {
                    Log.w("AndroidTVManager", "key " + keyCode + " not sent", e);
                }
            }
        });
    }

    /** The TV's certificate is self-signed: the pairing secret, not a CA, binds it. */
    private static TrustManager trustAll() {
        return new javax.net.ssl.X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
    }

    private static SSLSocket open(SSLContext tls, String ip, int port) throws IOException {
        Socket plain = new Socket();
        // A TV that does not accept the TCP connection within 5 s throws here; openRemote calls
        // this outside its try, so connect reports failure instead of pairing.
        plain.connect(new InetSocketAddress(ip, port), 5000);
        // autoClose is true, so closing the TLS socket also closes the plain one.
        SSLSocket socket = (SSLSocket) tls.getSocketFactory().createSocket(plain, ip, port, true);
        // The 10 s read timeout covers the setup exchange: a silent TV makes openRemote return
        // false.
        socket.setSoTimeout(10000);
        return socket;
    }

    /**
     * Opens the remote channel: the TV configures it and sets it active, and this side answers each.
     * False when the TV refuses this app's certificate.
     */
    private boolean openRemote(SSLContext tls, String ip, int port) throws IOException {
        final SSLSocket socket = open(tls, ip, port);
        try {
            // A refused certificate fails the handshake with an SSLException, an IOException,
            // caught below.
            socket.startHandshake();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            // The first message must carry field 1; the reply nests 622 and, in field 2, the app's
            // package name in field 5.
            Map<Integer, Object> configure = parse(read(in));
            if (!configure.containsKey(1)) throw new IOException("no remote configuration");
            write(out, field(1, concat(field(1, 622), field(2, concat(field(3, 1), field(4, "1"), field(5, context.getPackageName()), field(6, "1.0"))))));
            if (!parse(read(in)).containsKey(2)) throw new IOException("remote not set active");
            write(out, field(2, field(1, 622)));
        } catch (IOException refused) {
            // Any IOException in the handshake or the exchange, a read timeout included, is
            // treated as refusal.
            close(socket);
            return false;
        }
        // No read timeout from here on: the channel may sit idle between key presses while the
        // ping thread blocks in read.
        socket.setSoTimeout(0);
        remote = socket;
        Thread pings = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    while (true) {
                        Map<Integer, Object> message = parse(read(in));
                        // Field 8 is answered with field 9 carrying the same field-1 number, or 0
                        // when it is missing; other messages are read and ignored.
                        if (message.containsKey(8)) {
                            Object value = parse((byte[]) message.get(8)).get(1);
                            write(socket.getOutputStream(), field(9, field(1, value == null ? 0 : (Long) value)));
                        }
                    }
                } catch (IOException closed) {
                }
            }
        }, "androidtv-remote");
        // A daemon thread, so it does not keep the process alive; it ends quietly when a read
        // fails on a closed socket.
        pings.setDaemon(true);
        pings.start();
        return true;
    }

    /** Pairs on the pairing port; null when the user cancelled it. */
    private Boolean pair(SSLContext tls, String ip, int port, int version, X509Certificate client) throws Exception {
        SSLSocket socket = open(tls, ip, port);
        try {
            // No timeout here, because the wait for the user to type the code has no limit.
            socket.setSoTimeout(0);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            // The same sub-message goes into both the options step and the configuration step.
            byte[] encoding = concat(field(1, 3), field(2, 6));
            byte[][] steps = {field(10, concat(field(1, "atvremote"), field(2, android.os.Build.MODEL))),
                    field(20, concat(field(1, encoding), field(3, 1))),
                    field(30, concat(field(1, encoding), field(2, 1)))};
            // Each step is wrapped with the version in field 1 and status 200 in field 2; any
            // reply without status 200 ends pairing with false.
            for (byte[] step : steps) {
                write(out, concat(field(1, version), field(2, STATUS_OK), step));
                if (!isOk(parse(read(in)))) return false;
            }
            // This runs on the worker; the UI must then call sendPairingCode or cancelPairing, or
            // the worker stays blocked.
            listener.onPairingCodeRequired();
            String code = pairingCodes.take();
            if (code.equals(CANCELLED)) {
                return null;
            }
            // The TV's own certificate, first in the peer chain, goes into the secret.
            X509Certificate server = (X509Certificate) socket.getSession().getPeerCertificates()[0];
            write(out, concat(field(1, version), field(2, STATUS_OK), field(40, field(1, secret(client, server, code)))));
            return isOk(parse(read(in)));
        } finally {
            // The pairing socket is closed on every path, cancel and failure included; the remote
            // channel is then opened on its own port.
            close(socket);
        }
    }

    private static boolean isOk(Map<Integer, Object> message) {
        // A missing field 2, or one read as bytes, gives false, because only a Long can equal Long
        // 200.
        return Long.valueOf(STATUS_OK).equals(message.get(2));
    }

    /** SHA-256 of both keys' modulus and exponent and the code's last four hex digits. */
    private static byte[] secret(X509Certificate client, X509Certificate server, String code) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        for (X509Certificate certificate : new X509Certificate[]{client, server}) {
            RSAPublicKey key = (RSAPublicKey) certificate.getPublicKey();
            digest.update(unsigned(key.getModulus()));
            digest.update(unsigned(key.getPublicExponent()));
        }
        // Reads hex pairs from index 2: for "1A2B3C", i=2 gives 0x2B and i=4 gives 0x3C, and i=6
        // stops. An odd last digit is left out, and a non-hex pair throws NumberFormatException,
        // which connect reports as a failure.
        for (int i = 2; i + 1 < code.length(); i += 2) {
            digest.update((byte) Integer.parseInt(code.substring(i, i + 2), 16));
        }
        return digest.digest();
    }

    private static byte[] unsigned(BigInteger value) {
        // toByteArray is two's complement and adds a leading zero when the top bit is set, so a
        // 2048-bit modulus gives 257 bytes, trimmed here to 256; a lone zero byte is kept.
        byte[] bytes = value.toByteArray();
        int skip = bytes.length > 1 && bytes[0] == 0 ? 1 : 0;
        byte[] out = new byte[bytes.length - skip];
        System.arraycopy(bytes, skip, out, 0, out.length);
        return out;
    }

    private static void close(Socket socket) {
        try {
            // A null socket is allowed, as on the first connect, and close errors are ignored.
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
    }

    // Protocol buffer wire format: the few field kinds these messages use.

    private static byte[] varint(long value) {
        // Takes seven bits per byte, low group first, with the high bit set on every byte but the
        // last: 300 gives 0xAC 0x02. The unsigned shift makes a negative value end after ten
        // bytes.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
        return out.toByteArray();
    }

    private static byte[] field(int number, long value) {
        // The tag is the field number shifted left 3 with wire type 0: field(2, 3) gives 0x10
        // 0x03.
        return concat(varint(number << 3), varint(value));
    }

    private static byte[] field(int number, byte[] value) {
        // Wire type 2 writes the tag, the byte length and then the bytes; nested messages are
        // built this way.
        return concat(varint(number << 3 | 2), varint(value.length), value);
    }

    private static byte[] field(int number, String value) {
        return field(number, value.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.write(part, 0, part.length);
        return out.toByteArray();
    }

    private static long readVarint(InputStream in) throws IOException {
        long value = 0;
        // End of stream throws IOException, which stops the ping thread and makes openRemote count
        // a refusal.
        for (int shift = 0; ; shift += 7) {
            int b = in.read();
            if (b < 0) throw new IOException("connection closed");
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    /** Each field of a message: a Long for varints, a byte[] for length-delimited ones. */
    private static Map<Integer, Object> parse(byte[] message) throws IOException {
        Map<Integer, Object> fields = new HashMap<>();
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(message));
        // On a byte-array stream, available() is the bytes left, so the loop stops at the
        // message's end. Any non-zero wire type is read as length then bytes, and a repeated field
        // number keeps only its last value.
        while (in.available() > 0) {
            long tag = readVarint(in);
            if ((tag & 7) == 0) {
                fields.put((int) (tag >>> 3), readVarint(in));
            } else {
                byte[] value = new byte[(int) readVarint(in)];
                in.readFully(value);
                fields.put((int) (tag >>> 3), value);
            }
        }
        return fields;
    }

    private static byte[] read(DataInputStream in) throws IOException {
        // A frame is a varint length and then that many bytes; readFully blocks until all of them
        // arrive or throws EOFException.
        byte[] message = new byte[(int) readVarint(in)];
        in.readFully(message);
        return message;
    }

    /**
     * Locks on the class, so frames from the worker and from the ping thread never interleave on
     * the shared socket; length and body go out in one write.
     */
    private static synchronized void write(OutputStream out, byte[] message) throws IOException {
        out.write(concat(varint(message.length), message));
        out.flush();
    }
}
