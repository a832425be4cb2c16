package allavio.infiviz.network.pojo.res;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the app update check (GET api/v1/app_update/). The two flags sit under the "data" key;
 * a missing key leaves a flag false, and a missing "data" object leaves getData() null.
 */
public class AppUpdateModel {
    @SerializedName("data")
    private UpdateData data;

    public AppUpdateModel(UpdateData data) {
        this.data = data;
    }

    public UpdateData getData() {
        return data;
    }

    /**
     * recommend_upgrade asks the user to update and lets them go on; force_upgrade keeps the screen
     * blocked until they update.
     */
    public static class UpdateData {
        @SerializedName("recommend_upgrade")
        private boolean recommend_upgrade;

        @SerializedName("force_upgrade")
        private boolean force_upgrade;

        public UpdateData(boolean recommend_upgrade, boolean force_upgrade) {
            this.recommend_upgrade = recommend_upgrade;
            this.force_upgrade = force_upgrade;
        }

        public boolean isRecommend_upgrade() {
            return recommend_upgrade;
        }

        public boolean isForce_upgrade() {
            return force_upgrade;
        }
    }
}
