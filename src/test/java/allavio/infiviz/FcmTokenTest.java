package allavio.infiviz;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import allavio.stub.server.StubServer;

/** The token Firebase gives the device reaches the server at login, and a new one replaces it. */
@RunWith(RobolectricTestRunner.class)
public class FcmTokenTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void newTokenReplacesTheDevicesTokenOnTheServer() throws Exception {
        AppHarness.logIn("ravi", "ravi-pass-2");
        AppHarness.waitFor(() -> StubServer.fcmTokens("acme", "ravi").contains("fcm-device-1"), 20_000);

        FirebaseHost.newToken("fcm-device-2");
        AppHarness.waitFor(() -> StubServer.fcmTokens("acme", "ravi").equals(java.util.List.of("fcm-device-2")), 20_000);
    }
}
