/*
 * Keeps an RSA key and its self-signed certificate in a PKCS12 file in the app's files directory.
 * The constructor loads that file when it exists. isInitialized tells whether the key entry is
 * present, and initialize makes a new key and overwrites the file. getKeyManagers and
 * getCertificate read the loaded store, so call them only once isInitialized is true or initialize
 * has returned.
 */
package garralia.remote.control.tv.smartcast.utils.androidtv.keystore;

import android.content.Context;
import android.util.Log;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;

/**
 * This app's own RSA key and self-signed certificate for the Android TV remote protocol, kept in a
 * key store in the app's files. The TV pairs with this certificate and knows it afterwards.
 */
public class KeyStoreManager {
    private static final String ALIAS = "atvremote";
    /**
     * One password protects both the file and the key entry.
     */
    private static final char[] PASSWORD = "atvremote".toCharArray();
    private final File file;
    private KeyStore keyStore;

    public KeyStoreManager(Context context) {
        file = new File(context.getFilesDir(), "androidtv.keystore");
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                KeyStore stored = KeyStore.getInstance("PKCS12");
                stored.load(in, PASSWORD);
                keyStore = stored;
            } catch (Exception e) {
                // An unreadable file leaves keyStore null, so isInitialized is false and
                // initialize replaces the file.
                Log.w("KeyStoreManager", "unreadable key store, a new one is made", e);
            }
        }
    }

    public boolean isInitialized() {
        try {
            return keyStore != null && keyStore.containsAlias(ALIAS);
        } catch (Exception e) {
            return false;
        }
    }

    /** Makes the key pair and its certificate and stores them. */
    public void initialize() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            X500Name name = new X500Name("CN=atvremote");
            long now = System.currentTimeMillis();
            // Issuer and subject are the same name and the serial is the creation time in ms. The
            // certificate is valid from one day before now to 20 years of 365 days after, so a TV
            // clock up to a day behind still accepts it.
            X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(
                    name, BigInteger.valueOf(now), new Date(now - 86400000L), new Date(now + 20L * 365 * 86400000L),
                    name, pair.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
            KeyStore created = KeyStore.getInstance("PKCS12");
            created.load(null, PASSWORD);
            created.setKeyEntry(ALIAS, pair.getPrivate(), PASSWORD, new X509Certificate[]{certificate});
            // keyStore is set only after the file is written, so a failed write keeps the earlier
            // state; any failure becomes an IllegalStateException.
            try (OutputStream out = new FileOutputStream(file)) {
                created.store(out, PASSWORD);
            }
            keyStore = created;
        } catch (Exception e) {
            throw new IllegalStateException("cannot make the Android TV key", e);
        }
    }

    /** The key managers that present this certificate to the TV. */
    public KeyManager[] getKeyManagers() throws Exception {
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // The factory reads the private key with the same password that stored it.
        factory.init(keyStore, PASSWORD);
        return factory.getKeyManagers();
    }

    public X509Certificate getCertificate() throws Exception {
        // AndroidTVManager puts this certificate's public key into the pairing secret.
        return (X509Certificate) keyStore.getCertificate(ALIAS);
    }
}
