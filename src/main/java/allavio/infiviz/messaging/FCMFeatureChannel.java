/*
 * Holds the payload key "channel" and the channel values that FirebaseTokenService routes on.
 */
package allavio.infiviz.messaging;

public class FCMFeatureChannel {
    public static final String CHANNEL = "channel";
    public static final String REPORT_PUSH = "report";
    public static final String MDM_LOGOUT = "mdm_logout";
    public static final String GET_INSTANT_RESULT_PUSH = "real_time";
    public static final String SELFIE_VERIFICATION= "selfie-verification";
}
