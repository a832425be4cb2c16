/*
 * Holds one recommended action as Gson reads it from JSON, together with the answer state kept on
 * the client. That state is the chosen option, a performed flag, the answer location with its
 * time, a completion value and whether the detail view is open. setSelected and
 * setSelectedFromNewFlow record a choice, and updateResponse pushes the chosen option's reasons
 * back into the matching list entry. copy merges another instance's answers into this one's
 * options by id, so this object keeps its own option objects while taking the other's answers.
 */
package allavio.infiviz.database.actions;

import com.google.gson.annotations.SerializedName;

import allavio.infiviz.actionflow.presentation.modifiedactionflow.models.HeadingTitleModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ActionsRecommended {

    @SerializedName("action_id")
    private int id;
    public boolean is_performed;

    @SerializedName("title")
    private String title;
    @SerializedName("action_table")
    private ColumnData actionTable;

    @SerializedName("action_type_id")
    private String actionTypeId;

    @SerializedName("reason_type")
    private String answerType;

    @SerializedName("reasons")
    private List<ActionsOption> actionsOptions;

    @SerializedName("description")
    private String description;

    @SerializedName("is_optional")
    private boolean isOptional;

    /**
     * Stays null until setSelected, setSelectedFromNewFlow or copy sets it; null means no answer
     * yet.
     */
    private ActionsOption selectedItem;

    @SerializedName("geolocation")
    private Geolocation geolocation;
    /**
     * Milliseconds since the epoch, set only by setAnsweredLocation and left at 0 until then.
     */
    private long timestamp;
    private int isActionCompleted;
    private boolean isDetailViewVisible;

    private ArrayList<String> rowTitles = new ArrayList<>();
    private ArrayList<HeadingTitleModel> headingTitle = new ArrayList<>();


    public ArrayList<String> getRowTitles() {
        return rowTitles;
    }

    public ArrayList<HeadingTitleModel> getHeadingTitleList() {
        return headingTitle;
    }

    public ColumnData getActionTable() {
        return actionTable;
    }

    public String getActionTypeId() {
        return actionTypeId;
    }

    public void setActionTypeId(String actionTypeId) {
        this.actionTypeId = actionTypeId;
    }

    public boolean isDetailViewVisible() {
        return isDetailViewVisible;
    }

    @SerializedName("positional_data")
    private PositionalData positionalData = null;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int actionId) {
        this.id = actionId;
    }

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public List<ActionsOption> getActionsOptions() {
        return actionsOptions;
    }

    public void setActionsOptions(List<ActionsOption> actionsOptions) {
        this.actionsOptions = actionsOptions;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isOptional() {
        return isOptional;
    }

    /**
     * Only exactly 1 means optional, so 0, 2 or -1 all give false; isOptionalInt turns it back
     * into 1 or 0.
     */
    public void setOptional(int isOptional) {
        this.isOptional = isOptional == 1;
    }

    public boolean isIs_performed() {
        return is_performed;
    }

    public void setIs_performed(boolean is_performed) {
        this.is_performed = is_performed;
    }

    public int getIsActionCompleted() {
        return isActionCompleted;
    }

    public void setIsActionCompleted(int isActionCompleted) {
        this.isActionCompleted = isActionCompleted;
    }

    public int isOptionalInt() {
        return isOptional ? 1 : 0;
    }

    public ActionsOption getSelectedItem() {
        return selectedItem;
    }

    /**
     * Each option's flag is set by object identity, not by id, so a copy with the same id stays
     * unselected. Passing null clears every flag and sets is_performed false. The options list
     * must be non-null because the loop walks it.
     */
    public void setSelected(ActionsOption actionsOption) {
        selectedItem = actionsOption;
        is_performed = actionsOption != null;
        List<ActionsOption> actionsOptionList = getActionsOptions();
        for (ActionsOption option : actionsOptionList) {
            option.isSelected(option == selectedItem);
        }
    }

    /**
     * Unlike setSelected, this leaves every option's own selected flag as it was.
     */
    public void setSelectedFromNewFlow(ActionsOption actionsOption) {
        selectedItem = actionsOption;
        is_performed = actionsOption != null;
    }

    /**
     * Returns the description field, not the title.
     */
    public String getTitle2() {
        return description;
    }

    /**
     * Ids are compared without regard to case, so with option ids "a" and "B" a selected id "b"
     * gives 1. Null input or no match gives -1.
     */
    public int getSelectedItemPosition(ActionsOption selectedActionOption) {
        if (selectedActionOption != null) {
            List<ActionsOption> actionsOptionList = getActionsOptions();
            for (int i = 0; i < actionsOptionList.size(); i++) {
                ActionsOption actionsOption = actionsOptionList.get(i);
                if (actionsOption.getId().equalsIgnoreCase(selectedActionOption.getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Stamps the answer with the current time when called, so calling it again replaces both
     * location and time.
     */
    public void setAnsweredLocation(Geolocation setAnsweredGeoLocation) {
        this.geolocation = setAnsweredGeoLocation;
        timestamp = Calendar.getInstance().getTime().getTime();
    }

    /**
     * The selected item may be a separate object from the list entry with the same id, for example
     * after setSelectedFromNewFlow. This copies its reasons into that entry, matching ids with
     * case-sensitive equals. It does nothing when nothing is selected.
     */
    public void updateResponse() {
        if (selectedItem == null)
            return;
        for (ActionsOption option : actionsOptions) {
            if (selectedItem.getId().equals(option.getId()))
                option.setActions_options_reasons(selectedItem.getSelectedReasons());
        }
    }

    /**
     * Only options found in both lists are updated, and options only in the other object are
     * ignored. A matched option takes the other's selected item when ids agree and becomes this
     * object's selectedItem; otherwise it takes the other's option. The timestamp is not copied,
     * and a null own list still copies location and flag.
     */
    public void copy(ActionsRecommended newActionRecommededPOJO) {
        geolocation = newActionRecommededPOJO.geolocation;
        is_performed = newActionRecommededPOJO.is_performed;
        if (actionsOptions != null) {
            for (ActionsOption option : actionsOptions) {
                if (newActionRecommededPOJO.getActionsOptions() != null)
                    for (ActionsOption option2 : newActionRecommededPOJO.getActionsOptions()) {
                        if (option.getId().equals(option2.getId())) {
                            if (newActionRecommededPOJO.getSelectedItem() != null && newActionRecommededPOJO.getSelectedItem().getId().equals(option.getId())) {
                                selectedItem = option;
                                option.copy(newActionRecommededPOJO.getSelectedItem());
                            } else {
                                option.copy(option2);
                            }
                        }
                    }
            }
        }
    }

    public void toggle() {
        isDetailViewVisible = !isDetailViewVisible;
    }

    public PositionalData getPositionalData() {
        return positionalData;
    }

    public void setPositionalData(PositionalData positionalData) {
        this.positionalData = positionalData;
    }


}
