// Stand-in Android TV (not a real device), part of the stand-in TV: the Android TV remote
// protocol's TLS ports, remote 6466 and pairing 6467. Pairing shows (prints and logs) a code and
// accepts only the secret made from both certificates and that code; the remote port serves only
// paired certificates, and logs each key code.
package standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

/**
 * Each connection on either port needs a client certificate. Every message is a protocol buffer
 * preceded by its varint length. Pairing takes three request and reply rounds, each answered with
 * status 200: a pairing request gets ack field 11, options field 20 is echoed back as sent, and
 * configuration gets ack field 31. A message out of that order gets status 400 and ends the
 * session. The secret is SHA-256 over the client's and then the server's RSA modulus and exponent,
 * with any leading sign byte removed, followed by two random nonce bytes. The code shown is the
 * secret's first byte and then the nonce, in hex. A match adds the client certificate to the
 * paired set that the remote port checks.
 */
class AndroidTv {

    static final int REMOTE_PORT = 6466;
    private final Set<Certificate> paired = ConcurrentHashMap.newKeySet();
    private SSLContext tls;

    void start() throws Exception {
        tls = StandInTv.selfSignedTls("android-tv");
        listen(REMOTE_PORT, this::remote);
        listen(REMOTE_PORT + 1, this::pairing);
    }

    private void listen(int port, Consumer<SSLSocket> session) throws IOException {
        SSLServerSocket server = (SSLServerSocket) tls.getServerSocketFactory().createServerSocket(port, 50,
                java.net.InetAddress.getByName(StandInTv.HOST));
        server.setNeedClientAuth(true);
        StandInTv.accept(server, "androidtv-" + port, client -> session.accept((SSLSocket) client));
    }

    private void pairing(SSLSocket socket) {
        try {
            socket.startHandshake();
            X509Certificate client = (X509Certificate) socket.getSession().getPeerCertificates()[0];
            X509Certificate server = (X509Certificate) socket.getSession().getLocalCertificates()[0];
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            int[][] replies = {{10, 11}, {20, 20}, {30, 31}};
            for (int[] step : replies) {
                Map<Integer, Object> request = parse(read(in));
                if (!request.containsKey(step[0])) {
                    write(out, cat(field(1, (Long) request.get(1)), field(2, 400)));
                    return;
                }
                byte[] body = step[1] == 20 ? (byte[]) request.get(20) : new byte[0];
                write(out, cat(field(1, (Long) request.get(1)), field(2, 200), field(step[1], body)));
            }
            byte[] nonce = new byte[2];
            new SecureRandom().nextBytes(nonce);
            byte[] expected = secret(client, server, nonce);
            String code = String.format("%02X%02X%02X", expected[0], nonce[0], nonce[1]);
            StandInTv.log("androidtv", "shows code " + code);
            Map<Integer, Object> answer = parse(read(in));
            byte[] secret = answer.containsKey(40) ? (byte[]) parse((byte[]) answer.get(40)).get(1) : null;
            if (Arrays.equals(expected, secret)) {
                paired.add(client);
                StandInTv.log("androidtv", "paired");
                write(out, cat(field(1, (Long) answer.get(1)), field(2, 200), field(41, field(1, secret))));
            } else {
                StandInTv.log("androidtv", "wrong code refused");
                write(out, cat(field(1, (Long) answer.get(1)), field(2, 402)));
            }
        } catch (IOException e) {
            StandInTv.log("androidtv", "pairing ended before a code was sent");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void remote(SSLSocket socket) {
        try {
            socket.startHandshake();
            if (!paired.contains(socket.getSession().getPeerCertificates()[0])) {
                StandInTv.log("androidtv", "refused an unpaired certificate");
                return;
            }
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            write(out, field(1, field(1, 622)));
            parse(read(in));
            write(out, field(2, field(1, 622)));
            parse(read(in));
            StandInTv.log("androidtv", "remote connected");
            write(out, field(8, field(1, 1)));
            while (true) {
                Map<Integer, Object> message = parse(read(in));
                if (message.containsKey(10)) {
                    StandInTv.log("androidtv", "key " + parse((byte[]) message.get(10)).get(1));
                }
            }
        } catch (IOException closed) {
        }
    }

    private static byte[] secret(X509Certificate client, X509Certificate server, byte[] nonce) throws Exception {
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        for (X509Certificate cert : new X509Certificate[] {client, server}) {
            RSAPublicKey key = (RSAPublicKey) cert.getPublicKey();
            sha.update(magnitude(key.getModulus()));
            sha.update(magnitude(key.getPublicExponent()));
        }
        sha.update(nonce);
        return sha.digest();
    }

    private static byte[] magnitude(BigInteger n) {
        byte[] b = n.toByteArray();
        return b[0] == 0 && b.length > 1 ? Arrays.copyOfRange(b, 1, b.length) : b;
    }

    // The protocol buffer wire format, for the fields these messages use.

    private static byte[] field(int number, long value) {
        return cat(uvarint(number << 3), uvarint(value));
    }

    private static byte[] field(int number, byte[] value) {
        return cat(uvarint(number << 3 | 2), uvarint(value.length), value);
    }

    private static byte[] uvarint(long v) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (; v >= 0x80; v >>>= 7) b.write((int) v | 0x80);
        b.write((int) v);
        return b.toByteArray();
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        Arrays.stream(parts).forEach(p -> b.write(p, 0, p.length));
        return b.toByteArray();
    }

    private static long uvarint(InputStream in) throws IOException {
        long v = 0;
        int b, shift = 0;
        do {
            if ((b = in.read()) < 0) throw new IOException("closed");
            v |= (long) (b & 0x7f) << shift;
            shift += 7;
        } while (b >= 0x80);
        return v;
    }

    private static Map<Integer, Object> parse(byte[] message) throws IOException {
        Map<Integer, Object> fields = new TreeMap<>();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
        while (in.available() > 0) {
            long key = uvarint(in);
            Object value = (key & 7) == 0 ? (Object) uvarint(in) : new byte[(int) uvarint(in)];
            if (value instanceof byte[]) in.readFully((byte[]) value);
            fields.put((int) (key >> 3), value);
        }
        return fields;
    }

    private static byte[] read(DataInputStream in) throws IOException {
        byte[] message = new byte[(int) uvarint(in)];
        in.readFully(message);
        return message;
    }

    private static void write(OutputStream out, byte[] message) throws IOException {
        out.write(cat(uvarint(message.length), message));
        out.flush();
    }
}
