// Stand-in for the app's backend: starts it on 127.0.0.1. The app's addresses stay as written
// (https://public.example/, https://{client}.platform.example/, https://{client}.models.example/);
// the JVM's proxy properties send that traffic here:
//   https.proxyHost=127.0.0.1 https.proxyPort=18443  -> an HTTPS proxy: CONNECT host:443 is answered
//        by upgrading the socket to TLS with a leaf certificate of the local test CA
//        (src/test/resources/stub-ca.pem, trusted by the test JVM via target/stub-truststore.p12);
//   http.proxyHost=127.0.0.1  http.proxyPort=18080  -> a plain HTTP proxy routing on the
//        absolute-form request line (GET http://host/path HTTP/1.1).
// Hosts the app does not own (crash reporting, analytics, ...) get a plain 403 refusal.
// Run alone: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=allavio.stub.server.StubServer
package allavio.stub.server;

import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Provider;
import java.security.Security;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class StubServer {
    /** https.proxyPort of the test JVM. */
    public static final int HTTPS_PROXY_PORT = Integer.getInteger("stub.httpsPort", 18443);
    /** http.proxyPort of the test JVM. */
    public static final int HTTP_PROXY_PORT = Integer.getInteger("stub.httpPort", 18080);

    /** Subject alternative names of the leaf: the app's hosts and the SDK hosts (refused after the handshake). */
    static final List<String> HOSTS = List.of(
            "public.example", "api.example", "app-server.example", "*.platform.example", "*.models.example",
            "*.crashlytics.com", "*.googleapis.com", "*.mixpanel.com", "*.newrelic.com", "*.nr-data.net",
            "localhost");

    /** JVM-wide marker: the classes may be loaded more than once (Robolectric sandboxes), the ports only bound once. */
    private static final String STARTED = "allavio.stub.server.started";

    private static volatile State state;
    private static volatile Backend backend;
    /** While set, the answers to photo uploads wait for it (a slow network): the photo is kept at once. */
    private static volatile CountDownLatch photoAnswers;
    private static MockWebServer https;
    private static MockWebServer http;

    private StubServer() {
    }

    /** Starts both listeners once per JVM; later calls return at once. */
    public static void start() {
        start(false);
    }

    private static void start(boolean fromMain) {
        synchronized (System.getProperties()) {
            if (System.getProperty(STARTED) != null) return;
            try {
                Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
                state = State.load();
                backend = new Backend(state);
                HeldCertificate ca = HeldCertificate.decode(readCaPem());
                HeldCertificate.Builder leaf = new HeldCertificate.Builder()
                        .commonName("public.example")
                        .validityInterval(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1),
                                System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30))
                        .signedBy(ca);
                for (String h : HOSTS) leaf.addSubjectAlternativeName(h);
                leaf.addSubjectAlternativeName("127.0.0.1");
                HandshakeCertificates certs = new HandshakeCertificates.Builder()
                        .heldCertificate(leaf.build(), ca.certificate())
                        .build();
                SSLContext tls = serverContext(fromMain);
                tls.init(new KeyManager[]{certs.keyManager()}, new TrustManager[]{certs.trustManager()}, null);

                https = new MockWebServer();
                https.setProtocols(List.of(Protocol.HTTP_1_1));
                https.useHttps(tls.getSocketFactory(), true);
                https.setDispatcher(new Dispatcher() {
                    @Override
                    public MockResponse dispatch(RecordedRequest r) {
                        drain(https);
                        if ("CONNECT".equals(r.getMethod())) return tunnel();
                        String host = r.getHeader("Host");
                        if (host == null) host = r.getHeader(":authority");
                        if (host == null) host = "public.example";
                        HttpUrl url = HttpUrl.parse("https://" + stripPort(host) + r.getPath());
                        return answer(r, url);
                    }

                    @Override
                    public MockResponse peek() {
                        return tunnel();
                    }
                });
                https.start(InetAddress.getByName("127.0.0.1"), HTTPS_PROXY_PORT);

                http = new MockWebServer();
                http.setProtocols(List.of(Protocol.HTTP_1_1));
                http.setDispatcher(new Dispatcher() {
                    @Override
                    public MockResponse dispatch(RecordedRequest r) {
                        drain(http);
                        String[] line = r.getRequestLine().split(" ");
                        String target = line.length > 1 ? line[1] : "/";
                        HttpUrl url;
                        if (target.startsWith("http://") || target.startsWith("https://")) {
                            url = HttpUrl.parse(target);
                        } else {
                            // Called directly rather than as a proxy: take the Host header, or the public host.
                            String host = r.getHeader("Host") == null ? "public.example" : stripPort(r.getHeader("Host"));
                            if (host.equals("127.0.0.1") || host.equals("localhost")) host = "public.example";
                            url = HttpUrl.parse("http://" + host + target);
                        }
                        return answer(r, url);
                    }
                });
                http.start(InetAddress.getByName("127.0.0.1"), HTTP_PROXY_PORT);

                System.setProperty(STARTED, "https=" + HTTPS_PROXY_PORT + ",http=" + HTTP_PROXY_PORT
                        + ",tls=" + tls.getProvider().getName());
            } catch (Exception e) {
                stopQuietly();
                throw new IllegalStateException("the stand-in server did not start", e);
            }
        }
    }

    /** JVM-wide (like the ports): the app release the stand-in knows of, once one was published. */
    static final String RELEASE = "allavio.stub.server.release";

    /**
     * Publishes an app release: from now on app_update and update_required answer from these
     * versions instead of the seed's app_update (latest_version, min_version). Kept JVM-wide, so it
     * holds whichever class loader started the stand-in.
     */
    public static void publishRelease(int latestVersion, int minVersion) {
        System.setProperty(RELEASE, latestVersion + "," + minVersion);
    }

    /** Back to the seed's release. */
    public static void resetRelease() {
        System.clearProperty(RELEASE);
    }

    static final String WITHDRAWN = "allavio.stub.server.withdrawnLanguages";

    /** The server stops offering a language (as when a client drops it); its strings are refused. */
    public static void withdrawLanguage(String code) {
        System.setProperty(WITHDRAWN, System.getProperty(WITHDRAWN, "") + "," + code);
    }

    /** Back to the seed's languages. */
    public static void restoreLanguages() {
        System.clearProperty(WITHDRAWN);
    }

    static final String SURVEY_AT_STOP = "allavio.stub.server.surveyAtStop";

    /** The client's survey is asked at Stop (per photo, or once for the session) instead of as the seed sets it. */
    public static void askSurveyAtStop(boolean perPhoto) {
        System.setProperty(SURVEY_AT_STOP, String.valueOf(perPhoto));
    }

    static final String DEMO_PHOTOS_DOWN = "allavio.stub.server.demoPhotosDown";

    /** The demo photo sets are refused with a server error (true), or served again (false). */
    public static void demoPhotosDown(boolean down) {
        System.setProperty(DEMO_PHOTOS_DOWN, String.valueOf(down));
    }

    static final String SESSION_DETAIL_ERROR = "allavio.stub.server.sessionDetailError";

    /** The server fails (500) the reports of sessions (session-detail) while set (JVM-wide). */
    public static void failSessionDetails(boolean failing) {
        System.setProperty(SESSION_DETAIL_ERROR, String.valueOf(failing));
    }

    /** Firebase's side: the data messages the server sent to this FCM registration id, taken once. */
    public static List<Map<String, String>> takePushes(String registrationId) {
        return backend.takePushes(registrationId);
    }

    /** The results the server computed for a user's latest processed session (get_instant_result's JSON). */
    public static String latestResults(String client, String username) {
        return backend.latestResults(client, username);
    }

    /** The action answers and evidence photos the server holds for a user's latest processed session (JSON). */
    public static String latestActions(String client, String username) {
        return backend.latestActions(client, username);
    }

    /** The photos the server holds for each session (v2) of a user of a client, oldest session first, each in the order sent. */
    public static List<List<byte[]>> sessionPhotos(String client, String username) {
        return backend.sessionPhotos(client, username);
    }

    /** Holds (true) or lets go (false) the answers to photo uploads, so that a test can act while uploads run. */
    public static void holdPhotoAnswers(boolean held) {
        CountDownLatch previous = photoAnswers;
        photoAnswers = held ? new CountDownLatch(1) : null;
        if (previous != null) previous.countDown();
    }

    /** The shot logs that a user of a client sent (JSON). */
    public static String shotLogs(String client, String username) {
        return backend.shotLogs(client, username);
    }

    /** The SKU surveys and questionnaires the server holds for a user of a client (JSON). */
    public static String surveys(String client, String username) {
        return backend.surveys(client, username);
    }

    /** The FCM registration ids that the server holds for a user of a client. */
    public static List<String> fcmTokens(String client, String username) {
        return backend.fcmTokens(client, username);
    }

    /** The stand-in's state (null before start, or when another class loader started it). */
    public static Object state() {
        return state;
    }

    private static MockResponse tunnel() {
        return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
    }

    private static MockResponse answer(RecordedRequest r, HttpUrl url) {
        if (url == null) return new MockResponse().setResponseCode(400).setBody("bad request target\n");
        Headers headers = r.getHeaders();
        byte[] body = r.getBody().readByteArray();
        MockResponse answer = backend.handle(new Wire.Exchange(r.getMethod(), url, headers, body));
        CountDownLatch held = photoAnswers;
        if (held != null && url.encodedPath().contains("/sync-photo")) {
            try {
                held.await(60, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return answer;
    }

    /** MockWebServer keeps every request for takeRequest(); the stand-in never reads them, so they are dropped. */
    private static void drain(MockWebServer server) {
        try {
            while (server.takeRequest(1, TimeUnit.NANOSECONDS) != null) {
                // dropped
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static String stripPort(String host) {
        int i = host.lastIndexOf(':');
        return (i > 0 && host.indexOf(']') < i ? host.substring(0, i) : host).toLowerCase();
    }

    /**
     * Conscrypt when it is installed (Robolectric puts it first) or, for the tests, when it is on the
     * class path and not yet installed: a JDK server context breaks with a Conscrypt client in the
     * same JVM. From main() without an installed Conscrypt, the JDK's default.
     */
    private static SSLContext serverContext(boolean fromMain) throws Exception {
        Provider p = Security.getProvider("Conscrypt");
        if (p == null && !fromMain && !"jdk".equals(System.getProperty("stub.tls"))) {
            try {
                p = (Provider) Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null);
            } catch (Throwable ignored) {
                p = null;
            }
        }
        if (p != null) {
            try {
                return SSLContext.getInstance("TLS", p);
            } catch (Exception ignored) {
                // fall through to the JDK
            }
        }
        return SSLContext.getInstance("TLS");
    }

    private static String readCaPem() throws Exception {
        String prop = System.getProperty("stub.ca");
        if (prop != null) return Files.readString(Path.of(prop), StandardCharsets.US_ASCII);
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-ca.pem")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.US_ASCII);
        }
        return Files.readString(Path.of("src", "test", "resources", "stub-ca.pem"), StandardCharsets.US_ASCII);
    }

    private static void stopQuietly() {
        for (MockWebServer s : new MockWebServer[]{https, http}) {
            try {
                if (s != null) s.shutdown();
            } catch (Exception ignored) {
                // nothing to do
            }
        }
    }

    /** The one command: starts the stand-in and waits until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        start(true);
        System.out.println("Stand-in backend on 127.0.0.1: HTTPS proxy " + HTTPS_PROXY_PORT + ", HTTP proxy " + HTTP_PROXY_PORT
                + " (" + System.getProperty(STARTED) + ")");
        for (State.Client c : state.clients.values()) {
            for (State.User u : c.users.values()) {
                System.out.println("  client " + c.id + "  user " + u.username + " / " + u.password + "  stores " + u.storeIds.size()
                        + (u.sso && c.hasSso() ? "  (SSO allowed)" : ""));
            }
        }
        System.out.println("Try: curl -x http://127.0.0.1:" + HTTP_PROXY_PORT + " 'http://public.example/api/v1/client/?client=acme'");
        System.out.println("     curl --proxy 127.0.0.1:" + HTTPS_PROXY_PORT + " --cacert src/test/resources/stub-ca.pem 'https://public.example/api/v1/client/?client=acme'");
        Runtime.getRuntime().addShutdownHook(new Thread(StubServer::stopQuietly));
        Thread.currentThread().join();
    }
}
