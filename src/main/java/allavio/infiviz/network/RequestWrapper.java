/*
 * Factory for request bodies. The login body also carries the device's default language code, for
 * example "en", alongside the credentials, device id, memory size and SSO data.
 */
package allavio.infiviz.network;

import allavio.infiviz.network.pojo.req.FcmReqBody;
import allavio.infiviz.network.pojo.req.LoginReqBody;

import java.util.Locale;

public class RequestWrapper {

    public static LoginReqBody getLoginApiReqBody(String username, String password, String uniqueId, float totalMemoryInGb, String sso_auth_data) {
        return new LoginReqBody(username, password, Locale.getDefault().getLanguage(), uniqueId, totalMemoryInGb, sso_auth_data);
    }

    public static FcmReqBody getFcmTokenBody(String androidId, String token) {
        return new FcmReqBody(androidId, token);
    }
}
