/*
 * Gson-mapped container for a list of items under the JSON key "items" and a flag under
 * "is_view_only"; when a key is absent, items stays null and the flag stays false.
 */
package allavio.infiviz.actionflow.versionone.models.dyncamicui;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DynamicUi {


    @SerializedName("items")
    public List<DynamicUiItem> items = null;

    public List<DynamicUiItem> getItems() {
        return items;
    }


    public void setItems(List<DynamicUiItem> items) {
        this.items = items;
    }

    @SerializedName("is_view_only")

    boolean is_view_only;

    public boolean isIs_view_only() {
        return this.is_view_only;
    }

}
