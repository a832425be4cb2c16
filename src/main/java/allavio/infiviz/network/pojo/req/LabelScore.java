/*
 * Gson body with one float score; the Float constructor throws NullPointerException when it is
 * given null.
 */
package allavio.infiviz.network.pojo.req;

import com.google.gson.annotations.SerializedName;

public class LabelScore {
    @SerializedName("score")
    float score;
    public LabelScore(int score) {
        this.score = score;
    }

    public LabelScore(Float score){
        this.score = score;
    }
}
