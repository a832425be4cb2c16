package allavio.infiviz.database.actions;

import com.google.gson.annotations.SerializedName;

/**
 * One reason under an action option, mapped by the annotated JSON keys. selected is the user's
 * pick and is kept with the answered action.
 */
public class Reason {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("order_id")
    private int orderId;
    @SerializedName("is_selected")
    private boolean selected;

    public Reason() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Same flag as isSelected, for callers that read it as the property "selected".
     */
    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Takes over the selection of the same reason from another copy.
     */
    public void copy(Reason reason) {
        this.selected = reason.selected;
    }

    @Override
    public String toString() {
        return title;
    }
}
