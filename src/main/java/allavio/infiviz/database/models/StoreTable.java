/*
 * Plain mutable holder for a store row: id, store id, route number and title, plus the story_table
 * text.
 */
package allavio.infiviz.database.models;

public class StoreTable {

    /**
     * Fields are package-private, so code in this package can change them directly without going
     * through the setters.
     */
    int id;
    String story_table;
    String store_id;
    String route_no;
    String store_title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStory_table() {
        return story_table;
    }

    public void setStory_table(String story_table) {
        this.story_table = story_table;
    }

    public String getStore_title() {
        return store_title;
    }

    public void setStore_title(String store_title) {
        this.store_title = store_title;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getRoute_no() {
        return route_no;
    }

    public void setRoute_no(String route_no) {
        this.route_no = route_no;
    }

}
