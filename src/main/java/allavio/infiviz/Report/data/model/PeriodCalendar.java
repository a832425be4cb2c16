package allavio.infiviz.Report.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One report period the client offers: its value and the label shown for it. Sent in the login
 * and config replies ("calender") and kept one row per value in client_report_period.
 */
public class PeriodCalendar {
    @SerializedName("value")
    private String value;

    @SerializedName("label")
    private String label;

    public PeriodCalendar(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
