package com.allavio.ondeviceai.network.respbody;

import com.google.gson.annotations.SerializedName;

/**
 * An output label of a model (AvailableModel.output_labels), also stored in label_table_new.
 * label is the model's class name and labelString the text shown for it. value is the label's
 * score threshold: a label that is not valid (for example a blurred or non-shelf photo) is
 * reported when its score rises above value; a valid label whose score falls below value reports
 * its defaultLabel instead. score is the score of the last frame the label was reported for.
 */
public class Label {
    @SerializedName("label")
    private String label;

    @SerializedName("label_string")
    private String labelString;

    @SerializedName("value")
    private float value;

    @SerializedName("score")
    private float score;

    @SerializedName("is_valid")
    private boolean isValid;

    @SerializedName("default_label")
    private Label defaultLabel;

    public Label() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabelString() {
        return labelString;
    }

    public void setLabelString(String labelString) {
        this.labelString = labelString;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public Label getDefaultLabel() {
        return defaultLabel;
    }

    public void setDefaultLabel(Label defaultLabel) {
        this.defaultLabel = defaultLabel;
    }
}
