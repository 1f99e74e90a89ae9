/*
 * Runs HttpGetRequest against a local HttpsServer that echoes the request's query and its X-Client
 * header. Before the class runs, keytool makes a key pair for the server. The JVM-wide default
 * SSLSocketFactory of HttpsURLConnection is then swapped for one that trusts only that
 * certificate. After the class, the saved defaults are restored, because they affect every
 * connection in the process. One test checks how parameters and headers reach the server; the
 * other checks that an error status throws.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import net.HttpResponse;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The copy opens only https connections (it casts to HttpsURLConnection), so the test serves
 * https on 127.0.0.1 with a certificate that keytool makes for the run, trusted for the run only.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF)
public class HttpGetRequestTest {
    private static HttpsServer server;
    private static SSLSocketFactory savedFactory;
    private static HostnameVerifier savedVerifier;

    @BeforeClass
    public static void startServer() throws Exception {
        File dir = java.nio.file.Files.createTempDirectory("https-test").toFile();
        File keys = new File(dir, "keys.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "local", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=127.0.0.1",
                "-ext", "san=ip:127.0.0.1", "-validity", "1", "-storetype", "PKCS12",
                "-keystore", keys.getPath(), "-storepass", "secret", "-keypass", "secret")
                .redirectErrorStream(true).start();
        // Draining the merged output before waitFor keeps keytool from blocking on a full pipe;
        // exit code 0 confirms that the keystore was written.
        keytool.getInputStream().readAllBytes();
        assertEquals(0, keytool.waitFor());
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            keyStore.load(in, "secret".toCharArray());
        }
        // The key store is now loaded in memory, so the file and its directory are removed
        // straight away.
        keys.delete();
        dir.delete();
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, "secret".toCharArray());
        SSLContext serverContext = SSLContext.getInstance("TLS");
        // Null trust managers and random source take the defaults; the server side only needs its
        // own key.
        serverContext.init(keyManagers.getKeyManagers(), null, null);

        // A fresh, empty store of the default type holds only the generated certificate, so the
        // client accepts this server and no other.
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        trusted.setCertificateEntry("local", keyStore.getCertificate("local"));
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(trusted);
        SSLContext clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, trustManagers.getTrustManagers(), null);
        // Both defaults are saved before replacement, because they are static and would otherwise
        // carry over into later test classes in the same JVM.
        savedFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        savedVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        HttpsURLConnection.setDefaultSSLSocketFactory(clientContext.getSocketFactory());

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        // Any other path, such as /missing, has no context here and gets a 404 from the server.
        server.createContext("/settings", exchange -> {
            // getQuery returns the decoded query, and a missing header would read as the text
            // null.
            byte[] body = (exchange.getRequestURI().getQuery() + "|" + exchange.getRequestHeaders().getFirst("X-Client"))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        HttpsURLConnection.setDefaultSSLSocketFactory(savedFactory);
        HttpsURLConnection.setDefaultHostnameVerifier(savedVerifier);
    }

    private static String base() {
        return "https://127.0.0.1:" + server.getAddress().getPort();
    }

    @Test
    public void getsTheBodyWithQueryAndHeaders() throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("build", "12");
        params.put("empty", null);
        HttpGetRequest request = new HttpGetRequest(base() + "/settings?v=1", params);
        request.headers.put("X-Client", "player");
        HttpResponse response = request.execute();
        assertEquals(200, response.code());
        // The URL's own v=1 stays first, and the parameters follow in map insertion order. The
        // null value is sent as an empty value after the equals sign.
        assertEquals("v=1&build=12&empty=|player", response.body());
    }

    @Test
    public void anErrorStatusThrows() {
        try {
            new HttpGetRequest(base() + "/missing", new LinkedHashMap<>()).execute();
            fail("expected an IOException for 404");
        } catch (IOException expected) {
            // a status of 400 or more has no body to read
        }
    }
}
