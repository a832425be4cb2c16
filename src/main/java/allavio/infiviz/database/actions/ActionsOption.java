/*
 * A selectable option of an action, holding a list of Reason objects whose selection it keeps in
 * step with its own. Deselecting the option clears every reason, while copy and setReasonsSelected
 * set reason flags by matching ids. It has two separate flags, isChecked and is_selected, and only
 * is_selected has an explicit JSON key.
 */
package allavio.infiviz.database.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ActionsOption {
    @SerializedName("id")
    private String id;

    /**
     * Has no SerializedName, so Gson reads and writes it under the field name isChecked.
     */
    private boolean isChecked;


    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("name")
    private String name;
    @SerializedName("reasons")
    private List<Reason> reasons=null;

    @SerializedName("actions_options_reasons")
    private List<Reason> actions_options_reasons;

    /**
     * Empty when reasons is null or no reason is selected.
     */
    public ArrayList<String> getSelectedReasonsIds() {
        ArrayList<String> selectedReasonsIds = new ArrayList<>();
        for (Reason reason : getSelectedReasons()) {
            selectedReasonsIds.add(reason.getId());
        }
        return selectedReasonsIds;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public List<Reason> getReasons() {
        return reasons;
    }

    public void setReasons(List<Reason> reasons) {
        this.reasons = reasons;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    public String getAnswerText() {
        return title;
    }
    @SerializedName("is_selected")
    private boolean is_selected;

    public boolean isIs_selected() {
        return is_selected;
    }

    /**
     * Acts as a setter despite its name. Passing false also clears every reason's selection; true
     * leaves the reasons as they are.
     */
    public void isSelected(boolean selected) {
        this.is_selected = selected;

        if(!selected){
            if(reasons!=null){
                for(Reason r:reasons){
                    r.setSelected(false);
                }
            }
        }

    }

    public List<Reason> getSelectedReasons() {
        List<Reason> selectedReasons = new ArrayList<>();
        if(reasons!=null){
            for(Reason r:reasons){
                if(r.isSelected()){
                    selectedReasons.add(r);
                }
            }
        }
        return selectedReasons;
    }

    /**
     * Each reason ends up selected only if some entry in reasonsSelected has an equal id. A null
     * list or null reasons changes nothing, and a reason with a null id throws
     * NullPointerException.
     */
    public void setReasonsSelected(List<Reason> reasonsSelected) {
        if(reasons!=null && reasonsSelected!=null){
            for(Reason r:reasons){
                r.setSelected(false);
                for(Reason ri:reasonsSelected){
                    if(ri.getId().equals(r.getId())){
                        r.setSelected(true);
                    }
                }
            }
        }
    }

    public void setActions_options_reasons(List<Reason> actions_options_reasons) {
        this.actions_options_reasons = actions_options_reasons;
    }

    /**
     * Copies both selection flags, then each local reason copies state from any reason in action
     * with an equal id. Reasons without a match keep their state, and title, name and the lists
     * themselves are not copied.
     */
    public void copy(ActionsOption action) {
        this.is_selected = action.is_selected;
        this.isChecked = action.isChecked;
        if(reasons!=null){
            for(Reason r:reasons){
                if(action.reasons!=null){
                    for(Reason rs:action.reasons){
                        if(r.getId().equals(rs.getId())){
                            r.copy(rs);
                        }
                    }
                }

            }
        }
    }

}
