/*
 * Reads the server's reply to a client lookup: whether the client exists, a status code and an
 * optional list of single sign-on providers. Each provider carries a logo, a type and a config
 * with an authorization URL and client id, all filled by Gson from the annotated keys.
 */
package allavio.infiviz.network.pojo.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClientResponse {
    @SerializedName("client_exist")
    private boolean client_exist;

    @SerializedName("status")
    private int status;

    @SerializedName("sso")
    private List<SingleSignOn> ssoList;

    /**
     * ssoList is left null here and has no setter, so only JSON with an sso key fills it.
     */
    public ClientResponse(boolean client_exist, int status) {
        this.client_exist = client_exist;
        this.status = status;
    }

    public boolean isClient_exist() {
        return client_exist;
    }

    public void setClient_exist(boolean client_exist) {
        this.client_exist = client_exist;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns null when the reply had no sso key, so check before iterating.
     */
    public List<SingleSignOn> getSsoList() {
        return ssoList;
    }

    public class SingleSignOn {
        @SerializedName("config")
        private SSOConfig ssoConfig;
        @SerializedName("sso_logo")
        private String ssoLogo;
        @SerializedName("sso_type")
        private String ssoType;

        public SSOConfig getSsoConfig() {
            return ssoConfig;
        }

        public String getSsoLogo() {
            return ssoLogo;
        }

        public String getSsoType() {
            return ssoType;
        }
    }

    public class SSOConfig {
        @SerializedName("auth_url")
        private String authUrl;

        @SerializedName("client_id")
        private String clientId;

        public String getAuthUrl() {
            return authUrl;
        }

        public String getClientId() {
            return clientId;
        }
    }
}
