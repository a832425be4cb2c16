/*
 * Carries the single faq_url string from the server's FAQ reply, which callers read or replace
 * through the getter and setter.
 */
package allavio.infiviz.network.pojo.res;

import com.google.gson.annotations.SerializedName;

public class FaqResponse {
    @SerializedName("faq_url")
    private String faq_url;

    public FaqResponse(String faq_url) {
        this.faq_url = faq_url;
    }

    public String getFaq_url() {
        return faq_url;
    }

    public void setFaq_url(String faq_url) {
        this.faq_url = faq_url;
    }
}
