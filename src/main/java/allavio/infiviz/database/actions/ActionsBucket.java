/*
 * Gson model for one group of actions tied to a KPI: titles, compliance targets and metrics,
 * feedback, action types, configs and the list of ActionsRecommended items. copy merges state from
 * another bucket into this one by matching recommended actions on id. isOptional is stored as a
 * boolean but can also be set and read as 0 or 1.
 */
package allavio.infiviz.database.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ActionsBucket {
    /**
     * Stays v2 when the JSON lacks this key, because Gson runs the implicit no-argument
     * constructor and therefore this initializer.
     */
    @SerializedName("kpi_user_workflow_version")
    private String kpiWorkFlowVersion = "v2";

    @SerializedName("kpi_type_name")
    private String kpiTypeName;

    @SerializedName("kpi_type_display_title")
    private String kpiTypeTitle;

    @SerializedName("description")
    private String description;

    /**
     * Read from a JSON boolean, while setOptional takes an int.
     */
    @SerializedName("is_optional")
    private boolean isOptional;

    @SerializedName("num_actions")
    private int numActions;

    @SerializedName("title")
    private String title;

    @SerializedName("actions")
    private List<ActionsRecommended> actionsRecommended;

    @SerializedName("logo_url")
    private String logoUrl;

    /**
     * Filled from the kpi_id key.
     */
    @SerializedName("kpi_id")
    private String id;

    /**
     * Both percentages default to 0 when their keys are missing, which cannot be told apart from a
     * real 0 percent.
     */
    @SerializedName("desired_compliance_percentage")
    private float desiredCompliancePercentage;

    @SerializedName("current_compliance_percentage")
    private float currentCompliancePercentage;

    /**
     * The value_type key lands in a field named type.
     */
    @SerializedName("value_type")
    private String type;

    @SerializedName("compliance_metrics")
    private List<ComplianceMetric> complianceMetrics;

    @SerializedName("feedback_info")
    private List<FeedbackInfo> feedbackItems;

    @SerializedName("action_types")
    private ArrayList<ActionTypes> actionTypes;

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    /**
     * Stays null when kpi_configs is absent.
     */
    @SerializedName("kpi_configs")
    private KpiConfigsModel kpiConfigsModel=null;

    public KpiConfigsModel getKpiConfigsModel() {
        return kpiConfigsModel;
    }

    public void setKpiConfigsModel(KpiConfigsModel kpiConfigsModel) {
        this.kpiConfigsModel = kpiConfigsModel;
    }

    public ArrayList<ActionTypes> getActionTypes() {
        return actionTypes;
    }

    public String getKpiWorkFlowVersion() {
        return kpiWorkFlowVersion;
    }

    public void setKpiWorkFlowVersion(String kpiWorkFlowVersion) {
        this.kpiWorkFlowVersion = kpiWorkFlowVersion;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * For each action in the other bucket, every local action with the same id takes its state
     * through ActionsRecommended.copy. Unmatched actions on either side are left alone, and
     * nothing is added or removed. Nothing happens if either list is null, and bucket-level fields
     * such as title and value are not copied.
     */
    public void copy(ActionsBucket actionAnswered) {
        if (actionAnswered.getActionsRecommended() != null) {
            for (ActionsRecommended actionsRecommendedDup : actionAnswered.getActionsRecommended()) {
                if (this.actionsRecommended != null)
                    for (ActionsRecommended actionsRecommended : this.actionsRecommended) {
                        if (actionsRecommendedDup.getId() == actionsRecommended.getId()) {
                            actionsRecommended.copy(actionsRecommendedDup);
                        }
                    }
            }
        }
    }

    public String getKpiTypeName() {
        return kpiTypeName;
    }

    public void setKpiTypeName(String kpiTypeName) {
        this.kpiTypeName = kpiTypeName;
    }

    public String getKpiTypeTitle() {
        return kpiTypeTitle;
    }

    public void setKpiTypeTitle(String kpiTypeTitle) {
        this.kpiTypeTitle = kpiTypeTitle;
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
     * Any value other than 1, including 2 or -1, becomes false; isOptionalInt maps back to 1 or 0.
     */
    public void setOptional(int isOptional) {
        this.isOptional = isOptional == 1;
    }

    public int getNumActions() {
        return numActions;
    }

    public void setNumActions(int numActions) {
        this.numActions = numActions;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getCurrentCompliancePercentage() {
        return currentCompliancePercentage;
    }

    public void setCurrentCompliancePercentage(float currentCompliancePercentage) {
        this.currentCompliancePercentage = currentCompliancePercentage;
    }

    public List<ComplianceMetric> getComplianceMetrics() {
        return complianceMetrics;
    }

    public void setComplianceMetrics(List<ComplianceMetric> complianceMetric) {
        this.complianceMetrics = complianceMetric;
    }

    public List<FeedbackInfo> getFeedbackItems() {
        return feedbackItems;
    }

    public void setFeedbackItems(List<FeedbackInfo> feedbackItems) {
        this.feedbackItems = feedbackItems;
    }

    public List<ActionsRecommended> getActionsRecommended() {
        return actionsRecommended;
    }

    public void setActionsRecommended(List<ActionsRecommended> actionsRecommended) {
        this.actionsRecommended = actionsRecommended;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getDesiredCompliancePercentage() {
        return desiredCompliancePercentage;
    }

    public void setDesiredCompliancePercentage(float desiredCompliancePercentage) {
        this.desiredCompliancePercentage = desiredCompliancePercentage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int isOptionalInt() {
        return this.isOptional ? 1 : 0;
    }


}
