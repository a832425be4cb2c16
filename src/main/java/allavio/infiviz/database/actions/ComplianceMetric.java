/*
 * Describes one compliance metric card: a value and its type, a colour, a card and summary title,
 * and summary lines. It is filled either by Gson from JSON or from one database row through
 * setObj. getSummaryAsString joins the summary lines into one text for display.
 */
package allavio.infiviz.database.actions;

import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ComplianceMetric {
    @SerializedName("value")
    private String value;

    @SerializedName("summary")
    private String[] summary;

    @SerializedName("color")
    private String progressColor;

    @SerializedName("value_type")
    private String valueType;

    @SerializedName("summary_title")
    private String summaryTitle;

    @SerializedName("card_title")
    private String cardTitle;

    /**
     * Package-private; filled from the JSON key "id" or, in setObj, from the "_id" column.
     */
    @SerializedName("id")
    int id;


    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSummaryTitle() {
        return summaryTitle;
    }

    public void setSummaryTitle(String summaryTitle) {
        this.summaryTitle = summaryTitle;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public String[] getSummary() {
        return summary;
    }

    public void setSummary(String[] summary) {
        this.summary = summary;
    }

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(String progressColor) {
        this.progressColor = progressColor;
    }

    /**
     * Reads the row the cursor is on now, so the caller must move the cursor to a row first.
     * Columns are looked up by name, and the row must hold all seven columns read below.
     */
    public void setObj(Cursor cursor) {

        setCardTitle(cursor.getString(cursor.getColumnIndex("card_title")));

        // summary is stored as a JSON array string
        String summaryArrToStr = cursor.getString(cursor.getColumnIndex("summary"));
        // A null summary column leaves the summary field as it was, which is null on a new object.
        if (summaryArrToStr != null) {
            Type listType = new TypeToken<String[]>() {
            }.getType();
            String[] summaryArr = new Gson().fromJson(summaryArrToStr, listType);
            setSummary(summaryArr);
        }

        setSummaryTitle(cursor.getString(cursor.getColumnIndex("summary_title")));
        setValue(cursor.getString(cursor.getColumnIndex("value")));
        setValueType(cursor.getString(cursor.getColumnIndex("value_type")));
        setProgressColor(cursor.getString(cursor.getColumnIndex("color")));
        setId(cursor.getInt(cursor.getColumnIndex("_id")));
    }

    /**
     * Each line gets a trailing newline, so {"a","b"} gives "a\nb\n". A null summary gives an
     * empty string.
     */
    public String getSummaryAsString() {
        String summaryStr = "";
        if (summary == null) {
            return summaryStr;
        }
        for (String aSummary : summary) {
            summaryStr += aSummary + "\n";
        }
        return summaryStr;
    }
}
