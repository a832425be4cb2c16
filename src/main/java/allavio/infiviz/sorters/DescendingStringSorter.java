/*
 * Orders action items by photo type from Z to A, ignoring case, by comparing the second item
 * against the first.
 */
package allavio.infiviz.sorters;

import allavio.infiviz.starttour.createSession.models.ActionItem;

import java.util.Comparator;

public class DescendingStringSorter implements Comparator<ActionItem> {
    @Override
    public int compare(ActionItem o1, ActionItem o2) {
        return o2.getPhotoType().compareToIgnoreCase(o1.getPhotoType());
    }
}
