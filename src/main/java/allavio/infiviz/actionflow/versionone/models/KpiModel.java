/*
 * Holds a title, image URL and string list passed to the constructor and returns them through
 * getters; the list is stored by reference, not copied.
 */
package allavio.infiviz.actionflow.versionone.models;

import java.util.List;

public class KpiModel {
    final String title;
    final String imgUrl;
    List<String> objs;

    public KpiModel(String title, String imgUrl, List<String> objs) {
        this.title = title;
        this.imgUrl = imgUrl;
        this.objs = objs;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getObjs() {
        return objs;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
