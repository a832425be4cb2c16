/*
 * Holds a condition's id, title and name, with its info kept as an object but read and written as
 * JSON text. getInfo serialises info with Gson, and setInfo parses a string back into a
 * ConditionInfo.
 */
package allavio.infiviz.database.actions;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class Condition {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("name")
    private String name;

    @SerializedName("info")
    private ConditionInfo info;


    /**
     * ConditionInfo declares no fields, so a set info serialises as "{}" and a null one as "null".
     */
    public String getInfo() {
        Gson gson = new Gson();
        return gson.toJson(info);
    }

    public void setInfo(String infoStr) {
        Gson gson = new Gson();
        this.info = gson.fromJson(infoStr, ConditionInfo.class);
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
}
