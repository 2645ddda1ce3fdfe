// Stand-in TV (not a real device): one program that plays the TVs the app controls, on this
// machine only (127.0.0.1), for the README's run and the tests. It speaks just enough of each
// family's protocol for the app's code to run, checks what a TV checks (pairing codes, tokens),
// and logs every key it receives, to standard output and to the file named by -Dstandin.log
// (default standin-tv.log), which tests read.
package standin;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

public class StandInTv {

    public static final String HOST = "127.0.0.1";
    private static boolean started;

    /** Runs the stand-in TV; with a process id as argument, it stops when that process ends. */
    public static void main(String[] args) throws Exception {
        new SamsungTv().start();
        new AdbDevice().start();
        new AndroidTv().start();
        new GarraliaTv().start();
        new WebOsTv().start();
        new Ssdp().start();
        new RokuTv().start();
        if (args.length > 0) {
            ProcessHandle.of(Long.parseLong(args[0])).ifPresent(parent -> parent.onExit().thenRun(() -> System.exit(0)));
        }
        System.out.println("Stand-in TV running on " + HOST + "; Ctrl-C stops it.");
        Thread.currentThread().join();
    }

    /**
     * For tests: starts the stand-in TV in a process of its own (away from the Android host's
     * security providers), unless one already answers here, and waits until it listens.
     */
    public static synchronized void start() throws Exception {
        if (started || listening()) {
            started = true;
            return;
        }
        ProcessBuilder tv = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "-Dstandin.log=" + logFile().toAbsolutePath(),
                StandInTv.class.getName(), String.valueOf(ProcessHandle.current().pid()));
        tv.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(new java.io.File(logFile() + ".out")));
        Process process = tv.start();
        for (int i = 0; i < 300 && !listening(); i++) {
            if (!process.isAlive()) throw new IllegalStateException("stand-in TV stopped, see " + logFile() + ".out");
            Thread.sleep(50);
        }
        started = true;
    }

    /** The port of the last server that main starts. */
    private static boolean listening() {
        try (java.net.Socket probe = new java.net.Socket(HOST, 8060)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Accepts connections on a server socket of this machine, each served, then closed, on a thread of its own. */
    static void accept(java.net.ServerSocket server, String name, java.util.function.Consumer<java.net.Socket> session) {
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    java.net.Socket client = server.accept();
                    new Thread(() -> {
                        try (java.net.Socket s = client) {
                            session.accept(s);
                        } catch (IOException ignored) {
                        }
                    }).start();
                } catch (IOException e) {
                    return;
                }
            }
        }, name);
        accept.setDaemon(true);
        accept.start();
    }

    public static Path logFile() {
        return Paths.get(System.getProperty("standin.log", "standin-tv.log"));
    }

    public static synchronized void log(String family, String line) {
        String entry = family + ": " + line;
        System.out.println("[stand-in TV] " + entry);
        try {
            Files.write(logFile(), (entry + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits up to millis for a log line that contains text, seen after the first skip lines. */
    public static boolean awaitLog(String text, int skip, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            if (Files.exists(logFile())) {
                java.util.List<String> lines = Files.readAllLines(logFile(), StandardCharsets.UTF_8);
                for (int i = skip; i < lines.size(); i++) {
                    if (lines.get(i).contains(text)) return true;
                }
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return false;
    }

    public static int logSize() throws IOException {
        return Files.exists(logFile()) ? Files.readAllLines(logFile(), StandardCharsets.UTF_8).size() : 0;
    }

    static org.json.JSONObject json(String text) {
        try {
            return new org.json.JSONObject(text);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(text, e);
        }
    }

    /** A TLS server context with a fresh self-signed certificate, as a TV has. */
    static SSLContext selfSignedTls(String name) throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        KeyPair pair = gen.generateKeyPair();
        X500Name subject = new X500Name("CN=" + name);
        long now = System.currentTimeMillis();
        X509Certificate cert = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(
                subject, BigInteger.valueOf(now), new Date(now - 86400000L), new Date(now + 3650L * 86400000L),
                subject, pair.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("tv", pair.getPrivate(), new char[0], new X509Certificate[] {cert});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, new char[0]);
        SSLContext tls = SSLContext.getInstance("TLS");
        // Any client certificate is let through the handshake; each protocol checks it itself.
        tls.init(kmf.getKeyManagers(), new javax.net.ssl.TrustManager[] {new javax.net.ssl.X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, null);
        return tls;
    }
}
