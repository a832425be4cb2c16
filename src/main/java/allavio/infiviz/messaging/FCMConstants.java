/*
 * Holds the data-message keys read from FCM payloads, and the status codes compared as strings,
 * for example "200" and "403".
 */
package allavio.infiviz.messaging;

public class FCMConstants {
    public static final String FOUR_ZERO_THREE = "403" ;
    public static final String SUCCESS = "200" ;
    public static final String  STATUS = "status";
    public static final String  MESSAGE = "message";
    public static final String  EXTERNAL_VERIFICATION_ID = "verification_id";
    public static final String  RESULT = "result";
    public static final String  SESSION_ID = "session_id";
    public static final String  STORE_ID = "store_id";
}
