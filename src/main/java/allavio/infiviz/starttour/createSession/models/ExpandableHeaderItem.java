package allavio.infiviz.starttour.createSession.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A day of the sessions list: its title (the date shown) and that day's sessions. Sessions of
 * today stay open; earlier days are shown as locked.
 */
public class ExpandableHeaderItem {
    private final String title;
    private final boolean today;
    private final List<ExpandableSessionItem> items;

    public ExpandableHeaderItem(String title, boolean today, List<ExpandableSessionItem> items) {
        this.title = title;
        this.today = today;
        this.items = items != null ? items : new ArrayList<>();
    }

    public String getTitle() {
        return title;
    }

    public boolean isToday() {
        return today;
    }

    public List<ExpandableSessionItem> getItems() {
        return items;
    }
}
