// Stand-in Fire TV (not a real device), part of the stand-in TV: ADB over TCP on port 5555. It
// sends an AUTH token, accepts a signature only from a key it has been shown and allowed (it allows
// a newly presented key, as a user does on the TV), then serves "shell:" streams and logs each
// command line written to them.
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class AdbDevice {

    static final int CNXN = 0x4e584e43, AUTH = 0x48545541, OPEN = 0x4e45504f, OKAY = 0x59414b4f,
            CLSE = 0x45534c43, WRTE = 0x45545257;
    static final int TOKEN = 1, SIGNATURE = 2, RSAPUBLICKEY = 3;
    /** PKCS#1 v1.5 padding with SHA-1's DigestInfo for a 2048-bit key: what ADB signs a token with. */
    static final byte[] PADDING = padding();
    private final Set<String> allowedKeys = ConcurrentHashMap.newKeySet();

    void start() throws IOException {
        ServerSocket server = new ServerSocket();
        server.bind(new InetSocketAddress(StandInTv.HOST, 5555));
        StandInTv.accept(server, "adb", this::serve);
    }

    private void serve(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            byte[] token = new byte[20];
            new SecureRandom().nextBytes(token);
            boolean online = false;
            int nextId = 1;
            Map<Integer, StringBuilder> shells = new HashMap<>();
            while (true) {
                ByteBuffer header = ByteBuffer.wrap(readFully(in, 24)).order(ByteOrder.LITTLE_ENDIAN);
                // The checksum and magic words, the last 8 bytes of the header, are read but never
                // checked, where a real adbd drops a message whose magic is not the command with
                // every bit flipped.
                int command = header.getInt(), arg0 = header.getInt(), arg1 = header.getInt(), length = header.getInt();
                byte[] data = readFully(in, length);
                if (command == CNXN) {
                    send(out, AUTH, TOKEN, 0, token);
                } else if (command == AUTH && arg0 == SIGNATURE) {
                    if (allowedKeys.stream().anyMatch(key -> signs(key, token, data))) {
                        online = true;
                        StandInTv.log("adb", "known key, connected");
                        send(out, CNXN, 0x01000000, 4096, "device::ro.product.name=standin;\0".getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(out, AUTH, TOKEN, 0, token);
                    }
                } else if (command == AUTH && arg0 == RSAPUBLICKEY) {
                    allowedKeys.add(new String(data, StandardCharsets.UTF_8).split("[ \0]")[0]);
                    online = true;
                    StandInTv.log("adb", "new key allowed, connected");
                    send(out, CNXN, 0x01000000, 4096, "device::ro.product.name=standin;\0".getBytes(StandardCharsets.UTF_8));
                } else if (!online) {
                    StandInTv.log("adb", "refused command before authentication");
                    return;
                } else if (command == OPEN) {
                    String service = new String(data, StandardCharsets.UTF_8).replace("\0", "");
                    // Only "shell:" streams open here; a real adbd also serves sync:, tcpip:,
                    // reboot: and other services, which this device answers with CLSE.
                    if (!service.startsWith("shell:")) {
                        send(out, CLSE, 0, arg0, new byte[0]);
                        continue;
                    }
                    int id = nextId++;
                    shells.put(id, new StringBuilder());
                    // A shell takes a moment to start on a TV; adblib's open() misses an answer that
                    // arrives before it starts waiting for it.
                    sleep(100);
                    send(out, OKAY, id, arg0, new byte[0]);
                } else if (command == WRTE && shells.containsKey(arg1)) {
                    // Shell input is only split into lines and logged. No command runs and no
                    // output goes back in WRTE messages, unlike a real adbd shell. A piece without
                    // a newline waits in the builder until a later WRTE ends the line.
                    StringBuilder pending = shells.get(arg1).append(new String(data, StandardCharsets.UTF_8).replace("\0", ""));
                    for (int end; (end = pending.indexOf("\n")) >= 0; pending.delete(0, end + 1)) {
                        StandInTv.log("adb", "shell " + pending.substring(0, end));
                    }
                    send(out, OKAY, arg1, arg0, new byte[0]);
                } else if (command == CLSE) {
                    shells.remove(arg1);
                    send(out, CLSE, arg1, arg0, new byte[0]);
                }
            }
        } catch (IOException closed) {
        }
    }

    /** Whether the ADB public key (base64 of its little-endian struct) signed this token. */
    static boolean signs(String adbKey, byte[] token, byte[] signature) {
        ByteBuffer key = ByteBuffer.wrap(Base64.getDecoder().decode(adbKey)).order(ByteOrder.LITTLE_ENDIAN);
        int words = key.getInt();
        key.getInt();
        byte[] modulus = new byte[words * 4];
        key.get(modulus);
        key.position(key.position() + words * 4);
        BigInteger exponent = BigInteger.valueOf(key.getInt());
        for (int i = 0; i < modulus.length / 2; i++) {
            byte b = modulus[i];
            modulus[i] = modulus[modulus.length - 1 - i];
            modulus[modulus.length - 1 - i] = b;
        }
        byte[] expected = Arrays.copyOf(PADDING, PADDING.length + token.length);
        System.arraycopy(token, 0, expected, PADDING.length, token.length);
        return new BigInteger(1, signature).modPow(exponent, new BigInteger(1, modulus)).equals(new BigInteger(1, expected));
    }

    private static byte[] padding() {
        byte[] digestInfo = {0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e, 0x03, 0x02, 0x1a, 0x05, 0x00, 0x04, 0x14};
        byte[] padding = new byte[256 - 20];
        Arrays.fill(padding, (byte) 0xff);
        padding[0] = 0x00;
        padding[1] = 0x01;
        padding[padding.length - digestInfo.length - 1] = 0x00;
        System.arraycopy(digestInfo, 0, padding, padding.length - digestInfo.length, digestInfo.length);
        return padding;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void send(OutputStream out, int command, int arg0, int arg1, byte[] data) throws IOException {
        int sum = 0;
        for (byte b : data) sum += b & 0xff;
        ByteBuffer message = ByteBuffer.allocate(24 + data.length).order(ByteOrder.LITTLE_ENDIAN);
        message.putInt(command).putInt(arg0).putInt(arg1).putInt(data.length).putInt(sum).putInt(~command).put(data);
        out.write(message.array());
        out.flush();
    }

    private static byte[] readFully(DataInputStream in, int length) throws IOException {
        byte[] data = new byte[length];
        in.readFully(data);
        return data;
    }
}
