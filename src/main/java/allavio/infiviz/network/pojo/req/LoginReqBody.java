/*
 * Gson body for a login request, holding credentials, locale, a unique id, a RAM figure and a
 * token. All of these are set once by the constructor.
 */
package allavio.infiviz.network.pojo.req;

import com.google.gson.annotations.SerializedName;

public class LoginReqBody {

    @SerializedName("username")
    String username;

    @SerializedName("password")
    String password;

    @SerializedName("locale")
    String locale;

    @SerializedName("unique_id")
    String uniqueId;

    @SerializedName("ram_info")
    float ramInfo;

    /**
     * The field named ssoAuthToken is sent under the JSON key "token".
     */
    @SerializedName("token")
    String ssoAuthToken;

    public LoginReqBody(String username, String password, String locale, String uniqueId, float ramInfo, String ssoAuthToken){
        this.username = username;
        this.password = password;
        this.locale = locale;
        this.uniqueId = uniqueId;
        this.ramInfo = ramInfo;
        this.ssoAuthToken = ssoAuthToken;
    }

}
