package allavio.infiviz;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import allavio.infiviz.messaging.FirebaseTokenService;
import allavio.stub.server.StubServer;

/**
 * Firebase Cloud Messaging as the phone's host gives it, in the test host (robolectric.properties
 * shadows FirebaseMessaging; Robolectric has no Google Play services to register with): the
 * device's registration token, and delivery of the data messages that the server sent to it to
 * the app's FirebaseMessagingService.
 */
@Implements(FirebaseMessaging.class)
public class FirebaseHost {
    /** The registration token Firebase gave this device. */
    private static String token = "fcm-device-1";

    @Implementation
    protected Task<String> getToken() {
        return Tasks.forResult(token);
    }

    /** Firebase gives the device a new token and tells the app (FirebaseMessagingService.onNewToken). */
    static void newToken(String newToken) {
        token = newToken;
        service().onNewToken(newToken);
    }

    /** Hands the app the messages the server sent to this device; returns how many there were. */
    static int deliverPushes() {
        List<Map<String, String>> sent = StubServer.takePushes(token);
        for (Map<String, String> data : sent) {
            service().onMessageReceived(new RemoteMessage.Builder(token).setData(data).build());
        }
        return sent.size();
    }

    private static FirebaseTokenService service() {
        return Robolectric.buildService(FirebaseTokenService.class).create().get();
    }
}
